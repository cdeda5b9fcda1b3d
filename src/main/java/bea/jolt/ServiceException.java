package bea.jolt;

/** A service call failed: unknown service, server-side error or network failure. */
public class ServiceException extends JoltException {
    public ServiceException(String msg) {
        super(msg);
    }

    public ServiceException(String msg, Exception e) {
        super(msg, e);
    }

    public ServiceException(int errno, Object obj, String msg, Exception e) {
        super(errno, obj, msg, e);
    }

    public ServiceException(int errno, Object obj, String msg, int edetail, String emsg) {
        super(errno, obj, msg, edetail, emsg);
    }
}
