package weblogic.ejb.utils;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

/** Several errors found in one pass, thrown together. */
public class ErrorCollectionException extends Exception {
  private final Collection exceptions = new ArrayList();

  public ErrorCollectionException() {}

  public ErrorCollectionException(String msg) { super(msg); }

  /**
   * Begins with e as its only entry; e is not set as the cause.
   */
  public ErrorCollectionException(Exception e) { add(e); }

  public void add(Exception e) { exceptions.add(e); }

  public Collection getExceptions() { return exceptions; }

  public boolean isEmpty() { return exceptions.isEmpty(); }

  /**
   * Joins the constructor message and each entry's message, or its toString when it has none, one
   * per line; empty when there is nothing.
   */
  public String getMessage() {
    StringBuffer sb = new StringBuffer();
    if (super.getMessage() != null) sb.append(super.getMessage());
    for (Iterator it = exceptions.iterator(); it.hasNext();) {
      Exception e = (Exception) it.next();
      if (sb.length() > 0) sb.append('\n');
      sb.append(e.getMessage() != null ? e.getMessage() : e.toString());
    }
    return sb.toString();
  }
}
