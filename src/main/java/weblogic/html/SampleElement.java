package weblogic.html;

/** The &lt;SAMP&gt; element around its content. */
public class SampleElement extends MultiPartElement {
    public SampleElement() {
        super("SAMP");
    }

    public SampleElement(HtmlElement e) {
        super("SAMP", e);
    }

    /**
     * The text becomes a StringElement, so null writes nothing between the tags.
     */
    public SampleElement(String s) {
        super("SAMP", s);
    }

    public SampleElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
