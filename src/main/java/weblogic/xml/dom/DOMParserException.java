package weblogic.xml.dom;

import weblogic.utils.NestedException;

/** An XML document that could not be parsed. */
public class DOMParserException extends NestedException {
  public DOMParserException(String msg) { super(msg); }
  /**
   * Keeps the parser's exception as the nested cause.
   */
  public DOMParserException(String msg, Throwable nested) { super(msg, nested); }
}
