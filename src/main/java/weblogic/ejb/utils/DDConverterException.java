package weblogic.ejb.utils;

/** An error or warning of the descriptor converter. */
public class DDConverterException extends Exception {
  /**
   * The message is the whole report; no cause is kept.
   */
  public DDConverterException(String msg) { super(msg); }
}
