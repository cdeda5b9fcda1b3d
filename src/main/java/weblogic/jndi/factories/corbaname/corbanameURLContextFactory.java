package weblogic.jndi.factories.corbaname;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import weblogic.jndi.cosnaming.IIOPInitialContext;
import weblogic.jndi.cosnaming.IIOPInitialContextFactory;
import weblogic.jndi.cosnaming.IIOPInitialContextServer;
import weblogic.jndi.utils.GIOPSchemeParser;

/**
 * IIOP naming context factory for corbaname URLs.
 * This factory is triggered when a URL string such as 
 * <br>
 * <pre>
 * corbaname://naming.example:900/NameService#takeOrder
 * </pre>
 * <br>
 * is used as a namespace to look up. The returned context
 * is created for the given URL.
 */
public class corbanameURLContextFactory implements ObjectFactory {

	private static boolean debug = false;
	
	private static void p(String s) {
		System.err.println("<corbanameURLContextFactory> " + s);
	}

	/**
	 * Returns a {@link javax.naming.Context} for the
	 * given <code>URL</code> string.
	 * @param obj A URL {@link java.lang.String}, or null for a
	 *  generic handler.
	 * @param name Relative name, which will be ignored here.
	 * @param context Context in relation to which the given
	 * 	<code>name</code> is given, which will be ignored here.
	 * @param env Environment properties.
	 * @return A {@link javax.naming.Context} for the given URL,
	 *  or null if the URL has no recognized protocol.
	 * @exception Exception if something fails.
	 */
	public Object getObjectInstance(Object obj, Name name,
									Context context, Hashtable env)
		throws Exception
	{
		String phrase = null;
		Context ctx = null;

		if (debug) p("queried for: " + obj + ", " + name + ", " + context);
		// Only a String is read as a URL. Any other non-null obj leaves phrase null, and that null
		// still reaches getProtocol.
		if (obj instanceof String) {
			phrase = (String)obj;
		}
		// A null obj asks for a generic handler for the scheme, built from env alone: in the
		// server, one that takes the server's own naming context.
		if (obj == null) {
			if (debug) p("generating generic handler");
			ctx = IIOPInitialContextFactory.isClient() ? (Context)new IIOPInitialContext(env) : new IIOPInitialContextServer(env);
		} else if (GIOPSchemeParser.getProtocol(phrase) != null) {
			if (debug) p("federating to " + phrase);
			ctx = IIOPInitialContextFactory.getInitialContext(env, phrase);
		}

		return ctx;
	}
}
