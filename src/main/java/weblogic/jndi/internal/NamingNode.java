package weblogic.jndi.internal;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.NameClassPair;
import javax.naming.NamingException;

import weblogic.rmi.RemoteException;

/**
 * Operations of a naming tree. Names are full names from the tree's root, with '/' or '.'
 * between components. A subcontext is handed out as a Subcontext naming it; WLContextImpl
 * turns that into a context on the same node. env is the caller's environment.
 */
public interface NamingNode {
  /**
   * A subcontext comes back as a Subcontext value so it can cross the wire; the caller turns it
   * into a context.
   */
  Object lookup(String name, Hashtable env) throws NamingException, RemoteException;
  void bind(String name, Object obj, Hashtable env) throws NamingException, RemoteException;
  void rebind(String name, Object obj, Hashtable env) throws NamingException, RemoteException;
  void unbind(String name, Hashtable env) throws NamingException, RemoteException;
  void rename(String oldName, String newName, Hashtable env) throws NamingException, RemoteException;
  NameClassPair[] list(String name, Hashtable env) throws NamingException, RemoteException;
  Binding[] listBindings(String name, Hashtable env) throws NamingException, RemoteException;
  /**
   * Returns nothing; the caller builds its context on the full name it passed.
   */
  void createSubcontext(String name, Hashtable env) throws NamingException, RemoteException;
  void destroySubcontext(String name, Hashtable env) throws NamingException, RemoteException;

  /** Stands for the subcontext of that full name. */
  final class Subcontext implements Serializable {
    /**
     * Fixed so client and server copies of the class stay compatible in serialisation.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A full name from the root, not relative to any context.
     */
    public final String name;
    public Subcontext(String name) { this.name = name; }
    public String toString() { return "Subcontext[" + name + "]"; }
  }
}
