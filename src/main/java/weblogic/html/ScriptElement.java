package weblogic.html;

/** The &lt;SCRIPT&gt; element around its content. */
public class ScriptElement extends MultiPartElement {
    public ScriptElement() {
        super("SCRIPT");
    }

    public ScriptElement(HtmlElement e) {
        super("SCRIPT", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public ScriptElement(String s) {
        super("SCRIPT", s);
    }

    public ScriptElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
