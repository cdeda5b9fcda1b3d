package weblogic.html;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * An element written as a tag with attributes, then its children, then (if printEndingTag) the
 * closing tag. The tag name comes from getHtmlCode(); a null name writes only the children.
 */
public class MultiPartElement extends HtmlElement {
    private final String tag;
    /**
     * Children are written in the order added, and nulls are never stored.
     */
    private final Vector children = new Vector();
    /**
     * attrNames and attrValues run in parallel. Index i of each is one attribute, kept in the
     * order it was first set.
     */
    private final Vector attrNames = new Vector();
    private final Vector attrValues = new Vector();

    public MultiPartElement() {
        this(null);
    }

    public MultiPartElement(String tag) {
        this.tag = tag;
    }

    public MultiPartElement(String tag, HtmlElement child) {
        this(tag);
        // A null child is dropped by addMultiElement, so this gives an empty element.
        addMultiElement(child);
    }

    public MultiPartElement(String tag, String text) {
        this(tag, new StringElement(text));
    }

    protected String getHtmlCode() {
        return tag;
    }

    /**
     * Subclasses return true to put a newline after the start tag and after the end tag.
     */
    protected boolean printCR() {
        return false;
    }

    /**
     * Subclasses return false for tags with no closing tag.
     */
    protected boolean printEndingTag() {
        return true;
    }

    protected void addMultiElement(HtmlElement e) {
        if (e != null) children.addElement(e);
    }

    protected HtmlElement getMultiElementAt(int n) {
        return (HtmlElement) children.elementAt(n);
    }

    /** Sets name to value written as is (the caller adds any quotes); a later set replaces it. */
    protected void setElementAttribute(String name, String value) {
        // indexOf compares with equals, so names are case-sensitive: TITLE and title are kept as
        // two attributes.
        int i = attrNames.indexOf(name);
        if (i >= 0) {
            attrValues.setElementAt(value, i);
        } else {
            attrNames.addElement(name);
            attrValues.addElement(value);
        }
    }

    protected void setQuotedAttribute(String name, String value) {
        // The value is wrapped as it is, so x gives "x".
        setElementAttribute(name, "\"" + value + "\"");
    }

    protected String startTag() {
        StringBuffer sb = new StringBuffer("<").append(getHtmlCode());
        for (int i = 0; i < attrNames.size(); i++) {
            sb.append(' ').append(attrNames.elementAt(i));
            // A null value writes the name alone, as a bare attribute.
            if (attrValues.elementAt(i) != null) sb.append('=').append(attrValues.elementAt(i));
        }
        return sb.append('>').toString();
    }

    public void output(OutputStream os, String c) throws IOException {
        String code = getHtmlCode();
        // With no tag name, the attributes are never written and only the children appear.
        if (code != null) {
            os.write(startTag().getBytes(c));
            // The newline is written as a single byte and does not go through the charset c.
            if (printCR()) os.write('\n');
        }
        for (int i = 0; i < children.size(); i++) getMultiElementAt(i).output(os, c);
        if (code != null && printEndingTag()) {
            os.write(("</" + code + ">").getBytes(c));
            if (printCR()) os.write('\n');
        }
    }

    public void output(OutputStream os) throws IOException {
        output(os, codeset);
    }

    public void output(PrintWriter writer) throws IOException {
        writer.print(toString());
    }
}
