package weblogic.html;

/** The &lt;SUP&gt; element around its content. */
public class SuperscriptElement extends MultiPartElement {
    public SuperscriptElement() {
        super("SUP");
    }

    /**
     * A null element is dropped, so the tags are written with nothing between them.
     */
    public SuperscriptElement(HtmlElement e) {
        super("SUP", e);
    }

    public SuperscriptElement(String s) {
        super("SUP", s);
    }

    public SuperscriptElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
