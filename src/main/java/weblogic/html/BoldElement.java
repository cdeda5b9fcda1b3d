package weblogic.html;

/** The &lt;B&gt; element around its content. */
public class BoldElement extends MultiPartElement {
    public BoldElement() {
        super("B");
    }

    /**
     * A null element is dropped and the tags are written around nothing.
     */
    public BoldElement(HtmlElement e) {
        super("B", e);
    }

    public BoldElement(String s) {
        super("B", s);
    }

    public BoldElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
