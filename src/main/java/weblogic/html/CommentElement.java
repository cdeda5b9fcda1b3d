package weblogic.html;

import java.io.IOException;
import java.io.OutputStream;

/** Its content inside an HTML comment. */
public class CommentElement extends MultiPartElement {
    public CommentElement(HtmlElement e) {
        // A null tag makes the superclass write only the children, so the markers below are the
        // only wrapping.
        super(null, e);
    }

    public CommentElement(String s) {
        super(null, s);
    }

    public void output(OutputStream os, String c) throws IOException {
        os.write("<!-- ".getBytes(c));
        super.output(os, c);
        os.write(" -->".getBytes(c));
    }
}
