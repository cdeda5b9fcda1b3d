package weblogic.jndi;

import weblogic.rmi.internal.OIDManager;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import weblogic.jndi.internal.NamingNode;
import weblogic.jndi.internal.WLContextImpl;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rmi.extensions.InitialReferenceConstants;

/**
 * Initial contexts on the server's naming tree. With no provider URL inside a server the
 * context works on the local tree; otherwise the URL (t3://host:port, several separated by
 * commas, tried in turn) names the server whose naming service stub is fetched.
 */
public class WLInitialContextFactory implements InitialContextFactory {
  public static final String DEFAULT_URL = "t3://localhost:7001";

  public Context getInitialContext(Hashtable env) throws NamingException {
    env = env == null ? new Hashtable() : env;
    String url = (String) env.get(Context.PROVIDER_URL);
    if (url == null) {
      if (WLNamingManager.getRoot() != null) return WLNamingManager.getInitialContext(env);
      url = DEFAULT_URL;
    }
    NamingException last = null;
    for (StringTokenizer t = new StringTokenizer(url, ","); t.hasMoreTokens(); ) {
      String u = t.nextToken().trim();
      try {
        return new WLContextImpl(getNamingNode(u), "", env);
      } catch (NamingException e) {
        last = e;
      }
    }
    throw last != null ? last : new ConfigurationException("Empty provider URL");
  }

  /** The naming service stub of the server at url (protocol://host:port[/...]). */
  protected NamingNode getNamingNode(String url) throws NamingException {
    int p = url.indexOf("://");
    String protocol = p < 0 ? "t3" : url.substring(0, p).toLowerCase();
    String rest = p < 0 ? url : url.substring(p + 3);
    int slash = rest.indexOf('/');
    if (slash >= 0) rest = rest.substring(0, slash);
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
      return (NamingNode) OIDManager.getOIDManager().getInitialReference(host, port,
        InitialReferenceConstants.JNDI_BOOTSTRAP_ID);
    } catch (Exception e) {
      CommunicationException ce = new CommunicationException("Cannot connect to " + url + ": " + e);
      ce.setRootCause(e);
      throw ce;
    }
  }
}
