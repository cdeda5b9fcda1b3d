package weblogic.html;

/** The &lt;EM&gt; element around its content. */
public class EmphasisElement extends MultiPartElement {
    public EmphasisElement() {
        super("EM");
    }

    public EmphasisElement(HtmlElement e) {
        super("EM", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public EmphasisElement(String s) {
        super("EM", s);
    }

    public EmphasisElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
