package weblogic.html;

/** The &lt;CODE&gt; element around its content. */
public class CodeElement extends MultiPartElement {
    public CodeElement() {
        super("CODE");
    }

    public CodeElement(HtmlElement e) {
        super("CODE", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public CodeElement(String s) {
        super("CODE", s);
    }

    public CodeElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
