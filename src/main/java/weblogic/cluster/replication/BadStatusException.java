package weblogic.cluster.replication;

/** The object is not in the state the call needs here (e.g. it is a secondary, not the primary). */
public class BadStatusException extends Exception {
    /**
     * The message names the ROID and the role it has here.
     */
    public BadStatusException(String msg) { super(msg); }
}
