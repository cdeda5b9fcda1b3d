package weblogic.html;

/** The &lt;STRONG&gt; element around its content. */
public class StrongElement extends MultiPartElement {
    public StrongElement() {
        super("STRONG");
    }

    public StrongElement(HtmlElement e) {
        super("STRONG", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public StrongElement(String s) {
        super("STRONG", s);
    }

    public StrongElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
