package weblogic.ejb.deployment.dd;

import weblogic.ejb.utils.ErrorCollectionException;

/** All the errors found while the descriptors of a jar were read. */
public class DDProcessingException extends ErrorCollectionException {
  public DDProcessingException() {
    // The header shown above the collected errors.
    super("Errors in the deployment descriptors:");
  }
}
