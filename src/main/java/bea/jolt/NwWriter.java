package bea.jolt;

import java.io.OutputStream;

/**
 * Takes IOBufs from the OutQ, encrypts them if needed and writes them, then reports 0x8 on success
 * or 0x40 on failure.
 */
final class NwWriter extends Thread
{
	private String w_mod = "NwWriter";
	private boolean w_done;
	private NwHdlr w_nw;
	private OutputStream w_output;
	private OutQ w_outq;
	private boolean[] w_snd_initialized;
	private int[] w_snd_i;
	private int[] w_snd_j;
	private byte[] w_snd_table;

	//
	// constructor
	//
	public NwWriter( NwHdlr nw, OutputStream output, OutQ outq,
			 boolean[] snd_initialized, int[] snd_i,
			 int[] snd_j, byte[] snd_table )
	{
		super( "NwWriter" );

		w_nw = nw;
		w_output = output;
		w_outq = outq;
		w_done = false;
		w_snd_initialized = snd_initialized;
		w_snd_i = snd_i;
		w_snd_j = snd_j;
		w_snd_table = snd_table;
    
		try {
			setDaemon( true );
		} catch ( SecurityException e ) {}
	}

	//
	// writer is done, stop it
	//
	public void done()
	{
		if ( !isAlive() ) {
			return;
		}

		// w_done is only checked after getFromQ returns, hence the marker buffer below.
		w_done = true;
		// queue an exit buffer (status 0x400) to wake up the writer
		w_outq.putInQ( new IOBuf( MsgHdr.MSGID_SETUP, 
			new byte[0], 0L, 0x400 ) );

		Thread.currentThread().yield();
	}

	//
	// main for network writer
	//
	public void run()
	{
		String preMsg = "[" + w_nw.h_session_id + "] " + "NwWriter.run(): ";
		int nerrs = 0;

		try {
			while ( !w_done ) {
				IOBuf iobuf = w_outq.getFromQ();

				if ( iobuf != null ) {
					int iobufStatus = iobuf.getStatus();

					// stop on the exit buffer
					if ( (iobufStatus & 0x400) != 0 ) {
						return;
					}

					// Only do I/O with buffers flagged
					// 0x2 or 0x4
					if ( (iobufStatus & 0x2) == 0 &&
					     (iobufStatus & 0x4) == 0 ) {
						// Other buffers are dropped without notifyOnBuf.
						continue;
					}

					byte[] msg = iobuf.getData();

					// encrypt the full message, not this chunk only
					if ( w_nw.h_encrypt ) {
						// Covers offset 32 to the end, which is msg.length - 32 bytes. For
						// example, a 100-byte message gives 68 bytes. The bytes are changed in
						// place, and the keystream advances, so messages must be written in the
						// order they are encrypted.
						int first_len = (MsgHdr.HDR_LEN - MsgHdr.ENCRYPTED_HDR_OFFSET) + 
							(msg.length - MsgHdr.HDR_LEN);

						Update( w_snd_initialized, w_snd_i,
							w_snd_j, w_snd_table,
							msg, MsgHdr.ENCRYPTED_HDR_OFFSET, 
							first_len );
					}

					try {
						w_output.write( msg, 0, msg.length );
						iobufStatus = 0x8;
					} catch ( Exception e ) {  
						// A failed write is only reported to the buffer; the writer keeps running
						// and the state is not set to ERROR.
						iobufStatus = 0x40;
					}

					// at this point the message has either
					// been successfully written to the output
					// stream or an exception has occurred.
					iobuf.notifyOnBuf( 0x4, null, iobufStatus );
				}
			}
		} catch ( ThreadDeath t ) {
			w_nw.h_nwstate.setState( NwState.ERROR );
			throw t;
		}
	}

	//
	// encrypt buffers
	//
	private boolean[]  w_initialized = new boolean[1];
	private int[]      w_i = new int[1];
	private int[]      w_j = new int[1];
	private byte[]     w_table = new byte[256];

	private int Update( boolean[] initialized, int[] i, int[] j, byte[] table, byte[] buf, int offset, int len )
	{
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
			return 11;
		}
	}
}
