package weblogic.xml.dtdc;

import java.util.Stack;
import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 * Builds a tree of XmlElements from SAX events. An element "foo-bar" becomes an instance of class FooBar of the
 * given package if there is one (a subclass of XmlElement), else a plain XmlElement. If strict, an element with
 * no class of its own is an error.
 */
public class Handler extends HandlerBase {
  private final String pkg;
  private final boolean strict;
  private final Stack open = new Stack();
  private XmlElement top;

  public Handler(String pkg, boolean strict) {
    this.pkg = pkg;
    this.strict = strict;
  }

  public XmlElement getTopLevel() {
    return top;
  }

  public void startDocument() {
    // Reset so that one Handler can parse several documents.
    open.clear();
    top = null;
  }

  public void startElement(String name, AttributeList atts) throws SAXException {
    XmlElement e = newElement(name);
    e.setName(name);
    for (int i = 0; atts != null && i < atts.getLength(); i++)
      e.setAttribute(atts.getName(i), atts.getValue(i));
    if (open.isEmpty()) top = e;
    else ((XmlElement) open.peek()).addChild(e);
    open.push(e);
  }

  public void endElement(String name) {
    // Pops without checking the name; the SAX parser reports only end tags that match.
    open.pop();
  }

  public void characters(char[] ch, int start, int len) {
    // Text outside the root element is dropped; text split across calls is joined in addChild.
    if (!open.isEmpty()) ((XmlElement) open.peek()).addChild(new DataElement(new String(ch, start, len)));
  }

  private XmlElement newElement(String name) throws SAXException {
    // "ejb-jar" becomes EjbJar and "tag-class" TagClass: '-', '.' and ':' are dropped and
    // upper-case the next letter; other letters keep their case.
    StringBuffer cn = new StringBuffer();
    boolean up = true;
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (c == '-' || c == '.' || c == ':') { up = true; continue; }
      cn.append(up ? Character.toUpperCase(c) : c);
      up = false;
    }
    try {
      // Loaded and initialized through this class's loader; a class that is not an XmlElement
      // falls through to the plain element or the strict error.
      Class c = Class.forName(pkg + "." + cn, true, Handler.class.getClassLoader());
      if (XmlElement.class.isAssignableFrom(c)) return (XmlElement) c.newInstance();
    } catch (ClassNotFoundException e) {
      // no class of its own
    } catch (Exception e) {
      // The class exists but could not be instantiated, for example because it has no public
      // no-arg constructor.
      throw new SAXException("cannot make element <" + name + ">: " + e);
    }
    if (strict) throw new SAXException("unexpected element <" + name + ">");
    return new XmlElement();
  }
}
