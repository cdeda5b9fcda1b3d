/*
 * Declares a remote naming service in which names are arrays of CosNaming NameComponent and
 * failures are reported with the OMG NamingContext exceptions alongside RemoteException. Objects
 * and nested contexts are bound, replaced, looked up and removed by name, and contexts can be
 * created, bound in one step or destroyed. Extending java.rmi.Remote lets an implementation be
 * exported and called over RMI.
 */
package weblogic.cos.naming;

public interface NamingContext extends java.rmi.Remote {

  /**
   * Unlike rebind, bind declares AlreadyBound, so an existing binding under the same name is an
   * error here rather than being replaced.
   */
  void bind(org.omg.CosNaming.NameComponent[] name, java.rmi.Remote obj)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                org.omg.CosNaming.NamingContextPackage.AlreadyBound, java.rmi.RemoteException;

  void bind_context(org.omg.CosNaming.NameComponent[] name, NamingContext obj)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                org.omg.CosNaming.NamingContextPackage.AlreadyBound, java.rmi.RemoteException;

  void rebind(org.omg.CosNaming.NameComponent[] name, java.rmi.Remote obj)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                java.rmi.RemoteException;

  void rebind_context(org.omg.CosNaming.NameComponent[] name, NamingContext obj)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                java.rmi.RemoteException;

  /**
   * Returns Remote, and since NamingContext itself extends Remote, nested contexts can come back
   * through this same call.
   */
  java.rmi.Remote resolve(org.omg.CosNaming.NameComponent[] name)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                java.rmi.RemoteException;

  void unbind(org.omg.CosNaming.NameComponent[] name)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
          org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName,
                java.rmi.RemoteException;

  NamingContext new_context() throws java.rmi.RemoteException;

  /**
   * Creates a context and binds it under the name in one call, so it can fail both because the
   * name is taken and because the path is missing or malformed.
   */
  NamingContext bind_new_context(org.omg.CosNaming.NameComponent[] name)
        throws org.omg.CosNaming.NamingContextPackage.AlreadyBound,
          org.omg.CosNaming.NamingContextPackage.NotFound, org.omg.CosNaming.NamingContextPackage.CannotProceed,
                org.omg.CosNaming.NamingContextPackage.InvalidName, java.rmi.RemoteException;

  void destroy() throws org.omg.CosNaming.NamingContextPackage.NotEmpty, java.rmi.RemoteException;
}
