package weblogic.html;

/** The &lt;VAR&gt; element around its content. */
public class VariableElement extends MultiPartElement {
    public VariableElement() {
        super("VAR");
    }

    public VariableElement(HtmlElement e) {
        super("VAR", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public VariableElement(String s) {
        super("VAR", s);
    }

    public VariableElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
