package weblogic.html;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/** Text (or ready-made markup) written as it is. */
public class StringElement extends HtmlElement {
    private final String text;

    public StringElement(String text) {
        // Null is kept as empty text, so output writes nothing for it.
        this.text = text == null ? "" : text;
    }

    public void output(OutputStream os, String c) throws IOException {
        // The text is encoded with the named charset. An unknown name throws
        // UnsupportedEncodingException.
        os.write(text.getBytes(c));
    }

    public void output(OutputStream os) throws IOException {
        output(os, codeset);
    }

    public void output(PrintWriter writer) throws IOException {
        writer.print(text);
    }
}
