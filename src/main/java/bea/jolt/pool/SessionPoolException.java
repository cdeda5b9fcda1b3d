/*
 * Exception thrown by the session pool when it is suspended or has no usable session; both
 * constructors pass their arguments straight to SessionException.
 */
package bea.jolt.pool;

import bea.jolt.SessionException;

public class SessionPoolException extends SessionException
{


    /**
     * Constructs an instance of a session exception.
     *
     */
    protected SessionPoolException(String s, Exception t)
    {
        super(s, t);
    }

    protected SessionPoolException(int errno, int ecode, Object user, String s)
    {
        super(errno, ecode, user, s);
    }
}
