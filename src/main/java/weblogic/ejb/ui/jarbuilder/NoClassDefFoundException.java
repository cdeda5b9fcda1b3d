package weblogic.ejb.ui.jarbuilder;

/** A class of the jar loaded, but a class it depends on (named in the message) is not among the files. */
public class NoClassDefFoundException extends Exception {
  /**
   * This is a checked exception of this package, not java.lang.NoClassDefFoundError. Its message
   * is just the missing class name.
   */
  public NoClassDefFoundException(String missingClassName) {
    super(missingClassName);
  }
}
