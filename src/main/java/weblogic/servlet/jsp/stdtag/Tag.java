package weblogic.servlet.jsp.stdtag;

import com.sun.java.util.collections.List;
import weblogic.xml.dtdc.XmlElement;

/** A <tag> element of a tag library descriptor. */
public class Tag extends XmlElement {
  /**
   * Each getter returns this tag's child elements of the named kind, such as its attribute
   * elements, as a List.
   */
  public List getNameElements() { return getElements("name"); }
  public List getTagclassElements() { return getElements("tagclass"); }
  public List getTeiclassElements() { return getElements("teiclass"); }
  public List getBodycontentElements() { return getElements("bodycontent"); }
  public List getInfoElements() { return getElements("info"); }
  public List getAttributeElements() { return getElements("attribute"); }
}
