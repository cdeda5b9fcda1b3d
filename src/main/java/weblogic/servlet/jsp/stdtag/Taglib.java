package weblogic.servlet.jsp.stdtag;

import com.sun.java.util.collections.List;
import weblogic.xml.dtdc.XmlElement;

/** The <taglib> element of a tag library descriptor. */
public class Taglib extends XmlElement {
  /**
   * Each getter returns the taglib element's children of the named kind, such as every tag
   * element, as a List.
   */
  public List getTagElements() { return getElements("tag"); }
  public List getInfoElements() { return getElements("info"); }
  public List getShortnameElements() { return getElements("shortname"); }
  public List getTlibversionElements() { return getElements("tlibversion"); }
  public List getJspversionElements() { return getElements("jspversion"); }
  public List getUriElements() { return getElements("uri"); }
}
