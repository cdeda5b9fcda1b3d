package bea.jolt;

final class IOBuf
{
    static final int DUPLICATE_STATUS   = 0x00000001;

        /***
          *** The (message) buffer is formatted and ready for enqueing to network xmit thread.
        **/
    static final int READY_TO_SEND      = 0x00000002;

        /***
          *** The (message) buffer is on the NwManager network xmit thread queue.
        **/
    static final int WAITING_FOR_SEND   = 0x00000004;

        /***
          *** The (message) buffer has been sent, but reply not received yet
        **/
    static final int SENT               = 0x00000008;

        /***
          *** The (message) buffer is in the pending reply list(hashtable).
        **/
    static final int WAITING_TO_RECEIVE = 0x00000010;

        /***
          *** The (message) buffer has been received.
        **/
    static final int RECEIVED           = 0x00000020;

        /***
          *** The (message) buffer had a write or a flush error.
          *** This error can never be cleared.
        **/
    static final int WRITE_ERROR        = 0x00000040;

        /***
          *** The (message) buffer had a read error. This error can never be cleared.
        **/
    static final int READ_ERROR         = 0x00000080;

        /***
          *** The (message) buffer has been waiting for a reply for a long time.
        **/
    static final int SEND_TIMEOUT       = 0x00000100;

        /***
          *** The (message) buffer has been cancelled. It can never be cleared.
        **/
    static final int CANCELLED          = 0x00000200;

        /***
          *** The (message) buffer has received notice of a closed session. This closed
          *** session error can never be cleared.
        **/
    static final int CLOSED             = 0x00000400;

        /***
          *** This is the Wildcard Status.
        **/
    static final int ANY_STATUS         = 0xFFFFFFFF;

        /***
          *** 0 is NO_STATUS.
        **/
    static final int NO_STATUS          = 0x00000000;

        /*
         * Instance Data
         */
    private int i_msg_id;
    private byte [] i_data;
    private long i_timestamp;
    private int i_status;
    private IOBuf i_next_iobuf;
    private boolean i_byNotify;

    private static String i_mod = new String ( "IOBuf" );

        /***
          *** Constructor.
          ***/
    public IOBuf ( int id, byte [] data, long timestamp, int flags )
    {
        i_msg_id = id;
        i_data = data;
        i_timestamp = timestamp;
        i_status = flags;
        i_next_iobuf = null;
    }

        /**
          *** waitOnBuf.
          ***
          ***************************************************************************
          **/
    synchronized int waitOnBuf ( int condition, int new_status, long timeout )
                    throws InterruptedException
    {
            final String i_meth = new String ( i_mod + ".waitOnBuf():" );
            int stat;
            long now, remaining, then;

            // Returns at once, without waiting or changing status, when any bit in condition is
            // already set; the returned value is the status word, not a DUPLICATE_STATUS marker.
            if ( ( ( stat = i_status ) & condition ) != 0 ) return stat;
            // An exact match of the whole status word with new_status counts as a repeated wait,
            // so DUPLICATE_STATUS is returned and no second wait begins.
            if ( i_status == new_status ) return DUPLICATE_STATUS;

            // The status bits are OR-ed in before waiting, so a notifier that tests for them
            // during the wait will see them.
            setStatus ( new_status );
            // A timeout of 0 waits with no limit; only notifyOnBuf setting i_byNotify ends the
            // loop, so spurious wakeups go back to waiting.
            if ( timeout == 0 ) {
                i_byNotify = false;
                while ( ! i_byNotify ) {
                    wait ( ); /** Wait until send status occurs */
                }
            }
            else {
                // The deadline is measured from the buffer timestamp, not from this call; e.g.
                // timeout 5000 with a timestamp 3000 ms old leaves 2000 ms, and an already-late
                // buffer gets no wait at all.
                remaining = timeout - ( ( now = System.currentTimeMillis() )
                                     - i_timestamp ) ;

                        /**
                          *** Wait until send status occurs or timeout.
                          **/
                i_byNotify = false;
                while ( remaining > 0 ) {
                    wait ( remaining );
                    if ( i_byNotify ) break;
                    then = System.currentTimeMillis ( );
                    // Elapsed time is subtracted per wakeup so spurious or early wakeups shorten,
                    // rather than restart, the remaining wait.
                    remaining -= ( then - now );
                    now = then;
                }
            }
            // On timeout, nothing is set here; the caller gets the current status and must tell a
            // timeout from a notify by its bits.
            return ( stat = i_status );
    }

        /**
          *** notifyOnBuf.
          ***************************************************************************
          **/
    synchronized int notifyOnBuf ( int flags, byte[] data, int set_status )
    {
        final String i_meth = new String ( i_mod + ".notifyOnBuf():" );
        int old_flags = i_status;
        if ( data != null ) i_data = data;
        // The status word is replaced, not OR-ed, so bits set earlier are dropped unless
        // set_status repeats them.
        i_status = set_status;
        // The waiter is woken only if the old status had one of the given flags; either way the
        // new status stays set.
        if ( ( old_flags & flags ) != 0 ) {
            i_byNotify = true;
            notify ( );
        }
        return old_flags;
    }

        /***
          *** notifyAllBuf.
        **/
    synchronized void notifyAllBuf ( int flags, int set_flags )
    {
        // Walks the chain from this buffer, giving each its own lock through notifyOnBuf while
        // this buffer's lock is still held.
        IOBuf iob = this;
        do {
            iob.notifyOnBuf ( flags, null, set_flags );
        } while ( ( iob = iob.i_next_iobuf ) != null );
    }

        /**
          *** getData.
          ***************************************************************************
          **/
    synchronized byte [] getData ( )
    {
        return i_data;
    }

        /**
          *** getTime.
          ***************************************************************************
          **/
    synchronized long getTime ( )
    {
        return i_timestamp;
    }

        /**
          *** setStatus.
          ***************************************************************************
          **/
    synchronized void setStatus ( int n )
    {
        // Bits are only ever added here; clearing needs notifyOnBuf, which replaces the whole
        // word.
        i_status |= n;
    }

        /**
          *** getStatus.
          ***************************************************************************
          **/
    synchronized int getStatus ( )
    {
        return i_status;
    }

        /**
          *** appendBuf.
          ***************************************************************************
          **/
    int appendBuf ( IOBuf iob )
    {
        int i, n;
        IOBuf last = this;
        for ( n = i = 1; last.i_next_iobuf != null; n++, i++ ) {
            last = last.i_next_iobuf;
        }
        last.i_next_iobuf = iob;
        // n starts at 1 and counts each hop, so ++n is the chain length after the append; e.g. a
        // single buffer gives 2.
        return ++n;
    }

        /**
          *** getNext.
          ***************************************************************************
          **/
    synchronized IOBuf getNext ( )
    {
        return i_next_iobuf;
    }

        /**
          *** Stat.
          ***************************************************************************
          **/
    static String Stat ( int flags )
    {
        String s = new String ( "(" + flags );

        // NO_STATUS and ANY_STATUS are tested first as whole values, because ANY_STATUS has every
        // bit set and would otherwise list every name.
        if ( flags == NO_STATUS ) {
            s += ( ":NO_STATUS)" );
            return s;
        }

        if ( flags == ANY_STATUS ) {
            s += ( ":ANY_STATUS)" );
            return s;
        }

        if ( ( flags & DUPLICATE_STATUS ) != 0 ) {
            s += ( ":DUPLICATE_STATUS" );
        }
        if ( ( flags & READY_TO_SEND ) != 0 ) {
            s += ( ":READY_TO_SEND" );
        }
        if ( ( flags & WAITING_FOR_SEND ) != 0 ) {
            s += ( ":WAITING_FOR_SEND" );
        }
        if ( ( flags & SENT ) != 0 ) {
            s += ( ":SENT" );
        }
        if ( ( flags & WAITING_TO_RECEIVE ) != 0 ) {
            s += ( ":WAITING_TO_RECEIVE" );
        }
        if ( ( flags & RECEIVED ) != 0 ) {
            s += ( ":RECEIVED" );
        }
        if ( ( flags & WRITE_ERROR ) != 0 ) {
            s += ( ":WRITE_ERROR" );
        }
        if ( ( flags & READ_ERROR ) != 0 ) {
            s += ( ":READ_ERROR" );
        }
        if ( ( flags & SEND_TIMEOUT ) != 0 ) {
            s += ( ":SEND_TIMEOUT" );
        }
        if ( ( flags & CANCELLED ) != 0 ) {
            s += ( ":CANCELLED" );
        }
        if ( ( flags & CLOSED ) != 0 ) {
            s += ( ":CLOSED" );
        }

        s += ( ")" );

        return s;
    }
}
