package weblogic.html;

/** The &lt;NOFRAMES&gt; element around its content. */
public class NoFramesElement extends MultiPartElement {
    public NoFramesElement() {
        super("NOFRAMES");
    }

    /**
     * A null element is dropped, so the tags are written with nothing between them.
     */
    public NoFramesElement(HtmlElement e) {
        super("NOFRAMES", e);
    }

    public NoFramesElement(String s) {
        super("NOFRAMES", s);
    }

    public NoFramesElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
