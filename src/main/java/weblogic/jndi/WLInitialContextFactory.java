package weblogic.jndi;

import weblogic.rmi.internal.OIDManager;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import weblogic.jndi.internal.NamingNode;
import weblogic.jndi.internal.WLContextImpl;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.security.acl.SecurityService;
import weblogic.security.acl.UserInfo;
import weblogic.security.acl.internal.AuthenticatedUser;

/**
 * Initial contexts on the server's naming tree. With no provider URL inside a server the
 * context works on the local tree; otherwise the URL (t3://host:port, several separated by
 * commas, tried in turn) names the server whose naming service stub is fetched; a
 * SECURITY_PRINCIPAL (with its SECURITY_CREDENTIALS) logs in there, and this thread's calls then
 * run as that user until the context is closed.
 */
public class WLInitialContextFactory implements InitialContextFactory {
  public static final String DEFAULT_URL = "t3://localhost:7001";

  public Context getInitialContext(Hashtable env) throws NamingException {
    env = env == null ? new Hashtable() : env;
    String url = (String) env.get(Context.PROVIDER_URL);
    // Inside a server with naming initialized the local tree is used; otherwise DEFAULT_URL is
    // tried.
    if (url == null) {
      if (WLNamingManager.getRoot() != null) return WLNamingManager.getInitialContext(env);
      url = DEFAULT_URL;
    }
    NamingException last = null;
    for (StringTokenizer t = new StringTokenizer(url, ","); t.hasMoreTokens(); ) {
      String u = t.nextToken().trim();
      try {
        WLContextImpl ctx = new WLContextImpl((NamingNode) getInitialReference(u, InitialReferenceConstants.JNDI_BOOTSTRAP_ID), "", env);
        // Login happens only after the naming stub was fetched, and at the same URL.
        UserInfo ui = new Environment(env).getSecurityUser();
        if (ui != null) ctx.login(login(u, ui));
        return ctx;
      } catch (AuthenticationException e) {
        throw e;
      } catch (NamingException e) {
        last = e;
      }
    }
    // last is null only when the URL holds no tokens, e.g. "" or ",".
    throw last != null ? last : new ConfigurationException("Empty provider URL");
  }

  /** Checks ui at the server at url: its user, or the AuthenticationException for a refused login. */
  private AuthenticatedUser login(String url, UserInfo ui) throws NamingException {
    try {
      return ((SecurityService) getInitialReference(url, InitialReferenceConstants.RMI_SECURITY_SERVICE_ID)).authenticate(ui);
    } catch (SecurityException e) {
      AuthenticationException ae = new AuthenticationException(e.getMessage());
      ae.setRootCause(e);
      throw ae;
    } catch (java.rmi.RemoteException e) {
      CommunicationException ce = new CommunicationException("Cannot log in at " + url + ": " + e);
      ce.setRootCause(e);
      throw ce;
    }
  }

  /** The stub of the object exported under oid by the server at url (protocol://host:port[/...]). */
  protected Object getInitialReference(String url, int oid) throws NamingException {
    int p = url.indexOf("://");
    // No scheme means t3; any scheme starting with "t3" passes the check below.
    String protocol = p < 0 ? "t3" : url.substring(0, p).toLowerCase();
    String rest = p < 0 ? url : url.substring(p + 3);
    int slash = rest.indexOf('/');
    if (slash >= 0) rest = rest.substring(0, slash);
    // lastIndexOf takes the last colon as the port separator; colon <= 0 rejects an empty host or
    // a missing colon.
    int colon = rest.lastIndexOf(':');
    if (!protocol.startsWith("t3") || colon <= 0)
      throw new ConfigurationException("Bad provider URL '" + url + "': expected t3://host:port");
    String host = rest.substring(0, colon);
    int port;
    try {
      port = Integer.parseInt(rest.substring(colon + 1));
    } catch (NumberFormatException e) {
      throw new ConfigurationException("Bad port in provider URL '" + url + "'");
    }
    try {
      return OIDManager.getOIDManager().getInitialReference(protocol, host, port, oid);
    } catch (Exception e) {
      CommunicationException ce = new CommunicationException("Cannot connect to " + url + ": " + e);
      ce.setRootCause(e);
      throw ce;
    }
  }
}
