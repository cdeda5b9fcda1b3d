package weblogic.jndi.factories.corbaloc;

import weblogic.jndi.factories.corbaname.corbanameURLContextFactory;

/**
 * IIOP naming context factory for corbaloc URLs. It behaves
 * like {@link corbanameURLContextFactory}.
 */
public class corbalocURLContextFactory extends corbanameURLContextFactory {

	/**
	 * Adds no behavior. corbaloc URLs go through the corbaname getObjectInstance unchanged.
	 */
	private static boolean debug = false;
	
	private static void p(String s) {
		System.err.println("<corbalocURLContextFactory> " + s);
	}

}
