package weblogic.ejb.extensions;

import com.sun.java.util.collections.Iterator;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.FinderException;

import weblogic.ejb.deployment.dd.BeanDescriptor;

/** A persistence store that keeps a home's beans and is also the cache of their contexts. */
public interface EJBStore extends EJBCache {
  /**
   * One store serves one home; setup binds it to that home, its bean class, descriptor and
   * store-specific params.
   */
  void setup(EJBHome home, Class beanClass, BeanDescriptor bd, Hashtable params) throws Exception;
  String[] getQueryLanguages();
  Iterator findByQuery(Query query) throws FinderException, RemoteException;
  EJBObject findOneByQuery(Query query) throws FinderException, RemoteException;
}
