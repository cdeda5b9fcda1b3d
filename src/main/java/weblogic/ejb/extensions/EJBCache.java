package weblogic.ejb.extensions;

import java.rmi.RemoteException;

import weblogic.ejb.deployment.dd.BeanDescriptor;

/**
 * Holds the active bean contexts of one home. bind locks the EJBObject's identity for lockClient
 * (waiting at most timeout ms, 0 = don't wait) and hands back its context; unbind gives it back.
 */
public interface EJBCache {
  void setup(EJBHome home, BeanDescriptor bd, boolean deploying);
  int getSize();
  int getCapacity();
  void setCapacity(int capacity);
  /**
   * hint is a context the caller may already hold for eo.
   */
  EJBContext bind(EJBObject eo, EJBContext hint, Object lockClient, int timeout)
    throws CacheFullException, LockTimedOutException, RemoteException;
  /**
   * Takes the same lockClient that bind took, to release the lock bind holds.
   */
  void unbind(EJBObject eo, EJBContext ctx, Object lockClient);
}
