package weblogic.service;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.jndi.internal.Aggregatable;
import weblogic.jndi.internal.OpaqueReference;
import weblogic.jndi.toolkit.NamingStore;
import weblogic.rjvm.JVMID;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.RemoteHelper;
import weblogic.rmi.extensions.RemoteObjectHelperFactory;
import weblogic.rmi.extensions.Stub;
import weblogic.utils.Debug;

/**
 * This class wraps a replica stub with an aggregateable entity in a naming
 * binding.  When aggregate bind operations are attempted, the replica
 * aggregates are combined into the replica list of the replica-aware stub
 * that represents this binding.
 *
 * <p>
 * The replica list is obtained from the replica-aware stub and is bound
 * in the naming store under the binding's key followed by "[]".
 */

public class ReplicaAggregate
    implements Aggregatable, OpaqueReference, Externalizable
{
    /**
     * The stub and the wrapped replica are serialized; the unwrapped replica and the list are
     * rebuilt from them in readExternal.
     */
    private ServiceStub     replicaAwareStub; // shared stub
    private transient Object          replica;     // local member
    private Object          wrappedReplica;     // shared member
    private transient ReplicaList      replicaList;      // list of members

    public ReplicaAggregate(Object wrappedReplica, ServiceStub replicaAwareStub)
    {
        this.wrappedReplica = wrappedReplica;
        this.replicaAwareStub = replicaAwareStub;
        if (wrappedReplica instanceof PSReplicaList.Primary)
            replica = ((PSReplicaList.Primary)wrappedReplica).getReplica();
        else
            replica = wrappedReplica;

        // The constructor expects a fresh stub whose list is still empty, so the wrapped replica
        // becomes its first member and, for a Primary, the primary.
        replicaList = replicaAwareStub._wl_getReplicaList();
        Debug.assert_(replicaList.size() == 0, "replicaList must be empty");
        
        try {          
            // The wrapped form is added, not the bare replica, so PSReplicaList can see a Primary
            // marker.
            replicaList.add(wrappedReplica);
        } 
        catch (IncompatibleServiceException e) {
            throw new weblogic.utils.AssertionError("Unexpected exception", e);
        }
    }

    
    /** {@inheritDoc} */
    public Object getReferent(Name name, Context ctx) 
    {
        return replicaAwareStub;
    }

    
    /** {@inheritDoc} */
    public String toString()
    {
        return replicaAwareStub.toString();
    }


    /** {@inheritDoc} */
    public void onBind(NamingStore ns, String key, Aggregatable ao)
        throws NamingException
    {
        // A null aggregate means a first bind; otherwise another server's binding under the same
        // key is merged into this list.
        try {
            if(ao == null) {
              
                // the shared replica list is bound under key + "[]"

                ns.bind(key + "[]", replicaList);
                // The list is published under key followed by "[]" before the local replica is
                // exported.
                exportReplica(replica);
            }
            else if(ao instanceof ReplicaAggregate) {
                ReplicaAggregate other = (ReplicaAggregate) ao;
                replicaList.add(other.wrappedReplica);
                exportReplica(other.replica);
                // When the merged replica lives in this JVM it becomes the local member, so later
                // unbinds with a null aggregate remove it.
                if (RemoteHelper.getHostID(other.replica)
                    .equals(JVMID.localID()))
                    replica = other.replica;
            }
            else {
                // Only ReplicaAggregate bindings can be merged; any other value already bound
                // under the key is a conflict.
                throw new NameAlreadyBoundException();
            }
        }
        catch (IncompatibleServiceException e) {
            // A member the list refuses is also reported as the name already being bound.
            throw new NameAlreadyBoundException();
        }
    }
    

    /** {@inheritDoc} */
    public void onRebind(NamingStore ns, String key, Aggregatable ao)
        throws NamingException
    {
        // The list is locked across the unbind and bind, so other users of the same list do not
        // see the step between them.
        synchronized(replicaList) {
            // When removing the old entry empties the list, this binding takes the new aggregate's
            // stub and list and binds it as if it were the first bind.
            if(onUnbind(ns, key, ao, false)) {
                replica = ((ReplicaAggregate) ao).replica ;
                replicaAwareStub = ((ReplicaAggregate) ao).replicaAwareStub ;
                replicaList = replicaAwareStub._wl_getReplicaList() ;
                ao = null ;
            }
            onBind(ns, key, ao);
        }
    }
    

    /** {@inheritDoc} */
    public boolean onUnbind(NamingStore ns, String key, Aggregatable ao)
        throws NamingException
    {
        return onUnbind(ns, key, ao, true);
    }

    /**
     * Unbind handler that allows specification for exact removal of one
     * entry.  When exactRemove is false, one replica hosted by the same
     * host as the given aggregate's replica is removed instead.
     */
    public boolean
    onUnbind(NamingStore ns, String key, Aggregatable ao, boolean exactRemove)
        throws NamingException 
    {
        Object other = null;
        // A null aggregate removes one member hosted by the local JVM.
        if(ao == null) {
            other = replicaList.removeOne(JVMID.localID());
        }
        else if(ao instanceof ReplicaAggregate) {
            ReplicaAggregate r = (ReplicaAggregate) ao;
            other = r.replica;
            // An exact removal drops that replica; otherwise any one member on the same host is
            // removed, which lets a rebind replace a host's entry.
            if (exactRemove)
                replicaList.remove(other);
            else
                replicaList.removeOne(RemoteHelper.getHostID(other));
        }

        if (other != null)
            unexportReplica(other);

        // The "[]" entry is unbound with the last member, and true tells callers the binding is
        // now empty.
        if (replicaList.size() == 0) {
            ns.unbind(key + "[]");
            return true;
        } 
        return false;
    }

    private void exportReplica(Object replica)
        throws ConfigurationException
    {
        // stubs are already remote references and need no export
        if(replica instanceof Stub) return;
        try {
            RemoteObjectHelperFactory.getRemoteObjectHelper(replica).exportObject();
        } catch(RemoteException re) {
            // Export failures are turned into a naming exception because the bind callbacks may
            // throw only NamingException.
            ConfigurationException ne = new ConfigurationException();
            ne.setRootCause(re);
            throw ne;
        }
    }

    private void unexportReplica(Object replica)
        throws ConfigurationException
    {
        // stubs were never exported here, so there is nothing to unexport
        if(replica instanceof Stub) return;
        try {
            // Passing false to unexportObject does not force the unexport.
            RemoteObjectHelperFactory.getRemoteObjectHelper(replica)
                .unexportObject(false);
        } catch (RemoteException re) {
            ConfigurationException ne = new ConfigurationException();
            ne.setRootCause(re);
            throw ne;
        }
    }


    /** Used only for externalization. */
    public ReplicaAggregate() 
    {
    }
    
    /** {@inheritDoc} */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // The write order here must match the read order in readExternal.
        if (out instanceof WLObjectOutput) {
            WLObjectOutput wlout = (WLObjectOutput)out;
            wlout.writeObjectWL(wrappedReplica);
            wlout.writeObjectWL(replicaAwareStub);
        } else {
            // not a weblogic-aware output stream; fall back to the
            // standard Java serialization mechanisms.
            out.writeObject(wrappedReplica);
            out.writeObject(replicaAwareStub);
        }
    }

    /** {@inheritDoc} */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        if (in instanceof WLObjectInput) {
            // weblogic-aware input stream; deserialize with readObjectWL
            WLObjectInput wlin = (WLObjectInput)in;
            wrappedReplica = wlin.readObjectWL();
            replicaAwareStub = (ServiceStub) wlin.readObjectWL();
        } else {
            // not a weblogic-aware input stream; fall back to the
            // standard Java serialization mechanisms.
            wrappedReplica = in.readObject();
            replicaAwareStub = (ServiceStub) in.readObject();
        }
        
        // The unwrapped replica is derived the same way as in the constructor.
        if (wrappedReplica instanceof PSReplicaList.Primary)
            replica = ((PSReplicaList.Primary)wrappedReplica).getReplica();
        else
            replica = wrappedReplica;

        // The list is not serialized; it is taken from the deserialized stub.
        replicaList = replicaAwareStub._wl_getReplicaList();
    }
}
