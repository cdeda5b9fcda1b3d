package weblogic.ejb.deployment.dd;

/** A session bean: stateful or stateless, container- or bean-managed transactions. */
public class SessionBeanDescriptor extends BeanDescriptor {
  private boolean stateful;
  /**
   * Both flags start false, so a new descriptor is stateless with container-managed transactions.
   */
  private boolean beanManagedTx;

  public boolean isStateful() { return stateful; }
  public void setStateful(boolean b) { stateful = b; }
  public boolean usesBeanManagedTx() { return beanManagedTx; }
  public void setBeanManagedTx(boolean b) { beanManagedTx = b; }
}
