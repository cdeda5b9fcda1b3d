package weblogic.html;

/** The &lt;P&gt; element around its content. */
public class ParagraphElement extends MultiPartElement {
    public ParagraphElement() {
        super("P");
    }

    public ParagraphElement(HtmlElement e) {
        super("P", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public ParagraphElement(String s) {
        super("P", s);
    }

    public ParagraphElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
