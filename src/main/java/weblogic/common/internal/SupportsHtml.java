package weblogic.common.internal;

import weblogic.html.HtmlElement;

/** An object that can show itself on a console page. */
public interface SupportsHtml {
    /**
     * lm makes the property links inside the returned element.
     */
    HtmlElement toHtml(LinkMaker lm);
}
