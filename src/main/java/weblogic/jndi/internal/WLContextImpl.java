package weblogic.jndi.internal;

import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.NamingManager;

import weblogic.common.internal.ThreadStorage;
import weblogic.jndi.WLContext;
import weblogic.jndi.toolkit.NamingStore;
import weblogic.rmi.RemoteException;
import weblogic.security.acl.internal.AuthenticatedUser;

/**
 * A context on a NamingNode: the node itself in the server, or its stub in a client. prefix is
 * this context's full name; names given to it are taken relative to it.
 */
public class WLContextImpl implements WLContext {
  private final NamingNode node;
  private final String prefix;
  private final Hashtable env;
  private AuthenticatedUser user;

  private static final NameParser PARSER = new NameParser() {
    public Name parse(String name) throws NamingException {
      // Names go through split and join, so '/' and '.' are treated alike, as in
      // getNameInNamespace.
      return new CompositeName(NamingStore.join(NamingStore.split(name), 0, NamingStore.split(name).length));
    }
  };

  public WLContextImpl(NamingNode node, String prefix, Hashtable env) {
    this.node = node;
    this.prefix = prefix == null ? "" : prefix;
    // Cloned so addToEnvironment here does not change the caller's table.
    this.env = env == null ? new Hashtable() : (Hashtable) env.clone();
  }

  public NamingNode getNode() { return node; }

  public String getNameInNamespace() { return prefix; }

  /**
   * With prefix "a/b", name "c" gives "a/b/c" and "" gives "a/b"; with an empty prefix the name
   * stands alone.
   */
  public String getNameInNamespace(String name) {
    String[] c = NamingStore.split(name);
    String rel = NamingStore.join(c, 0, c.length);
    if (prefix.length() == 0) return rel;
    return rel.length() == 0 ? prefix : prefix + "/" + rel;
  }

  /** The environment entries sent with each call: plain values only, never the credentials. */
  private Hashtable wireEnv() {
    Hashtable h = new Hashtable();
    for (java.util.Enumeration e = env.keys(); e.hasMoreElements(); ) {
      Object k = e.nextElement();
      Object v = env.get(k);
      // Credentials and values other than String or Boolean stay local; the user travels with the
      // thread's login, not in env.
      if (!Context.SECURITY_CREDENTIALS.equals(k) && (v instanceof String || v instanceof Boolean)) h.put(k, v);
    }
    return h;
  }

  private static NamingException comm(RemoteException e) {
    // Remote failures reach callers only as NamingExceptions.
    CommunicationException ce = new CommunicationException(e.getMessage());
    ce.setRootCause(e);
    return ce;
  }

  private Object in(Object o, String name) throws NamingException {
    // Subcontexts become contexts on the same node with this context's env, copied by the
    // constructor.
    if (o instanceof NamingNode.Subcontext) return new WLContextImpl(node, ((NamingNode.Subcontext) o).name, env);
    // References are resolved on the caller's side, with this context as the base.
    if (o instanceof javax.naming.Reference || o instanceof javax.naming.Referenceable) {
      try {
        return NamingManager.getObjectInstance(o, new CompositeName(name), this, env);
      } catch (NamingException e) {
        // NamingExceptions pass unchanged; only other exceptions are wrapped.
        throw e;
      } catch (Exception e) {
        NamingException ne = new NamingException("Cannot resolve reference " + name);
        ne.setRootCause(e);
        throw ne;
      }
    }
    return o;
  }

  public Object lookup(String name) throws NamingException {
    try {
      // Only full names reach the node; it never sees names relative to this context.
      return in(node.lookup(getNameInNamespace(name), wireEnv()), name);
    } catch (RemoteException e) { throw comm(e); }
  }

  /**
   * Converted with toString, so a CompositeName "a/b" arrives as "a/b".
   */
  public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
  /**
   * Links are not distinct from other bindings here: lookupLink behaves as lookup.
   */
  public Object lookupLink(String name) throws NamingException { return lookup(name); }
  public Object lookupLink(Name name) throws NamingException { return lookup(name.toString()); }

  public void bind(String name, Object obj) throws NamingException {
    try {
      node.bind(getNameInNamespace(name), obj, wireEnv());
    } catch (RemoteException e) { throw comm(e); }
  }

  public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }

  public void rebind(String name, Object obj) throws NamingException {
    try {
      node.rebind(getNameInNamespace(name), obj, wireEnv());
    } catch (RemoteException e) { throw comm(e); }
  }

  public void rebind(Name name, Object obj) throws NamingException { rebind(name.toString(), obj); }

  public void unbind(String name) throws NamingException {
    try {
      node.unbind(getNameInNamespace(name), wireEnv());
    } catch (RemoteException e) { throw comm(e); }
  }

  public void unbind(Name name) throws NamingException { unbind(name.toString()); }

  public void rename(String oldName, String newName) throws NamingException {
    try {
      node.rename(getNameInNamespace(oldName), getNameInNamespace(newName), wireEnv());
    } catch (RemoteException e) { throw comm(e); }
  }

  public void rename(Name oldName, Name newName) throws NamingException { rename(oldName.toString(), newName.toString()); }

  public NamingEnumeration list(String name) throws NamingException {
    try {
      return new ArrayEnumeration(node.list(getNameInNamespace(name), wireEnv()));
    } catch (RemoteException e) { throw comm(e); }
  }

  public NamingEnumeration list(Name name) throws NamingException { return list(name.toString()); }

  public NamingEnumeration listBindings(String name) throws NamingException {
    try {
      Binding[] b = node.listBindings(getNameInNamespace(name), wireEnv());
      // Each bound object is converted as a lookup result is, so subcontexts and references come
      // back usable.
      for (int i = 0; i < b.length; i++) b[i].setObject(in(b[i].getObject(), b[i].getName()));
      return new ArrayEnumeration(b);
    } catch (RemoteException e) { throw comm(e); }
  }

  public NamingEnumeration listBindings(Name name) throws NamingException { return listBindings(name.toString()); }

  public Context createSubcontext(String name) throws NamingException {
    try {
      String full = getNameInNamespace(name);
      node.createSubcontext(full, wireEnv());
      // Built locally on the full name, since the node returns no context.
      return new WLContextImpl(node, full, env);
    } catch (RemoteException e) { throw comm(e); }
  }

  public Context createSubcontext(Name name) throws NamingException { return createSubcontext(name.toString()); }

  public void destroySubcontext(String name) throws NamingException {
    try {
      node.destroySubcontext(getNameInNamespace(name), wireEnv());
    } catch (RemoteException e) { throw comm(e); }
  }

  public void destroySubcontext(Name name) throws NamingException { destroySubcontext(name.toString()); }

  public NameParser getNameParser(String name) { return PARSER; }
  public NameParser getNameParser(Name name) { return PARSER; }

  public String composeName(String name, String prefix) {
    // Joined with '/'; an empty or null prefix returns name unchanged.
    return prefix == null || prefix.length() == 0 ? name : prefix + "/" + name;
  }

  public Name composeName(Name name, Name prefix) throws NamingException {
    // prefix is cloned so the caller's Name is not changed.
    return ((Name) prefix.clone()).addAll(name);
  }

  /**
   * Affects later calls of this context only; contexts already made from it hold their own copy.
   */
  public Object addToEnvironment(String propName, Object propVal) { return env.put(propName, propVal); }
  public Object removeFromEnvironment(String propName) { return env.remove(propName); }
  public Hashtable getEnvironment() { return (Hashtable) env.clone(); }
  /** Ends the login this context made on this thread (see login). */
  public void close() {
    ThreadStorage ts = ThreadStorage.current();
    // Pops only when the thread's current user is the one this context pushed, so a later login on
    // the thread stays.
    if (user != null && ts.getUser() == user) ts.popUser();
    // A second close does nothing.
    user = null;
  }

  /** The calls this thread makes (through any stub) run as u until close. */
  public void login(AuthenticatedUser u) {
    ThreadStorage.current().pushUser(user = u);
  }

  public String toString() { return "WLContext[" + prefix + "]"; }

  /** Enumerates an array of list results. */
  static final class ArrayEnumeration implements NamingEnumeration {
    private final Object[] items;
    private int i;
    ArrayEnumeration(Object[] items) { this.items = items; }
    public boolean hasMore() { return i < items.length; }
    public boolean hasMoreElements() { return i < items.length; }
    public Object next() { return nextElement(); }
    public Object nextElement() {
      if (i >= items.length) throw new NoSuchElementException();
      return items[i++];
    }
    /**
     * After close, hasMore is false.
     */
    public void close() { i = items.length; }
  }
}
