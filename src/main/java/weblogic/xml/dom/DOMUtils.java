package weblogic.xml.dom;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Lookups of the child elements of an element by tag name (direct children only, so a bean's
 * description is not taken for the jar's). The plain forms require the element and throw
 * DOMProcessingException when it is missing; the optional forms give null or an empty list.
 */
public final class DOMUtils {
  private DOMUtils() {}

  public static List getOptionalElementsByTagName(Element e, String tag) throws DOMProcessingException {
    List result = new ArrayList();
    // A null parent gives an empty list, so the optional lookups accept a missing parent element.
    if (e == null) return result;
    // Direct children only: looking for c in <a><b><c/></b></a> from a finds nothing.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && tag.equals(((Element) n).getTagName())) result.add(n);
    }
    return result;
  }

  public static List getElementsByTagName(Element e, String tag) throws DOMProcessingException {
    List l = getOptionalElementsByTagName(e, tag);
    if (l.isEmpty()) throw missing(e, tag);
    return l;
  }

  public static Element getOptionalElementByTagName(Element e, String tag) throws DOMProcessingException {
    List l = getOptionalElementsByTagName(e, tag);
    // Two or more matches are an error even in the optional form; zero matches give null.
    if (l.size() > 1) {
      throw new DOMProcessingException("More than one <" + tag + "> in <" + e.getTagName() + ">");
    }
    return l.isEmpty() ? null : (Element) l.get(0);
  }

  public static Element getElementByTagName(Element e, String tag) throws DOMProcessingException {
    Element r = getOptionalElementByTagName(e, tag);
    // When e itself is null, missing() writes "null" as the parent's tag.
    if (r == null) throw missing(e, tag);
    return r;
  }

  public static String getOptionalValueByTagName(Element e, String tag) throws DOMProcessingException {
    Element r = getOptionalElementByTagName(e, tag);
    return r == null ? null : getTextData(r);
  }

  public static String getValueByTagName(Element e, String tag) throws DOMProcessingException {
    return getTextData(getElementByTagName(e, tag));
  }

  /** The element's text, trimmed (an empty element gives ""). */
  public static String getTextData(Element e) {
    StringBuffer sb = new StringBuffer();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Text inside nested elements is skipped, so <a>x<b>y</b>z</a> gives "xz".
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) sb.append(n.getNodeValue());
    }
    // Text that is only whitespace trims to "".
    return sb.toString().trim();
  }

  /** The text of each element of the list, in order. */
  public static List getTextDataValues(List elements) throws DOMProcessingException {
    List result = new ArrayList();
    // Every item must be an Element, or the cast throws ClassCastException.
    for (Iterator it = elements.iterator(); it.hasNext();) result.add(getTextData((Element) it.next()));
    return result;
  }

  private static DOMProcessingException missing(Element e, String tag) {
    return new DOMProcessingException("Missing <" + tag + "> in <" + (e == null ? "null" : e.getTagName()) + ">");
  }
}
