package bea.jolt.pool;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltException;
import bea.jolt.JoltMessage;
import bea.jolt.JoltParam;
import bea.jolt.JoltRemoteService;
import bea.jolt.JoltReply;
import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.Message;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  A {@code Connection} is used to access an application service in a pool.
 *  This interface provides the following functions:
 *  connection status query, transaction execution,
 *  and service invocation.
 */

public class Connection
{
    private static int g_count = 0;             // for naming connections
    private Transaction g_tran = null;          // current transaction
    private long g_lastused;                    // last used timestamp
    private int g_usecount;                     // busy count
    private int g_syserrs;                      // system error count
    private String g_addr;                      // application address
    private EventSession g_session;             // Jolt session on the addr
    private Factory g_rfactory;                 // result factory
    private int g_reqcount;                     // service invocation count


    static class EventSession extends JoltSession
    {
	private Connection connection;
	EventHandler s_evnthdlr;
	DisconnectHandler s_dischdlr;

	EventSession(Connection c, JoltSessionAttributes attrs,
	    String username, String userrole, String userpw, String apppw)
	{
	    super(attrs, username, userrole, userpw, apppw);
	    this.connection = c;
	}

	public void onReply(JoltReply r)
	{
	    if (s_evnthdlr == null) {
		return;
	    }

	    // Capacity hint for the result table. Events built here carry no error fields, and the
	    // handler receives a null id.
	    Result result = connection.g_rfactory.newResult(10);
	    JoltMessage m = (JoltMessage)r.getMessage();
	    JoltDefinition d = m.getDefinition();

	    // Copies every field of the event message into the result, one Vector per name, holding
	    // all its occurrences.
	    for (Enumeration e=m.getNames(); e.hasMoreElements();) {
		String n = (String)e.nextElement();
		JoltParam p = d.getParam(n);
		int cnt = m.getOccurrenceCount(n);
		Vector v = new Vector(cnt);
		for (int i = 0; i < cnt; i++) {
		    v.addElement(Connection.getVal(m, p, i));
		}
		result.put(n, v);
	    }
	    s_evnthdlr.actionPerformed(null, result);
	}

	public void onDisconnect()
	{
	    if (s_dischdlr != null) {
		s_dischdlr.onDisconnect();
	    }
	}
    }

    /**
     * This constructor should not be called by an application
     * to create a Connection instance. It is called by the class
     * SessionPool and SessionPoolManager.
     */
    Connection()
    {
    }

    /**
     * Returns -1 for a null address and 0 otherwise. A -1 leaves g_session unset, so the
     * set-handler methods would then throw NullPointerException.
     */
    int init(String addr, UserInfo info)
    {
	g_addr = addr;
	if (addr == null) {
	    return -1;
	}

	String u, r, p, t, a;
	int rTimeout;
	JoltSessionAttributes attrs;

	attrs = new JoltSessionAttributes();
	attrs.setString("APPADDRESS", addr);
        //  no send timeout
	attrs.setInt("SENDTIMEOUT", 0);
	// The attributes object is freshly created, so this reads the default unless the library fills
	// CONNECTIONMODE itself.
	if (attrs.getIntDef("CONNECTIONMODE", 4) == 1) {
	    //  extend the idle timeout when CONNECTIONMODE is 1
	    attrs.setInt("IDLETIMEOUT", 3600);
	}

	// With no colon in the address, x is -1 and t becomes the whole address.
	int x = addr.indexOf(':');
	t = addr.substring(x + 1);

	if (info == null || (u = info.u_username) == null) {
	    // g_count makes the default user name differ per connection, for example
	    // "User.3@host:port".
	    u = "User." + g_count + "@" + t;
	}
	if (info == null || (r = info.u_userrole) == null) {
	    r = "webuser";
	}
	if (info == null || (p = info.u_userpwd) == null) {
	    p = "none";
	}
	if (info == null || (a = info.u_appwd) == null) {
	    a = "none";
	}
	if (info != null && info.recv_timeout != null) {
	    // A non-numeric recv_timeout throws NumberFormatException out of init.
	    rTimeout = Integer.parseInt(info.recv_timeout);
	    attrs.setInt("RECVTIMEOUT", rTimeout);
	}

	g_lastused = System.currentTimeMillis();
	g_usecount = 0;
	g_syserrs = 0;
	g_session = new EventSession(this, attrs, u, r, p, a);

	// Incremented only after a session object has been built, so a null address never uses up a
	// number.
	g_count++;
	g_reqcount = 0;

	return 0;
    }

    void setEventHandler(EventHandler eh)
    {
	g_session.s_evnthdlr = eh;
    }

    void setDisconnectHandler(DisconnectHandler dh)
    {
	g_session.s_dischdlr = dh;
    }

    void setResultFactory(Factory f)
    {
	g_rfactory = f;
    }

    /**
     * Creates a new transaction and returns a {@code transaction} instance.
     * You may have only one transaction per connection. You must commit
     * the transaction before starting another one.
     *
     * @param timeout transaction timeout in seconds
     *
     * @return transaction
     *
     * @exception TransactionException
     *	if there is any transaction error
     */
    final Transaction startTransaction(int timeout)
    {
	// A transaction whose session has been cleared counts as finished and may be replaced.
	if (g_tran != null && g_tran.getSession() != null) {
	    if (g_rfactory.useException()) {
		throw new TransactionException(
		    "Transaction has been in progress", null);
	    } else {
		return null;
	    }
	}

	g_tran = new Transaction(timeout, g_session, g_rfactory.useException());
	return g_tran;
    }

    /**
     * Initiates a service request.
     *
     * @param svc name of the service to be invoked
     * @param inbox {@code DataSet} or {@code String} input data stored as an array
     * @param tran transaction
     * @param user User name for service authorization
     * @param cred User password for server authentication
     *
     * @return operation result
     *
     * @exception ServiceException
     *	thrown if a service execution error occurs
     * @exception TransactionException
     *	thrown if a transaction is set and any transactional error occurs
     * @exception ApplicationException
     *	thrown if the service response indicates a failure
     */
    final Result call(String svc, Object inbox, Transaction tran,
	String user, String cred)
	throws ServiceException, TransactionException, ApplicationException
    {
	JoltRemoteService r;
	Vector v;
	int cnt, n;
        JoltParam p;
        JoltDefinition pdef = null;
	String[] x = null;
	String name;

	// Capacity hint for the result table. Errors are reported through errtype, 1 for application
	// and 2 for system.
	Result result = g_rfactory.newResult(30);

	g_lastused = System.currentTimeMillis();
	// Counted before the call, so failed requests are included too.
	g_reqcount++;

	try {
	    r = new JoltRemoteService(svc, g_session);
	    pdef = r.getDefinition();

	    if (inbox != null) {
		if (inbox instanceof DataSet) {
		    getDataSet(r, pdef, (DataSet)inbox);
		} else if (inbox instanceof String[]) {
                    x = (String[])inbox;
                    for (n = 0; n < x.length; n++) {
                        if (x[n] == null) {
                            continue;
                        }
                        // Entries without '=' are dropped, and so are names the definition
                        // rejects.
                        String[] a = getNameVal(x[n]);
                        if (a == null) {
                            continue;
                        }
                        try {
                            p = pdef.getParam(a[0]);
                            if (p == null) {
                                continue;	// not a field of this service
                            }
                            addVal(r, p, a[1]);
                        } catch (NoSuchFieldError ee) {
                            continue;
                        } catch (IllegalAccessError ee) {
			    continue;
			}
		    }
		}
	    }

	    try {
		// An application error still falls through, so output fields are collected and
		// applicationCode is set.
		r.call(tran == null ? null : tran.context, user, cred);
	    } catch (bea.jolt.ApplicationException ae) {
		//  application error
		result.errtype = 1;
		result.errno = 11;
		result.errmsg = null;
	    }

	    result.applicationCode = r.getApplicationCode();

	    //
	    //  Iterate over the definition and retrieve only the
	    //    parameters specified in OUTPUT access mode (bit 1).
	    //
	    for (Enumeration e = pdef.getParams(); e.hasMoreElements();) {

		p = (JoltParam)e.nextElement();
		// Bit 1 of accessType marks output parameters.
		if ((p.accessType() & 1) == 0) {
		    continue;
		}

		name = p.getName();
		cnt = r.getOccurrenceCount(name);
		if (cnt == 0) {
		    continue;	// skip non-existing fields
		}

		v = new Vector(cnt);
		for (int i = 0; i < cnt; i++) {
		    v.addElement(getVal(r, p, i));
		}
		result.put(name, v);
	    }
	    r.done();
	} catch (bea.jolt.ServiceException se) {
	    // Only Jolt-level failures raise the error count. Other runtime exceptions do not.
	    g_syserrs++;
	    if (g_rfactory.useException()) {
		throw new ServiceException(se.getErrno(), se.getObject(),
		    se.getMessage(), se.getErrorDetail(), se.getStringErrorDetail());
	    }
	    result.errtype = 2;
	    result.errno = se.getErrno();
	    result.errmsg = se.toString();
	    result.detailErrno = se.getErrorDetail();
	    result.detailErrmsg = se.getStringErrorDetail();
	} catch (bea.jolt.TransactionException te) {
	    g_syserrs++;
	    if (g_rfactory.useException()) {
		throw new TransactionException(te.getErrno(), te.getMessage(), te);
	    }
	    result.errtype = 2;
	    result.errno = te.getErrno();
	    result.errmsg = te.toString();
        } catch (JoltException je) {
	    g_syserrs++;
	    if (g_rfactory.useException()) {
		throw new ServiceException(je.getMessage(), je);
	    }
	    result.errtype = 2;
	    result.errno = je.getErrno();
	    result.errmsg = je.toString();
        } catch (RuntimeException re) {
	    // In exception mode, runtime errors such as the NumberFormatException from addVal reach
	    // the caller unchanged.
	    if (g_rfactory.useException()) {
		throw re;
	    }
	    result.errtype = 2;
	    result.errno = 100;
            result.errmsg = re.toString();
	} catch (Exception e) {
	    if (g_rfactory.useException()) {
		throw new ServiceException(e.getMessage(), e);
	    }
	    result.errtype = 2;
	    result.errno = 100;
            result.errmsg = e.toString();
	}

	// Application errors are thrown only after the full result is built, so the exception carries
	// the output fields.
	if (result.errtype == 1 && g_rfactory.useException()) {
	    throw new ApplicationException(result);
	}

	return result;
    }

    /**
     * Reports the connection status.
     *
     * @return true if this connection is currently available,
     *	false otherwise
     */
    final public boolean isAlive()
    {
	if (g_session == null || !g_session.isAlive()) {
	    return false;
	}
	return true;
    }

    /**
     * Reports if a transaction is in progress.
     *
     * @return true if there is an active transaction,
     *	false if there is none.
     */
    final public boolean inTransaction()
    {
	// A transaction whose session has ended is dropped here, which also frees startTransaction.
	if (g_tran != null) {
	    if (g_tran.getSession() == null) {
		g_tran = null;
	    }
	}

	if (g_tran == null) {
	    return false;
	} else {
	    return true;
	}
    }

    /**
     * Returns the last time when this connection was accessed.
     *
     * @return last used timestamp
     */
    final public Date getAccessTime()
    {
	return new Date(g_lastused);
    }

    /**
     * Returns the current use count of this connection.
     *
     * @return use count
     */
    final public int getUseCount()
    {
	return g_usecount;
    }

    /**
     * Returns the number of system errors occured in this connection.
     *
     * @return system error count
     */
    final public int getErrorCount()
    {
	return g_syserrs;
    }

    /**
     * Returns the address of the application associated with this connection.
     *
     * @return application address
     */
    final public String getAddr()
    {
	return g_addr;
    }

    /**
     * Returns the total number of requests placed to this connection.
     *
     * @return total request count
     */
    final public int getRequestCount()
    {
        return g_reqcount;
    }

    /**
     * Close this connection session.
     */
    final void terminate()
    {
	// The session is cleared even if endSession fails, and repeated calls do nothing.
	if (g_session != null) {
	    try {
		g_tran = null;
		g_session.endSession();
	    } catch(Exception e) {
		;
	    } finally {
		g_session = null;
	    }
	}
    }

    /**
     * Not synchronized. n may be negative to release, and the new count is returned.
     */
    final int addBusyCount(int n)
    {
        return g_usecount += n;
    }

    final int getBusyCount()
    {
	// A terminated connection reports 0 whatever the stored count.
	if (g_session == null) {
	    return 0;
	} else {
	    return g_usecount;
	}
    }

    /**
     * @return Jolt session
     */
    final JoltSession getSession()
    {
	return g_session;
    }

    /**
     * Decode a string ("NAME=value") to an array of {NAME, value}.
     * @return array of {NAME, value}.
     */
    private String[] getNameVal(String str)
    {
        int pos;
        String[] s;

        // Splits at the first '='. For example "A=b=c" gives {"A", "b=c"}, and "A=" gives {"A",
        // null}.
        if ((pos = str.indexOf('=')) < 0) {
            return null;
        }
        s = new String[2];
        s[0] = str.substring(0, pos);
        s[1] = str.substring(pos+1);
        if (s[1].length() == 0) {
            s[1] = null;
        }

        return s;
    }

    private void getDataSet(JoltRemoteService r, JoltDefinition pdef, DataSet dataset)
    {
        JoltParam p;
        Vector v;
        Object o;
        int n, maxcnt;

	//
	//  Set only fields which have user-defined values in INPUT or
	//    INPUT/OUTPUT access mode (bit 2)
	//
	if (dataset.expanded() == true) {

	    // Expanded sets send every key whose parameter is input (bit 2); keys the service does not
	    // define are skipped. Each value must be a Vector.
	    for (Enumeration e = dataset.keys(); e.hasMoreElements();) {

		String s = (String)e.nextElement();
		try {
		    p = pdef.getParam(s);
		    if (p == null || (p.accessType() & 2) == 0) {
			continue;	// skip non-input fields
		    }

		    v = (Vector)dataset.get(s);
		    n = v.size();
		    for (int i = 0; i < n; i++) {
			addVal(r, p, v.elementAt(i));
		    }
		} catch (NoSuchFieldError ee) {
		    continue;
		}
	    }
	} else {
	    for(Enumeration e = pdef.getParams(); e.hasMoreElements();) {

		p = (JoltParam)e.nextElement();
		if ((p.accessType() & 2) == 0) {
		    continue;	// skip non-input fields
		}

		// A max occurrence of 0 means unbounded, so the loop stops at the first missing value.
		maxcnt = p.getMaxOccurrence();
		if (maxcnt == 0) {
		    maxcnt = Integer.MAX_VALUE;
		}

		for (int i = 0; i < maxcnt; i++) {
		    // Single-occurrence fields read position 0 through the two-argument overload.
		    o = maxcnt == 1 ? dataset.getValue(p.getName(), null)
			: dataset.getValue(p.getName(), i, null);
		    if (o == null) {
			break;
                    }
		    addVal(r, p, o);
		}
	    }
	}
    }

    /**
     * Strings are parsed into the parameter's type, and null becomes zero, "" or an empty carray.
     * Narrowing casts wrap, so "300" for a short-sized char8 becomes 44. Errors are rethrown as
     * "name=value".
     */
    private void addVal(Message m, JoltParam p, Object value)
	throws NumberFormatException
    {
	try {
	    switch (p.getType()) {

	    case 0:	// short
		m.addShort(p.getName(), value == null ? (short)0
		    : value instanceof String
		    ? (short)Integer.parseInt((String)value) : ((Short)value).shortValue());
		break;
	    case 1:	// int32
		m.addInt(p.getName(), value == null ? 0
		    : value instanceof String
		    ? Integer.parseInt((String)value) : ((Integer)value).intValue());
		break;
	    case 2:	// char8
		m.addByte(p.getName(), value == null ? (byte)0
		    : value instanceof String
		    ? (byte)Integer.parseInt((String)value) : ((Byte)value).byteValue());
		break;
	    case 3:	// float
		m.addFloat(p.getName(), value == null ? 0
		    : value instanceof String
		    ? Float.valueOf((String)value).floatValue()
		    : ((Float)value).floatValue());
		break;
	    case 4:	// double
		m.addDouble(p.getName(), value == null ? 0
		    : value instanceof String
		    ? Double.valueOf((String)value).doubleValue()
		    : ((Double)value).doubleValue());
		break;
	    case 5:	// string
		m.addString(p.getName(), value == null ? "" : (String)value);
		break;
	    case 6:	// carray
		if (value instanceof String) {
		    value = hex2bytes((String)value);
		}
		m.addBytes(p.getName(), (byte[])value,
		    value == null ? 0 : ((byte[])value).length);
		    break;
	    }
	} catch (NumberFormatException ne) {
	    throw new NumberFormatException(p.getName() + "=" + value);
	} catch (ClassCastException ce) {
	    throw new ClassCastException(p.getName() + "=" + value);
	}
    }

    private byte[] hex2bytes(String s)
	throws NumberFormatException
    {
	int len, n, hpos, end;
	byte[] ba;

	if (s == null || (len = s.length()) == 0) {
	    return null;
	}

	// For example "0a1" gives one byte, 0x0A, and the odd last digit is dropped.
	ba = new byte[len/2];
	end = (len/2) * 2;	// a trailing odd digit is ignored

	for (n = hpos = 0; hpos < end; n++, hpos += 2) {
	    String hex = s.substring(hpos, hpos + 2);
	    ba[n] = (byte)Integer.parseInt(hex, 16); // will throw NumberFormatException
	}

	return ba;
    }

    /**
     * Missing items are returned as zero for numbers and null for string or carray. An unknown
     * type code gives null.
     */
    static Object getVal(Message m, JoltParam p, int i)
    {
	switch (p.getType()) {
	case 0:	// short
	    return new Short(m.getShortItemDef(p.getName(), i, (short)0));
	case 1:	// int32
	    return new Integer(m.getIntItemDef(p.getName(), i, 0));
	case 2:	// char8
	    return new Byte(m.getByteItemDef(p.getName(), i, (byte)0));
	case 3:	// float
	    return new Float(m.getFloatItemDef(p.getName(), i, (float)0.0));
	case 4:	// double
	    return new Double(m.getDoubleItemDef(p.getName(), i, 0.0));
	case 5:	// string
	    return m.getStringItemDef(p.getName(), i, null);
	case 6:	// carray
	    return m.getBytesItemDef(p.getName(), i, null);
	}

	return null;
    }
}
