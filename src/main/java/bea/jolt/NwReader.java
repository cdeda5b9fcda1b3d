package bea.jolt;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads framed messages (a 64-byte header, then length minus 64 body bytes) and hands each one to
 * the InQ buffer for its msg id.
 */
final class NwReader extends Thread
{
	Exception r_exception;

	private boolean r_done;
	private String r_mod = "NwReader";
	private NwHdlr r_nw;
	private DataInputStream r_input;
	private InQ r_inq;
	/**
	 * One-element arrays shared with the owner, so the keystream position and table carry over
	 * from one message to the next.
	 */
	private boolean[] r_rcv_initialized;
	private int[] r_rcv_i;
	private int[] r_rcv_j;
	private byte[] r_rcv_table;

	//
	// constructor
	//
	public NwReader( NwHdlr nw, DataInputStream input, InQ inq,
			 boolean[] rcv_initialized, int[] rcv_i,
			 int[] rcv_j, byte[] rcv_table )
	{
		super( "NwReader" );

		r_nw = nw;
		r_input = input;
		r_inq = inq;
		r_done = false;
		r_rcv_initialized = rcv_initialized;
		r_rcv_i = rcv_i;
		r_rcv_j = rcv_j;
		r_rcv_table = rcv_table;
    
		try {
			setDaemon( true );
		} catch ( SecurityException e ) {}
	}

	//
	// reader is done, stop it
	//
	public void done()
	{
		if ( !isAlive() ) {
			return;
		}

		r_done = true;
		interrupt();

		Thread.currentThread().yield();
		try {
			if ( isInterrupted() && !isAlive() ) {
				return;
			} else {
				// closing the input ends the read: a stop() could land while the
				// thread exits and end the whole JVM (its Cleaner fails)
				r_input.close();
			}
		} catch ( Exception e ) {
			// the close failed: try it once more
			try {
				r_input.close();
			} catch ( Exception ee ) { }
		}
	}

	//
	// main for network reader
	//
	public void run()
	{
		String preMsg = "[" + r_nw.h_session_id + "] " + "NwReader.run(): ";
		int nerrs = 0;
		byte[] buf = new byte[MsgHdr.HDR_LEN];
		byte[] msg = null;

		try {
			while ( !r_done ) {
				try {
					r_input.readFully( buf, 0, MsgHdr.HDR_LEN );
					// Reset on every good header, so five IOExceptions in a row are retried and
					// the sixth ends the reader.
					nerrs = 0;
				} catch ( EOFException e ) {
					r_exception = e;
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				} catch ( IOException e ) {
					// if not interrupted by another thread...
					if ( !r_done ) {
						nerrs++;
						if ( nerrs > 5 ) {
							r_exception = e;
							r_nw.h_nwstate.setState( NwState.ERROR );
							break;
						}
					} else {
						// thread is terminating
						break;
					}
					continue;
				} catch ( Exception e ) {
					r_exception = e;
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				}

				// is this message useable
				if ( !MsgHdr.isValid( buf ) ) {
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				}

				// get the length and allocate message bytes   
				int msg_len = MsgHdr.getLength( buf );
				// This rejects negative lengths and lengths under 64. A length of exactly 64 means
				// an empty body.
				if ( msg_len < MsgHdr.HDR_LEN ) {
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				}
				msg = new byte[msg_len];

				System.arraycopy( buf, 0, msg, 0, MsgHdr.HDR_LEN );
                     
				try {
					// read the remaining bytes       
					r_input.readFully( msg, MsgHdr.HDR_LEN, 
							   msg_len - MsgHdr.HDR_LEN );
				} catch ( EOFException e ) {
					r_exception = e;
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				} catch ( IOException e ) {
					if ( !r_done ) {
						r_exception = e;
						nerrs++;
						r_nw.h_nwstate.setState( NwState.ERROR );
					}
					break;
				} catch ( Exception e ) {   
					r_exception = e;
					nerrs++;
					r_nw.h_nwstate.setState( NwState.ERROR );
					break;
				}

				// decrypt the full message, not this chunk only
				if ( r_nw.h_encrypt ) {
					// Covers offset 32 to the end of the message. For example, a 100-byte message
					// gives 100 - 64 + 32 = 68 bytes. The msg id is read only after this, because
					// it sits in the encrypted part.
					int first_len = msg.length - MsgHdr.HDR_LEN + MsgHdr.ENCRYPTED_HDR_OFFSET;

					Update( r_rcv_initialized, r_rcv_i,
						r_rcv_j, r_rcv_table,
						msg, MsgHdr.ENCRYPTED_HDR_OFFSET, 
						first_len );
				}

				// get the message id (from the header)
				int msgId = MsgHdr.getMsgId( msg );

				// find or create an IOBuf in the InQ
				IOBuf iobuf;

				// get or create it with synchronized block
				synchronized ( r_inq ) {
					// Get and append happen under the InQ lock so another thread cannot add a
					// buffer for the same id in between.
					if ( ((iobuf = r_inq.get( msgId )) == null) ) {  
						iobuf = new IOBuf( msgId, 
							new byte[0],
							System.currentTimeMillis(), 
							0 );
						r_inq.append( msgId, iobuf );
					} else if ( (iobuf.getStatus() & 0x20) != 0 ) {
						// replace the flagged buffer with a new one
						iobuf = new IOBuf( msgId, 
							new byte[0],
							System.currentTimeMillis(), 
							0x20 );
						r_inq.append( msgId, iobuf );
					}
				}
				
				// hand the message to the buffer
				iobuf.notifyOnBuf( -1, msg, 0x20 );

				// stop reading after a close reply
				if ( MsgHdr.isReplyCode( msg, MsgHdr.J_CLOSE ) ) {
					nerrs = 0;
					break;
				}

				msg = null;
			}

			// if there is a problem with the NW before
			// the CLOSE reply was returned, then wake up
			// everyone that has an outstanding IOBuf..
			if ( nerrs > 0 ) {
				r_inq.notifyAllBuf( ~0x20, 0x80 );
				r_nw.onDisconnect();
			}

		} catch ( ThreadDeath t ) {
			// Marks the network ERROR and rethrows so the thread still dies.
			r_nw.h_nwstate.setState( NwState.ERROR );
			throw t;
		}
    
	}

	//
	// decrypt buffers
	//
	private boolean[] r_initialized = new boolean[1];
	private int[] r_i = new int[1];
	private int[] r_j = new int[1];
	private byte[] r_table = new byte[256];

	/**
	 * XORs len bytes of buf in place with a keystream drawn from the 256-byte table, then saves i
	 * and j back, so the same call both encrypts and decrypts. Both ends must process bytes in the
	 * same order.
	 */
	private int Update( boolean[] initialized, int[] i, int[] j, byte[] table, byte[] buf, int offset, int len )
	{
		// A negative offset is clamped to 0, an offset past the end does nothing, and len is
		// trimmed to the end of the buffer.
		if ( offset < 0 ) {
			offset = 0;
		}

		if ( offset >= buf.length ) {
			return 0;
		}

		if ( offset + len > buf.length ) {
			len = buf.length - offset;
		}

		if ( initialized[0] ) {
			int a;
			int t;
			int k;
			int till = offset + len - 1;
			int ti1 = i[0];
			int tj1 = j[0];
			byte[] table1 = table;
			int tsou = offset;
			int tdes = offset;
      
			while ( tsou <= till ) {
				ti1 = (ti1+1) & 0xff;
				// Table bytes are signed, so a and t can be negative. The & 0xff masks keep every
				// index within 0..255.
				a = table1[ti1];
				tj1 = (tj1+a) & 0xff;
				t = table1[tj1];
				table1[ti1] = (byte)t;
				table1[tj1] = (byte)a;
				k = table1[(a+t) & 0xff];
				buf[tdes++] = (byte)(buf[tsou++] ^ k);
			}

			i[0] = ti1;
			j[0] = tj1;

			return 0;
		} else {
			// When not initialized, buf is left untouched and 11 is returned.
			return 11;
		}
	}
}
