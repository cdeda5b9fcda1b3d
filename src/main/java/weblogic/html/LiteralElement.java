package weblogic.html;

/** The &lt;PRE&gt; element around its content. */
public class LiteralElement extends MultiPartElement {
    public LiteralElement() {
        super("PRE");
    }

    public LiteralElement(HtmlElement e) {
        super("PRE", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public LiteralElement(String s) {
        super("PRE", s);
    }

    public LiteralElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
