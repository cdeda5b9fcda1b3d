package weblogic.ejb.extensions;

import javax.ejb.EnterpriseBean;

/** The container's side of a bean's context: the bean instance, its identity and its EJBObject. */
public interface EJBContext extends javax.ejb.EJBContext {
  EnterpriseBean getBean();
  void setBean(EnterpriseBean bean);
  Object getPrimaryKey();
  void setPrimaryKey(Object pk);
  void setEJBObject(EJBObject eo) throws IllegalStateException;
  EJBObject replaceEJBObject(EJBObject eo) throws IllegalStateException;
  /**
   * Refresh: EntityEJBContext calls ejbLoad in afterBegin and then clears it. Flush: it calls
   * ejbStore in beforeCompletion.
   */
  boolean getNeedsRefresh();
  void setNeedsRefresh(boolean refresh);
  boolean getNeedsFlush();
  void setNeedsFlush(boolean flush);
}
