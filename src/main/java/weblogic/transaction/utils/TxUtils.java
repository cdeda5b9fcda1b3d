package weblogic.transaction.utils;

import javax.naming.Context;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import weblogic.common.internal.ThreadStorage;
import weblogic.jndi.Environment;
import weblogic.jndi.internal.NamingNode;
import weblogic.jndi.internal.WLContextImpl;
import weblogic.jndi.internal.WLNamingManager;
import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;

/**
 * The server's TransactionManager, as bound in JNDI at start-up, and the calling thread's
 * transaction through it.
 */
public final class TxUtils {
    public static final String TM_NAME = "weblogic.transaction.TransactionManager";

    /**
     * Set after the first successful lookup and kept from then on; read and written only under the
     * class lock of getTransactionManager.
     */
    private static TransactionManager tm;

    private TxUtils() {
    }

    /**
     * The bound TransactionManager (a client asks the server whose call it serves, else the server
     * it is connected to); IllegalStateException when none is bound (yet).
     */
    public static synchronized TransactionManager getTransactionManager() {
        if (tm == null) {
            // A thread serving a remote call asks the JVM that called it; otherwise the first
            // connected JVM is asked.
            RJVM server = ThreadStorage.current().getCallerRJVM();
            if (server == null) {
                RJVM[] connected = RJVMManager.getRJVMManager().allRJVMs();
                if (connected.length > 0) server = connected[0];
            }
            try {
                // With a local naming root, or no JVM to ask, the default initial context is used;
                // otherwise the other JVM's JNDI root is reached through its bootstrap reference.
                Context ctx = WLNamingManager.getRoot() != null || server == null ? new Environment().getInitialContext()
                    : new WLContextImpl((NamingNode) OIDManager.getOIDManager().getInitialReference(server,
                        InitialReferenceConstants.JNDI_BOOTSTRAP_ID), "", null);
                tm = (TransactionManager) ctx.lookup(TM_NAME);
            } catch (Exception e) {
                // Any failure leaves tm null, so the next call tries the lookup again.
                throw new IllegalStateException("No TransactionManager bound as " + TM_NAME + ": " + e);
            }
        }
        return tm;
    }

    /** The calling thread's transaction, or null when it has none. */
    public static Transaction getTransaction() throws SystemException {
        TransactionManager m;
        try {
            m = getTransactionManager();
        } catch (IllegalStateException e) {
            // Rethrown as the checked SystemException that callers of JTA methods already handle.
            throw new SystemException(e.getMessage());
        }
        return m.getTransaction();
    }

    private static final String[] STATUS_NAMES = { "Active", "Marked Rollback", "Prepared", "Committed",
        "Rolledback", "Unknown", "No Transaction", "Preparing", "Committing", "Rolling Back" };

    /** Name of a javax.transaction.Status code (the codes are 0..9); "Unknown" for others. */
    public static String status2String(int status) {
        // Guards the array index: a negative code or one of 10 or more gives "Unknown" instead of
        // throwing.
        return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "Unknown";
    }
}
