package weblogic.html;

/** The &lt;STRIKE&gt; element around its content. */
public class StrikeElement extends MultiPartElement {
    public StrikeElement() {
        super("STRIKE");
    }

    public StrikeElement(HtmlElement e) {
        super("STRIKE", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public StrikeElement(String s) {
        super("STRIKE", s);
    }

    public StrikeElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
