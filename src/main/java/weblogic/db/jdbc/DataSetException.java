package weblogic.db.jdbc;

/** A value or record of a DataSet that cannot be read or converted as asked. */
public class DataSetException extends Exception {
  /**
   * Keeps only a message, not a cause.
   */
  public DataSetException(String msg) { super(msg); }
}
