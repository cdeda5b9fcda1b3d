/*
 * Client-side proxy for SessionCallback: each of its three calls gets a request from the
 * RemoteObjectReference held by Stub, writes its arguments to that request in a fixed order, calls
 * sendReceive and reads back any result. The Method objects for the three calls are looked up on
 * first need, under a lock, into static fields and into the shared methods array. Slots 0, 1 and 2
 * of that array match the index each call passes to getRequest. On every call path, only Errors,
 * RuntimeExceptions and JMSException leave the stub as they are; any other throwable is wrapped in
 * RemoteRuntimeException.
 */
package weblogic.jms.common;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.JMSException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

public class SessionCallback_WLStub extends Stub implements SessionCallback, Remote, Externalizable {

	/**
	 * Each of these three fields is null until ensureInitialized has run, and each call passes its
	 * own field to getRequest.
	 */
	private static Method deliverJMSExceptionMethod;
	private static Method deliverMessageMethod;
	private static Method rollbackConsumersMethod;
	/**
	 * Returned as is by get_weblogic_methods, so callers share this array; its slot order must
	 * match the indexes 0, 1 and 2 passed to getRequest.
	 */
	private static Method[] methods;
	private static volatile Object lock = new Object();
	/**
	 * Read outside the lock as a fast path; because it is volatile, a thread that sees true also
	 * sees the Method fields and slots assigned before it was set.
	 */
	private static volatile boolean initialized;
	private static final boolean verbose_methods = false;
	private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	/**
	 * Class caches filled lazily at each use site: the field is assigned when still null and
	 * reused after that.
	 */
	static Class sessionCallbackClass;
	static Class jmsExceptionClass;
	static Class messageImplClass;
	static {
		// The three Method fields are still null when this runs, so the array starts with three
		// null slots; ensureInitialized fills the slots in place, which keeps one array instance
		// for all callers.
		methods = new Method[] { SessionCallback_WLStub.deliverJMSExceptionMethod,
				SessionCallback_WLStub.deliverMessageMethod, SessionCallback_WLStub.rollbackConsumersMethod }; 
	}
	/**
	 * Double-checked initialization: the second test under the lock stops a thread that waited for
	 * the lock from repeating the lookups. A missing method surfaces as NoSuchMethodError, and
	 * initialized stays false in that case.
	 */
	private static void ensureInitialized() {
		if (initialized)
			return;
		try {
			synchronized (lock) {
				if (initialized)
					return;
			// Looks up deliver(JMSException, int) on SessionCallback; Integer.TYPE stands for the
			// primitive int parameter, and Boolean.TYPE below for boolean.
			SessionCallback_WLStub.deliverJMSExceptionMethod = ((sessionCallbackClass != null) ? (sessionCallbackClass) : (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback"))).getMethod(
					"deliver", new Class[] { (jmsExceptionClass != null) ? jmsExceptionClass : (jmsExceptionClass = classForName("javax.jms.JMSException")),
							Integer.TYPE });
			methods[0] = SessionCallback_WLStub.deliverJMSExceptionMethod;
			SessionCallback_WLStub.deliverMessageMethod = ((sessionCallbackClass != null) ? (sessionCallbackClass) : (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback"))).getMethod(
					"deliver",
					new Class[] { (messageImplClass != null) ? messageImplClass : (messageImplClass = classForName("weblogic.jms.common.MessageImpl")),
							Integer.TYPE, Boolean.TYPE });
			methods[1] = SessionCallback_WLStub.deliverMessageMethod;
			SessionCallback_WLStub.rollbackConsumersMethod = ((sessionCallbackClass != null) ? (sessionCallbackClass) : (sessionCallbackClass = classForName("weblogic.jms.common.SessionCallback"))).getMethod("rollbackConsumers",
					new Class[0]);
			methods[2] = SessionCallback_WLStub.rollbackConsumersMethod;
				// Set only after all three slots are filled, so a thread taking the fast path
				// never finds a null slot.
				initialized = true;
			}
		} catch (NoSuchMethodException ex) {
			throw new NoSuchMethodError(ex.toString());
		}
	} 
	protected final int get_weblogic_template_version() {
		return 4;
	}

	public Method[] get_weblogic_methods() {
		ensureInitialized();
		return methods;
	}

	
	/**
	 * Externalizable needs a public no-arg constructor to rebuild the object when it is read back;
	 * this one still runs the Method lookups.
	 */
	public SessionCallback_WLStub() {
		ensureInitialized();
	} 
	
	
	public SessionCallback_WLStub(RemoteObjectReference ror)
			throws RemoteException {
		super(ror);
		ensureInitialized();
	} 
	
	/**
	 * Sends request index 0 with the exception, then consumerId, and returns the boolean the
	 * remote side writes back.
	 */
	public boolean deliver(JMSException exception, int consumerId)
			throws JMSException {
		Throwable placeholderException = null; 
		
		try {
			Request request;
			try {
				request = super.ror.getRequest(
						SessionCallback_WLStub.deliverJMSExceptionMethod, 0);
				// A RemoteException is rethrown unchanged and an IOException from writing is
				// wrapped in MarshalException; the outer catch treats a failure in getRequest the
				// same way.
				try {
					((WRMIOutputStream) request).writeObject(exception, (jmsExceptionClass != null) ? jmsExceptionClass	: (jmsExceptionClass = classForName("javax.jms.JMSException")));
					((WRMIOutputStream) request).writeInt(consumerId);
				} catch (RemoteException mex) {
					throw mex;
				} catch (IOException mex) {
					throw new MarshalException("error marshalling arguments",mex);
				}
				
				
			} catch (RemoteException ex) {
				throw ex;
			} catch (IOException ex) {
				throw new MarshalException("error marshalling arguments", ex);
			} 
			
			WRMIInputStream wrmiInputStream = request.sendReceive();
			
			
			try {
				return wrmiInputStream.readBoolean();
			} catch (IOException ex) {
				throw new UnmarshalException("Unmarshalling return", ex);
			}
		} catch (Throwable throwable) {
			// Errors, RuntimeExceptions and the declared JMSException pass through; any other
			// throwable is wrapped in RemoteRuntimeException, so callers see nothing beyond what
			// the interface declares.
			if (throwable instanceof Error)
				throw (Error) throwable;
			if (throwable instanceof RuntimeException)
				throw (RuntimeException) throwable;
			if (throwable instanceof JMSException)
				throw (JMSException) throwable;

			throw new RemoteRuntimeException("Undeclared checked exception", throwable);
		}
	}

	
	/**
	 * Sends request index 1 with message, consumerId and flag in that order and returns the
	 * boolean reply.
	 */
	public boolean deliver(MessageImpl message, int consumerId,boolean flag) throws JMSException {
		Throwable ex = null;
		try {
			Request request;
			try {
				request = super.ror.getRequest(SessionCallback_WLStub.deliverMessageMethod, 1);
				try {
					((WRMIOutputStream) request).writeObject(message, (messageImplClass != null) ? messageImplClass
									: (messageImplClass = classForName("weblogic.jms.common.MessageImpl")));
					((WRMIOutputStream) request).writeInt(consumerId);
					((WRMIOutputStream) request).writeBoolean(flag);
				} catch (RemoteException remoteException) {
					throw remoteException;
				} catch (IOException ioException) {
					throw new MarshalException("error marshalling arguments",ioException);
				}
			} catch (RemoteException remoteException) {
				throw remoteException;
			} catch (IOException ioException) {
				throw new MarshalException("error marshalling arguments",ioException);
			}
			WRMIInputStream stream = request.sendReceive();
			try {
				return stream.readBoolean();
			} catch (IOException ioException) {
				throw new UnmarshalException("Unmarshalling return",ioException);
			}
		} catch (Throwable throwable) {

			if (throwable instanceof Error)
				throw ((Error) throwable);

			if (throwable instanceof RuntimeException)
				throw ((RuntimeException) throwable);
			else if (throwable instanceof JMSException)
				throw ((JMSException) throwable);
			else
				throw new RemoteRuntimeException("Undeclared checked exception",throwable);
		}
	} 
	
	/**
	 * Sends request index 2 with no arguments and ignores the reply stream, so it returns once
	 * sendReceive completes or fails.
	 */
	public void rollbackConsumers() throws JMSException {
		Throwable pending = null;
		try {
			Request request;
			try {
				request = super.ror.getRequest(
						SessionCallback_WLStub.rollbackConsumersMethod, 2);
			} catch (RemoteException remoteException) {
				throw remoteException;
			} catch (IOException ioException) {
				throw new MarshalException("error marshalling arguments",
						ioException);
			}
			request.sendReceive();
			return; 
		} catch (Throwable throwable) {
			if (throwable instanceof Error)
				throw ((Error) throwable);
			else if (throwable instanceof RuntimeException)
				throw ((RuntimeException) throwable);
			else if (throwable instanceof JMSException)
				throw ((JMSException) throwable);
			else
			throw new RemoteRuntimeException("Undeclared checked exception",throwable);
		}
	} 
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the lazy class lookups need no
	 * checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
