package weblogic.cluster.replication;

import java.io.IOException;
import java.io.Serializable;

import weblogic.rjvm.JVMID;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * Server side of ReplicationManager. It reads the arguments for a method index and calls the
 * implementation. The indexes must match the stub: 0 is create, 1 is remove and 2 is update.
 */
public final class ReplicationManager_WLSkel extends Skeleton
{
    private static final boolean verbose_methods = false;
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Argument classes are looked up on first use and cached. Threads racing here only look one up
     * twice.
     */
    static Class jvmidClass;
    static Class roidClass;
    static Class replicatableClass;
    static Class serializableClass;

    protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }

    public OutgoingResponse invoke(ServerObjectReference ror , int index , IncomingRequest in, OutgoingResponse out) throws Throwable
    {
        ReplicationServicesInternal obj = (ReplicationServicesInternal) ror.getImplementation();
        WRMIInputStream win = (WRMIInputStream) in;
        switch ( index ) {
	case 0: {
            JVMID arg1;
            ROID arg2;
            Replicatable arg3;
            try {
                // Arguments are read in create's parameter order, which must be the order the stub
                // writes them.
                arg1 = (JVMID) win.readObject(jvmidClass != null ? jvmidClass : (jvmidClass = classForName("weblogic.rjvm.JVMID")));
                arg2 = (ROID) win.readObject(roidClass != null ? roidClass : (roidClass = classForName("weblogic.cluster.replication.ROID")));
                arg3 = (Replicatable) win.readObject(replicatableClass != null ? replicatableClass : (replicatableClass = classForName("weblogic.cluster.replication.Replicatable")));
            } catch (IOException ex) {
                // Read failures are thrown before the implementation is called, so nothing has
                // changed.
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            obj.create(arg1, arg2, arg3);
            break;
	}
	case 1: {
            ROID arg1;
            try {
                arg1 = (ROID) win.readObject(roidClass != null ? roidClass : (roidClass = classForName("weblogic.cluster.replication.ROID")));
            } catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            // BadStatusException and NotFoundException propagate out of invoke as thrown.
            obj.remove(arg1);
            break;
	}
	case 2: {
            ROID arg1;
            Serializable arg2;
            try {
                arg1 = (ROID) win.readObject(roidClass != null ? roidClass : (roidClass = classForName("weblogic.cluster.replication.ROID")));
                // The change is read as any Serializable.
                arg2 = (Serializable) win.readObject(serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable")));
            } catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            obj.update(arg1, arg2);
            break;
	}
	default: {
            // An index outside 0..2 means the stub and this skeleton disagree.
            throw new UnmarshalException("Method identifier ["+methodInfo(index)+"] out of range");
	}
        }

        // All three methods return void, so nothing is written to the response.
        return out;
    }

    static Class classForName(String s) {
        // A missing class becomes NoClassDefFoundError, an unchecked error.
        try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
