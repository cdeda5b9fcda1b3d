package weblogic.ejb.extensions;

/** The container's side of an EJBObject: its home, its current context and its identity. */
public interface EJBObject extends javax.ejb.EJBObject {
  void setEJBHome(javax.ejb.EJBHome home);
  EJBContext getEJBContext();
  /**
   * Takes the javax.ejb type, while getEJBContext returns the container's EJBContext.
   */
  void setEJBContext(javax.ejb.EJBContext ctx) throws java.rmi.RemoteException;
  void setPrimaryKey(Object pk);
}
