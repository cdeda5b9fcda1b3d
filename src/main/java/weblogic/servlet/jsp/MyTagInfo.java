package weblogic.servlet.jsp;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;

/** A tag of a library; attribute names are kept lowercased. */
class MyTagInfo extends TagInfo {
  /**
   * The constructor does not set this, so it stays false until assigned.
   */
  boolean isBodyTag;

  MyTagInfo(String tagName, String tagClassName, String bodyContent, String info,
            TagLibraryInfo lib, TagExtraInfo tei, TagAttributeInfo[] atts) {
    super(tagName, tagClassName, bodyContent, info, lib, tei, atts);
  }

  /**
   * Names are matched case-insensitively. Returns null when no attribute matches. Every attribute
   * must be a MyAttInfo, or the cast fails.
   */
  MyAttInfo getAttInfo(String name) {
    TagAttributeInfo[] atts = getAttributes();
    for (int i = 0; atts != null && i < atts.length; i++)
      if (atts[i].getName().equalsIgnoreCase(name)) return (MyAttInfo) atts[i];
    return null;
  }
}
