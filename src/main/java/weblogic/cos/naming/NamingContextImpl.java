/*
 * Serves the remote naming interface by translating each CosNaming call onto a JNDI Context. Every
 * name-taking method first flattens the NameComponent array into a slash-separated string. It then
 * runs the matching JNDI call on the wrapped context, creating an InitialContext on first use when
 * none was supplied, and maps JNDI exceptions onto the OMG naming exceptions. Lookups that land on
 * a plain JNDI subcontext, and subcontexts created here, are wrapped in a new instance so callers
 * keep navigating through the same interface. Static helpers build an IOR for the naming type id,
 * caching the one for the local JVM.
 */
package weblogic.cos.naming;

import java.rmi.Remote;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;

import org.omg.CORBA.NO_IMPLEMENT;

import weblogic.iiop.IOR;
import weblogic.jndi.cosnaming.IIOPInitialContextFactory;
import weblogic.kernel.ExecuteThread;
import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.InitialReferenceConstants;

public class NamingContextImpl
    implements NamingContext,
               InitialReferenceConstants
{

    static void p(String s)
    {
        System.err.println("<NamingContextImpl> " + s);
    }

    /**
     * Copied from IIOPInitialContextFactory.TYPE_ID when the class initialises and used as the
     * type id of every IOR built here.
     */
    public static  String TYPE_ID = IIOPInitialContextFactory.TYPE_ID;

    /**
     * Cached IOR for the local JVM, filled on the first call to getIOR() and reused afterwards.
     */
    private static IOR ior = null;

    public static IOR getIOR()
    {
        if (ior == null)
            ior = getIOR(JVMID.localID());
        return ior;
    }

    /**
     * A null id falls back to the local JVM, so getIOR(null) builds the same kind of IOR as the
     * cached one, but as a new object on every call.
     */
    public static IOR getIOR(JVMID id)
    {
        return new IOR(TYPE_ID, id == null ? JVMID.localID() : id, 8);
    }

    /**
     * Leaves ctx null; each operation then creates an InitialContext on its first use.
     */
    public NamingContextImpl()
    {
        if (System.getProperty("weblogic.system.enableIIOP") != null)
            ;
    }

    /**
     * Wraps an existing JNDI context, as resolve and bind_new_context do for subcontexts, so names
     * passed later are resolved relative to it.
     */
    public NamingContextImpl(Context ctx)
    {
        this.ctx = ctx;
    }

    public void bind(org.omg.CosNaming.NameComponent n[], Remote object)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            org.omg.CosNaming.NamingContextPackage.AlreadyBound,
            java.rmi.RemoteException
    {
        String name = nameComponentToString(n);
        try
        {
            if (debug)
                p("look up " + name + " from " + ctx);
            // The context is created lazily and kept in ctx, so later calls on this instance reuse
            // it.
            if (ctx == null)
                ctx = new InitialContext();
            ctx.bind(name, object);
        }
        catch (NameAlreadyBoundException ne)
        {
            // NameAlreadyBoundException is a NamingException, so it has to be caught first to
            // become AlreadyBound instead of InvalidName.
            throw new org.omg.CosNaming.NamingContextPackage.AlreadyBound();
        }
        catch (javax.naming.NamingException ne)
        {
            // Every other JNDI failure, including NameNotFoundException, is reported as
            // InvalidName.
            throw new org.omg.CosNaming.NamingContextPackage.InvalidName();
        }
    }

    public void bind_context(org.omg.CosNaming.NameComponent n[], NamingContext namingContext)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            org.omg.CosNaming.NamingContextPackage.AlreadyBound,
            java.rmi.RemoteException
    {
        throw new NO_IMPLEMENT();
    }

    public void rebind(org.omg.CosNaming.NameComponent n[], Remote object)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            java.rmi.RemoteException
    {
        String name = nameComponentToString(n);
        try
        {
            if (debug)
                p("look up " + name + " from " + ctx);
            if (ctx == null)
                ctx = new InitialContext();
            // rebind replaces any existing binding, so unlike bind there is no AlreadyBound
            // mapping and all JNDI failures become InvalidName.
            ctx.rebind(name, object);
        }
        catch (javax.naming.NamingException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.InvalidName();
        }
    }

    public void rebind_context(org.omg.CosNaming.NameComponent n[], NamingContext namingContext)
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            java.rmi.RemoteException
    {
        throw new NO_IMPLEMENT();
    }

    public Remote resolve(org.omg.CosNaming.NameComponent n[])
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            java.rmi.RemoteException
    {
        String name = nameComponentToString(n);
        // A null or empty component array flattens to "", which resolves to this context itself
        // without going to JNDI.
        if (name.equals(""))
            return this;
        try
        {
            if (debug)
                p("look up " + name + " from " + ctx);
            if (ctx == null)
                ctx = new InitialContext();
            Object obj = ctx.lookup(name);
            if (debug)
                p("returning " + obj);
            // On an ExecuteThread the thread's context class loader is switched to the loader of
            // the looked-up object's class and is not restored, so later work on that thread loads
            // classes through it.
            Thread currentThread = Thread.currentThread();
            if (currentThread instanceof ExecuteThread)
            {
                ClassLoader classloader = obj.getClass().getClassLoader();
                ((ExecuteThread)currentThread).setContextClassLoader(classloader);
            }
            // plain JNDI subcontexts are wrapped so they can be served as naming contexts
            if (!(obj instanceof Remote) && (obj instanceof Context))
                obj = new NamingContextImpl((Context)obj);
            // Only Remote objects and wrapped contexts pass this cast; any other bound value
            // raises ClassCastException, which is not a NamingException and so is not mapped
            // below.
            return (Remote)obj;
        }
        catch (NameNotFoundException ne)
        {
            // A name absent from JNDI maps to NotFound with missing_node, carrying the whole
            // original component array rather than an unresolved remainder.
            throw new org.omg.CosNaming.NamingContextPackage.NotFound(org.omg.CosNaming.NamingContextPackage.NotFoundReason.missing_node, n);
        }
        catch (javax.naming.NamingException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.InvalidName();
        }
    }

    public void unbind(org.omg.CosNaming.NameComponent n[])
        throws org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            java.rmi.RemoteException
    {
        String name = nameComponentToString(n);
        // An empty name returns quietly instead of raising an error.
        if (name.equals(""))
            return;
        try
        {
            if (debug)
                p("look up " + name + " from " + ctx);
            if (ctx == null)
                ctx = new InitialContext();
            ctx.unbind(name);
        }
        catch (NameNotFoundException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.NotFound(org.omg.CosNaming.NamingContextPackage.NotFoundReason.missing_node, n);
        }
        catch (javax.naming.NamingException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.InvalidName();
        }
    }

    public void list(int how_many, org.omg.CosNaming.BindingListHolder bindingList, org.omg.CosNaming.BindingIteratorHolder bindingIterator)
        throws java.rmi.RemoteException
    {
        // Every binding comes back in the list, however many how_many asks for, so there is no
        // iterator to return.
        try
        {
            if (ctx == null)
                ctx = new InitialContext();
            java.util.Vector v = new java.util.Vector();
            for (javax.naming.NamingEnumeration e = ctx.listBindings(""); e.hasMore(); )
            {
                javax.naming.Binding b = (javax.naming.Binding)e.next();
                boolean context = b.getObject() instanceof Context || b.getObject() instanceof NamingContext;
                // Each entry gets a single component whose id is the JNDI binding name and whose
                // kind is empty, so flattening it again gives back the same name.
                v.addElement(new org.omg.CosNaming.Binding(new org.omg.CosNaming.NameComponent[] {new org.omg.CosNaming.NameComponent(b.getName(), "")},
                    context ? org.omg.CosNaming.BindingType.ncontext : org.omg.CosNaming.BindingType.nobject));
            }
            // The holder receives a fresh array sized to the collected bindings; an empty context
            // yields a zero-length array.
            bindingList.value = new org.omg.CosNaming.Binding[v.size()];
            v.copyInto(bindingList.value);
        }
        catch (javax.naming.NamingException ne)
        {
            // Unlike the other methods, a listing failure surfaces as RemoteException wrapping the
            // NamingException, with the context in the message.
            throw new java.rmi.RemoteException("Could not list " + ctx, ne);
        }
    }

    public NamingContext new_context()
        throws java.rmi.RemoteException
    {
        return null;
    }

    public NamingContext bind_new_context(org.omg.CosNaming.NameComponent n[])
        throws org.omg.CosNaming.NamingContextPackage.AlreadyBound,
            org.omg.CosNaming.NamingContextPackage.NotFound,
            org.omg.CosNaming.NamingContextPackage.CannotProceed,
            org.omg.CosNaming.NamingContextPackage.InvalidName,
            java.rmi.RemoteException
    {
        String name = nameComponentToString(n);
        try
        {
            if (ctx == null)
                ctx = new InitialContext();
            // The new JNDI subcontext is wrapped in its own instance, so the returned object
            // resolves names relative to it.
            return new NamingContextImpl(ctx.createSubcontext(name));
        }
        catch (NameAlreadyBoundException ne)
        {
            // As in bind, the two subclass catches come before NamingException, so a taken name
            // gives AlreadyBound and a NameNotFoundException gives NotFound.
            throw new org.omg.CosNaming.NamingContextPackage.AlreadyBound();
        }
        catch (NameNotFoundException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.NotFound(org.omg.CosNaming.NamingContextPackage.NotFoundReason.missing_node, n);
        }
        catch (javax.naming.NamingException ne)
        {
            throw new org.omg.CosNaming.NamingContextPackage.InvalidName();
        }
    }

    public void destroy()
        throws org.omg.CosNaming.NamingContextPackage.NotEmpty,
            java.rmi.RemoteException
    {
        throw new NO_IMPLEMENT();
    }

    // joins id and kind of every component with "/"
    private String nameComponentToString(org.omg.CosNaming.NameComponent components[])
    {
        // For components ("a","") and ("b","k") the loop yields "a/b/k": the separator goes before
        // each component after the first, and a kind is appended only when non-empty; null or
        // zero-length input gives "", which resolve and unbind treat specially.
        StringBuffer name = new StringBuffer("");
        if (components != null && components.length > 0)
        {
            for (int i = 0; i < components.length; i++)
            {
                if (i > 0)
                    name.append("/");
                name.append(components[i].id);
                if (components[i].kind.length() > 0)
                    name.append("/").append(components[i].kind);
            }

        }
        if (debug)
            p(name.toString());
        return name.toString();
    }

    /**
     * JNDI context every operation runs against; null until first use when the no-argument
     * constructor was used, then kept for the life of the instance.
     */
    private Context ctx;
    /**
     * When true, bind, rebind, resolve, unbind and the name flattening log through p.
     */
    private static boolean debug = false;
}
