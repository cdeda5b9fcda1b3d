package bea.jolt;

/** A session could not be used: connect, logon, network or protocol failure. */
public class SessionException extends JoltException {
    public SessionException(String msg) {
        super(msg);
    }

    public SessionException(String msg, Exception e) {
        super(msg, e);
    }

    public SessionException(int errno, Object obj, String msg, Exception e) {
        super(errno, obj, msg, e);
    }

    /** A refused logon: the server's client data code, its error number and its reason. */
    public SessionException(int clientData, int errno, Object obj, String msg) {
        // clientData goes where ServiceException passes edetail, with no detail message.
        super(errno, obj, msg, clientData, null);
    }
}
