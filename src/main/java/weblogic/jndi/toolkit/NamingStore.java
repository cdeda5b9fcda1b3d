package weblogic.jndi.toolkit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

import weblogic.jndi.Environment;
import weblogic.jndi.WLContext;
import weblogic.jndi.internal.Aggregatable;
import weblogic.jndi.internal.NamingNode;
import weblogic.jndi.internal.WLContextImpl;
import weblogic.jndi.internal.WLNamingManager;

/**
 * An in-memory naming tree. Directories are Hashtables keyed by component; names are split at
 * '/' and '.'. Bindings that are Aggregatable merge later bindings of the same name.
 */
public abstract class NamingStore implements NamingNode {
  /**
   * The root directory always exists, so a name with no components resolves to it.
   */
  private final Dir root = new Dir();

  /** A directory of the tree. */
  protected static final class Dir extends Hashtable {}

  /** True when the store refuses changes through its naming operations. */
  protected abstract boolean isReadOnly();

  /** A context on this store naming the subtree at name (null or empty for the root). */
  public Context getContext(Name name) throws NamingException {
    String[] c = split(name == null ? "" : name.toString());
    // Rejoining normalises the name: "a.b//c" becomes "a/b/c".
    String n = join(c, 0, c.length);
    // The root needs no check; any other name must resolve to a directory, not a leaf.
    if (c.length > 0 && !(find(c, true) instanceof Dir)) throw new NotContextException(n);
    return new WLContextImpl(this, n, new Hashtable());
  }

  /**
   * Splits at '/' and '.', dropping empty components: "/a..b/" gives {"a", "b"}, and "" gives an
   * empty array.
   */
  public static String[] split(String name) {
    Vector v = new Vector();
    StringBuffer b = new StringBuffer();
    for (int i = 0; i <= name.length(); i++) {
      // A sentinel '/' one past the end flushes the last component.
      char c = i < name.length() ? name.charAt(i) : '/';
      if (c == '/' || c == '.') {
        if (b.length() > 0) v.addElement(b.toString());
        b.setLength(0);
      } else {
        b.append(c);
      }
    }
    String[] s = new String[v.size()];
    v.copyInto(s);
    return s;
  }

  /**
   * Joins comps[from..to) with '/'; from == to gives an empty string.
   */
  public static String join(String[] comps, int from, int to) {
    StringBuffer b = new StringBuffer();
    for (int i = from; i < to; i++) {
      if (i > from) b.append('/');
      b.append(comps[i]);
    }
    return b.toString();
  }

  /** The object at comps, or null when the last component is unbound (parent must exist). */
  private Object find(String[] comps, boolean mustExist) throws NamingException {
    Object o = root;
    for (int i = 0; i < comps.length; i++) {
      if (!(o instanceof Dir)) {
        if (o == null) throw new NameNotFoundException(join(comps, 0, i) + " is not bound");
        throw new NotContextException(join(comps, 0, i) + " is not a context");
      }
      Object next = ((Dir) o).get(comps[i]);
      // An unbound last component is allowed only when mustExist is false; an unbound intermediate
      // one always fails.
      if (next == null && (mustExist || i < comps.length - 1))
        throw new NameNotFoundException("Unable to resolve '" + join(comps, 0, i + 1) + "'; '" + comps[i] + "' not found");
      o = next;
    }
    return o;
  }

  /** The directory that holds the last component, creating missing ones when create is set. */
  private Dir parent(String[] comps, boolean create) throws NamingException {
    // Every binding operation needs at least one component; the root itself cannot be bound,
    // unbound or renamed.
    if (comps.length == 0) throw new InvalidNameException("Empty name");
    Dir d = root;
    for (int i = 0; i < comps.length - 1; i++) {
      Object o = d.get(comps[i]);
      // With create set, missing intermediate directories are made on the way down; the last
      // component is never created here.
      if (o == null && create) {
        o = new Dir();
        d.put(comps[i], o);
      }
      if (o == null) throw new NameNotFoundException("Unable to resolve '" + join(comps, 0, i + 1) + "'");
      if (!(o instanceof Dir)) throw new NotContextException(join(comps, 0, i + 1) + " is not a context");
      d = (Dir) o;
    }
    return d;
  }

  private void checkWritable() throws NamingException {
    if (isReadOnly()) throw new OperationNotSupportedException("Naming store is read-only");
  }

  /** What a caller receives for a bound object. */
  private Object out(Object o, String fullName, Hashtable env) throws NamingException {
    // Directories are never handed out; the caller gets a NamingNode.Subcontext for the full name
    // instead.
    if (o instanceof Dir) return new NamingNode.Subcontext(fullName);
    // Other objects pass through getTransportableInstance with their full name before leaving the
    // store.
    return WLNamingManager.getTransportableInstance(o, new CompositeName(fullName), null, env);
  }

  public synchronized Object lookup(String name, Hashtable env) throws NamingException {
    String[] c = split(name);
    return out(find(c, true), join(c, 0, c.length), env);
  }

  public void bind(String name, Object obj) throws NamingException {
    bind(name, obj, null);
  }

  public synchronized void bind(String name, Object obj, Hashtable env) throws NamingException {
    checkWritable();
    String[] c = split(name);
    // Intermediate directories are made only when env sets CREATE_INTERMEDIATE_CONTEXTS; the
    // default is false.
    Dir d = parent(c, Environment.getBoolean(env, WLContext.CREATE_INTERMEDIATE_CONTEXTS, false));
    String key = join(c, 0, c.length);
    // What is stored is the converted state, not obj; a conversion failure leaves the binding
    // under this name unchanged.
    obj = stateToBind(obj, c, env);
    Object old = d.get(c[c.length - 1]);
    // A first binding is stored and, if aggregatable, told by onBind with no predecessor; a later
    // aggregatable one is merged into the stored object, which stays in the tree.
    if (old == null) {
      d.put(c[c.length - 1], obj);
      if (obj instanceof Aggregatable) ((Aggregatable) obj).onBind(this, key, null);
    } else if (old instanceof Aggregatable && obj instanceof Aggregatable) {
      ((Aggregatable) old).onBind(this, key, (Aggregatable) obj);
    } else {
      // Two bindings under one name that are not both aggregatable conflict.
      throw new NameAlreadyBoundException(key + " is already bound");
    }
    // bound sees the converted state, also when it was merged rather than stored.
    bound(key, obj, env);
  }

  /** Called after obj (the state stored) was bound or rebound under key with env. */
  protected void bound(String key, Object obj, Hashtable env) throws NamingException {}

  /** Called after this JVM's binding under key was unbound. */
  protected void unbound(String key) throws NamingException {}

  /**
   * Removes obj, bound under name by bind(name, obj): its replica from an aggregate there, or the
   * binding itself if obj is what is bound. Other bindings stay.
   */
  public synchronized void unbindObject(String name, Object obj) throws NamingException {
    String[] c = split(name);
    Dir d = parent(c, false);
    Object old = d.get(c[c.length - 1]);
    boolean aggregate = old instanceof Aggregatable && obj instanceof Aggregatable;
    // Only the very object bound (by identity) or an aggregate member is removed; anything else
    // under the name is silently left alone.
    if (old != obj && !aggregate) return;
    // The aggregate decides: onUnbind returning false means other members remain, so the binding
    // stays.
    if (aggregate && !((Aggregatable) old).onUnbind(this, join(c, 0, c.length), (Aggregatable) obj)) return;
    d.remove(c[c.length - 1]);
  }

  public synchronized void rebind(String name, Object obj, Hashtable env) throws NamingException {
    checkWritable();
    String[] c = split(name);
    Dir d = parent(c, Environment.getBoolean(env, WLContext.CREATE_INTERMEDIATE_CONTEXTS, false));
    String key = join(c, 0, c.length);
    obj = stateToBind(obj, c, env);
    Object old = d.get(c[c.length - 1]);
    // An existing aggregate absorbs the new state via onRebind; otherwise whatever was bound, a
    // directory included, is replaced without telling the old object.
    if (old instanceof Aggregatable && obj instanceof Aggregatable) {
      ((Aggregatable) old).onRebind(this, key, (Aggregatable) obj);
    } else {
      d.put(c[c.length - 1], obj);
      if (obj instanceof Aggregatable) ((Aggregatable) obj).onBind(this, key, null);
    }
    bound(key, obj, env);
  }

  private Object stateToBind(Object obj, String[] c, Hashtable env) throws NamingException {
    // Null can never be stored; a Hashtable could not hold it either.
    if (obj == null) throw new NamingException("Cannot bind null");
    // The state factory sees the last component and a context on the parent; a null env becomes an
    // empty table there.
    String parentName = join(c, 0, c.length - 1);
    return WLNamingManager.getStateToBind(obj, new CompositeName(c[c.length - 1]),
      new WLContextImpl(this, parentName, env == null ? new Hashtable() : env), env);
  }

  public void unbind(String name) throws NamingException {
    unbind(name, null);
  }

  public synchronized void unbind(String name, Hashtable env) throws NamingException {
    checkWritable();
    String[] c = split(name);
    Dir d = parent(c, false);
    Object old = d.get(c[c.length - 1]);
    String key = join(c, 0, c.length);
    // While the aggregate keeps other members the binding stays, but unbound still fires for this
    // JVM's part.
    if (old instanceof Aggregatable && !((Aggregatable) old).onUnbind(this, key, null)) {
      unbound(key);
      return;
    }
    // Unbinding an unbound name succeeds silently, and unbound is then not called.
    d.remove(c[c.length - 1]);
    if (old != null) unbound(key);
  }

  public synchronized void rename(String oldName, String newName, Hashtable env) throws NamingException {
    checkWritable();
    String[] o = split(oldName);
    String[] n = split(newName);
    Dir from = parent(o, false);
    // The old name must be bound, and both parents must exist already; rename never creates
    // directories.
    Object obj = find(o, true);
    Dir to = parent(n, false);
    // Rename never overwrites, and moves the stored object as is: no state conversion and no bound
    // or unbound callbacks.
    if (to.get(n[n.length - 1]) != null) throw new NameAlreadyBoundException(newName + " is already bound");
    from.remove(o[o.length - 1]);
    to.put(n[n.length - 1], obj);
  }

  private Dir dir(String name) throws NamingException {
    Object o = find(split(name), true);
    if (!(o instanceof Dir)) throw new NotContextException(name + " is not a context");
    return (Dir) o;
  }

  public synchronized NameClassPair[] list(String name, Hashtable env) throws NamingException {
    Dir d = dir(name);
    NameClassPair[] r = new NameClassPair[d.size()];
    int i = 0;
    // Arrays are sized and filled under the store lock, so the size and the keys agree.
    for (Enumeration e = d.keys(); e.hasMoreElements(); i++) {
      String k = (String) e.nextElement();
      Object o = d.get(k);
      // Directories are listed with the class name of Context.
      r[i] = new NameClassPair(k, o instanceof Dir ? Context.class.getName() : o.getClass().getName());
    }
    return r;
  }

  public synchronized Binding[] listBindings(String name, Hashtable env) throws NamingException {
    Dir d = dir(name);
    String[] c = split(name);
    Binding[] r = new Binding[d.size()];
    int i = 0;
    for (Enumeration e = d.keys(); e.hasMoreElements(); i++) {
      String k = (String) e.nextElement();
      // Full names let the returned objects resolve later; at the root the key alone is the full
      // name.
      String full = c.length == 0 ? k : join(c, 0, c.length) + "/" + k;
      r[i] = new Binding(k, out(d.get(k), full, env));
    }
    return r;
  }

  public synchronized void createSubcontext(String name, Hashtable env) throws NamingException {
    checkWritable();
    String[] c = split(name);
    Dir d = parent(c, Environment.getBoolean(env, WLContext.CREATE_INTERMEDIATE_CONTEXTS, false));
    // An existing name, directory or leaf, is a conflict.
    if (d.get(c[c.length - 1]) != null) throw new NameAlreadyBoundException(name + " is already bound");
    d.put(c[c.length - 1], new Dir());
  }

  public synchronized void destroySubcontext(String name, Hashtable env) throws NamingException {
    checkWritable();
    String[] c = split(name);
    Dir d = parent(c, false);
    Object o = d.get(c[c.length - 1]);
    // Destroying an unbound name is no error.
    if (o == null) return;
    if (!(o instanceof Dir)) throw new NotContextException(name + " is not a context");
    // Only an empty directory is removed; its bindings must go first.
    if (!((Dir) o).isEmpty()) throw new ContextNotEmptyException(name);
    d.remove(c[c.length - 1]);
  }
}
