package weblogic.ejb.extensions;

/** Makes and takes back the contexts and EJBObjects of one bean home. */
public interface EJBFactory {
  EJBContext allocateEJBContext();
  /**
   * BaseCache hands a context back here after it has passivated the bean.
   */
  void releaseEJBContext(EJBContext ctx);
  EJBObject allocateEJBObject();
}
