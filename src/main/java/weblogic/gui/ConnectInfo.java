package weblogic.gui;

import javax.naming.Context;
import javax.naming.NamingException;

import weblogic.jndi.Environment;

/**
 * What a connection was made with (server URL, user, password, object name), kept so the
 * object can be looked up again after the connection is lost.
 */
public class ConnectInfo {
    /** Servers bind themselves under this prefix plus their name; "WebLogic" is any server. */
    public static final String SERVER_PREFIX = "weblogic.server.";
    public static final String ANY_SERVER = "WebLogic";

    private String url;
    private String user;
    private String password;
    private String objectName;

    public void set(String url, String user, String password, String objectName) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.objectName = objectName;
    }

    public String getURL() { return url; }
    public String getUser() { return user; }
    public String getPassword() { return password; }
    public String getObjectName() { return objectName; }

    /** The naming name of the object: a plain server name gets the server prefix; none means any server. */
    public String getJNDIName() {
        // A blank name means any server: weblogic.server.WebLogic.
        if (objectName == null || objectName.trim().length() == 0) return SERVER_PREFIX + ANY_SERVER;
        String n = objectName.trim();
        // A name without dots is taken as a server name, e.g. "s1" becomes weblogic.server.s1; a
        // dotted name is used as it stands.
        return n.indexOf('.') < 0 ? SERVER_PREFIX + n : n;
    }

    /** Connects to the server (over t3) and looks the object up. */
    public Object lookup() throws NamingException {
        Context ctx = login();
        try {
            return ctx.lookup(getJNDIName());
        } finally {
            // Closed even when the lookup fails.
            ctx.close();
        }
    }

    /** Connects to the server as the user: this thread's calls run as the user until the context is closed. */
    public Context login() throws NamingException {
        Environment env = new Environment();
        env.setProviderUrl(url);
        if (user != null) env.setSecurityPrincipal(user);
        if (password != null) env.setSecurityCredentials(password);
        return env.getInitialContext();
    }

    public String toString() {
        return url + "/" + getJNDIName();
    }
}
