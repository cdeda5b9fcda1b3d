package weblogic.service;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.rjvm.JVMID;

/**
 * This is an implementation of {@link ReplicaList} for primary/backup
 * services.  In this pattern, the first element of the list is the
 * primary; all other replicas are backup members of this service.
 *
 * <p>
 * The <code>{@link Primary}</code> class provides a wrapper for placing
 * a replica as the first item of a list, making it the primary.
 */
public class PSReplicaList extends BasicReplicaList
{
    /**
     * Construct an empty PSReplicaList.
     * 
     * <p>
     * This constructor is provided only for externalization, and should
     * not be used normally.
     */
    public PSReplicaList() {}

    /**
     * Create an empty PSReplicaList.
     * 
     * @param sd A {@link ServiceDescriptor} describing the service.
     */
    public PSReplicaList(ServiceDescriptor sd) {
        super(sd);
    }

    /**
     * Create a PSReplicaList from the given initial data, name and
     * refresh settings.
     */
    public PSReplicaList(Object stateData,
                         String name,
                         long refreshInterval, long refreshTime)
    {
        super(stateData, name, refreshInterval, refreshTime);
    }

    /**
     * 
     * @see weblogic.service.ReplicaList#getListWithLocalRefOnly()
     */
    public ReplicaList getListWithLocalRefOnly() {
        // The copy keeps this list's name and refresh settings but holds only the member hosted by
        // the local JVM.
        return new PSReplicaList(
            findReplicaHostedBy(JVMID.localID()), name, refreshInterval, refreshTime);
    }

    /**
     * Add a reference to the replica list.
     * 
     * If the reference is a <code>{@link Primary}</code> instance, the
     * wrapped replica is inserted as the first element of the list,
     * making it the primary.
     */
    public void add(Object ref) 
        throws IncompatibleServiceException
    {
        // The Primary wrapper itself is never stored; only its replica goes in, placed at index 0
        // so it becomes the primary and the previous primary moves back to backup.
        if (ref instanceof Primary) {
            super.add(0, ((Primary)ref).getReplica());
            return;
        }
        // Plain references are appended and so join as backups.
        super.add(ref);
    }

    /**
     * A wrapper for a replica stub which indicates that the replica is
     * the primary instance in a primary/backup collection.  Instances
     * of this wrapper may be added to a PSReplicaList but they are not 
     * kept in the list; the wrapped replica is placed first in the list
     * and thereby becomes the primary.
     */
    public static class Primary implements Externalizable
    {
        /**
         * Written and read only through the WebLogic object streams, so Primary can be
         * externalized only over WLObjectOutput and WLObjectInput.
         */
        private Object replica;

        /**
         * Wrap a replica so it may be specified as part of a primary/backup
         * replica list.
         * @param replica  A stub to a member of a primary/backup service.
         */
        public Primary(Object replica) {
            this.replica = replica;
        }

        /**
         * Get the replica stub added as a primary wrapper.
         */
        public Object getReplica() {
            return replica;
        }

        /**
         * Used only for externalization.
         */
        public Primary() {}

        /**
         * Externalize state.
         */
        public void writeExternal(ObjectOutput out) 
            throws IOException
        {
            ((WLObjectOutput)out).writeObjectWL(replica);
        }

        /**
         * Restore externalized state.
         */
        public void readExternal(ObjectInput in) 
            throws IOException, ClassNotFoundException
        {
            replica = ((WLObjectInput)in).readObjectWL();
        }
    }
}
