package weblogic.common.internal;

import javax.transaction.Transaction;

import weblogic.jndi.Environment;
import weblogic.kernel.AuditableThread;
import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.extensions.HostID;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.utils.Debug;
import weblogic.utils.collections.Stack;

/**
 * This class caches some common system classes on a per thread basis.
 * This is a repository of state that may need to be accessed throughout
 * the WebLogic system from the the application thread.
 */

public class ThreadStorage {
    private static final boolean debug = false;
    private static final boolean assert_ = true;

    /**
     * The one and only variable that stores all of the thread local.
     */

    private static ThreadLocal var = new ThreadLocal() {
        protected Object initialValue() {
            return new ThreadStorage();
        }
    };

    /**
     * Return the ThreadStorage object for this thread.  For threads
     * that never access the ThreadStorage before, a new instance
     * of ThreadStorage is created.
     */

    public static ThreadStorage current() {
        Thread thread = Thread.currentThread();
        ThreadStorage result = null;
        // An AuditableThread carries its own storage. Other threads get one lazily through var.
        if (thread instanceof AuditableThread) {
            result = ((AuditableThread) thread).getStorage();
        } else {
            result = (ThreadStorage) var.get();
        }
        Debug.assert_(result != null);
        return result;
    }

    /**
     * Resets the ThreadStorage of the current thread, or installs a new
     * one if there is none.
     */

    public static void resetCurrent() {
        // The storage is reused and its stacks are emptied rather than replaced.
        ThreadStorage s = current();
        if (s != null) {
            s.reset();
        } else {
            Debug.assert_(!(Thread.currentThread() instanceof AuditableThread));
            var.set(new ThreadStorage());
        }
    }


    /**
     * Stack of Environments; the top one is the current Environment.
     */
    private Stack environmentStack = new Stack();  // Environment

    private HostID txPreferredHost;

    /**
     * Stack of preferred hosts; the top one is the current preferred host.
     */
    private Stack preferredHostStack = new Stack();  // HostID

    private Stack userStack = new Stack();
    private Stack javaCompRootNameStack = new Stack();

    /**
     * Each thread can store the current TX context here.
     */
    private Transaction txContext = null;
    /**
     * Holds -1 until setTransactionTimeout is called.
     */
    private int txTimeout = -1;

    private boolean creatingInitialContext = false;

    /**
     * Which RJVM invoked me?
     */
    private RJVM caller;


    public RJVM getCallerRJVM() {
        return caller;
    }

    public void setCallerRJVM(RJVM caller) {
        this.caller = caller;
    }



    /**
     * Creates empty per-thread state.
     */

    public ThreadStorage() {
    }

    /**
     * This method returns the current top of the Environment stack, or null if
     * the stack is empty.
     */

    public final Environment getEnvironment() {
        if (environmentStack.size() == 0) {
            return null;
        } else {
            return (Environment) environmentStack.peek();
        }
    }

    /**
     * This method pops off the current Environment stack and returns
     * the value.
     */

    public final Environment popEnvironment() {
        // Popping an empty stack fails the assertion. Pushes and pops are expected to be paired.
        Debug.assert_(!environmentStack.isEmpty());
        return (Environment) environmentStack.pop();
    }

    /**
     * This method pushes the Environment onto the stack.
     */

    public final void pushEnvironment(Environment env) {
        Debug.assert_(env != null);
        environmentStack.push(env);
    }

    /**
     * This method returns the current top of the PreferredHost stack, or null if
     * the stack is empty.
     */

    public final HostID getPreferredHost() {
        if (preferredHostStack.size() == 0) {
            return null;
        } else {
            return (HostID) preferredHostStack.peek();
        }
    }

    /**
     * This method pops off the current PreferredHost stack and returns
     * the value.
     */

    public final HostID popPreferredHost() {
        Debug.assert_(!preferredHostStack.isEmpty());
        return (HostID) preferredHostStack.pop();
    }

    /**
     * This method pushes the PreferredHost onto the stack.
     */

    public final void pushPreferredHost(HostID env) {
        // Null hosts are rejected. The parameter name env is a leftover from pushEnvironment.
        Debug.assert_(env != null);
        preferredHostStack.push(env);
    }

    /**
     * This method returns the current top of the AuthenticatedUser stack, or null if
     * the stack is empty.
     */

    public final AuthenticatedUser getUser() {
        if (userStack.size() == 0) {
            return null;
        } else {
            return (AuthenticatedUser) userStack.peek();
        }
    }

    /**
     * This discards all pushed users and leaves the given user as the only entry.
     */
    public final void setUser(AuthenticatedUser user) {
        userStack.clear();
        pushUser(user);
    }

    /**
     * This method pops off the current AuthenticatedUser stack and returns
     * the value.
     */

    public final AuthenticatedUser popUser() {
        Debug.assert_(!userStack.isEmpty());
        return (AuthenticatedUser) userStack.pop();
    }

    /**
     * This method pushes the AuthenticatedUser onto the stack.
     */

    public final void pushUser(AuthenticatedUser user) {
        // Unlike the other push methods, null is accepted here. getUser then returns null while
        // the stack is not empty.
        userStack.push(user);
    }


    /**
     * This method gets the current transaction context for the thread.
     */

    public final Transaction getTransactionContext() {
        return txContext;
    }

    /**
     * This method sets the transaction context for the thread.
     */

    public final Transaction setTransactionContext(Transaction tx) {
        // The previous context is returned so the caller can restore it afterwards.
        Transaction old = txContext;
        txContext = tx;
        return old;
    }

    /**
     * This method gets the transaction timeout for the thread.
     */

    public final int getTransactionTimeout() {
        return txTimeout;
    }

    /**
     * This method sets the transaction timeout for the thread.
     */

    public final void setTransactionTimeout(int timeout) {
        txTimeout = timeout;
    }

    /**
     * This method gets whether this is currently creating an
     * InitialContext.
     */

    public final boolean getCreatingInitialContext() {
        return creatingInitialContext;
    }

    /**
     * This method returns the current value and sets creatingInitialContext
     * to the new value.
     */

    public final boolean setCreatingInitialContext(boolean value) {
        // The old value is returned so that nested callers can restore it.
        boolean old = creatingInitialContext;
        creatingInitialContext = value;
        return old;
    }

    /**
     * Reset all of the context state.
     */

    public final void reset() {
        environmentStack.clear();
        preferredHostStack.clear();
        userStack.clear();


        txContext = null;
        creatingInitialContext = false;
        // After a reset the caller is the local RJVM, not null.
        caller = RJVMManager.getLocalRJVM();
    }
}
