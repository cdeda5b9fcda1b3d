package bea.jolt;

/**
 * Daemon thread that closes the connection once h_idle_timeout ms pass with no request or reply.
 */
final class NwIdler extends Thread
{
	private NwHdlr i_nw;
	private String i_mod = "NwIdler";
	private boolean i_done;

	//
	// constructor
	//
	public NwIdler( NwHdlr nw )
	{
		super( "NwIdler" );
		    
		i_nw = nw;
		i_done = false;

		try {
			// If the security manager refuses, the thread stays non-daemon.
			setDaemon( true );
		} catch ( SecurityException e ) {}
	}

	//
	// idler is done, stop it
	//
	@SuppressWarnings("deprecation")
	public void done()
	{
		if ( !isAlive() ) {
			return;
		}

		i_done = true;
		interrupt();

		// Gives the interrupted thread a chance to exit before falling back to stop().
		Thread.currentThread().yield();

		try {
			if ( isInterrupted() && !isAlive() ) {
				return;
			} else {
				stop();
			}
		} catch ( Exception e ) {
			// ignore
		}
	}

	//
	// main for idle timer
	//
	public void run()
	{
		String preMsg = "[" + i_nw.h_session_id + "] " + "NwIdler.run(): ";

		while ( !i_done ) {
			long rqstTime;
			try {
				// wait for non-active here, boot up once idle
				i_nw.h_nwstate.waitTillIdle();
			} catch ( JoltException e ) {
				break;
			}			
			// Read after the wait so the check below can tell whether any request or reply came in
			// while sleeping.
			rqstTime = i_nw.h_nwstate.getLastRequestTime();

			// make sure state is still idle
			synchronized ( i_nw.h_nwstate ) {
				int tmpState = i_nw.h_nwstate.getState();

				if ( tmpState == NwState.CLOSED || tmpState == NwState.ERROR ) {
					return;
				}
			}

			try {
				// compute the amount of time to sleep
				long howLong = System.currentTimeMillis() - rqstTime;

				// If the timeout has already elapsed, skip sleeping and check right away.
				if ( howLong < i_nw.h_idle_timeout ) {
					Thread.sleep( i_nw.h_idle_timeout - howLong );
				}
			} catch ( InterruptedException e ) {
				// interrupted, stop idling
				break;
			}
 
			synchronized ( i_nw.h_nwstate ) {
				int tmpState = i_nw.h_nwstate.getState();
				if ( tmpState == NwState.ERROR ) {
					break;
				}
	
				// if there was a client request and reply, then don't closeConnection(), just re-idle
				if ( i_nw.h_nwstate.getLastRequestTime() == rqstTime &&
				     tmpState == NwState.IDLE ) {
					try {
						// close connection
						i_nw.closeConnection( 2 );
					} catch ( JoltException e ) {
						i_nw.h_nwstate.setState( NwState.ERROR );
					}
					break;

				}
			}
		}
	}
}
