package weblogic.xml.dom;

import weblogic.utils.NestedException;

/** A parsed document whose elements are not as the reader expects (a required element missing, ...). */
public class DOMProcessingException extends NestedException {
  public DOMProcessingException(String msg) { super(msg); }
  /**
   * nested is the lower-level exception that made the document unusable.
   */
  public DOMProcessingException(String msg, Throwable nested) { super(msg, nested); }
}
