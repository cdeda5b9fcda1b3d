package weblogic.cluster.replication;

import java.io.Serializable;

import weblogic.rjvm.JVMID;
import weblogic.rmi.Remote;

/** What a primary asks of the server holding its secondary copy. */
public interface ReplicationServicesInternal extends Remote {
    /** Store replicatable as the secondary of roid, whose primary lives in primary. */
    void create(JVMID primary, ROID roid, Replicatable replicatable);

    /**
     * Only a secondary copy is removed. A primary held here gives BadStatusException.
     */
    void remove(ROID roid) throws BadStatusException, NotFoundException;

    void update(ROID roid, Serializable change) throws BadStatusException, NotFoundException;
}
