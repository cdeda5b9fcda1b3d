package weblogic.ejb.extensions;

/** A bean's lock was not granted within the time the caller was willing to wait. */
public class LockTimedOutException extends ContainerException {
  /**
   * LockManagerImpl also throws this when a waiting thread is interrupted.
   */
  public LockTimedOutException() { super(); }
  public LockTimedOutException(String msg) { super(msg); }
}
