package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.UserInfo;

/**
 * The properties for an initial context, with setters for the ones the server knows. The
 * initial context factory defaults to WLInitialContextFactory.
 */
public class Environment {
  public static final String DEFAULT_INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";

  private final Hashtable props;

  public Environment() {
    this(new Hashtable());
  }

  /** Works on a copy of env. */
  public Environment(Hashtable env) {
    // Cloned so later changes to the caller's table and to this Environment do not reach each
    // other.
    props = env == null ? new Hashtable() : (Hashtable) env.clone();
  }

  /** The properties, with the factory default filled in. */
  public Hashtable getProperties() {
    // Cloned so the default is not stored: getProperty(INITIAL_CONTEXT_FACTORY) stays null until
    // set.
    Hashtable h = (Hashtable) props.clone();
    if (h.get(Context.INITIAL_CONTEXT_FACTORY) == null)
      h.put(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_INITIAL_CONTEXT_FACTORY);
    return h;
  }

  public Context getInitialContext() throws NamingException {
    return new InitialContext(getProperties());
  }

  public Object getProperty(String name) { return props.get(name); }

  public void setProperty(String name, Object value) {
    // A null value removes the entry, since Hashtable rejects null values.
    if (value == null) props.remove(name); else props.put(name, value);
  }

  /**
   * Never null: falls back to DEFAULT_INITIAL_CONTEXT_FACTORY.
   */
  public String getInitialContextFactory() {
    return (String) getProperties().get(Context.INITIAL_CONTEXT_FACTORY);
  }

  public void setInitialContextFactory(String factory) { setProperty(Context.INITIAL_CONTEXT_FACTORY, factory); }

  public String getProviderUrl() { return (String) props.get(Context.PROVIDER_URL); }

  public void setProviderUrl(String url) { setProperty(Context.PROVIDER_URL, url); }

  public void setSecurityPrincipal(String principal) { setProperty(Context.SECURITY_PRINCIPAL, principal); }

  public void setSecurityCredentials(Object credentials) { setProperty(Context.SECURITY_CREDENTIALS, credentials); }

  public String getSecurityPrincipal() { return (String) props.get(Context.SECURITY_PRINCIPAL); }

  public Object getSecurityCredentials() { return props.get(Context.SECURITY_CREDENTIALS); }

  /** The user the credentials stand for: a UserInfo given as credentials, else the principal
   *  with its credentials; null when no principal is set. */
  public UserInfo getSecurityUser() {
    Object cred = props.get(Context.SECURITY_CREDENTIALS);
    // A UserInfo stored by setSecurityUser comes back as is, with its own name.
    if (cred instanceof UserInfo) return (UserInfo) cred;
    String principal = getSecurityPrincipal();
    // Credentials without a principal give null; a principal without credentials gives a user with
    // null credentials.
    return principal == null ? null : new DefaultUserInfoImpl(principal, cred);
  }

  public void setSecurityUser(UserInfo user) {
    if (user == null) {
      props.remove(Context.SECURITY_PRINCIPAL);
      props.remove(Context.SECURITY_CREDENTIALS);
    } else {
      // A user with no name keeps any principal set earlier.
      if (user.getName() != null) props.put(Context.SECURITY_PRINCIPAL, user.getName());
      props.put(Context.SECURITY_CREDENTIALS, user);
    }
  }

  public void setCreateIntermediateContexts(boolean b) {
    // Stored as the string "true" or "false", which getBoolean reads back.
    props.put(WLContext.CREATE_INTERMEDIATE_CONTEXTS, String.valueOf(b));
  }

  public boolean getCreateIntermediateContexts() {
    return getBoolean(props, WLContext.CREATE_INTERMEDIATE_CONTEXTS, false);
  }

  public void setReplicateBindings(boolean b) {
    props.put(WLContext.REPLICATE_BINDINGS, String.valueOf(b));
  }

  public boolean getReplicateBindings() {
    // Bindings replicate unless turned off explicitly.
    return getBoolean(props, WLContext.REPLICATE_BINDINGS, true);
  }

  /** A flag in a property table, given as a Boolean or a String. */
  public static boolean getBoolean(Hashtable env, String name, boolean dflt) {
    Object v = env == null ? null : env.get(name);
    if (v == null) return dflt;
    // Only "true" in any case, after trimming, counts as true: " TRUE " is true, "yes" and "1" are
    // false.
    return v instanceof Boolean ? ((Boolean) v).booleanValue() : "true".equalsIgnoreCase(v.toString().trim());
  }

  public String toString() {
    Hashtable h = (Hashtable) props.clone();
    // Credentials are masked only in the copy; the stored value is untouched.
    if (h.containsKey(Context.SECURITY_CREDENTIALS)) h.put(Context.SECURITY_CREDENTIALS, "****");
    return "Environment" + h;
  }
}
