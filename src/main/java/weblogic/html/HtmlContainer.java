package weblogic.html;

/** A group of elements written one after another, with no tag of its own. */
public class HtmlContainer extends MultiPartElement {
    public HtmlContainer addElement(HtmlElement e) {
        addMultiElement(e);
        return this;
    }

    /**
     * The text is written as is. A null string adds an empty element.
     */
    public HtmlContainer addElement(String s) {
        return addElement(new StringElement(s));
    }
}
