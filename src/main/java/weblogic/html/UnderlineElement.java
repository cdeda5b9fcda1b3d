package weblogic.html;

/** The &lt;U&gt; element around its content. */
public class UnderlineElement extends MultiPartElement {
    public UnderlineElement() {
        super("U");
    }

    public UnderlineElement(HtmlElement e) {
        super("U", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public UnderlineElement(String s) {
        super("U", s);
    }

    public UnderlineElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
