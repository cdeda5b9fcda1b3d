package weblogic.jndi.cosnaming;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NamingContext;

import weblogic.common.internal.ThreadStorage;
import weblogic.iiop.IIOPClient;
import weblogic.iiop.IIOPInvocationHandlerImpl;
import weblogic.iiop.IIOPReplacer;
import weblogic.iiop.IOR;
import weblogic.iiop.IORManager;
import weblogic.jndi.Environment;
import weblogic.jndi.utils.GIOPSchemeParser;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;
import weblogic.security.acl.SecurityService;
import weblogic.security.acl.UserInfo;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.Security;

/**
 * 
 * IIOPInitialContextFactory
 */
public class IIOPInitialContextFactory 
	implements InitialContextFactory, InitialReferenceConstants {
	private static IIOPInitialContextFactory singleton;
	protected static final boolean debug=false;
    public static String TYPE_ID = "IDL:omg.org/CosNaming/NamingContext:1.0";
	
	/**
	 * Starts in client mode. initialize() switches every later getInitialContext call to server
	 * mode, and nothing here switches it back.
	 */
	private static boolean isClient=true;
	
	private ORB orb=null;

	/**
	 * The standard ORBs of createNamingContext, one per "host:port".
	 */
	private static final Hashtable orbs = new Hashtable();


	/**
	 * Switches the factory to server mode.
	 */
	public static void initialize() {
		isClient=false;
	}

	/**
	 * Whether contexts are made for a client (initialize() not called).
	 */
	public static boolean isClient() {
		return isClient;
	}

	/**
	 * IIOPInitialContextFactory
	 */
	public IIOPInitialContextFactory() {
	}

	/**
	 * getIt
	 */
	static IIOPInitialContextFactory getIt() {
		// createIt is synchronized, so concurrent first callers end up with a single instance.
		return (singleton==null) ? createIt() : singleton;
	}

	/**
	 * createIt
	 */
	private static synchronized IIOPInitialContextFactory createIt() {
		if (singleton==null) singleton = new IIOPInitialContextFactory();
		return singleton;
	}

	/**
	 * getString
	 * return string object in Hashtable corresponding key.  Return default if not found
	 */
	private static String getString(Hashtable h,String key,String dft) {
		Object o = (h == null) ? null : h.get(key);
		return (o instanceof String) ? (String)o : dft;
	}


	/**
	 * getInitialContext
	 */
	public Context getInitialContext(Hashtable env) throws NamingException {
		// A PROVIDER_URL that is missing or not a String falls back to the default URL.
		return getInitialContext(env, getString(env,
			Context.PROVIDER_URL,
                        "iiop://localhost:7001"));
	}

	/**
	 * getInitialContext
	 */
	public static Context getInitialContext(Hashtable env, String url) 
		throws NamingException {
		
		Context ctx=null;
		Object o =createNamingContext(url);
		
		// A URL that resolves straight to a JNDI Context is returned as is. The environment is not
		// pushed and no user is authenticated.
		if (o instanceof Context) return (Context) o;
		
		Environment environment = new Environment(env);
		ThreadStorage.current().pushEnvironment(environment);
	

		// Server mode authenticates before the context is built. The finally block pops the user
		// again if no context was produced.
		if (!isClient)
			pushUser(environment);
		try {
			if (isClient) {
				ctx = new IIOPInitialContext(env, (NamingContext)o);
				// Client authentication needs ctx to look up the security service, so it runs
				// after the context is created.
				clientPushUser(environment, ctx);
				return ctx;
					
			} else {				
				// Server mode expects the resolved object to be a
				// weblogic.cos.naming.NamingContext. Any non-naming exception is printed and null
				// is returned.
				ctx = new IIOPInitialContextServer(env, (weblogic.cos.naming.NamingContext)o);
				return ctx;
			}
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e)  {
			e.printStackTrace();
		} finally {
			if (ctx==null && !isClient)
				popUser(environment);
		}
		return ctx;
	}


	private static final void clientPushUser(Environment e, Context ctx)
		throws NamingException {
        try {

		// On success, the environment's user is replaced by the authenticated one and pushed onto
		// the thread. If the lookup or authentication fails, both are left untouched.
		UserInfo user = e.getSecurityUser();
        if ( user != null) {
			AuthenticatedUser authUser = null;
            SecurityService ss = (SecurityService)
                PortableRemoteObject.narrow(ctx.lookup("weblogic/security/SecurityManager"),
											securityServiceClass == null ? securityServiceClass = classForName("weblogic.security.acl.SecurityService") : securityServiceClass);
			
			authUser = ss.authenticate(user);
			if (authUser != null) {
				e.setSecurityUser(authUser);
				ThreadStorage.current().pushUser(authUser);
			}
        }
        } catch (NamingException ne) {
			// a failed authentication leaves the environment's user unchanged
        } catch (RemoteException re) {
			// a failed authentication leaves the environment's user unchanged
			NamingException na = new AuthenticationException();
			na.setRootCause(re);
			throw na;
        }
	}


	private static final void pushUser(Environment e) 
		throws NamingException {
		AuthenticatedUser authUser = null;
		UserInfo user = e.getSecurityUser();
		if (user == null) {
			return;
		}
		// An already authenticated user is only verified, and the environment keeps the original
		// object. A null result from verify pushes nothing.
		if (user instanceof AuthenticatedUser) {
			authUser = Security.verify((AuthenticatedUser) user);
		} else {
			try {
				authUser =  Security.authenticate(user);
			} catch (SecurityException se)  {
				// A SecurityException becomes an AuthenticationException, with the cause kept.
				NamingException na = new AuthenticationException();
				na.setRootCause(se);
				throw na;
			}
			e.setSecurityUser(authUser);
		}
		if (authUser != null) ThreadStorage.current().pushUser(authUser);
	}


	private static void popUser(Environment e) {
		// Pops only when the environment holds a user, matching the early return in pushUser.
		if (e.getSecurityUser() != null) ThreadStorage.current().popUser();
	}
	

	public static Object createNamingContext(String url) throws NamingException {

		Object o = null;
		GIOPSchemeParser.URLInfo urlInfo = GIOPSchemeParser.parseURL(url);

		// Without the IIOP client, a standard ORB pointed at the URL's host and port is started on
		// the first call for that address and reused by later ones. The service name is resolved
		// as an initial reference and narrowed to NamingContext.
		if (!IIOPClient.isEnabled()) {
			Properties props = new Properties();
			props.put("org.omg.CORBA.ORBInitialPort",Integer.toString(urlInfo.port));
			props.put("org.omg.CORBA.ORBInitialHost",urlInfo.host);
	
			ORB orb;
			synchronized (orbs) {
				orb = (ORB) orbs.get(urlInfo.host + ":" + urlInfo.port);
				if (orb == null) orbs.put(urlInfo.host + ":" + urlInfo.port, orb = ORB.init(new String[0], props));
			}
			try {

				o = PortableRemoteObject.narrow(
                                                    orb.resolve_initial_references(urlInfo.serviceName),
					namingContextClass == null ? namingContextClass = classForName("org.omg.CosNaming.NamingContext") : namingContextClass);
			} catch (InvalidName e) {
				throw new NamingException();
			} 
			return o;
		} 

		// With the IIOP client enabled, the IOR is built directly from the parsed URL parts, and
		// no ORB bootstrap is involved.
		IOR ior = IORManager.createIOR(urlInfo.protocolName, 
					       urlInfo.host,
					       urlInfo.port,
					       urlInfo.serviceName,
					       urlInfo.majorVersion,
					       urlInfo.minorVersion);
		
				
		try {		
			o = IIOPInvocationHandlerImpl.resolveObject(ior);
		} catch (IOException e) {
			NamingException ne = new NamingException();
			ne.setRootCause(e);
			throw ne;
		}
		return o;
	}

	/**
	 * Filled lazily on first use by clientPushUser and createNamingContext.
	 */
	static Class securityServiceClass;
	static Class namingContextClass;

	/**
	 * Converts an object into the form stored in a CosNaming binding. Without the IIOP client, a
	 * context wrapper yields its NamingContext, CORBA objects pass unchanged, Remote objects
	 * become stubs, and anything else passes unchanged and is rejected later by bind.
	 */
	static Object replaceObject(Object before) throws IOException {
		Object after=before;
		if (!IIOPClient.isEnabled()) { 

			if (before instanceof IIOPInitialContext && 
			    ((IIOPInitialContext)before).getContext() != null) { 
				after=((IIOPInitialContext)before).getContext();
			} else 
			if (before instanceof org.omg.CORBA.Object) {
				// CORBA objects are passed through unchanged
			} else
			if (before instanceof Remote) {
				after=PortableRemoteObject.toStub((Remote) before);				
			} else {
				after=before;
			}
			
		} else 
		if (!(before instanceof org.omg.CORBA.Object)) {
			// With the IIOP client enabled, an object looked up over IIOP passes unchanged. Any
			// other goes as a reference to the IOR of the OID manager's replacement (a generated
			// stub or a dynamic-stub proxy).
			Object stub = OIDManager.getOIDManager().replaceObject(before);
			after=IIOPInvocationHandlerImpl.makeInvocationHandler(IIOPReplacer.getIIOPReplacer().getIOR(stub));
		}
	 	return after;	
	}

	static void p(String s) {
		System.err.println("<IIOPInitialContextFactory> " + s);
	} 


	/**
	 * Return the class object for the specified class name.
	 * Converts ClassNotFoundException into NoClassDefFoundError.
	 * @param name of the class to be found
	 * @exception NoClassDefFoundError is the class does not exist
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
