package weblogic.html;

/** The &lt;KBD&gt; element around its content. */
public class KeyboardElement extends MultiPartElement {
    public KeyboardElement() {
        super("KBD");
    }

    public KeyboardElement(HtmlElement e) {
        super("KBD", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public KeyboardElement(String s) {
        super("KBD", s);
    }

    public KeyboardElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
