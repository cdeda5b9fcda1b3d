package weblogic.html;

/** &lt;TABLE&gt;: rows (or any elements) in order, with an optional caption first. */
public class TableElement extends MultiPartElement {
    public TableElement() {
        super("TABLE");
    }

    protected boolean printCR() {
        return true;
    }

    public TableElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }

    public TableElement setCaption(HtmlElement caption) {
        addMultiElement(new MultiPartElement("CAPTION", caption));
        return this;
    }

    public TableElement setBorder(int border) {
        setElementAttribute("BORDER", String.valueOf(border));
        return this;
    }

    public TableElement setWidth(String width) {
        setQuotedAttribute("WIDTH", width);
        return this;
    }

    public TableElement setCellPadding(int n) {
        setElementAttribute("CELLPADDING", String.valueOf(n));
        return this;
    }

    public TableElement setBgColor(String color) {
        setQuotedAttribute("BGCOLOR", color);
        return this;
    }
}
