package weblogic.html;

/** The &lt;CENTER&gt; element around its content. */
public class CenteredElement extends MultiPartElement {
    public CenteredElement() {
        super("CENTER");
    }

    /**
     * A null element is dropped, so the tags are written with nothing between them.
     */
    public CenteredElement(HtmlElement e) {
        super("CENTER", e);
    }

    public CenteredElement(String s) {
        super("CENTER", s);
    }

    public CenteredElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
