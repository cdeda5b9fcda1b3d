package bea.jolt.pool;

/**
 *  A {@code ServiceException} is thrown to report connection failure or
 *  run time error caused by a Jolt server.
 *
 * @see "Jolt's ServiceException class"
 */

public class ServiceException extends bea.jolt.ServiceException
{
    /**
     * Builds the pool's version of the Jolt exception, used when Connection rethrows in exception
     * mode.
     */
    protected ServiceException(String msg, Exception e)
    {
	super(msg, e);
    }

    protected ServiceException(int errno, Object errobj, String errmsg,
	int errdet, String detmsg)
    {
       super(errno, errobj, errmsg, errdet, detmsg);
    }
}
