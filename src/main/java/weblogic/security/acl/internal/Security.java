/*
 * Registers the security-related server configuration properties and gives per-thread access to
 * SSL client settings. declareProperties creates the property objects, keeps the ones other code
 * reads in public static fields and adds them all to the given Config, so those fields stay null
 * until it runs. verify and authenticate hand user checks to ClusterRealm.THE_ONE. Every SSL
 * accessor goes through getThreadSSLClientInfo, which creates an SSLClientInfo on demand and keeps
 * it in the thread-local stack.
 */
package weblogic.security.acl.internal;

import java.io.IOException;
import java.io.InputStream;

import weblogic.kernel.SafeThreadLocalStack;
import weblogic.security.SSL.SSLClientInfo;
import weblogic.security.acl.Realm;
import weblogic.security.acl.UserInfo;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.PasswordHashtableProperty;
import weblogic.t3.services.PasswordProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.StringProperty;

public class Security {

    /**
     * Like the other public properties here, this is null until declareProperties assigns it.
     */
    public static PasswordProperty adminPWProp;

    public static PasswordHashtableProperty userProp;

    public static IntegerProperty certificateCacheSize;

    public static HashtableProperty groupProp;

    // used to temporarily store thread-specific SSL client cert info
    private static final SafeThreadLocalStack threadSSLClientInfo =
        new SafeThreadLocalStack();

    /**
     * These two properties are created when the class loads, but they reach the Config only in
     * declareProperties.
     */
    static StringProperty urlAclFile =
    new StringProperty("weblogic.security.URLAclFile", "where to find a policy file containing all URL permissions for the server", null);
    
    static BooleanProperty disableGuest =
    new BooleanProperty("weblogic.security.disableGuest", "True to disable the guest access entirely", false);

    public static void declareProperties(Config config)
	throws ConfigurationException {

	// The admin password property is marked deprecated and private before registration, and
	// whatever setPrivate returns is what gets added.
	adminPWProp =
	    new PasswordProperty("weblogic.system.adminPassword", "Sets the server's administrative/system password", null);
	((Property) adminPWProp).setDeprecated("Please use property weblogic.password.system instead");
	config.addProperty(((Property) adminPWProp).setPrivate(true));

	userProp =
	    new PasswordHashtableProperty("weblogic.password", "Sets usernames and passwords", null);
	config.addProperty(userProp);

	groupProp =
	    new HashtableProperty("weblogic.security.group", "Groups users under given name", null);
	config.addProperty(groupProp);

	certificateCacheSize =
	    new IntegerProperty("weblogic.security.certificateCacheSize", "Number of certificates held that have not been redeemed by tokens", 3, 1, Integer.MAX_VALUE);
        config.addProperty(certificateCacheSize);

	// The weblogic.allow property is added without keeping a reference in this class.
	config.addProperty(new HashtableProperty("weblogic.allow", "Prefix for establishing access control lists", null));
	
	// This assigns a field of the public weblogic.security.acl.Security class, which shares this
	// class's simple name.
	weblogic.security.acl.Security.logAllUsageProp =
	    new BooleanProperty("weblogic.security.logEverything",
				"Specifies that all security attempts are to be written to the log file",
				false);
	((Property) weblogic.security.acl.Security.logAllUsageProp).setPrivate(true);
	config.addProperty(weblogic.security.acl.Security.logAllUsageProp);
	
	config.addProperty(urlAclFile);
	config.addProperty(disableGuest);

    }

    public static void init() {

    }

    /**
     * Returns the same object when the cluster realm accepts it. Otherwise the user is
     * re-authenticated by name and a new AuthenticatedUser comes back. While no cluster realm is
     * set, null comes back: no user, as T3GateImpl logs in no one then.
     */
    public static AuthenticatedUser verify(AuthenticatedUser au)
	throws SecurityException {
	return (ClusterRealm.THE_ONE == null)?null:(ClusterRealm.THE_ONE.verify(au)?au:authenticate(au));
    }

    /**
     * Resolves the user's name through Realm.getAuthenticatedName and asks the cluster realm to
     * certify it; unlike verify it does not test THE_ONE for null, so it requires a cluster realm
     * to be set.
     */
    public static AuthenticatedUser authenticate(UserInfo ui)
	throws SecurityException {
	AuthenticatedUser au;
	au = ClusterRealm.THE_ONE.certify(Realm.getAuthenticatedName(ui));
	return au;
    }

    public static SSLClientInfo getThreadSSLClientInfo() {
        Object o = threadSSLClientInfo.get();
        SSLClientInfo ci = null;
        // An empty slot, or one holding anything other than an SSLClientInfo, is replaced by a new
        // SSLClientInfo, so callers never get null.
        if (o == null || !(o instanceof SSLClientInfo)) {
            ci = new SSLClientInfo();
            threadSSLClientInfo.set(ci);
        } else {
            ci = (SSLClientInfo) o;
        }
        return ci;
    }

    public static void setThreadSSLClientInfo(SSLClientInfo ci) {
        // Replaces the current thread's entry; passing null makes the next getThreadSSLClientInfo
        // call create a fresh object.
        threadSSLClientInfo.set(ci);
    }

    public static final void setSSLRootCAFingerprints(String value) {
      // Both overloads store the fingerprints on the current thread's SSLClientInfo, creating it
      // first if needed.
      getThreadSSLClientInfo().setRootCAfingerprints(value);
    }

    public static final void setSSLRootCAFingerprints(byte value[][]) {
      getThreadSSLClientInfo().setRootCAfingerprints(value);
    }

    public static final byte[][] getSSLRootCAFingerprints() {
      return getThreadSSLClientInfo().getRootCAfingerprints();
    }

    public static final void setSSLServerName(String value) {
      // The expected server name is kept in the same per-thread object as the fingerprints.
      getThreadSSLClientInfo().setExpectedName(value);
    }

    public static final String getSSLServerName() {
      return getThreadSSLClientInfo().getExpectedName();
    }

    /**
     * Returns the SSL client certificate associated with the current thread.
     */
    public static final Object getSSLClientCertificate() throws IOException
    {
	return getThreadSSLClientInfo().getSSLClientCertificate();
    }

    /**
     * Sets the SSL client certificate associated with the current thread.
     */
    public static final void setSSLClientCertificate(InputStream stack[])
    {
	getThreadSSLClientInfo().setSSLClientCertificate(stack);
    }

}
