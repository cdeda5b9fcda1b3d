/*
 * Exposes a CosNaming naming service as a JNDI Context. Each operation first gets a target from
 * getContext, which is either the NamingContext held by this instance or one built from the URL in
 * the name itself. If that target is a JNDI Context, the call is delegated to it with the scheme
 * part removed. Otherwise the name is split by resolvePath into NameComponents, and the call goes
 * to the NamingContext. CORBA user exceptions are mapped to JNDI exceptions, and any NamingContext
 * that comes back is wrapped in a new instance sharing the same env table.
 */
package weblogic.jndi.cosnaming;

import java.io.IOException;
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
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import weblogic.jndi.utils.GIOPSchemeParser;
import weblogic.utils.StackTraceUtils;

public class IIOPInitialContext implements Context {
	/**
	 * Kept as the caller passed it. The environment methods change this table in place, and every
	 * instance made from this one gets the same reference.
	 */
	private Hashtable env;
	/**
	 * When null, each call builds its target from the scheme in the name it receives.
	 */
	private NamingContext ctx;
	private static final boolean debug=false;
	
	/**
	 * Maps a CORBA user exception to the matching JNDI exception,
	 * carrying the stack trace as the message.
	 */
	private static NamingException corba2NamingException(UserException e) {
		String trace = StackTraceUtils.throwable2StackTrace(e);
		// Only CannotProceed and InvalidName get specific types; NotFound, AlreadyBound and other
		// user exceptions become a plain NamingException.
		if (e instanceof CannotProceed)
			return new CannotProceedException(trace);
		if (e instanceof InvalidName)
			return new InvalidNameException(trace);
		return new NamingException(trace);
	}

	private static void p(String s) {
		System.err.println("<IIOPInitialContext> "+s);
	}

	
	/**
	 * Adapts an Enumeration to NamingEnumeration. next and nextElement advance the same
	 * enumeration, so mixing them still yields each element once, and close does nothing.
	 */
	static class NamingEnumerationImpl implements NamingEnumeration {
		private Enumeration e;
		NamingEnumerationImpl(Enumeration e) {
			this.e = e;
		}
		
		public void close() throws NamingException {
		}

		public Object next() throws NamingException {
			return e.nextElement();
		}

		public boolean hasMore() throws NamingException {
			return e.hasMoreElements();
		}

		public Object nextElement() {
			return e.nextElement();
		}

		public boolean hasMoreElements() {
			return e.hasMoreElements();
		}
		
	} 
    
    /**
     * Within this class it shadows java.lang.UnsupportedOperationException, so the unsupported
     * methods throw a checked NamingException.
     */
    static class UnsupportedOperationException extends NamingException {
        private static final long serialVersionUID = -4020884966249797871L;

        UnsupportedOperationException(String name) {
            super(name);
        }

    }

	/**
	 * IIOPInitialContext
	 */
	public IIOPInitialContext(Hashtable e) throws NamingException {
		// ctx stays null here, so every operation depends on URL-form names.
		env = e;
	}
    
    public NamingContext getContext(){
      return this.ctx;
    }
	
	public IIOPInitialContext(Hashtable e, NamingContext nc) throws NamingException {
		this(e);
		ctx = nc;
	}
	
	private Object getContext(String name) throws NamingException {
		// A held context wins and any scheme in the name is ignored. Without one, a name lacking a
		// protocol GIOPSchemeParser recognises fails with a bare NamingException.
		if (ctx != null)
			return ctx;
		else {
			String protocolName = GIOPSchemeParser.getProtocolString(name);
			if (protocolName == null)
				throw new NamingException();
			else 
				return IIOPInitialContextFactory.createNamingContext(name);			
		}
	}
	
	/**
	 * lookup
	 */
	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}
	
	public Object lookup(String name) throws NamingException {
		try {
			Object o = getContext(name);		
			if (o instanceof Context) {
				Context ctx = (Context)o;
				return ctx.lookup(GIOPSchemeParser.getNameString(name));						
			} else  {
				// A NamingContext result is wrapped so callers can keep navigating through JNDI.
				o = ((NamingContext)o).resolve(resolvePath(name));
				if (o instanceof NamingContext)
					o = new IIOPInitialContext(env, (NamingContext) o);
				return o;
			} 
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (CannotProceed e3) {
			// Here CannotProceed becomes CommunicationException rather than
			// CannotProceedException.
			throw new CommunicationException();
		} catch (Exception e4)  {
			// NamingExceptions pass unchanged. Anything else, including CORBA system exceptions
			// such as UNKNOWN, is wrapped with its root cause set, and list depends on that to
			// skip such bindings.
			if (e4 instanceof NamingException)
				throw (NamingException) e4;
			NamingException ne =  new NamingException("Unhandled error in lookup");
			ne.setRootCause(e4);
			throw ne;
		}
	}

	/**
	 * bind
	 */
	public void bind(String name, Object obj) throws NamingException {
		// CompositeName parsing can reject the string with InvalidNameException, and bind(Name)
		// turns the result back into a string.
		bind(new CompositeName(name), obj);
	}
	
	public void bind(Name name, Object obj) throws NamingException {
		try {
			//this should act like lookup, and be able to take a URL specifying a Naming Context
			Object o = getContext(name.toString());		
			if (o instanceof Context){
				((Context)o).bind(GIOPSchemeParser.getNameString(name.toString()),obj);
			} else {
				// replaceObject converts the value first, for example an IIOPInitialContext to its
				// NamingContext or a Remote to a stub when the IIOP client is off. State factories
				// from env then act on the result, and a non-CORBA outcome is an
				// IllegalArgumentException that escapes the catch list below.
				Object objvalue = NamingManager.getStateToBind(IIOPInitialContextFactory.replaceObject(obj), name, this, env);

				if (objvalue instanceof org.omg.CORBA.Object)
					((NamingContext)o).bind(resolvePath(name.toString()),(org.omg.CORBA.Object) objvalue);
				else
					throw new IllegalArgumentException("Object must be a CORBA object: " + objvalue);
			}
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (AlreadyBound r3)  {
			throw new NameAlreadyBoundException();
		} catch (IOException r4)  {
			// IOException can only come from replaceObject here.
			throw new CommunicationException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		}
	}

	/**
	 * rebind
	 */
	public void rebind(String name, Object obj) throws NamingException {
		rebind(new CompositeName(name), obj);
	}
	
	/**
	 * Same path as bind, except an existing binding is replaced, so AlreadyBound cannot occur.
	 */
	public void rebind(Name name, Object obj) throws NamingException {
		try {
			//this should act like lookup, and be able to take a URL specifying a Naming Context
			Object o = getContext(name.toString());		
			if (o instanceof Context){
				((Context)o).rebind(GIOPSchemeParser.getNameString(name.toString()), obj);			
			} else {

				Object objvalue = NamingManager.getStateToBind(IIOPInitialContextFactory.replaceObject(obj), name, this, env);

				if (objvalue instanceof org.omg.CORBA.Object)
					((NamingContext)o).rebind(resolvePath(name.toString()),(org.omg.CORBA.Object) objvalue);		
				else
					throw new IllegalArgumentException("Object must be a CORBA object: " + objvalue);
			}
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (IOException r4)  {
			throw new CommunicationException();
		} catch (CannotProceed e) {
			throw new CommunicationException();
		}	
		
	}

	/**
	 * unbind
	 */
	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}
	
	public void unbind(String name) throws NamingException {
		try {
			//this should act like lookup, and be able to take a URL specifying a Naming Context
			Object o = getContext(name);		
			if (o instanceof Context){
				((Context)o).unbind(GIOPSchemeParser.getNameString(name));			
			} else {
				((NamingContext)o).unbind(resolvePath(name));		
			}
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (CannotProceed e3) {
			throw new CommunicationException();
		}	
		
	}

	/**
	 * rename
	 */
	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}
	
	public void rename(String oldName, String newName) throws NamingException {
		// Three separate remote steps, not one. If bind fails (for example newName is taken)
		// nothing changes. If unbind then fails, the object stays bound under both names.
		bind(newName, lookup(oldName));
		unbind(oldName);
	}

	/**
	 * list
	 */
	public NamingEnumeration list(Name name) throws NamingException {
		// Only the String forms of list and listBindings are served.
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public NamingEnumeration list(String name) throws NamingException {
		return list(name, false);
	}

	/**
	 * listBindings
	 */
	public NamingEnumeration listBindings(Name name) throws NamingException {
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
			Object o = getContext(name);
			// The name without its scheme; when empty, the target context itself is listed.
			String path = GIOPSchemeParser.getNameString(name);
			if (o instanceof Context)
				return objects ? ((Context)o).listBindings(path) : ((Context)o).list(path);
			NamingContext nc = (NamingContext)o;
			if (path.length() > 0)
				nc = NamingContextHelper.narrow(nc.resolve(resolvePath(name)));
			BindingListHolder list = new BindingListHolder();
			BindingIteratorHolder rest = new BindingIteratorHolder();
			// Asking for Integer.MAX_VALUE still lets the server return fewer and put the rest
			// behind the iterator, which is drained next.
			nc.list(Integer.MAX_VALUE, list, rest);
			Vector bindings = new Vector();
			for (int i = 0; i < list.value.length; i++)
				bindings.addElement(list.value[i]);
			BindingHolder next = new BindingHolder();
			// rest.value may be null when every binding fit in the first batch.
			while (rest.value != null && rest.value.next_one(next))
				bindings.addElement(next.value);
			if (rest.value != null)
				rest.value.destroy();
			// Wraps the listed context so each single-component name is looked up relative to it.
			IIOPInitialContext listed = new IIOPInitialContext(env, nc);
			// Walks backwards so removeElementAt(i) only shifts entries already visited. With
			// three bindings, dropping index 2 leaves indices 0 and 1 intact.
			for (int i = bindings.size() - 1; i >= 0; i--) {
				org.omg.CosNaming.Binding b = (org.omg.CosNaming.Binding)bindings.elementAt(i);
				// Only the id of the last component is used; its kind is dropped.
				String n = b.binding_name[b.binding_name.length - 1].id;
				String className = b.binding_type == BindingType.ncontext ? NamingContext.class.getName() : org.omg.CORBA.Object.class.getName();
				try {
					// For list (objects false) nothing is looked up, so nothing can be removed.
					bindings.setElementAt(objects ? new Binding(n, className, listed.lookup(n)) : new NameClassPair(n, className), i);
				} catch (NamingException e) {
					// a value the server cannot hand out as an object (UNKNOWN) is only listed, not bound
					if (!(e.getRootCause() instanceof org.omg.CORBA.UNKNOWN)) throw e;
					bindings.removeElementAt(i);
				}
			}
			return new NamingEnumerationImpl(bindings.elements());
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (CannotProceed e3) {
			throw new CommunicationException();
		}
	}

	/**
	 * destroySubcontext
	 */
	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}
	
	public void destroySubcontext(String name) throws NamingException {
		try {
			String shortName = name;
			String longName = "";
			// Splits at the last slash: "a/b/c" gives shortName "c" and longName "a/b".
			int lastSlash = name.lastIndexOf('/');
			if (lastSlash >= 0 ) {
				shortName = name.substring(lastSlash +1);
				longName = name.substring(0,lastSlash);
			}
			// longName only picks the branch. With a held ctx it returns that ctx whatever the
			// name is.
			Object o = getContext(longName);		
			if (o instanceof Context){
				((Context)o).destroySubcontext(shortName);		
			} else {
				// This branch resolves the full name, not longName, destroys the context it
				// names and unbinds it. CosNaming NotEmpty surfaces as ContextNotEmptyException.
				NameComponent[] nameArray = resolvePath(name);
				NamingContext nc = (NamingContext)getContext(name);
				// destroy runs before unbind, so a NotEmpty failure leaves the binding in place
				// rather than orphaning a live context.
				NamingContextHelper.narrow(nc.resolve(nameArray)).destroy();
				nc.unbind(nameArray);
			}
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (NotEmpty e4) {
			throw new ContextNotEmptyException();
		} catch (CannotProceed e3) {
			throw new CommunicationException();
		}	
		
	}

	/**
	 * createSubcontext
	 */
	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}
	
	public Context createSubcontext(String name) throws NamingException {
		try {
			String shortName = name;
			String longName = "";
			// Same split as destroySubcontext. "x/y" delegates "y" to the Context for "x".
			int lastSlash = name.lastIndexOf('/');
			if (lastSlash >= 0 ) {
				shortName = name.substring(lastSlash +1);
				longName = name.substring(0,lastSlash);
			}
			Object o = getContext(longName);		
			if (o instanceof Context){
				return ((Context)o).createSubcontext(shortName);		
			} else {
				// bind_new_context makes the context and binds it under the full name in one call;
				// the result is wrapped in a new IIOPInitialContext.
				NameComponent[] nameArray = resolvePath(name);
				NamingContext nc = (NamingContext)getContext(name);
				org.omg.CosNaming.NamingContext newContext = 
					nc.bind_new_context(nameArray);
				return new IIOPInitialContext(env, newContext);

			}
		} catch (InvalidName e1) {
			throw new InvalidNameException();
		} catch (NotFound e2) {
			throw new NameNotFoundException();
		} catch (AlreadyBound e4) {
			throw new NameAlreadyBoundException();
		} catch (CannotProceed e3) {
			throw new CommunicationException();
		}	
    }

	/**
	 * lookupLink
	 */
	public Object lookupLink(Name name) throws NamingException {
		// None of the remaining naming operations are supported, whether given a Name or a String.
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public Object lookupLink(String name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	/**
	 * getNameInNamespace
	 */
	public String getNameInNamespace() throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	/**
	 * getNameParser
	 */
	public NameParser getNameParser(Name name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public NameParser getNameParser(String name) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	/**
	 * composeName
	 */
	public Name composeName(Name name, Name prefix) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}
	
	public String composeName(String name, String prefix) throws NamingException {
		throw new UnsupportedOperationException("naming operation using Name");
	}

	/**
	 * addToEnvironment
	 */
	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		// Returns the previous value or null. Hashtable rejects a null name or value with
		// NullPointerException.
		Object obj = env.get(propName);
		env.put(propName,propVal);
		return obj;
	}

	/**
	 * removeFromEnvironment
	 */
	public Object removeFromEnvironment(String propName) throws NamingException {
		return env.remove(propName);
	}

	/**
	 * getEnvironment
	 */
	public Hashtable getEnvironment() throws NamingException {
		// The live table, not a copy, so the caller's changes affect this context and every
		// instance sharing it.
		return env;
	}

	/**
	 * close
	 */
	public void close() throws NamingException {
	}

	static NameComponent[] resolvePath(String path) throws NamingException {
		// The scheme is dropped and then leading slashes, so "/a/b/c" becomes "a/b/c".
		String pathString = GIOPSchemeParser.getNameString(path);
		while (pathString.length() > 0 && pathString.charAt(0) == '/') 
			pathString = pathString.substring(1);
		
		// One component per slash plus one: "a/b/c" gives 3. "a//b" also gives 3 with an empty
		// middle id, and "" gives a single empty id.
		int idx = 1;
		String ss = pathString;
		while(ss.indexOf('/') != -1) {
			ss = ss.substring(ss.indexOf('/')+1);
			idx++;
			
		}
		

		NameComponent[] nameComponentList = new NameComponent[idx];
		idx = 0;
		ss = pathString;
 
		while(ss.indexOf('/') != -1) {
			nameComponentList[idx++] = 
				new NameComponent(ss.substring(0,ss.indexOf('/')),"");
			
			ss = ss.substring(ss.indexOf('/')+1);
		}
		// The text after the last slash becomes the final component, empty when the path ends in
		// '/'.
		nameComponentList[idx++]=new NameComponent(ss,"");
		
		return nameComponentList;
	}

}
