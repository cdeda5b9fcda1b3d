package weblogic.html;

/** A &lt;FRAME&gt; of a frame set (no closing tag). */
public class FrameElement extends MultiPartElement {
    public FrameElement(String name, String src) {
        super("FRAME");
        if (name != null) setQuotedAttribute("NAME", name);
        if (src != null) setQuotedAttribute("SRC", src);
    }

    /**
     * Puts the tag on a line of its own.
     */
    protected boolean printCR() {
        return true;
    }

    /**
     * FRAME has no closing tag, so only the start tag and any children are written.
     */
    protected boolean printEndingTag() {
        return false;
    }
}
