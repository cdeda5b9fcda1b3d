package weblogic.deployment;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.io.Serializable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import weblogic.deployment.descriptors.EJBReference;
import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.deployment.descriptors.IllegalValueException;
import weblogic.deployment.descriptors.ResourceReference;
import weblogic.jndi.internal.OpaqueReference;

/**
 * Fills the java: naming context of a deployment (a bean or web application): under comp/env its
 * env-entries as values, its resource-refs and ejb-refs as links to the server's JNDI names
 * (resolved at lookup), and comp/UserTransaction.
 */
public class EnvironmentBuilder {
  private final Context root;
  private final Context env;

  /** A name of the server's tree, looked up there each time it is looked up here. */
  static final class Link implements OpaqueReference, Serializable {
    private static final long serialVersionUID = 5102746593348671120L;
    private final String target;

    Link(String target) { this.target = target; }

    public Object getReferent(Name name, Context ctx) throws NamingException {
      return new InitialContext().lookup(target);
    }

    public String toString() { return "link to " + target; }
  }

  public EnvironmentBuilder(Context root) throws NamingException {
    this.root = root;
    this.env = subcontext(subcontext(root, "comp"), "env");
  }

  private static Context subcontext(Context ctx, String name) throws NamingException {
    try {
      return (Context) ctx.lookup(name);
    } catch (NameNotFoundException e) {
      return ctx.createSubcontext(name);
    }
  }

  /** Binds obj under a name that may have several components ("jdbc/pool"), making the contexts between. */
  private static void bind(Context ctx, String name, Object obj) throws NamingException {
    int slash = name.indexOf('/');
    while (slash > 0) {
      ctx = subcontext(ctx, name.substring(0, slash));
      name = name.substring(slash + 1);
      slash = name.indexOf('/');
    }
    ctx.rebind(name, obj);
  }

  public void addEnvironmentEntries(Collection entries) throws NamingException, EnvironmentException {
    for (Iterator it = entries.iterator(); it.hasNext();) {
      EnvironmentEntry e = (EnvironmentEntry) it.next();
      try {
        bind(env, e.getName(), e.getValue());
      } catch (IllegalValueException ive) {
        throw new EnvironmentException("Bad value for env-entry '" + e.getName() + "'", ive);
      }
    }
  }

  public void addResourceReferences(Collection refs) throws NamingException, EnvironmentException {
    for (Iterator it = refs.iterator(); it.hasNext();) {
      ResourceReference r = (ResourceReference) it.next();
      String target = r.getJNDINameString();
      if (target == null) throw new EnvironmentException("resource-ref '" + r.getName() + "' has no JNDI name");
      bind(env, r.getName(), new Link(target));
    }
  }

  public void addEJBReferences(Collection refs) throws NamingException, EnvironmentException {
    for (Iterator it = refs.iterator(); it.hasNext();) {
      EJBReference r = (EJBReference) it.next();
      String target = r.getJNDIName();
      if (target == null) throw new EnvironmentException("ejb-ref '" + r.getName() + "' has no JNDI name");
      bind(env, r.getName(), new Link(target));
    }
  }

  public void addUserTransaction() throws NamingException {
    bind(subcontext(root, "comp"), "UserTransaction", new Link("javax.transaction.UserTransaction"));
  }

  /** The root: java:comp/env/x is comp/env/x here. */
  public Context getContext() { return root; }
}
