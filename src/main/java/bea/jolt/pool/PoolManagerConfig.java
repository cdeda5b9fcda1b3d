/*
 * Builds a session pool from a Hashtable of settings keyed by the constants below, with a
 * SessionPoolManager doing the pool work. The first manager given to startup is kept in the static
 * w_poolmgr and used by every later startup and shutdown call. load reads a properties file, and
 * since Properties is a Hashtable its result can feed startup. startup needs appaddrlist,
 * minpoolsize and maxpoolsize; if too few connections come up, the pool is removed again and an
 * exception is thrown.
 */
package bea.jolt.pool;

import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  <code>PoolManagerConfig</code> is used internally to set up
 *  the <code>SessionPoolManager</code>.
 */

public class PoolManagerConfig
{
    public static final String POOLNAME = "poolname";
    public static final String APPADDRLIST = "appaddrlist";
    public static final String FAILOVERLIST = "failoverlist";
    public static final String MINPOOLSIZE = "minpoolsize";
    public static final String MAXPOOLSIZE = "maxpoolsize";

    public static final String USERNAME = "username";
    public static final String USERPASSWORD = "userpassword";
    public static final String USERROLE = "userrole";
    public static final String APPPASSWORD = "apppassword";

    protected static SessionPoolManager w_poolmgr = null;

    protected static String startup(SessionPoolManager pmgr, Hashtable h)
	throws Exception
    {
	String pname;
	String[] list;
	String[] flist;
	UserInfo info;
	int minpool, maxpool;

	// Once set, the manager is never replaced, so a different pmgr in a later call is ignored.
	if (w_poolmgr == null) {
	    w_poolmgr = pmgr;
	}

	pname = (String)h.get(POOLNAME);
	if ((list = parseList(h, APPADDRLIST)) == null) {
	    throw new Exception("Application Address List (" +
		APPADDRLIST + ") is not defined");
	}

	flist = parseList(h, FAILOVERLIST);

	minpool = parseInt(h, MINPOOLSIZE, 0);
	// Both sizes are required because parseInt throws on a missing key; maxpoolsize must reach
	// minpoolsize, or 1 when minpool is 0 (minpool 3 needs maxpool of at least 3).
	maxpool = parseInt(h, MAXPOOLSIZE, minpool > 0 ? minpool : 1);

	info = new UserInfo();
	info.setUserName((String)h.get(USERNAME));
	info.setUserPassword((String)h.get(USERPASSWORD));
	info.setUserRole((String)h.get(USERROLE));
	info.setAppPassword((String)h.get(APPPASSWORD));

	// A return below minpool undoes the named pool before failing.
	if (w_poolmgr.createSessionPool(list, flist, minpool, maxpool, info, pname) < minpool) {
	    w_poolmgr.removeSessionPool(pname);
	    throw new Exception("Cannot create " + minpool +
		(minpool != 1 ? " connections" : " connection"));
	}

	return new String("Jolt Session Pool: "
	    + (pname == null ? "Unnamed pool" : pname) + " initialized");
    }

    public static String shutdown(String pname)
    {
	// Without a prior startup nothing is stopped, yet the shutdown message is still returned.
	if (w_poolmgr != null) {
	    w_poolmgr.stopSessionPool(pname);
	}
	return new String("Jolt Session Pool: "  +
	    (pname == null ? "Unnamed pool" : pname) + "  shutdown");
    }

    public static Properties load(String f)
    {
	FileInputStream fis = null;
	Properties p;

	try {
	    fis = new FileInputStream(f);
	    p = new Properties();
	    p.load(fis);
	} catch (Exception e) {
	    p = null;
	}

	// Closing here covers both the success and failure paths; close errors are ignored.
	if (fis != null) {
	    try {
		fis.close();
	    } catch (Exception e) {
	    }
	}

	return p;
    }

    private static String[] parseList(Hashtable h, String key)
	throws Exception
    {
	String s;
	StringTokenizer st;
	int n;
	String[] l;

	if ((s = (String)h.get(key)) == null) {
	    return null;
	}

	// A value such as "//a:1, //b:2" gives two trimmed entries; a value of only commas gives null,
	// which startup reports as undefined.
	st = new StringTokenizer(s, ",");
	n = st.countTokens();
	if (n == 0) {
	    return null;
	}

	l = new String[n];
	for (int i = 0; i < n; i++) {
	    s = st.nextToken().trim();
	    // Only the "//" prefix is checked, not the host or port.
	    if (!s.startsWith("//")) {
		throw new Exception("Address (" + s + ") is not in //host:port format");
	    }
	    l[i] = s;
	}

	return l;
    }

    private static int parseInt(Hashtable h, String key, int min)
		throws Exception, NumberFormatException
    {
	String s;
	int n;

	if ((s = (String)h.get(key)) == null) {
	    throw new Exception("Missing parameter: " + key);
	}

	try {
	    n = Integer.parseInt(s);
	} catch (NumberFormatException ne) {
	    throw new NumberFormatException("Invalid format: " + key + "=" + s);
	}
	if (n < min) {
	    throw new NumberFormatException("The value of " + key +
		" must be at least " + min);
	}
	return n;
    }
}
