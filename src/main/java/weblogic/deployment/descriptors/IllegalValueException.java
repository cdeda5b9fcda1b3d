package weblogic.deployment.descriptors;

/** A descriptor setting that holds a value it can't take. */
public class IllegalValueException extends Exception {
  public IllegalValueException(String msg) { super(msg); }
}
