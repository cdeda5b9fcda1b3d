package weblogic.html;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/** A whole page: &lt;HTML&gt; with a head (title first) and a body, each a container to add to. */
public class HtmlPage extends HtmlElement {
    private String title;
    /**
     * Head and body are made once and returned live, so adding to them changes this page.
     */
    private final HtmlContainer head = new HtmlContainer();
    private final HtmlContainer body = new HtmlContainer();

    public HtmlPage() {
    }

    public HtmlPage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public HtmlPage setTitle(String title) {
        this.title = title;
        return this;
    }

    public HtmlContainer getHead() {
        return head;
    }

    public HtmlContainer getBody() {
        return body;
    }

    public void output(OutputStream os, String c) throws IOException {
        os.write("<HTML>\n<HEAD>\n".getBytes(c));
        // TITLE always comes before the head's own elements. A null title writes no TITLE element
        // at all.
        if (title != null) os.write(("<TITLE>" + title + "</TITLE>\n").getBytes(c));
        head.output(os, c);
        os.write("</HEAD>\n<BODY>\n".getBytes(c));
        body.output(os, c);
        // The leading newline keeps the end tags off the last line of the body's output.
        os.write("\n</BODY>\n</HTML>\n".getBytes(c));
    }

    public void output(OutputStream os) throws IOException {
        output(os, codeset);
    }

    public void output(PrintWriter writer) throws IOException {
        writer.print(toString());
    }
}
