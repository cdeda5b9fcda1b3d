package weblogic.html;

/** &lt;FONT&gt; with optional SIZE, COLOR and FACE around its content. */
public class FontElement extends MultiPartElement {
    public FontElement(String text) {
        super("FONT", text);
    }

    public FontElement(HtmlElement e) {
        super("FONT", e);
    }

    public FontElement(int size, String color, HtmlElement e) {
        // The size is written as its decimal text, so 3 gives SIZE="3" and -1 gives SIZE="-1".
        this(String.valueOf(size), color, e);
    }

    public FontElement(String size, String color, HtmlElement e) {
        super("FONT", e);
        // A null size or color leaves that attribute out altogether.
        if (size != null) setQuotedAttribute("SIZE", size);
        if (color != null) setQuotedAttribute("COLOR", color);
    }

    public FontElement setFontFace(String face) {
        // A later call replaces the FACE set earlier.
        setQuotedAttribute("FACE", face);
        return this;
    }

    public FontElement addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }
}
