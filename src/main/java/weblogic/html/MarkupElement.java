package weblogic.html;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/** A lone tag with no content or end tag, such as the paragraph start &lt;P&gt;. */
public class MarkupElement extends HtmlElement {
    /**
     * Holds only a final tag name, so this one instance can appear in any number of pages.
     */
    public static final MarkupElement BeginParagraph = new MarkupElement("P");

    private final String tag;

    public MarkupElement(String tag) {
        this.tag = tag;
    }

    public void output(OutputStream os, String c) throws IOException {
        // Every tag is followed by a newline. No attributes and no end tag are ever written.
        os.write(("<" + tag + ">\n").getBytes(c));
    }

    public void output(OutputStream os) throws IOException {
        output(os, codeset);
    }

    public void output(PrintWriter writer) throws IOException {
        writer.print("<" + tag + ">\n");
    }
}
