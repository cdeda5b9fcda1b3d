package weblogic.servlet.jsp.stdtag;

import java.io.StringReader;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * SAX parser for tag library descriptors (the JDK's parser, not validating). The descriptor's DTD is
 * never fetched: external entities resolve to nothing.
 */
public class TaglibParser extends XMLReaderAdapter {
  public TaglibParser() throws SAXException {
    super(newReader());
    // Every external entity, the DTD included, reads as empty input. Parsing therefore never opens
    // a connection and does not fail when the DTD cannot be reached.
    setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
  }

  private static org.xml.sax.XMLReader newReader() throws SAXException {
    try {
      return SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      // Wrapped so that the constructor throws only SAXException.
      throw new SAXException(e);
    }
  }
}
