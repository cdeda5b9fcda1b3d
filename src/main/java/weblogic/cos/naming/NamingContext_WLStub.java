/*
 * Client-side proxy for a remote naming context: each of the nine NamingContext operations builds
 * a WebLogic request from its arguments and sends it. For resolve, bind_new_context and
 * new_context, it then reads one typed object back from the reply. ensureInitialized looks up the
 * reflective Method objects for the operations once per class; both constructors and
 * get_weblogic_methods call it. The objects are kept in static fields and in the shared methods
 * array, and the int passed with each Method to getRequest is that method's slot in the array.
 * Every call runs the same steps: get a request, write arguments, sendReceive, then read a result
 * if the method returns one.
 */
package weblogic.cos.naming;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.UnexpectedException;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * <code>NamingContext_WLStub</code> is a WebLogic
 * generated subclass of {@link weblogic.rmi.extensions.Stub}.
 * <p>
 * Each remote method rethrows errors, runtime exceptions and its declared
 * exceptions, converts WebLogic <code>RemoteException</code>s with
 * <code>Utilities.theOtherException</code> and wraps anything else in an
 * <code>UnexpectedException</code>.
 */
public class NamingContext_WLStub extends Stub implements NamingContext, Remote, Externalizable {
	/**
	 * Stays null until ensureInitialized runs, and every remote method hands its field straight to
	 * getRequest, so the lookups must have succeeded before any call is made; both constructors
	 * make sure of that.
	 */
	private static Method resolveMethod;
	private static Method bindNewContextMethod;
	private static Method newContextMethod;
	private static Method bindMethod;
	private static Method bindContextMethod;
	private static Method destroyMethod;
	private static Method rebindMethod;
	private static Method rebindContextMethod;
	private static Method unbindMethod;
	/**
	 * Built at class load while every Method field above is still null, so this array holds nine
	 * nulls until ensureInitialized writes each slot. The slot order must match the second
	 * argument each remote method gives getRequest, from resolve at 0 to unbind at 8.
	 */
	private static Method[] methods = new Method[] { resolveMethod, bindNewContextMethod, newContextMethod, bindMethod, bindContextMethod, destroyMethod, rebindMethod, rebindContextMethod, unbindMethod };
    /**
     * Only ensureInitialized locks on this object, and only for its one-time lookups.
     */
    private static volatile Object lock = new Object();
    /**
     * Volatile so that a thread taking the unlocked fast path in ensureInitialized and reading
     * true also sees the Method fields and array slots written before the flag was set.
     */
    private static volatile boolean initialized = false;
    private static final boolean verbose_methods = false;
    /**
     * Returned unchanged by get_weblogic_template_version for every instance.
     */
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    
	/**
	 * Fills the nine Method fields and array slots once per class, using a volatile flag checked
	 * before and inside the lock.
	 */
	private static void ensureInitialized() {
        // Fast path: after the first successful run no lock is taken.
        if (initialized) return;
            try {
            	synchronized (lock) {
            		// Checked again under the lock so that only one thread runs the lookups and then
            		// sets the flag.
            		if (initialized) return;
                // Looks up resolve(NameComponent[]) on the NamingContext interface. Each ternary
                // caches the Class in its static field on first use, so later lookups skip
                // Class.forName; the array string is the JVM binary name of NameComponent[].
                resolveMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("resolve", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
				// Each slot is written right after its field, in the same order as the array
				// literal.
				methods[0] = resolveMethod;
                bindNewContextMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("bind_new_context", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
				methods[1] = bindNewContextMethod;
                // new_context and destroy take no parameters, so an empty parameter-type array is
                // passed.
                newContextMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("new_context", new Class[] {});
				methods[2] = newContextMethod;
                // bind and rebind are matched on (NameComponent[], java.rmi.Remote); getMethod
                // needs the exact declared parameter types, so a change to the interface
                // signatures must be mirrored in these lookups.
                bindMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("bind", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass), (remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass));
				methods[3] = bindMethod;
                // bind_context and rebind_context take a NamingContext as their second parameter,
                // so the same cached interface class serves as both owner and parameter type.
                bindContextMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("bind_context", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass), (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
				methods[4] = bindContextMethod;
                destroyMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("destroy", new Class[] {});
				methods[5] = destroyMethod;
                rebindMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("rebind", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass), (remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass));
				methods[6] = rebindMethod;
                rebindContextMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("rebind_context", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass), (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
				methods[7] = rebindContextMethod;
                unbindMethod = (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass).getMethod("unbind", (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
				methods[8] = unbindMethod;
            		// Set only after all nine slots are filled, so a thread on the fast path never
            		// sees a partly filled array.
            		initialized = true;
            	}
            } catch (NoSuchMethodException ex) {
                // A missing method surfaces as an Error. initialized stays false, so a later call
                // runs the lookups again. A NoClassDefFoundError from classForName is not caught
                // here and passes straight out.
                throw new NoSuchMethodError(ex.toString());
            }
    }

    /**
     * Return the template version for this stub
     */
    protected final int get_weblogic_template_version() {
    	// The value is a fixed constant; nothing in this class derives or changes it.
    	return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * Get the <code>Method</code> objects for all of the methods this stub implements.
     * @return Method[] - the methods
     */
	public Method[] get_weblogic_methods() {
		// Initializes first so a caller never receives the array with null slots. The array
		// returned is the shared static one, so writing into it changes it for every stub of this
		// class.
		ensureInitialized();
		return methods;
	}
	
	/**
	 * Creates a stub without a remote object reference.
	 */
	public NamingContext_WLStub() {
		// Externalizable objects need a public no-arg constructor to be recreated during
		// deserialization; this one passes no reference to Stub.
		super();
        ensureInitialized();
	}

	/**
	 * Creates a stub that sends its calls through the given reference.
	 * @exception RemoteException If the stub cannot be created for the
	 * reference
	 */
	public NamingContext_WLStub(RemoteObjectReference ror)
		throws RemoteException {
		// Stub keeps the reference as ror, which every remote method below uses to obtain its
		// request.
		super(ror);
        // Guarantees resolveMethod and the other fields are set before any call hands them to
        // getRequest.
        ensureInitialized();
	}
	/**
	 * Sends a <code>resolve</code> request for the name <code>n</code>.
	 * @param n the name to resolve
	 * @return the object read from the reply
	 */ 
	public java.rmi.Remote resolve(NameComponent[] n)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// The 0 is resolveMethod's slot in methods. Obtaining the request sits inside the
				// outer try, so an IOException from getRequest is reported as a marshalling error
				// too.
				$request$ = super.ror.getRequest(resolveMethod, 0);
				// The name is written with NameComponent[] as its declared type; n is not checked
				// for null before it is written.
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
					
				} catch (RemoteException e) {
					// A RemoteException is rethrown unchanged; only other IOExceptions become a
					// MarshalException.
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				// Applies the same rule to failures from getRequest itself.
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// Outside the marshalling tries, so any exception raised by sendReceive goes straight
			// to the Throwable handler without a MarshalException wrapper.
			WRMIInputStream stream = $request$.sendReceive();
			try {
				// Reads one object with java.rmi.Remote as the expected class and casts it; a
				// reply of another type fails the cast with a ClassCastException, which the
				// handler rethrows unchanged as a RuntimeException.
				return
					(java.rmi.Remote)
					stream.readObject((remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass));
				
			} catch (IOException e) {
			    // Both read failures become UnmarshalException, which then passes through the
			    // Throwable handler below.
			    throw new UnmarshalException("Unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("Unmarshalling return", e);
			}
			
		} catch (Throwable e) {
			// Tests run in order and the first match wins: unchecked throwables, then the declared
			// naming exceptions, then the two RemoteException forms, then the catch-all.
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				// A java.rmi.RemoteException is rethrown as declared; only a WebLogic
				// RemoteException that is not also a java.rmi.RemoteException reaches the next
				// branch.
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				// The converted exception is cast to java.rmi.RemoteException so it fits the
				// throws clause.
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				// Reached only by a Throwable that matched no test above; it is cast to Exception
				// to serve as the cause.
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>bind_new_context</code> request for the name
	 * <code>n</code>.
	 * @param n the name to bind the new context under
	 * @return the naming context read from the reply
	 */ 
	public NamingContext bind_new_context(NameComponent[] n)
		throws
			NotFound,
			AlreadyBound,
			CannotProceed,
			InvalidName,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 1 in methods; the request is built from the single name argument.
				$request$ = super.ror.getRequest(bindNewContextMethod, 1);
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			WRMIInputStream stream = $request$.sendReceive();
			try {
				// The reply is read with NamingContext as the expected class, so a returned object
				// of another type fails the cast as a RuntimeException.
				return
					(NamingContext)
					stream.readObject((namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
				
			} catch (IOException e) {
			    throw new UnmarshalException("Unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("Unmarshalling return", e);
			}
			
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof AlreadyBound)
			{
				// bind_new_context declares AlreadyBound, which resolve does not, so it gets its
				// own branch here.
				throw (AlreadyBound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>new_context</code> request.
	 * @return the naming context read from the reply
	 */ 
	public NamingContext new_context()
		throws
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// No arguments to write, so this catch pair covers getRequest alone; slot 2 in
				// methods.
				$request$ = super.ror.getRequest(newContextMethod, 2);
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// The reply stream is kept because new_context returns the context read from it.
			WRMIInputStream stream = $request$.sendReceive();
			try {
				return
					(NamingContext)
					stream.readObject((namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
				
			} catch (IOException e) {
			    throw new UnmarshalException("Unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("Unmarshalling return", e);
			}
			
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>bind</code> request for the name <code>n</code> and the
	 * object <code>o</code>.
	 * @param n the name to bind
	 * @param o the object to bind
	 */ 
	public void bind(NameComponent[] n, java.rmi.Remote o)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			AlreadyBound,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 3 in methods.
				$request$ = super.ror.getRequest(bindMethod, 3);
				// Arguments are written in parameter order, the name n first and then the object
				// o.
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
						((WRMIOutputStream)$request$).writeObject((java.rmi.Remote)o, (remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// bind returns nothing, so the returned stream is not read; any exception sendReceive
			// raises is still handled below.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof AlreadyBound)
			{
				// The four naming exception types are separate classes, so testing AlreadyBound
				// after InvalidName here gives the same outcome as the order in bind_new_context.
				throw (AlreadyBound) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>bind_context</code> request for the name <code>n</code>
	 * and the naming context <code>nc</code>.
	 * @param n the name to bind
	 * @param nc the naming context to bind
	 */ 
	public void bind_context(NameComponent[] n, NamingContext nc)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			AlreadyBound,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 4 in methods.
				$request$ = super.ror.getRequest(bindContextMethod, 4);
				// nc is written with the NamingContext interface as its declared class, after the
				// name.
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
						((WRMIOutputStream)$request$).writeObject((NamingContext)nc, (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// As in bind, only exceptions matter here; the reply carries no value this method
			// reads.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof AlreadyBound)
			{
				throw (AlreadyBound) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>destroy</code> request.
	 */ 
	public void destroy()
		throws
			NotEmpty,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 5 in methods; destroy sends no arguments.
				$request$ = super.ror.getRequest(destroyMethod, 5);
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// The returned stream is ignored because destroy returns nothing.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotEmpty)
			{
				// NotEmpty is the only naming exception destroy declares.
				throw (NotEmpty) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>rebind</code> request for the name <code>n</code> and
	 * the object <code>o</code>.
	 * @param n the name to rebind
	 * @param o the object to bind
	 */ 
	public void rebind(NameComponent[] n, java.rmi.Remote o)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 6 in methods; the arguments match bind in type and order.
				$request$ = super.ror.getRequest(rebindMethod, 6);
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
						((WRMIOutputStream)$request$).writeObject((java.rmi.Remote)o, (remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// The result of sendReceive is dropped, as in bind.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				// rebind declares no AlreadyBound, so such an exception, being checked and
				// undeclared here, would end up wrapped in UnexpectedException.
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends a <code>rebind_context</code> request for the name
	 * <code>n</code> and the naming context <code>nc</code>.
	 * @param n the name to rebind
	 * @param nc the naming context to bind
	 */ 
	public void rebind_context(NameComponent[] n, NamingContext nc)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 7 in methods; the arguments match bind_context in type and order.
				$request$ = super.ror.getRequest(rebindContextMethod, 7);
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
						((WRMIOutputStream)$request$).writeObject((NamingContext)nc, (namingContextClass == null ? (namingContextClass = classForName("weblogic.cos.naming.NamingContext")) : namingContextClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// Nothing is read back; only failures from sendReceive reach the handler.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Sends an <code>unbind</code> request for the name <code>n</code>.
	 * @param n the name to unbind
	 */ 
	public void unbind(NameComponent[] n)
		throws
			NotFound,
			CannotProceed,
			InvalidName,
			java.rmi.RemoteException {
		Object $embed$ = null;
		try {
			Request $request$ = null;
			try {
				// Slot 8, the last in methods; only the name is written.
				$request$ = super.ror.getRequest(unbindMethod, 8);
				try {
						((WRMIOutputStream)$request$).writeObject((NameComponent[])n, (nameComponentArrayClass == null ? (nameComponentArrayClass = classForName("[Lorg.omg.CosNaming.NameComponent;")) : nameComponentArrayClass));
					
				} catch (RemoteException e) {
					throw e;
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
			} catch (RemoteException e) {
				throw e;
			} catch (IOException e) {
				throw new MarshalException("error marshalling arguments", e);
			}
			
			// The reply is not read, since unbind returns nothing.
			$request$.sendReceive();
				
		} catch (Throwable e) {
			if (e instanceof Error)
			{
				throw (Error) e;
			}
			else  if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
			else  if (e instanceof NotFound)
			{
				throw (NotFound) e;
			}
			else  if (e instanceof CannotProceed)
			{
				throw (CannotProceed) e;
			}
			else  if (e instanceof InvalidName)
			{
				throw (InvalidName) e;
			}
			else  if (e instanceof java.rmi.RemoteException)
			{
				throw (java.rmi.RemoteException) e;
			}
			else  if (e instanceof RemoteException)
			{
				throw (java.rmi.RemoteException) weblogic.rmi.internal.Utilities.theOtherException((RemoteException) e);
			}
			else {
				throw new UnexpectedException("Undeclared checked exception", (Exception) e);
			}
		}
	
	}
	/**
	 * Class caches shared by ensureInitialized and the marshalling code; each stays null until its
	 * first use and is reused afterwards.
	 */
	static Class nameComponentArrayClass, namingContextClass, remoteClass;
	/**
	 * Wraps Class.forName so the caching ternaries can sit inside expressions without handling a
	 * checked exception.
	 */
	static Class classForName(String classname) {
	    try {
            // Class.forName(String) resolves through the class loader that loaded this stub.
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe) {
            // A missing class becomes NoClassDefFoundError, which keeps only the message of the
            // original exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }        
	}
}
