package weblogic.html;

/** The &lt;SUB&gt; element around its content. */
public class SubscriptElement extends MultiPartElement {
    public SubscriptElement() {
        super("SUB");
    }

    public SubscriptElement(HtmlElement e) {
        super("SUB", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public SubscriptElement(String s) {
        super("SUB", s);
    }

    public SubscriptElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
