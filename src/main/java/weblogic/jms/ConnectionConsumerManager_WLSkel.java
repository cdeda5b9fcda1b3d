/*
 * Dispatches remote calls to ConnectionConsumerManager on the server side. invoke takes the method
 * index sent by the stub, reads that method's arguments from the incoming stream in the order the
 * stub wrote them, and calls the implementation held by the object reference. Index 0 is
 * createConnectionConsumer and 1 is destroyConnectionConsumer, matching the indices
 * ConnectionConsumerManager_WLStub passes to getRequest, so both classes must change together.
 */
package weblogic.jms;

import java.io.IOException;
import java.util.Properties;

import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;

public final class ConnectionConsumerManager_WLSkel extends Skeleton
{
    private static final boolean verbose_methods = false;
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Class for java.util.Properties, loaded on first use by classForName; two threads racing here
     * only look up the same class twice.
     */
    static Class propertiesClass;

    protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }

    public OutgoingResponse invoke(ServerObjectReference ror , int index , IncomingRequest in, OutgoingResponse out) throws Throwable 
    {
        switch ( index ) {
	case 0: {
            String arg1;
            Properties arg2;

            try {
                arg1 = ((WRMIInputStream)in).readString();
                // Reads the name, then the Properties. A failure to read or to resolve the
                // Properties class becomes an UnmarshalException.
                arg2 = (Properties) ((WRMIInputStream)in).readObject(propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties")));
            } catch (IOException ex) { 
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (ClassNotFoundException ex) { 
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }                

            ConnectionConsumerManager obj = (ConnectionConsumerManager) ror.getImplementation();
            obj.createConnectionConsumer(arg1, arg2);
            break;
	}
	case 1: {
            String arg1;

            try {
                arg1 = ((WRMIInputStream)in).readString();
            } catch (IOException ex) { 
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }            

            ConnectionConsumerManager obj = (ConnectionConsumerManager) ror.getImplementation();
            obj.destroyConnectionConsumer(arg1);
            break;
	}
	default: {
            // Any index other than 0 or 1 is rejected as an UnmarshalException that includes
            // methodInfo for that index.
            throw new UnmarshalException("Method identifier ["+methodInfo(index)+"] out of range");
	}
        }

        // Both methods are void, so the response goes back with nothing written to it. An
        // exception from the implementation leaves invoke instead of reaching this line.
        return out;
    }

    static Class classForName(String s) {
        // Turns a missing class into NoClassDefFoundError, so the lazy Class cache can be filled
        // inside an expression without a checked exception.
        try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
