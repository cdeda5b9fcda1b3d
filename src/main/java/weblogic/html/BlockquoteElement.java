package weblogic.html;

/** The &lt;BLOCKQUOTE&gt; element around its content. */
public class BlockquoteElement extends MultiPartElement {
    public BlockquoteElement() {
        super("BLOCKQUOTE");
    }

    /**
     * A null element is dropped, so the tags are written with nothing between them.
     */
    public BlockquoteElement(HtmlElement e) {
        super("BLOCKQUOTE", e);
    }

    public BlockquoteElement(String s) {
        super("BLOCKQUOTE", s);
    }

    public BlockquoteElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
