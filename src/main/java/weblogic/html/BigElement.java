package weblogic.html;

/** The &lt;BIG&gt; element around its content. */
public class BigElement extends MultiPartElement {
    public BigElement() {
        super("BIG");
    }

    /**
     * A null element is dropped, so the tag is written with nothing inside.
     */
    public BigElement(HtmlElement e) {
        super("BIG", e);
    }

    /**
     * The text becomes a StringElement, so a null string writes nothing between the tags.
     */
    public BigElement(String s) {
        super("BIG", s);
    }

    /**
     * Null elements are skipped. Returns this so additions can be chained.
     */
    public BigElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
