package weblogic.cluster.replication;

/** No replicated object of that ROID is held here. */
public class NotFoundException extends Exception {
    /**
     * The message names the ROID that was not found.
     */
    public NotFoundException(String msg) { super(msg); }
}
