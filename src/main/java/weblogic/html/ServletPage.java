package weblogic.html;

import java.io.IOException;

import javax.servlet.ServletResponse;

/** A page a servlet answers with. */
public class ServletPage extends HtmlPage {
    public ServletPage() {
    }

    public ServletPage(String title) {
        super(title);
    }

    /** Sends the page as the response (text/html in the page's codeset). */
    public void output(ServletResponse response) throws IOException {
        // Java codeset names in the 8859_n form become charset names, so 8859_1 gives ISO-8859-1.
        // Any other name is passed on unchanged.
        response.setContentType("text/html; charset=" + (codeset.startsWith("8859_") ? "ISO-8859-" + codeset.substring(5) : codeset));
        output(response.getOutputStream());
    }
}
