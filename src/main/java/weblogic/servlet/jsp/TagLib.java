package weblogic.servlet.jsp;

import java.util.Properties;

/** A tag library as the page compiler sees it: each call returns the Java scriptlet text for one tag. */
public interface TagLib {
  /**
   * Each returns Java source text for the generated page; tag errors are reported as
   * JspExtensionException.
   */
  String processTag(String tagName, Properties atts, JspContext ctx) throws JspExtensionException;
  String processStartTag(String tagName, Properties atts, JspContext ctx) throws JspExtensionException;
  String processEndTag(String tagName, Properties atts, JspContext ctx) throws JspExtensionException;
}
