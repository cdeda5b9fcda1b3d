package weblogic.html;

/** The &lt;CITE&gt; element around its content. */
public class CiteElement extends MultiPartElement {
    public CiteElement() {
        super("CITE");
    }

    /**
     * A null element is dropped, so the tags are written around nothing.
     */
    public CiteElement(HtmlElement e) {
        super("CITE", e);
    }

    public CiteElement(String s) {
        super("CITE", s);
    }

    public CiteElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
