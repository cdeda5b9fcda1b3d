package weblogic.ejb.deployment.dd;

import org.w3c.dom.Document;

import weblogic.xml.dom.DOMParser;
import weblogic.xml.dom.DOMParserException;

/** The XML parser and new documents of the descriptor reader and writer. */
public final class DeploymentUtils {
  private DeploymentUtils() {}

  public static DOMParser getDOMParser() throws DOMParserException {
    // A new parser for every call; none is shared.
    return new DOMParser();
  }

  /** An empty document that is written out with the DOCTYPE of the given public and system id. */
  public static Document getNewDOMDocument(String publicId, String systemId) {
    // The ids are kept as user data under the keys "publicId" and "systemId"; what writes the
    // DOCTYPE must use these same keys.
    try {
      Document d = new DOMParser().newDocument();
      d.setUserData("publicId", publicId, null);
      d.setUserData("systemId", systemId, null);
      return d;
    } catch (DOMParserException e) {
      // Failure becomes an unchecked error, so callers do not have to handle it.
      throw new weblogic.utils.NestedError("No XML parser", e);
    }
  }
}
