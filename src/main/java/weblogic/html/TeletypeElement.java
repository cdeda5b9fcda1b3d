package weblogic.html;

/** The &lt;TT&gt; element around its content. */
public class TeletypeElement extends MultiPartElement {
    public TeletypeElement() {
        super("TT");
    }

    public TeletypeElement(HtmlElement e) {
        super("TT", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public TeletypeElement(String s) {
        super("TT", s);
    }

    public TeletypeElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
