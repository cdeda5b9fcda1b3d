package bea.jolt;

/**
 * Base of the Jolt exceptions. Unchecked: the network layer (CMgr, NwState) throws it without
 * declaring it. Carries an error number, the object that raised it, an optional detail error
 * (number and text) and the exception that caused it.
 */
public class JoltException extends RuntimeException {
    protected int errno;
    protected Object errobj;
    protected int edetail;
    protected String emsg;
    protected Exception nested;

    public JoltException() {
    }

    public JoltException(String msg) {
        super(msg);
    }

    public JoltException(String msg, Exception e) {
        this(0, null, msg, e);
    }

    /**
     * nested repeats the cause given to super, so getException and getCause agree for this form.
     */
    public JoltException(int errno, Object obj, String msg, Exception e) {
        super(msg, e);
        this.errno = errno;
        this.errobj = obj;
        this.nested = e;
    }

    /**
     * Carries the server's detail instead of a cause; getException returns null.
     */
    public JoltException(int errno, Object obj, String msg, int edetail, String emsg) {
        super(msg);
        this.errno = errno;
        this.errobj = obj;
        this.edetail = edetail;
        this.emsg = emsg;
    }

    /** Error number; 0 when none was given. */
    public int getErrno() {
        return errno;
    }

    /** The object (session, service, transaction ...) the error came from, or null. */
    public Object getObject() {
        return errobj;
    }

    /** Detailed error number sent by the server, 0 if none. */
    public int getErrorDetail() {
        return edetail;
    }

    /** Detailed error text sent by the server, or null. */
    public String getStringErrorDetail() {
        return emsg;
    }

    /** The exception this one wraps, or null. */
    public Exception getException() {
        return nested;
    }

    public String toString() {
        // E.g. "bea.jolt.ApplicationException[11]: msg (5: text)". errno 0 is left out, and the
        // detail appears only when emsg is set.
        String s = getClass().getName();
        if (errno != 0) s += "[" + errno + "]";
        if (getMessage() != null) s += ": " + getMessage();
        if (emsg != null) s += " (" + edetail + ": " + emsg + ")";
        return s;
    }
}
