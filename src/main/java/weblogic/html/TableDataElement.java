package weblogic.html;

/** &lt;TD&gt;: one table cell. */
public class TableDataElement extends MultiPartElement {
    public TableDataElement(String text) {
        this("TD", new StringElement(text));
    }

    public TableDataElement(HtmlElement e) {
        this("TD", e);
    }

    /**
     * Lets TableHeadingElement use these setters with TH as its tag.
     */
    protected TableDataElement(String tag, HtmlElement e) {
        super(tag, e);
    }

    public TableDataElement setVAlign(AlignType a) {
        // AlignType text is written unquoted, so this gives VALIGN=TOP for top. A later call
        // replaces the earlier value.
        setElementAttribute("VALIGN", a.toString());
        return this;
    }

    public TableDataElement setAlign(AlignType a) {
        setElementAttribute("ALIGN", a.toString());
        return this;
    }

    public TableDataElement setBgColor(String color) {
        setQuotedAttribute("BGCOLOR", color);
        return this;
    }

    public TableDataElement setWidth(String width) {
        // The width is quoted as given, so "50%" gives WIDTH="50%".
        setQuotedAttribute("WIDTH", width);
        return this;
    }
}
