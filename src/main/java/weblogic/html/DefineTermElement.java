package weblogic.html;

/** The &lt;DFN&gt; element around its content. */
public class DefineTermElement extends MultiPartElement {
    public DefineTermElement() {
        super("DFN");
    }

    /**
     * A null element is dropped, so the tags are written around nothing.
     */
    public DefineTermElement(HtmlElement e) {
        super("DFN", e);
    }

    public DefineTermElement(String s) {
        super("DFN", s);
    }

    public DefineTermElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
