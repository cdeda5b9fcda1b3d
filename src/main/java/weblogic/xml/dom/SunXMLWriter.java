package weblogic.xml.dom;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/** Writes a document indented, with its DOCTYPE (public and system id) kept (the JDK's transformer). */
public class SunXMLWriter implements XMLWriter {
  private final Document doc;

  public SunXMLWriter(Document doc) { this.doc = doc; }

  public void toXML(Writer out) throws IOException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      // Sets an indent width of 2; this is a property of the JDK's transformer and has no
      // OutputKeys constant.
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      DocumentType dt = doc.getDoctype();
      // A document made by newDocument has no DOCTYPE node, so its ids may instead be stored as
      // user data under these names.
      Object pub = doc.getUserData("publicId"), sys = doc.getUserData("systemId");
      // A real DOCTYPE takes precedence over the user data.
      if (dt != null) { pub = dt.getPublicId(); sys = dt.getSystemId(); }
      if (pub != null) t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, (String) pub);
      if (sys != null) t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, (String) sys);
      t.transform(new DOMSource(doc), new StreamResult(out));
      // Flushes so the text reaches its destination before returning; out is left open.
      out.flush();
    } catch (TransformerException e) {
      throw new IOException("Could not write XML: " + e.getMessage());
    }
  }
}
