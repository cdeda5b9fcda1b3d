package weblogic.html;

/** The &lt;I&gt; element around its content. */
public class ItalicElement extends MultiPartElement {
    public ItalicElement() {
        super("I");
    }

    /**
     * A null element is dropped, so the tags are written around nothing.
     */
    public ItalicElement(HtmlElement e) {
        super("I", e);
    }

    public ItalicElement(String s) {
        super("I", s);
    }

    public ItalicElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
