package weblogic.ejb.utils;

/** The errors or warnings of one conversion, reported together. */
public class DDConverterCollectionException extends ErrorCollectionException {
  public DDConverterCollectionException() {}

  /**
   * Starts the collection with one error or warning already in it.
   */
  public DDConverterCollectionException(DDConverterException e) { super(e); }
}
