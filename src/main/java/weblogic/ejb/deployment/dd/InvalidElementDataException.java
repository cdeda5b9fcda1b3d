package weblogic.ejb.deployment.dd;

import weblogic.xml.dom.DOMProcessingException;

/** An element whose text is not one of the values it may take. */
public class InvalidElementDataException extends DOMProcessingException {
  public InvalidElementDataException(String element, String value) {
    // The message quotes the value as given, null included.
    super("Invalid value '" + value + "' of <" + element + ">");
  }
}
