package weblogic.html;

/** An HTML page or element could not be built. */
public class HtmlException extends Exception {
    /**
     * Only a message is carried, with no cause.
     */
    public HtmlException(String msg) {
        super(msg);
    }
}
