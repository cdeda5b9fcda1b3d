/*
 * Exposes a CosNaming naming context through the JNDI Context interface. Each naming operation
 * first calls getContext: a wrapped NamingContext is used as is, otherwise the name must carry a
 * GIOP protocol and IIOPInitialContextFactory.createNamingContext builds a target from it. A
 * target that is a JNDI Context gets the call with only the name part of the URL. A NamingContext
 * target gets the name split into NameComponents by resolvePath, and the CORBA exceptions it
 * raises are turned into JNDI exceptions. Contexts met by lookup, list and createSubcontext are
 * wrapped in new instances that share this instance's environment Hashtable.
 */
package weblogic.jndi.cosnaming;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.CannotProceedException;
import javax.naming.CommunicationException;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.spi.NamingManager;

import org.omg.CORBA.UserException;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import weblogic.cos.naming.NamingContext;
import weblogic.cos.naming.NamingContextImpl;
import weblogic.jndi.utils.GIOPSchemeParser;
import weblogic.utils.StackTraceUtils;

public class IIOPInitialContextServer implements Context {

	private static final boolean debug = false;
	
	/**
	 * Environment table handed to every wrapper this instance creates and to
	 * NamingManager.getStateToBind; the same reference is passed on, so a change through any of
	 * them is seen by all.
	 */
	private Hashtable env;
	/**
	 * Null when built from the environment alone; then every operation builds its target from the
	 * URL in the name it is given.
	 */
	private NamingContext ctx;
	
	/**
	 * Keeps the full stack trace text as the message and picks the JNDI type by CORBA exception
	 * class: CannotProceed and InvalidName get their own types, any other UserException a plain
	 * NamingException.
	 */
	private static NamingException corba2NamingException(UserException e)
	{
		String s = StackTraceUtils.throwable2StackTrace(e);
		if (e instanceof CannotProceed)
			return new CannotProceedException(s);
		if (e instanceof InvalidName)
			return new InvalidNameException(s);
		return new NamingException(s);
	}
	
	private static void p(String s) {
		System.err.println("<IIOPInitialContextServer> " + s);
	}
	
	public IIOPInitialContextServer(Hashtable env) throws NamingException {
		this.env = env;
	}
	
	public IIOPInitialContextServer(Hashtable env, NamingContext ctx) throws NamingException {
		this(env);
		this.ctx = ctx;
	}

	public NamingContext getContext()
	{
		return this.ctx;
	}
	
	
	/**
	 * When ctx is set it is returned whatever the name says, so a URL in the name then only loses
	 * its scheme part in resolvePath. Callers test the result for Context first and otherwise cast
	 * it to NamingContext.
	 */
	private Object getContext(String name) throws NamingException
	{
		if (this.ctx != null)
			return this.ctx;
		else {
			if (GIOPSchemeParser.getProtocolString(name) == null)
				throw new NamingException();
			return IIOPInitialContextFactory.createNamingContext(name);
		}
	}
	
	/**
	 * Resolves the name into an object.
	 */
	public Object lookup(javax.naming.Name name) throws NamingException {
		// The Name's string form is used, so its components reach resolvePath joined by '/'.
		return lookup(name.toString());
	}

	/**
	 * Resolves the name into an object. Naming contexts found are
	 * wrapped in a new IIOPInitialContextServer.
	 */
	public Object lookup(String name) throws NamingException {
		try {
			Object obj = getContext(name);
			if (obj instanceof Context)
				return ((Context)obj).lookup(GIOPSchemeParser.getNameString(name));
			// Each '/'-separated segment becomes one NameComponent, and the whole path is resolved
			// in a single CORBA call.
			Object o = ((NamingContext)obj).resolve(resolvePath(name));
			// A context result is wrapped so the caller keeps a JNDI view of it, sharing this env.
			if (o instanceof NamingContext)
				return new IIOPInitialContextServer(this.env, (NamingContext)o);
			return o;
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		} catch (Exception e) {
			if (e instanceof NamingException)
				throw (NamingException) e;
			NamingException ne = new NamingException("Unhandled error in lookup");
			ne.setRootCause(e);
			throw ne;
		}
	}

	/**
	 * Binds the object 
	 */
	public void bind(String name, Object obj) throws NamingException {
		// Parsing through CompositeName checks composite-name syntax before the string form is
		// used again by bind(Name).
		bind(new CompositeName(name), obj);
	}

	/**
	 * Bind the object
	 */
	public void bind(Name name, Object obj) throws NamingException {
		try {
			Object o = getContext(name.toString());
			if (o instanceof Context)
				((Context)o).bind(GIOPSchemeParser.getNameString(name.toString()), obj);
			else {
				// The object goes through replaceObject, then through any state factories the
				// environment names. The result must be a CORBA object or an unchecked
				// IllegalArgumentException escapes, and it is also cast to Remote.
				Object bindObj = NamingManager.getStateToBind(IIOPInitialContextFactory.replaceObject(obj),
					name, this, this.env);
				if (!(bindObj instanceof org.omg.CORBA.Object)) {
					throw new IllegalArgumentException("Object must be a CORBA object: " + bindObj);
				}
				((NamingContext)o).bind(resolvePath(name.toString()), (Remote)bindObj);
			}
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (AlreadyBound e) {
			throw new NameAlreadyBoundException();
		} catch (IOException e) {
			throw new CommunicationException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		}
	}

	/**
	 * Rebind the object
	 */
	public void rebind(String name, Object obj) throws NamingException {
		rebind(new CompositeName(name), obj);
	}

	/**
	 * Rebind the object 
	 */
	public void rebind(Name name, Object obj) throws NamingException {
		// Same steps as bind, but the CORBA rebind replaces an existing binding, so AlreadyBound
		// cannot occur.
		try {
			Object o = getContext(name.toString());
			if (o instanceof Context)
				((Context)o).rebind(GIOPSchemeParser.getNameString(name.toString()), obj);
			else {
				Object bindObj = NamingManager.getStateToBind(IIOPInitialContextFactory.replaceObject(obj),
					name, this, this.env);
				if (!(bindObj instanceof org.omg.CORBA.Object)) {
					throw new IllegalArgumentException("Object must be a CORBA object: " + bindObj);
				}
				((NamingContext)o).rebind(resolvePath(name.toString()), (Remote)bindObj);
			}
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (IOException e) {
			throw new CommunicationException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		}
	}
	
	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}
	
	/**
	 *  Unbind name
	 */

	public void unbind(String name) throws NamingException {
		try {
			Object o = getContext(name);
			if (o instanceof Context)
				((Context)o).unbind(GIOPSchemeParser.getNameString(name));
			else
				((NamingContext)o).unbind(resolvePath(name));
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		} catch (RemoteException e) {
			throw new CommunicationException();		
		}
	}
	
	/**
	 *  Rename an object 
	 */
	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	/**
	 *  Rename an object 
	 */
	public void rename(String oldName, String newName) throws NamingException 
	{
		// Binding first means an existing newName raises NameAlreadyBoundException before oldName
		// is touched. The two steps are separate calls, not one operation.
		bind(newName, lookup(oldName));
		unbind(oldName);
	}
	
	/**
	 * List the contents of a context
	 */
	public NamingEnumeration list(javax.naming.Name name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	/**
	 * List the contents of a context
	 */
	public NamingEnumeration list(String name) throws NamingException {
		return list(name, false);
	}

	public NamingEnumeration listBindings(javax.naming.Name name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	public NamingEnumeration listBindings(String name) throws NamingException {
		return list(name, true);
	}

	/**
	 * The bindings of the context the name resolves to (this one for an empty name), with their
	 * objects looked up (those the server can hand out), or only names and classes.
	 */
	private NamingEnumeration list(String name, boolean objects) throws NamingException {
		try {
			Object obj = getContext(name);
			String path = GIOPSchemeParser.getNameString(name);
			if (obj instanceof Context)
				return objects ? ((Context)obj).listBindings(path) : ((Context)obj).list(path);
			NamingContext nc = (NamingContext)((NamingContext)obj).resolve(resolvePath(name));
			BindingListHolder list = new BindingListHolder();
			((NamingContextImpl)nc).list(Integer.MAX_VALUE, list, new BindingIteratorHolder());
			// Each child is looked up through a wrapper of the listed context by its own single
			// name, so child contexts come back wrapped like any lookup result.
			IIOPInitialContextServer listed = new IIOPInitialContextServer(this.env, nc);
			Vector bindings = new Vector();
			for (int i = 0; i < list.value.length; i++) {
				// Only the id of the first name component is used; its kind is ignored.
				String n = list.value[i].binding_name[0].id;
				// Each binding is reported as NamingContext when it is a context and as Remote
				// otherwise.
				String className = list.value[i].binding_type == BindingType.ncontext ? NamingContext.class.getName() : Remote.class.getName();
				// With objects false nothing here can throw, so the catch only concerns lookup;
				// any NamingException whose root cause is not ClassCastException aborts the whole
				// listing.
				try {
					bindings.addElement(objects ? new Binding(n, className, listed.lookup(n)) : new NameClassPair(n, className));
				} catch (NamingException e) {
					// a value that is not a remote object (a String) is only listed, not bound
					if (!(e.getRootCause() instanceof ClassCastException)) throw e;
				}
			}
			// The Vector is local, so the enumeration reflects the bindings as read during this
			// call.
			return new NamingEnumerationImpl(bindings.elements());
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		} catch (RemoteException e) {
			throw new CommunicationException();
		}
	}

	public void destroySubcontext(javax.naming.Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	public void destroySubcontext(String name) throws NamingException {
		try {
			// split the name at its last '/'
			int i = name.lastIndexOf('/');
			// For "a/b/c" parent becomes "c" and child "a/b"; with no '/' parent is the whole name
			// and child is empty. createSubcontext splits the same way.
			String parent = name;
			String child = "";
			if (i >= 0) {
				parent = name.substring(i+1);
				child = name.substring(0, i);
			}
			Object obj = getContext(child);
			if (obj instanceof Context)
				((Context)obj).destroySubcontext(parent);
			else {
				// This branch ignores the split. It resolves the full name, destroys the
				// context found there and unbinds the name; a non-empty one raises NotEmpty,
				// reported as ContextNotEmptyException.
				NameComponent[] comp = resolvePath(name);
				NamingContext actx = (NamingContext)getContext(name);
				NamingContext ctx = (NamingContext)actx.resolve(comp);
				// The context is destroyed before its name is unbound, so a NotEmpty failure
				// leaves the binding in place.
				ctx.destroy();
				actx.unbind(comp);
			}
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (NotEmpty e) {
			throw new ContextNotEmptyException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		} catch (RemoteException e) {
			throw new CommunicationException();
		}
	}

	public Context createSubcontext(javax.naming.Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	public Context createSubcontext(String name) throws NamingException {
		try {
			// split the name at its last '/'
			int i = name.lastIndexOf('/');
			String parent = name;
			String child = "";
			if (i >= 0) {
				parent = name.substring(i+1);
				child = name.substring(0, i);
			}
			Object obj = getContext(child);
			if (obj instanceof Context)
				return ((Context)obj).createSubcontext(parent);
			else {
				// As in destroySubcontext, the split serves only the Context branch. Here
				// bind_new_context makes the context and binds it under the full name; the result
				// is wrapped with the shared env.
				NamingContext subctx = ((NamingContext)obj).bind_new_context(resolvePath(name));
				return new IIOPInitialContextServer(this.env, subctx);
			}
		} catch (InvalidName e) {
			throw new InvalidNameException();
		} catch (NotFound e) {
			throw new NameNotFoundException();
		} catch (AlreadyBound e) {
			throw new NameAlreadyBoundException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		} catch (RemoteException e) {
			throw new CommunicationException();
		}
	}

	/**
	 * These Name-based and name-handling operations all throw the nested
	 * UnsupportedOperationException, a NamingException, so callers get a checked exception that
	 * the Context signatures allow.
	 */
	public Object lookupLink(Name name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	public Object lookupLink(String name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public String getNameInNamespace() throws javax.naming.NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public NameParser getNameParser(Name name)
			throws javax.naming.NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	public NameParser getNameParser(String name)
			throws javax.naming.NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	public javax.naming.Name composeName(Name name, Name prefix)
			throws javax.naming.NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	public String composeName(String name, String prefix) throws javax.naming.NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	// Operations on Environment

	public Object addToEnvironment(String propName, Object propVal)
			throws NamingException {
		// Returns the previous value or null. The change lands in the table shared with every
		// related wrapper, and Hashtable rejects a null value with NullPointerException.
		Object obj = this.env.get(propName);
		this.env.put(propName, propVal);
		return obj;
	}

	public Object removeFromEnvironment(String propName)
			throws NamingException {
		return this.env.remove(propName);
	}

	/**
	 * The live table is returned, so changes to it affect this context directly.
	 */
	public Hashtable getEnvironment() throws NamingException {
		return this.env;
	}

	/**
	 * Nothing is held to release; wrapped contexts stay usable.
	 */
	public void close() throws NamingException {
	}

	/**
	 * Splits the path into name components at each '/'. If the path
	 * is a URL, only its name part is used.
	 */
	static NameComponent[] resolvePath(String path) throws NamingException
	{
		// Only the name part of a URL is split. For "/a/b": the leading '/' is stripped, the
		// counting loop gives nc = 2, and the result is components "a" and "b". Every kind is "".
		path = GIOPSchemeParser.getNameString(path);
		
		// strip leading '/'s
		while (path.length() > 0 && path.charAt(0) == '/')
			path = path.substring(1);
		// count the number of nameComponents
		int nc = 1;
		String rest = path;
		while (rest.indexOf('/') != -1) {
			nc++;
			rest = rest.substring(rest.indexOf('/')+1);
		}
		// parse them
		NameComponent[] comp = new NameComponent[nc];
		rest = path;
		int i = 0;
		while (rest.indexOf('/') != -1) {
			comp[i] = new NameComponent(rest.substring(0,rest.indexOf('/')),"");
			i++;
			rest = rest.substring(rest.indexOf('/')+1);
		}
		comp[i] = new NameComponent(rest,"");
		return comp;
	}
	
	
	/**
	 * Inside this class this name hides java.lang.UnsupportedOperationException. Extending
	 * NamingException lets it pass through the throws clauses of the Context methods.
	 */
	static class UnsupportedOperationException extends NamingException {

		private static final long serialVersionUID = -4020884966249797871L;

		UnsupportedOperationException(String msg)
		{
			super(msg);
		}
	}
	
	/**
	 * Adapts a plain Enumeration to NamingEnumeration: next and nextElement both advance the same
	 * enumeration, hasMore and hasMoreElements both test it, and close does nothing.
	 */
	static class NamingEnumerationImpl implements NamingEnumeration {
		private Enumeration e;
		
		NamingEnumerationImpl(Enumeration e) {
			this.e = e;
		}

		public void close() throws NamingException {
		}

		public Object next() throws NamingException {
			return this.e.nextElement();
		}
		
		public boolean hasMore() throws NamingException {
			return this.e.hasMoreElements();
		}
		
		public Object nextElement() {
			return this.e.nextElement();
		}

		public boolean hasMoreElements() {
			return this.e.hasMoreElements();
		}
			
	}
}
