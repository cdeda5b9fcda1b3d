package weblogic.servlet.jsp.stdtag;

import com.sun.java.util.collections.List;
import weblogic.xml.dtdc.XmlElement;

/** An <attribute> element of a tag in a tag library descriptor. */
public class Attribute extends XmlElement {
  /**
   * Each returns this element's children of the given name as a List.
   */
  public List getNameElements() { return getElements("name"); }
  public List getRequiredElements() { return getElements("required"); }
  public List getRtexprvalueElements() { return getElements("rtexprvalue"); }
}
