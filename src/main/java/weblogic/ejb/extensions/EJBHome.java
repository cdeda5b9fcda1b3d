package weblogic.ejb.extensions;

import com.sun.java.util.collections.Iterator;

import java.rmi.RemoteException;

import javax.ejb.FinderException;
import javax.naming.Name;

import weblogic.ejb.deployment.dd.BeanDescriptor;

/** The container's side of a bean home. */
public interface EJBHome extends javax.ejb.EJBHome {
  BeanDescriptor getBeanDescriptor();
  Name getJNDIName();
  String getJNDINameAsString();
  Class getEJBClass();
  EJBCache getEJBCache();
  EJBStore getEJBStore();
  boolean isSessionBean();
  boolean isStatefulSessionBean();
  boolean isEntityBean();
  EJBObject findSessionByPrimaryKey(Object pk) throws FinderException, RemoteException;
  String[] getQueryLanguages();
  /**
   * The query's language should be one of getQueryLanguages.
   */
  Iterator findByQuery(Query query) throws FinderException, RemoteException;
  EJBObject findOneByQuery(Query query) throws FinderException, RemoteException;
  /**
   * EntityEJBContext.beforeCompletion calls ejbStore only when this is true, and clears the flush
   * flag either way.
   */
  boolean beanIsModified(Object bean);
  String getStatefulSessionKey();
}
