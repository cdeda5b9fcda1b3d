package weblogic.transaction;

/** A JTA RollbackException that keeps the exception that made the transaction roll back. */
public class RollbackException extends javax.transaction.RollbackException implements weblogic.utils.NestedThrowable {
  private final Throwable nested;

  public RollbackException(String msg, Throwable nested) {
    super(msg);
    this.nested = nested;
  }

  public Throwable getNested() { return nested; }

  /**
   * getCause returns the same throwable as getNested, so standard stack traces show why the
   * transaction rolled back.
   */
  public Throwable getCause() { return nested; }
}
