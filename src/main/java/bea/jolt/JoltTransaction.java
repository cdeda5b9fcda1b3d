package bea.jolt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *<p>
 * An implementation of the <code>Transaction</code> object.
 *
 * @see Transaction
 */
public class JoltTransaction extends Transaction {

    /**
     * Shared error text for malformed or mismatched replies; validateMsg and decodeSUSPEND both
     * raise it.
     */
    static final String PROTOCOL_ERROR = Jolt.getString("Protocol_Error");
    static final String INVALID_TRANS  = Jolt.getString("Invalid_Transaction_Object");

    private boolean  t_started;
    /**
     * Six ints once suspend has run; null otherwise. suspend refuses a manager that already holds
     * an XID, so it can be suspended only once.
     */
    private int      t_xid[] = null;
    private int      t_timeout;
    private Session  t_session;
    private Hashtable t_hash;


    /**
     * Construct a transaction manager associated with this Session
     * object on the parameter timeout period.
     * <p>
     *
     * @param to   Timeout period.
     * @param s    JOLT Session object.
     *
     * @exception TransactionException
     */
    public JoltTransaction(int to, Session s) throws TransactionException {
	this.t_timeout = to;
	this.t_session = s;
	t_hash = new Hashtable();
    }


    /**
     * Creates a JOLT transaction manager that resumes a previously
     * suspended transaction.
     * <p>
     *
     * @param xid       Transaction ID
     * @param s         JOLT Session object.
     *
     * @exception TransactionException If the transaction cannot be
     *                                 resumed.
     */
    private JoltTransaction(int xid[], Session s)
        throws TransactionException {
        this.t_xid = xid;
        t_started = true;         // It's already been started
        t_session = s;
        t_hash = new Hashtable();
	resume();
    }


    /**
     *  Returns the Session associated with this transaction.
     *
     * @return JOLT Session object.
     */
    public Session getSession() {
        return t_session;
    }

    /**
     * Commits the outstanding transaction. When a transaction is
     * committed, the t_session var will be set to null. A transaction
     * manager that no longer has a Session is considered no longer
     * operational.
     * <p>
     *
     * @exception TransactionException  If the transaction cannot be
     *                                  committed.
     */
    public synchronized void commit() throws TransactionException {
        // Commit is refused while any request joined to this transaction is still outstanding,
        // reported with errno 1.
        if (t_session == null) {
            throw new TransactionException(INVALID_TRANS);
        } else if (!t_hash.isEmpty()) {
            throw new TransactionException(
                1,
                this, Jolt.getString("Pending_requests_exist"), null);
        } else if (!t_started) {
            /*
             * transaction was never initiated...
             */
            t_session = null;
            return;
        }

        // Exclusive lock keeps other requests from sharing the session while the commit round trip
        // is in flight; the finally block always releases it.
        LockMonitor m = t_session.getMonitor();
        m.getExclLock();
        try {
            SOutputBuffer bx = encodeCOMMIT();
            int index = t_session.send(bx.getBuf(), bx.getLength());
            byte bt[] = t_session.recv(index);
            decodeCOMMIT(new JoInMsg(bt));
        } catch (TransactionException te) {
            // Only errno 1 retires the manager and cancels joined requests; other server errors
            // leave it usable so the commit can be retried.
            if (te.getErrno() == 1) {
                cancelRequest();
                t_session = null;
            }
            throw te;
        } catch (SessionException se) {
            throw new TransactionException(se.getMessage());
        } catch (IOException ioe) {
	    throw new TransactionException(ioe.toString());
        } finally {
            m.releaseLock();
        }
    }


    /**
     * Rolls back the outstanding transaction. When a transaction
     * is rolled back, the t_session var will be set to null.
     * A transaction manager that no longer has a Session is
     * considered no longer operational.
     * <p>
     *
     * @exception TransactionException  If the transaction cannot be
     *                                  rolled back.
     */
    public synchronized void rollback()
        throws TransactionException {
        if (t_session == null) {
            throw new TransactionException(INVALID_TRANS);
        } else if (!t_started) {
            /* transaction was never initiated... */
            t_session = null;
            return;
        }

        try {
            SOutputBuffer bx = encodeROLLBACK();
            int index = t_session.send(bx.getBuf(), bx.getLength());
            byte bt[] = t_session.recv(index);
            decodeROLLBACK(new JoInMsg(bt));
        } catch (SessionException se) {
            throw new TransactionException(se.getMessage());
        } catch (IOException ioe) {
	    throw new TransactionException(ioe.toString());
        } finally {
            // Runs on success and on every failure, so after rollback is called the manager is
            // always retired and its joined requests cancelled.
            cancelRequest();
            t_session = null;
        }
    }


    /**
     * Suspends the transaction and returns an XID which can be used
     * to resume the transaction later. The transaction is begun first
     * if it has not been started yet.
     * <p>
     *
     * @exception TransactionException  If the transaction manager
     *                                  doesn't exist or cannot suspend
     *                                  the transaction.
     */
    protected synchronized int[] suspend()
        throws TransactionException {
        if (t_session == null || t_xid != null) {
            throw new TransactionException(INVALID_TRANS);
        } else {
            if (!t_started)
	        begin();

            try {
	        SOutputBuffer bx = encodeSUSPEND();
	        int index = t_session.send(bx.getBuf(), bx.getLength());
	        byte bt[] = t_session.recv(index);
	        t_xid = decodeSUSPEND(new JoInMsg(bt));
                return t_xid;
            } catch (SessionException se) {
	        throw new TransactionException(se.getMessage());
            } catch (IOException ioe) {
	        throw new TransactionException(ioe.toString());
	    }
        }
    }


    /**
     *  Resumes a suspended transaction.
     */
    protected synchronized void resume() throws TransactionException {
        if (t_session == null || t_xid == null) {
            throw new TransactionException(INVALID_TRANS);
        } else {
            try {
                SOutputBuffer bx = encodeRESUME();
                int index = t_session.send(bx.getBuf(), bx.getLength());
                byte bt[] = t_session.recv(index);
                decodeRESUME(new JoInMsg(bt));
            } catch (SessionException se) {
                throw new TransactionException(se.getMessage());
            } catch (IOException ioe) {
	        throw new TransactionException(ioe.toString());
	    }
        }
    }


    /**
     * Begins the transaction.
     * <p>
     *
     * @exception  TransactionException If the transaction cannot
     *                                  be initiated.
     */
    synchronized void begin() throws TransactionException {

        if (t_session == null) {    /* Invalid transaction manager	*/
            throw new TransactionException(INVALID_TRANS);
        } else if (t_started)       /* transaction already begun...	*/
            return;

        try {
            // Set before the round trip, so a failed BEGIN still leaves the manager marked started
            // and later calls will not retry begin.
            t_started = true;
            SOutputBuffer bx = encodeBEGIN();
            int index = t_session.send(bx.getBuf(), bx.getLength());
            byte bt[] = t_session.recv(index);
            decodeBEGIN(new JoInMsg(bt));
        } catch (SessionException se) {
	    // Errno 0 and a null transaction mark this as a transport failure rather than a
	    // server-reported error.
	    throw new TransactionException(0, null, se.getMessage(), se);
        } catch (IOException ioe) {
	    throw new TransactionException(0, null, ioe.getMessage(), ioe);
        }
    }


    /**
     * Returns this transaction's identifier.
     * <p>
     *
     * @return  The identifier.
     */
    int[] getTransactionID() {
        return t_xid;
    }


    /**
     * Returns the transaction timeout period.
     * <p>
     *
     * @return  The timeout period.
     */
    int getTimeOut() {
        return t_timeout;
    }


    /**
     * Links a transactional callReq object and an id
     * associated with the netMsgId variable. The netMsgId
     * is used to cancel pending calls upon a tpcommit
     * or tpabort.
     * <p>
     *
     * @param r          tpcallReq object.
     * @param netMsgId   Network message id.
     */
    synchronized void join(Request r, int netMsgId) {
	t_hash.put(r, new Integer(netMsgId));
    }


    /**
     * Removes a callReq object and netMsgId from the hashtable
     * containing all outstanding upcalls.
     * <p>
     *
     * @param r    tpcallReq object.
     */
    synchronized void remove(Request r) {
	t_hash.remove( r );
    }


    /*
     * Cancels all outstanding transactional requests.
     */
    private void cancelRequest() {
        if (!t_hash.isEmpty()) {
            for (Enumeration e = t_hash.elements();
		     e.hasMoreElements();) {
                int msgid = ((Integer)e.nextElement()).intValue();
                t_session.cancel(msgid);
            }
            t_hash.clear();
        }
    }


    /*
     * The following set of methods are wrappers, encoding and
     * decoding buffers for Jolt protocol.
     */


    private JoOutMsg encodeBEGIN() {
        JoOutMsg   om = new JoOutMsg(t_session.getSessionID(), 
            (short) 100);

        om.add(JMsgParm.PARM_TIMEOUT, t_timeout);
	return om;
    }


    /**
     * Request and reply opcodes are paired: each reply is the request opcode plus one, e.g. 100 to
     * 101.
     */
    private void decodeBEGIN(JoInMsg im) throws TransactionException {
        validateMsg(im, (short) 101);
	t_xid = null;
    }


    private JoOutMsg encodeCOMMIT() {
	return new JoOutMsg(t_session.getSessionID(), (short) 102);
    }


    private void decodeCOMMIT(JoInMsg im) throws TransactionException {
        validateMsg(im, (short) 103);
	t_xid = null;
    }


    private JoOutMsg encodeROLLBACK() {
	return new JoOutMsg(t_session.getSessionID(), (short) 104);
    }


    private void decodeROLLBACK(JoInMsg im) throws TransactionException {
        validateMsg(im, (short) 105);
	t_xid = null;
    }


    private JoOutMsg encodeSUSPEND() {
	return new JoOutMsg(t_session.getSessionID(), (short) 106);
    }


    /**
     * The reply must carry all six XID slots; a missing slot at any index is a protocol error
     * rather than a partial id.
     */
    private int[] decodeSUSPEND(JoInMsg   im) throws TransactionException {
	validateMsg(im, (short) 107);
	try {
	    int l[] = new int[6];
	    for (int i = 0; i < 6; i++)
		if (im.locate(JMsgParm.PARM_XID, i))
		    l[i] = im.getInt();
		else
		    throw new TransactionException(PROTOCOL_ERROR);
	    return l;
	} catch (IOException e) {
	    throw new TransactionException(PROTOCOL_ERROR);
	}
    }


    private JoOutMsg encodeRESUME() {
	JoOutMsg om = new JoOutMsg(t_session.getSessionID(), 
	    (short) 108);

	// Sends the six XID ints in index order, matching how decodeSUSPEND read them.
	for (int i = 0; i < 6; i++) {
	    om.add(JMsgParm.PARM_XID, t_xid[i]);
	}
	return om;
    }


    private void decodeRESUME(JoInMsg im) throws TransactionException {
	validateMsg( im, (short) 109);
	t_xid = null;
    }


    /*
     * Checks the reply's session id and opcode, and raises the
     * server-reported error if one is present.
     */
    private void validateMsg(JoInMsg im, short opCode)
        throws TransactionException {
	try {
	    // A reply for another session or opcode is rejected before its error fields are read.
	    if (im.getSessionID() != t_session.getSessionID() ||
                im.getOpCode() != opCode) {
	        throw new TransactionException(PROTOCOL_ERROR);
            }
	    // A missing errno defaults to 0, meaning success; a nonzero value becomes the exception's
	    // errno, with the server reason text if present.
	    int i = im.getInt(JMsgParm.PARM_ERRNO, 0);
	    if (i != 0) {
	        throw new TransactionException(i, this, 
                    im.getString(JMsgParm.PARM_REASON, PROTOCOL_ERROR), null);
            }
        } catch (IOException ioe) {
	    throw new TransactionException(PROTOCOL_ERROR);
        }
    }
}
