package weblogic.xml.dtdc;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;
import java.util.Hashtable;

/** An element of a parsed XML document: its attributes and its children (elements and text) in document order. */
public class XmlElement {
  private String name;
  private Hashtable attributes = new Hashtable();
  private List children = new ArrayList();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAttribute(String name) {
    // Returns null when the attribute is absent.
    return (String) attributes.get(name);
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }

  /** Adds a child; text right after text joins it, so one run of text is one DataElement. */
  public void addChild(Object child) {
    int n = children.size();
    // SAX may deliver one run of text in several characters() calls; joining them keeps it a
    // single DataElement.
    if (child instanceof DataElement && n > 0 && children.get(n - 1) instanceof DataElement) {
      DataElement last = (DataElement) children.get(n - 1);
      last.setValue(last.getValue() + ((DataElement) child).getValue());
    } else {
      children.add(child);
    }
  }

  public List getChildren() {
    // This is the live list; children added through it skip the text joining.
    return children;
  }

  public List getDataElements() {
    List l = new ArrayList();
    for (int i = 0; i < children.size(); i++)
      if (children.get(i) instanceof DataElement) l.add(children.get(i));
    return l;
  }

  /** The child elements of the given name; '-' is ignored, so "tag-class" and "tagclass" are one name. */
  public List getElements(String elementName) {
    List l = new ArrayList();
    // getElements("tag-class") matches both <tagclass> and <tag-class>.
    String want = elementName.replace("-", "");
    for (int i = 0; i < children.size(); i++) {
      Object o = children.get(i);
      if (o instanceof XmlElement && want.equals(((XmlElement) o).getName().replace("-", ""))) l.add(o);
    }
    return l;
  }

  /** True if the element has no child elements and no text other than whitespace. */
  public boolean isEmpty() {
    for (int i = 0; i < children.size(); i++) {
      Object o = children.get(i);
      // Any child that is not an XmlElement must be a DataElement, or the cast fails.
      if (o instanceof XmlElement || ((DataElement) o).getValue().trim().length() > 0) return false;
    }
    return true;
  }
}
