/*
 * Read-only view of one session pool for the administration display, exposing its name, state,
 * size and a table of per-connection status. The pool is fetched from the manager once, at
 * construction, and every getter reads it live.
 */
package bea.jolt.pool.servlet.weblogic;

import bea.jolt.pool.Connection;
import bea.jolt.pool.servlet.ServletSessionPool;
import bea.jolt.pool.servlet.ServletSessionPoolManager;

import java.text.DateFormat;
import java.util.Date;

/**
 * A management class for sesson pools 
 *
 */

public class SessionPoolAdmin {
    private String s_pid;
    private ServletSessionPool s_pool;

    /**
     * Wraps the pool stored under a null name. Its id stays null, so it reports as ".NONAME". Both
     * constructors throw NullPointerException when the manager has no such pool, so s_pool is
     * never null afterwards.
     */
    SessionPoolAdmin(ServletSessionPoolManager s_poolmgr) {
	s_pool = (ServletSessionPool)s_poolmgr.getSessionPool(null);
	if (s_pool == null) {
	    throw new NullPointerException();
	}
    }

    SessionPoolAdmin(ServletSessionPoolManager s_poolmgr, String id) {
	s_pool = (ServletSessionPool)s_poolmgr.getSessionPool(id);
	if (s_pool == null) {
	    throw new NullPointerException();
	}
	s_pid = id;
    }

    /**
     * Equality and hash both follow the wrapped pool, so two admins of one pool are equal.
     */
    public int hashCode() {
	return s_pool.hashCode();
    }

    public boolean equals(Object obj) {
	if (obj instanceof SessionPoolAdmin
	    && s_pool.equals(((SessionPoolAdmin)obj).s_pool)) {
	    return true;
	} else {
	    return false;
	}
    }

    public String getName() {
	String id = getId();
	if (id.equals(".NONAME")) {
	    return "Session Pool";
	} else {
	    return "Session Pool: " + id;
	}
    }

    public String getIcon() {
	return "/weblogic/admin/images/jolt.gif";
    }

    public String getId() {
	if (s_pid == null) {
	    return ".NONAME";
	}
	return s_pid;
    }

    public int getNumConnections() {
	return s_pool.getMaxConnections();
    }

    public String getSessionPoolState() {
	if (s_pool.isSuspended()) {
	    return "Suspended";
	}
	return "Active";
    }

    public String getSecurityContext() {
	if (s_pool.propagateSecurityContext()) {
	    return "Yes";
	}
	return "No";
    }

    /**
     * Builds a table of maxconn+1 rows by 7 columns: row 0 holds the headers, and row i+1
     * describes connection slot i, so a pool of 2 gives a 3 by 7 table. A slot with no connection
     * or an empty address becomes a row of empty strings.
     */
    public String[][] getConnectionInfo() {
	int maxconn = s_pool.getMaxConnections();
	String[][] addr = new String[maxconn+1][7];
	int i;
	int j;

	DateFormat df =
	    DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.MEDIUM);

	// Insert header

	j = 0;
	addr[0][j++] = "Address";
	addr[0][j++] = "Last Access";
	addr[0][j++] = "Alive";
	addr[0][j++] = "Requests";
	addr[0][j++] = "Pending";
	addr[0][j++] = "Errors";
	addr[0][j++] = "Transaction";

	for (i=0; i<maxconn; ++i) {
	    j = 0;
	    Connection c = s_pool.getConnection(i);
	    if (c == null) {
		for (int k=0; k<7; ++k) {
		    addr[i+1][k] = "";
		}
	    } else {
		String a = c.getAddr();
		if (a == null || a.equals("")) {
		    for (int k=0; k<7; ++k) {
			addr[i+1][k] = "";
		    }
	        } else {
	    	    // Cells are filled in header order, tracked by j, so a column added here needs a
	    	    // matching header above.
	    	    addr[i+1][j++] = c.getAddr();

	    	    Date d = c.getAccessTime();
	    	    // An access time of 0 milliseconds is shown as empty.
	    	    addr[i+1][j++] = (d.getTime() == 0) ? "" : df.format(d);

	    	    addr[i+1][j++] = (c.isAlive()) ? "yes" : "no";
	    	    addr[i+1][j++] = Integer.toString(c.getRequestCount());
	    	    addr[i+1][j++] = Integer.toString(c.getUseCount());
	    	    addr[i+1][j++] = Integer.toString(c.getErrorCount());
	    	    addr[i+1][j++] = (c.inTransaction()) ? "yes" : "no";
		}
	    }
	}

	return addr;
    }
}
