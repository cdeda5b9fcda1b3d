package weblogic.xml.dom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML files into DOM documents (the JDK's parser). The DTD a document names is never
 * fetched: descriptors name DTDs by web address, and this parser does not validate.
 */
public class DOMParser {
  private final DocumentBuilder builder;

  public DOMParser() throws DOMParserException {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      // Comment nodes are dropped from every document this builder makes.
      f.setIgnoringComments(true);
      builder = f.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new DOMParserException("No XML parser available", e);
    }
    // Every external entity, the DTD included, reads as empty text, so nothing is fetched for it;
    // anything declared only in the DTD stays undefined.
    builder.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
  }

  public Document getDocument(File file) throws IOException, DOMParserException {
    // The stream is closed in the finally block even when parsing throws.
    InputStream in = new FileInputStream(file);
    try {
      return getDocument(in, file.getPath());
    } finally {
      in.close();
    }
  }

  /** Parses the entry path of a jar; FileNotFoundException if the jar has no such entry. */
  public Document getDocument(ZipFile jar, String path) throws IOException, DOMParserException {
    ZipEntry e = jar.getEntry(path);
    if (e == null) throw new FileNotFoundException(path + " not found in " + jar.getName());
    InputStream in = jar.getInputStream(e);
    try {
      // The name used in messages looks like "app.jar!META-INF/ejb-jar.xml".
      return getDocument(in, jar.getName() + "!" + path);
    } finally {
      in.close();
    }
  }

  /**
   * Synchronized because one DocumentBuilder is shared, and JAXP does not require a builder to be
   * thread-safe.
   */
  public synchronized Document getDocument(InputStream in, String name) throws IOException, DOMParserException {
    try {
      return builder.parse(in);
    } catch (SAXException e) {
      throw new DOMParserException("Failed to parse " + name + ": " + e.getMessage(), e);
    }
  }

  /** A new empty document. */
  public synchronized Document newDocument() {
    // Takes the same lock as parsing, because it uses the same builder.
    return builder.newDocument();
  }
}
