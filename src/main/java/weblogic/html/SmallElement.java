package weblogic.html;

/** The &lt;SMALL&gt; element around its content. */
public class SmallElement extends MultiPartElement {
    public SmallElement() {
        super("SMALL");
    }

    public SmallElement(HtmlElement e) {
        super("SMALL", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public SmallElement(String s) {
        super("SMALL", s);
    }

    public SmallElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
