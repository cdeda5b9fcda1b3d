package bea.jolt;

/**
 * A logged-on connection to a Jolt server, as requests, transactions and events use it: they send
 * encoded messages through it and receive the replies by the id send returned.
 */
public abstract class Session {
    /** Ends the session (logs off and disconnects). */
    public abstract void endSession() throws SessionException;

    /** Whether the session's connection is still believed alive. */
    public abstract boolean isAlive();

    abstract boolean isValid();

    abstract int getSessionID();

    abstract long getRcvTimeOut();

    /**
     * Returns the handle the reply is received or cancelled by.
     */
    abstract int send(byte[] obuf, int olen) throws SessionException;

    /**
     * msecs bounds the send.
     */
    abstract int send(byte[] obuf, int olen, long msecs) throws SessionException;

    abstract byte[] recv(int handle) throws SessionException;

    abstract byte[] recv(int handle, long msecs) throws SessionException;

    abstract void cancel(int handle) throws SessionException;

    abstract LockMonitor getMonitor();

    abstract int getMsgId();

    abstract void addEvent(Object ev);

    abstract void removeEvent(Object ev);

    protected abstract Definition getDefinition(String rep, String name) throws DefinitionException;
}
