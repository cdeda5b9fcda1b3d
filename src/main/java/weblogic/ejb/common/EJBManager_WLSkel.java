package weblogic.ejb.common;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Server side of EJBManager. The indexes are the stub's: 0 removeListener, 1 getDeploymentInfos,
 * 2 addListener, 3 to 5 deploy (name; name, File; name, URL), 6 undeploy, 7 to 9 update (name;
 * name, File; name, URL).
 */
public final class EJBManager_WLSkel extends Skeleton
{
    /**
     * The Class fields below start null and are filled on first use. Two threads racing on one of
     * them both store the same class from Class.forName.
     */
    private static final boolean verbose_methods = false;
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    static Class ejbDeploymentListenerClass;
    static Class fileClass;
    static Class urlClass;
    static Class deploymentInfoArrayClass;

    /**
     * The template version this skeleton reports to the RMI runtime.
     */
    protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }

    public OutgoingResponse invoke(ServerObjectReference ror, int index, IncomingRequest in, OutgoingResponse out) throws Throwable
    {
        EJBManager obj = (EJBManager) ror.getImplementation();
        WRMIInputStream win = (WRMIInputStream) in;
        // Each stays null for the methods that do not read it. For example, name is null for the
        // listener calls.
        String name = null;
        Object arg = null;
        // Arguments are read in the order the stub writes them: the name first, then the source.
        try {
            switch (index) {
            // The listener calls carry only the listener, not a name.
            case 0: case 2:
                arg = win.readObject(ejbDeploymentListenerClass != null ? ejbDeploymentListenerClass : (ejbDeploymentListenerClass = classForName("weblogic.ejb.common.EJBDeploymentListener")));
                break;
            // getDeploymentInfos takes no arguments.
            case 1:
                break;
            case 3: case 6: case 7:
                name = win.readString();
                break;
            case 4: case 8:
                name = win.readString();
                arg = win.readObject(fileClass != null ? fileClass : (fileClass = classForName("java.io.File")));
                break;
            case 5: case 9:
                name = win.readString();
                arg = win.readObject(urlClass != null ? urlClass : (urlClass = classForName("java.net.URL")));
                break;
            default:
                // An unknown index fails before the implementation is called.
                throw new UnmarshalException("Method identifier [" + methodInfo(index) + "] out of range");
            }
        } catch (IOException ex) {
            throw new UnmarshalException("error unmarshalling arguments", ex);
        } catch (ClassNotFoundException ex) {
            throw new UnmarshalException("error unmarshalling arguments", ex);
        }

        try {
            // There is no default case here, because the first switch has already rejected every
            // other index.
            switch (index) {
            // Only removeListener and getDeploymentInfos write a result; the void calls just
            // return out.
            case 0: ((WRMIOutputStream) out).writeBoolean(obj.removeListener((EJBDeploymentListener) arg)); break;
            case 1: ((WRMIOutputStream) out).writeObject(obj.getDeploymentInfos(), deploymentInfoArrayClass != null ? deploymentInfoArrayClass : (deploymentInfoArrayClass = classForName("[Lweblogic.ejb.common.EJBDeploymentInfo;"))); break;
            case 2: obj.addListener((EJBDeploymentListener) arg); break;
            case 3: obj.deploy(name); break;
            case 4: obj.deploy(name, (File) arg); break;
            case 5: obj.deploy(name, (URL) arg); break;
            case 6: obj.undeploy(name); break;
            case 7: obj.update(name); break;
            case 8: obj.update(name, (File) arg); break;
            case 9: obj.update(name, (URL) arg); break;
            }
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (IOException ex) {
            throw new MarshalException("error marshalling return", ex);
        }
        return out;
    }

    /**
     * These names are the skeleton's own types, so a missing class is turned into an Error, not a
     * checked exception.
     */
    static Class classForName(String s) {
        try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
