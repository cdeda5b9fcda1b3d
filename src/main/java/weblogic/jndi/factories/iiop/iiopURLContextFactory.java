package weblogic.jndi.factories.iiop;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import weblogic.jndi.factories.corbaname.corbanameURLContextFactory;

/**
 * Takes the URL string from a Reference's nns or URL address when present. Every request, whether
 * it arrives as a string or a Reference, is then passed to the corbaname factory.
 */
public class iiopURLContextFactory
        extends corbanameURLContextFactory {

    private static boolean debug = false;

    private static void p(String s) {
        System.err.println("<iiopURLContextFactory> " + s);
    }

    public Object getObjectInstance(Object obj,
                                    Name name,
                                    Context ctx,
                                    Hashtable env)
            throws Exception {
        String nns = null;
        String initialName = null;

        if (obj instanceof String)
            initialName = (String) obj;
        else if (obj instanceof Reference) {
            RefAddr nnsAddr = ((Reference) obj).get("nns");
            if (nnsAddr == null) {
                nnsAddr = ((Reference) obj).get("URL");
            }
            if (nnsAddr instanceof StringRefAddr)
                initialName = (String) nnsAddr.getContent();
        }

        // The URL string (or the original obj when none was found), name, context and environment
        // are forwarded, so iiop URLs resolve exactly as corbaname ones do.
        return super.getObjectInstance(initialName != null ? initialName : obj, name, ctx, env);
    }
}
