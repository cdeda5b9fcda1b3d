/*
 * Client-side proxy for SessionPoolManager. Each method fetches a Request from the remote
 * reference for its method index, writes the pool name (plus the Properties for the create
 * methods), and then calls sendReceive. Three reflective Method objects are looked up once per
 * class load and shared by all instances through a lock and a volatile flag. Both constructors and
 * get_weblogic_methods run that initialization first. The indices (0 queue create, 1 topic create,
 * 2 destroy) must agree with SessionPoolManager_WLSkel.
 */
package weblogic.jms;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.jms.JMSException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIOutputStream;

public class SessionPoolManager_WLStub extends Stub implements SessionPoolManager,Remote,Externalizable {
    private static Method createQueueSessionPoolMethod;
    private static Method createTopicSessionPoolMethod;
    private static Method destroySessionPoolMethod;
    /**
     * Filled at class load while the three Method fields are still null. ensureInitialized later
     * writes each looked-up method into its slot, in the same order as the indices passed to
     * getRequest.
     */
    private static Method[] methods = { createQueueSessionPoolMethod , createTopicSessionPoolMethod , destroySessionPoolMethod };

    private static volatile Object lock = new Object();
    /**
     * Volatile, so a thread whose unlocked first check finds true also sees the Method fields
     * written before it.
     */
    private static volatile boolean initialized = false;

    private static final boolean verbose_methods = false;
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    static Class sessionPoolManagerClass;
    static Class stringClass;
    static Class propertiesClass;

    /**
     * Double-checked: the outer test skips the lock once set, and the inner test stops a second
     * waiting thread from repeating the lookups. Each method is resolved on SessionPoolManager by
     * name and exact parameter types. If any is missing, NoSuchMethodException becomes
     * NoSuchMethodError and the flag stays false.
     */
    private static void ensureInitialized() {
        if ( ! initialized ) {
            try {
		synchronized ( lock ) {
		    if ( ! initialized ) {
                        createQueueSessionPoolMethod = (sessionPoolManagerClass != null ? sessionPoolManagerClass : (sessionPoolManagerClass = classForName("weblogic.jms.SessionPoolManager"))).getMethod("createQueueSessionPool",new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) , (propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties"))) });
			methods[0] = createQueueSessionPoolMethod;                        
                        createTopicSessionPoolMethod = (sessionPoolManagerClass != null ? sessionPoolManagerClass : (sessionPoolManagerClass = classForName("weblogic.jms.SessionPoolManager"))).getMethod("createTopicSessionPool",new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) , (propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties"))) });
			methods[1] = createTopicSessionPoolMethod;                        
                        destroySessionPoolMethod = (sessionPoolManagerClass != null ? sessionPoolManagerClass : (sessionPoolManagerClass = classForName("weblogic.jms.SessionPoolManager"))).getMethod("destroySessionPool",new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) });
			methods[2] = destroySessionPoolMethod;                        
			// Set only after all three slots are filled.
			initialized = true;
		    }
		}
            } catch(NoSuchMethodException ex) { 
                throw new NoSuchMethodError(ex.toString()); 
            }
        }
    }

    protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public Method[] get_weblogic_methods(){ensureInitialized();return methods;}

    public SessionPoolManager_WLStub() {
        ensureInitialized();
    }

    /**
     * Hands the remote reference to Stub, whose ror field every call method uses to build its
     * request.
     */
    public SessionPoolManager_WLStub(RemoteObjectReference ref) throws RemoteException {
        super(ref);
        ensureInitialized();
    }

    public void createQueueSessionPool(String arg1, Properties arg2) throws JMSException {
        try {
            Request request;
            // Index 0 selects createQueueSessionPool in the skeleton. A RemoteException passes
            // through as it is, while other IOExceptions become MarshalException.
            try { request = (Request)super.ror.getRequest(createQueueSessionPoolMethod, 0); }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            // Name first, then Properties, the order in which the skeleton reads them.
            try {
                ((WRMIOutputStream)request).writeString(arg1);
                ((WRMIOutputStream)request).writeObject(arg2,propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties")));
            } catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            request.sendReceive();
            return;
        } catch (Throwable ex) {
	    // Rethrows Error, RuntimeException and JMSException unchanged and wraps any other checked
	    // throwable in RemoteRuntimeException, because the interface declares only JMSException.
	    if (ex instanceof Error) throw (Error)ex;
	    if (ex instanceof RuntimeException) throw (RuntimeException)ex;
	    if (ex instanceof JMSException) throw (JMSException)ex;
	    throw new RemoteRuntimeException("Undeclared checked exception", ex);
        }
    }


    public void createTopicSessionPool(String arg1, Properties arg2) throws JMSException {
        try {
            Request request;
            // Index 1 selects createTopicSessionPool. Swapping 0 and 1 here would create the wrong
            // kind of pool without any error.
            try { request = (Request)super.ror.getRequest(createTopicSessionPoolMethod, 1); }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            try {
                ((WRMIOutputStream)request).writeString(arg1);
                ((WRMIOutputStream)request).writeObject(arg2,propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties")));
            } catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            request.sendReceive();
            return;
        } catch (Throwable ex) {
	    if (ex instanceof Error) throw (Error)ex;
	    if (ex instanceof RuntimeException) throw (RuntimeException)ex;
	    if (ex instanceof JMSException) throw (JMSException)ex;
	    throw new RemoteRuntimeException("Undeclared checked exception", ex);
        }
    }


    public void destroySessionPool(String arg1) throws JMSException {
        try {
            Request request;
            // Index 2, with the pool name as the only argument.
            try { request = (Request)super.ror.getRequest(destroySessionPoolMethod, 2); }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            try {
                ((WRMIOutputStream)request).writeString(arg1);
            } catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments",e); }
            request.sendReceive();
            return;
        } catch (Throwable ex) {
	    if (ex instanceof Error) throw (Error)ex;
	    if (ex instanceof RuntimeException) throw (RuntimeException)ex;
	    if (ex instanceof JMSException) throw (JMSException)ex;
	    throw new RemoteRuntimeException("Undeclared checked exception", ex);
        }
    }


    static Class classForName(String s) {
        // Turns a missing class into NoClassDefFoundError, so the lazy Class caches can be filled
        // inside expressions without a checked exception.
        try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
