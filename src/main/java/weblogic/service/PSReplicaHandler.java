/*
 * Sends each call to the first member of a primary/backup replica list, both at first and after a
 * remote failure, and falls back to the reference it was given when that list is empty.
 */
package weblogic.service;

import java.lang.reflect.Method;

import weblogic.rmi.RemoteException;

public class PSReplicaHandler extends BasicReplicaHandler
{
    public PSReplicaHandler(ServiceDescriptor sd) {
        // Index 0 of a PSReplicaList holds the primary replica.
        super(sd, new PSReplicaList(sd));
    }

    protected Object chooseReplica(Object firstRef, Method method, Object[] args)
    {
        ReplicaList replicas = getReplicaList();
        return (replicas.size() > 0 ? replicas.get(0) : firstRef);
    }

    protected Object chooseReplicaAfterFailure(Object oldRef, 
                                               Method method, Object[] args,
                                               RemoteException failure)
    {
        ReplicaList replicas = getReplicaList();
        if (replicas.size() == 0)
            return oldRef;
        return replicas.get(0);
    }

    public PSReplicaHandler() {}
}
