package bea.jolt;

/**
 * Base class for requests made over a Jolt session.
 */
public abstract class JoltRequest implements Request
{
    /**
     * Flag to indicate a non-blocking request.
     */
    static final int
	NOBLOCK		= 0x0001;
    /**
     * Turns off the reply timeout; set through setNoTimeOut.
     */
    static final int
	NOTIMEOUT	= 0x0002;
    /**
     * Set by call() when no transaction is given and cleared when one is.
     */
    static final int
	NOTRAN		= 0x0004;
    static final int
	NOREPLY		= 0x0008;

    /**
     * Flags are sent to the server as they are in encodeCALL and persist across calls until
     * cleared.
     */
    int r_flags;		/* bit flags for behavior */
    /**
     * Zero means no priority, and encodeCALL then leaves the parameter out.
     */
    int r_priority;		/* priority for the object */
    Session r_session;		/* session associated with object */
    int r_clientData;		/* application code */

    /* class cannot be instantiated directly */
    protected JoltRequest(Session rsess)
    {
	// May be null here; subclasses check or set the session later.
	r_session = rsess;
    }

    /**
     * Set the priority level for a request.
     *
     * @param prio priority level
     */
    public void setRequestPriority(int prio)
    {
	r_priority = prio;
    }

    /**
     * Set flag for behavior when waiting for reply from Tuxedo.
     *
     * <p> Normally when Jolt is waiting for a reply it will timeout after a certain amount of time.
     * If this flag is true then the timeout is turned off.  Otherwise the time is enabled for Jolt
     * requests.
     *
     * @param flag which set <code>true</code> means turn off timeout on request made with this object.
     */
    public void setNoTimeOut(boolean flag)
    {
	// Only the NOTIMEOUT bit changes; the other flags are left as they are.
	if (flag) {
	    r_flags |= NOTIMEOUT;	/* turn off timeouts */
	}
	else {
	    r_flags &= ~NOTIMEOUT;	/* turn on timeouts */
	}
    }

    /* verify correct response session has been processed */
    protected boolean validateProtocol(JoInMsg imsg, short opcode)
    {
	/*
	 * check that the session id and the opcode have the expected values.
	 * if they do, ok to proceed.
	 */
	if (imsg.getSessionID () == r_session.getSessionID () &&
				imsg.getOpCode () == opcode) {
	    // Both the session ID and the opcode must match, or the reply belongs to another exchange.
	    return true;
	}

	/*
	 * otherwise something has happened that indicates a problem with
	 * Jolt so print out expected session id and opcode and actual
	 * session id and op code
	 */
	System.err.println(Jolt.getString("JoltRequest_System_err_println")+r_session.getSessionID()+
					   "/"+opcode+Jolt.getString("JoltRequest_got")+
					   imsg.getSessionID()+"/"+
					   imsg.getOpCode());
	System.err.println(Jolt.getString("Please_report_this_error_to_BEA_tech"));
	// Callers turn false into an exception; this method only prints the mismatch.
	return false;
    }

    /**
     * Get the type of the request.
     *
     * @return the request type code
     */
    public abstract int getRequestType();

    /**
     * Get the name of the request.
     *
     * @return the name of the request
     */
    public abstract String getName();

}
