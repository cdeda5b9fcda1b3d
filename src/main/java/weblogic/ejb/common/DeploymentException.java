package weblogic.ejb.common;

/**
 * A bean or jar that could not be deployed; names the bean when known. A RemoteException (callers
 * test an IOException for it and read its detail), as the deployment calls are remote.
 */
public class DeploymentException extends java.rmi.RemoteException {
  private String ejbName;

  public DeploymentException(String msg) { super(msg); }

  public DeploymentException(String msg, Throwable nested) { super(msg, nested); }

  public DeploymentException(String msg, Throwable nested, weblogic.ejb.deployment.dd.BeanDescriptor bd) {
    super(msg, nested);
    if (bd != null) ejbName = bd.getEJBName();
  }

  /** The ejb-name of the bean that failed, or null. */
  public String getEJBName() { return ejbName; }

  public Throwable getNested() { return detail; }

  public String getMessage() {
    String m = super.getMessage();
    return ejbName == null ? m : m + " (bean " + ejbName + ")";
  }
}
