package weblogic.service;

import java.io.Serializable;

import javax.naming.NamingException;

import weblogic.rmi.extensions.HostID;

/**
 * The ReplicaList interface defines the operations on a list of
 * replicas of a service.
 */
public interface ReplicaList extends Serializable
{
    /**
     * Returns the size of the list.
     */
    public int size();

    /**
     * Adds a member to this list.  Throws
     * IncompatibleServiceException if the member cannot be added.
     */
    public void add(Object member)
        throws IncompatibleServiceException;

    /**
     * Returns a member from this list as a replica stub.
     */
    public Object get(int index);
    
    /**
     * Removes all references from this list.
     */
    public void clear();

    /**
     * Remove a reference from this list.
     */
    public void remove(Object replica);

    /**
     * Remove a replica hosted by the specified host.  This method returns
     * the object removed if successful, otherwise null (not found).
     */
    public Object removeOne(HostID hostNeeded);

    /**
     * Get the list as an array of members.
     */
    public Object[] toArray();

    /**
     * Get the {@link ServiceType} for this list.
     */
    public ServiceType getServiceType();

    /**
     * Find a replica stub hosted by the provided host.
     *
     * @param host The host for which to search.
     *
     * @return A contained member hosted by the specified host, or null
     *         when the list does not have a member for that host.
     */
    public Object findReplicaHostedBy(HostID host);

    /**
     * Refresh the contents of this list.
     */
    public boolean refresh(boolean isMaster)
        throws NamingException;

    /**
     * A list with only the local JVM instance.
     */
    public ReplicaList getListWithLocalRefOnly();
}
