package bea.jolt;

/**
 * Network state machine. Every method locks this object, and other classes also lock it to read
 * the state and act on it together. notify() wakes only one waiter.
 */
final class NwState
{
	static final int INIT	   = 1;
	static final int OPEN	   = 2;
	static final int ACTIVE    = 3;
	static final int IDLE	   = 4;
	static final int DISCONNECT= 5;
	static final int CLOSED	   = 6;
	static final int ERROR	   = -1;

	static final int MSG_SENT  = 100;
	static final int MSG_RECD  = 101;

	//
	// constructor
	//
	public NwState() {}

	// init 
	private int     s_state = INIT;
	private int	s_count = 0;
	private long	s_last_rqst = System.currentTimeMillis();

	//
	// wait here until state returns IDLE or ERROR
	//
	synchronized void waitTillIdle() throws JoltException
	{
		String preMsg = "NwState.waitTillIdle():";

		// already idle, nothing to wait for
		if ( s_state == IDLE ) {
			return;
		}

		try {
			wait();
		} catch ( InterruptedException e ) {
			throw new JoltException( preMsg + Jolt.getString( "NwState_wait_Interrupted" ));
		}
	}

	//
	// set and verify transition...
	// return current state prior to transition
	// A transition from ERROR to 'CLOSED' is allowed.
	//
	synchronized int setState( int newstate ) throws JoltException
	{
		String preMsg = "NwState.setState(): ";
		int    oldstate = s_state;

		// Once the state is ERROR, only ERROR or CLOSED is accepted. Anything else notifies and
		// throws.
		if (   (s_state == ERROR) 
		    && ( newstate  != ERROR ) ) {
			// Allow state transition
			// to 'CLOSED' from ERROR
			if ( newstate == CLOSED ) {
				s_state = CLOSED;
				s_count = 0;
				return oldstate;
			}

			// notify, in case we contributed to error state	
			notify();

			throw new JoltException( preMsg +
					Jolt.getString( "NwState_Network_error" ) );
		}

		switch ( newstate ) {
		case ERROR:
			s_state = ERROR;
			// notify everyone that error happened
			notify();
			break;
		// INIT, ACTIVE and IDLE cannot be requested directly. ACTIVE comes from MSG_SENT and IDLE
		// from MSG_RECD.
		case INIT:
			s_state = ERROR;
			break;
		case OPEN:
			switch ( oldstate ) {
			case INIT:
			case DISCONNECT:
				s_state = OPEN;
				break;
			default:
				s_state = ERROR;
				break;
			}	
			break;
		case ACTIVE:
			s_state = ERROR;
			break;
		case IDLE:
			s_state = ERROR;
			break;
		case DISCONNECT:
			switch ( oldstate ) {
			case IDLE:
			case DISCONNECT:
				s_state = DISCONNECT;
				break;
			default:
				s_state = ERROR;
				break;
			}
			break;
		case CLOSED:
			switch ( oldstate ) {
			case IDLE:
			case DISCONNECT:
				s_state = CLOSED;
				s_count = 0;
				notify();
				break;
			default:
				s_state = ERROR;
				break;
			}
			break;
		case MSG_SENT:
			switch ( oldstate ) {
			case OPEN:
			case IDLE:
			case ACTIVE:
				s_state = ACTIVE;
				// remember the time of the last request
				s_last_rqst = System.currentTimeMillis();
				// s_count is the number of outstanding requests. Two sends and one receive stay
				// ACTIVE; the second receive gives IDLE.
				s_count++;
				break;
			default:
				s_state = ERROR;
				break;
			}
			break;
		case MSG_RECD:
			switch ( oldstate ) {
			case ACTIVE:  
				// A reply also resets the time, so the idle timer counts from the last reply as
				// well as the last request.
				s_last_rqst = System.currentTimeMillis();

				if ( s_count > 0 ) {
					s_count--;
				}

				// wake up anyone waiting for idle
				if ( s_count == 0 ) {
					notify();

					// set state back to idle
					s_state = IDLE;
				}
				break;
			default:
				s_state = ERROR;
				break;
			}
			break;
		default:
			s_state = ERROR;
			break;
		}

		// An invalid transition leaves ERROR set, wakes one waiter and throws. Setting ERROR
		// itself never throws.
		if ( (s_state == ERROR) 
		    && ( newstate  != ERROR ) ) {
			notify();

			throw new JoltException( preMsg +
					Jolt.getString( "NwState_Invalid_network_state_transition" ) );
		}

		return oldstate;
	}

	//
	// get the current state
	//
	synchronized int getState()
	{
		return s_state;
	}

	//
	// get the time of the last request or reply, used by the idle timer
	//
	synchronized long getLastRequestTime()
	{
		return s_last_rqst;
	}

	//
	// toString for this class
	//
	public synchronized String toString()
	{
		switch ( s_state ) {
		case ERROR:  
			return "ERROR";
		case IDLE:    
			return "IDLE";
		case INIT:    
			return "INIT";
		case OPEN:    
			return "OPEN";
		case ACTIVE:  
			return "ACTIVE";
		case DISCONNECT: 
			return "DISCONNECT";
		case CLOSED:  
			return "CLOSED";
		default:
			return "UNKNOWN";
		}
	}
}
