package weblogic.html;

/** &lt;A HREF=...&gt; or &lt;A NAME=...&gt; around its content. */
public class AnchorElement extends MultiPartElement {
    public AnchorElement(AnchorType type, String value, HtmlElement e) {
        super("A", e);
        // The attribute name comes from the type (HREF or NAME); the value is written in double
        // quotes.
        setQuotedAttribute(type.toString(), value);
    }

    public AnchorElement(String href, HtmlElement e) {
        this(AnchorType.href, href, e);
    }

    public AnchorElement(String href, String text) {
        this(href, new StringElement(text));
    }
}
