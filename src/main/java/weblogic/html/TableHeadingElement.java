package weblogic.html;

/** &lt;TH&gt;: a heading cell. */
public class TableHeadingElement extends TableDataElement {
    public TableHeadingElement(String text) {
        // Written with the TH tag but has every setter of a TD.
        super("TH", new StringElement(text));
    }

    public TableHeadingElement(HtmlElement e) {
        super("TH", e);
    }
}
