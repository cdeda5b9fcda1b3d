package weblogic.rjvm;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Stack;

import weblogic.socket.ChunkedInputStream;
import weblogic.socket.JVMSocketManager;
import weblogic.socket.MBuf;
import weblogic.utils.io.DataIO;

/*
 * Abstracts the data in a point to point JVM message
 * Constructed and destroyed when individual messages are processed.
 */
public class JVMMessage
{

	public static final byte CMD_UNDEFINED                  = 0;
	public static final byte CMD_IDENTIFY_REQUEST           = 1;
	public static final byte CMD_NO_ROUTE_IDENTIFY_REQUEST  = 9;
	public static final byte CMD_IDENTIFY_RESPONSE          = 2;
	public static final byte CMD_TRANSLATED_IDENTIFY_RESPONSE  = 10;
	public static final byte CMD_REQUEST_CLOSE              = 12;

	public static final byte CMD_PEER_GONE                  = 3;
	public static final byte CMD_ONE_WAY                    = 4;
	public static final byte CMD_REQUEST                    = 5;
	public static final byte CMD_RESPONSE                   = 6;
	public static final byte CMD_ERROR_RESPONSE             = 7;
	public static final byte CMD_INTERNAL                   = 8;
	public static final byte CMD_ROUTING_ERROR              = 11;

	/**
	 * Indexed by command code, so entries follow numeric value rather than the order of the
	 * constants above; toString relies on index i holding the name of code i.
	 */
	public static final String[] CMD_NAMES = {
		"CMD_UNDEFINED", "CMD_IDENTIFY_REQUEST", "CMD_IDENTIFY_RESPONSE", "CMD_PEER_GONE", "CMD_ONE_WAY",
		"CMD_REQUEST", "CMD_RESPONSE", "CMD_ERROR_RESPONSE", "CMD_INTERNAL", "CMD_NO_ROUTE_IDENTIFY_REQUEST", "CMD_TRANSLATED_IDENTIFY_RESPONSE","CMD_ROUTING_ERROR",
		"CMD_REQUEST_CLOSE"
	};

	public byte            prtNum;
	public int             responseId;
	public byte            cmd;
	public JVMID           src;
	public JVMID           dest;
	public ChunkedInputStream payload;


	// offsets in messages for network order JVM messages
	private static final byte OFFSET_LENGTH = 0;
	/**
	 * Header layout is a 4-byte length, 1-byte priority at 4, 4-byte response id at 5-8 and the
	 * command at 9; the JVMIDs follow from offset 10.
	 */
	private static final byte OFFSET_PRTNUM = 4;
	private static final byte OFFSET_RESPONSE_ID = 5;
	private static final byte OFFSET_CMD = 9;

	// upper bound on the number of MBufs kept for re-use
	private static final int MBUF_POOL_SIZE = 1024;
	private static Stack pool = new Stack();

	/**
	 * Release an MBuf back into the pool for re-use.
	 * Expects the MBuf to contains a network oriented message.
	 *
	 */
	public static void releaseMsg(MBuf msg) {
	    // Only more than MBUF_POOL_SIZE buffers are dropped, so the pool can hold up to 1025
	    // entries. A released MBuf is reset when it is taken back out, not here.
	    if (pool.size() > MBUF_POOL_SIZE) return;
	    pool.push(msg);
	}

	private static MBuf getMBuf() {
	    MBuf mbuf = null;
	    if (pool.size() > 0) {
		try {
		    mbuf = (MBuf)pool.pop();
		} catch (EmptyStackException ese) {
		    // another thread may have emptied the pool since the size check; allocate below
		}

	    }
	    if (mbuf == null) mbuf = new MBuf();
	    // Reset is needed because a pooled buffer still holds the bytes and position of its
	    // previous message.
	    mbuf.reset();
	    return mbuf;
	}


	/**
	 * Output data into an MBuf in a JVMSocket format.
	 * Writes the message header; the length bytes at offset
	 * OFFSET_LENGTH are left as zero and must be filled in later.
	 */


	public  static MBuf createMsg(JVMID dest, byte qos, byte cmd) throws IOException {
		MBuf mbuf = getMBuf();
		DataOutputStream out = mbuf.getDataOutput();
		out.writeInt(0); // length
		out.writeByte(qos);    // priority
		out.writeInt(0);       // response id
		out.writeByte(cmd);
		// The minimal JVMID form is written here, while identify and routed messages use the full
		// form; the reader must expect the matching form.
		JVMID.localID().writeAsDataMinimal(out);
		dest.writeAsDataMinimal(out);

		return mbuf;
	}



	/**
	 * Write the message length at OFFSET_LENGTH so the mbuf represents
	 * a valid message.
	 */
	public  static void setMessageLength(MBuf msg) throws IOException {
		DataOutput dout = (DataOutput)msg.getDataOutput();
		// record current position
		int pos = msg.getPosition();
		// Position is saved and restored so the caller can keep appending after the length has
		// been patched.
		msg.setPosition(OFFSET_LENGTH);

		// write the length
		dout.writeInt(msg.getMaxPos()); // length

		// set the positon back to where it was
		msg.setPosition(pos);
	}


	/**
	 * Efficient way to read the QOS out of net ordered message in an MBuf.
	 */
	public static byte getPrtNum(MBuf msg) {
		int pos = msg.getPosition();
		msg.setPosition(OFFSET_PRTNUM);
		// Reads the byte at offset 4 directly, leaving the caller's read position unchanged.
		byte prtNum = (byte)msg.read();
		msg.setPosition(pos);
		return prtNum;
	}

	/**
	 * Efficient way to read the command out of network ordered message in an MBuf
	 */

	public static byte getCommand(MBuf msg) {
		int pos = msg.getPosition();
		msg.setPosition(OFFSET_CMD);
		byte cmd = (byte)msg.read();
		msg.setPosition(pos);
		return cmd;
	}

	/**
	 * Set the response in already built network ordered message in an MBuf
	 */
	public static void setResponseId(MBuf msg, int id) throws IOException {
	        DataOutput dout = (DataOutput)msg.getDataOutput();
        	// record current position
		int pos = msg.getPosition();
		msg.setPosition(OFFSET_RESPONSE_ID);

		// write the id
		dout.writeInt(id);

		// set the positon back to where it was
		msg.setPosition(pos);

	}

	/**
	 * Similar to 'createMsg' but writes the full JVMIDs, the heartbeat
	 * period and the local public key, and sets the message length.
	 */
	public static MBuf createIdentifyMsg(JVMID dest,
			byte prtNum,
			byte cmd) throws IOException {
		MBuf mbuf = getMBuf();
		DataOutputStream out = mbuf.getDataOutput();
		out.writeInt(0); // length
		out.writeByte(prtNum);    // priority
		// Identify and peer-gone messages carry -1 as their response id rather than 0.
		out.writeInt(-1);       // response id
		out.writeByte(cmd);
		JVMID.localID().write(out);
		dest.write(out);

		// send the heartbeat period for this rjvm and our
		// public key
		DataIO.writeInt(mbuf, HeartbeatMonitor.periodLengthMillis());
		// The key is written length-prefixed after the heartbeat period, and the receiver must
		// read them in that order.
		byte pk[] =  LocalRJVM.getLocalRJVM().getPublicKey();
		DataIO.writeLength(mbuf, pk.length);
		mbuf.write(pk);

		// Must come last, after every field is written, because the length is taken from the
		// buffer's maximum position.
		setMessageLength(mbuf);
		return mbuf;
	}

	public static MBuf createPeerGoneMsg(JVMID src, JVMID dest, byte prtNum) throws IOException {
		MBuf msg = getMBuf();
		DataOutputStream out =  msg.getDataOutput();
		out.writeInt(0); // length
		out.writeByte(prtNum);    // priority
		out.writeInt(-1);       // response id
		out.writeByte(JVMMessage.CMD_PEER_GONE);
		src.writeAsDataMinimal(out);
		dest.writeAsDataMinimal(out);
		setMessageLength(msg);
		return msg;
	}



	public static MBuf createRoutedMsg(JVMMessage orig) throws IOException {
		MBuf mbuf = getMBuf();
		DataOutputStream out = mbuf.getDataOutput();
		out.writeInt(0);       // length, set later
		// The stored prtNum is converted back to a QOS value before it is written for forwarding.
		out.writeByte(JVMSocketManager.actualToQOS(orig.prtNum));  // qos
		out.writeInt(orig.responseId);    // response id
		out.writeByte(orig.cmd);
		orig.src.write(out);
		orig.dest.write(out);
		// Copies whatever remains of the original payload after its header has been read, so the
		// payload must not be read before this call.
		mbuf.drain(orig.payload);
		setMessageLength(mbuf);
		return mbuf;
	}

	/**
	 * Like createRoutedMsg(JVMMessage), but also writes replyOK and the
	 * abbreviations of abbrevOut before the original payload.
	 */
	public static MBuf createRoutedMsg(JVMMessage orig,
			int replyOK,
			MsgAbbrevOutputStream abbrevOut) throws IOException {
		MBuf mbuf = getMBuf();
		DataOutputStream out = mbuf.getDataOutput();
		out.writeInt(0);       // length, set later
		out.writeByte(JVMSocketManager.actualToQOS(orig.prtNum));  // qos
		out.writeInt(orig.responseId);    // response id
		out.writeByte(orig.cmd);
		orig.src.write(out);
		orig.dest.write(out);
		// replyOK and the abbreviations go between the header and the payload, so a receiver reads
		// them before the forwarded body.
		DataIO.writeInt(mbuf, replyOK);
		abbrevOut.getAbbrevSocket().writeMsgAbbrevs( mbuf, abbrevOut);
		mbuf.drain(orig.payload);
		setMessageLength(mbuf);
		return mbuf;
	}

	/**
	 * Small pool of reusable JVMMessage instances.
	 */
	private static final int JVM_MESSAGE_POOL_SIZE = 5;
	private static final JVMMessage[] JVMMessagePool =
		new JVMMessage[JVM_MESSAGE_POOL_SIZE];

	private static int JVMMessagePoolSP = 0;

	/**
	 * Allocate a new physical JVMMessage, from the pool if one is available.
	 *
	 */
	public static JVMMessage newJVMMessage() {
		// The pool is a fixed array used as a stack: JVMMessagePoolSP counts the filled slots,
		// from 0 to 5.
		synchronized (JVMMessagePool) {
			if (JVMMessagePoolSP > 0) {
				return JVMMessagePool[(--JVMMessagePoolSP)];
			}
		}
		// Allocation happens outside the lock when the pool is empty.
		return new JVMMessage();
	}

	/**
	 * Return a JVMMessage to the pool. If is's full we'll just
	 * let it go to GC.
	 */
	public static void releaseJVMMessage(JVMMessage jvmMsg){


	  // fast check outside of lock
	  if (JVMMessagePoolSP == JVM_MESSAGE_POOL_SIZE) return;

	  // put it into the pool if there's space
	  synchronized(JVMMessagePool) {
		if (JVMMessagePoolSP != JVM_MESSAGE_POOL_SIZE) {
			JVMMessagePool[JVMMessagePoolSP++] = jvmMsg;
		}
	  }
	}

	private JVMMessage(){
		super();
	}


	public JVMMessage init() {

		this.prtNum = 10;
		this.responseId = -1;
		this.cmd = CMD_UNDEFINED;
		this.src = null;
		this.dest = null;
		this.payload = null;
		return this;

	}

	/**
	 * JVMMessage object factory.  Converts input ChunkedInputStream to physical JVMMessage
	 */
	public static JVMMessage readHeader(ChunkedInputStream msg) throws IOException{
		// init is required because a pooled instance still holds the fields of its last use.
		JVMMessage jvmMessage = newJVMMessage().init();
		jvmMessage.prtNum = DataIO.readByte(msg);
		jvmMessage.responseId = DataIO.readInt(msg);
		jvmMessage.cmd = DataIO.readByte(msg);
		jvmMessage.src = JVMID.readJVMID(msg);
		jvmMessage.dest = JVMID.readJVMID(msg);
		// The stream is kept positioned just past the header, so the payload is the rest of the
		// same stream.
		jvmMessage.payload = msg;

		return jvmMessage;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("JVMMessage from ");
		buf.append(this.src).append(" to ").append(this.dest);
		// The range check keeps CMD_NAMES from being indexed out of bounds for codes read off the
		// wire.
		if (this.cmd <0 || this.cmd > CMD_REQUEST_CLOSE) {
		    buf.append(" with ").append("ILLEGAL");
		} else {
		    buf.append(" with ").append(CMD_NAMES[this.cmd]);
		}
		buf.append(", prtNum=").append(this.prtNum);
		buf.append(", responseId=").append(this.responseId);
		return buf.toString();
	}
}
