package weblogic.html;

/** &lt;TR&gt;: a table row of cells. */
public class TableRowElement extends MultiPartElement {
    public TableRowElement() {
        super("TR");
    }

    protected boolean printCR() {
        return true;
    }

    /** Adds e; anything that is not already a cell is put in a TD. */
    public TableRowElement addElement(HtmlElement e) {
        // A TableHeadingElement is a TableDataElement, so it is added as is and not wrapped in a
        // TD.
        addMultiElement(e instanceof TableDataElement ? e : new TableDataElement(e));
        return this;
    }

    public TableRowElement setBgColor(String color) {
        setQuotedAttribute("BGCOLOR", color);
        return this;
    }

    public TableRowElement setVAlign(AlignType a) {
        // Written unquoted as the AlignType text. A later call replaces the earlier value.
        setElementAttribute("VALIGN", a.toString());
        return this;
    }
}
