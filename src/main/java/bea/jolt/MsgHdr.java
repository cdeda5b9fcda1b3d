/*
 * Builds and reads the fixed 64-byte header that precedes every message payload. addHdr allocates
 * header plus payload, copies the payload in after byte 64 and fills each header field through the
 * setters, which write 4-byte ints at fixed offsets via ByteArrayUtil. stripHdr and getHdr split a
 * received buffer back into payload and header. The getters read the same offsets, isValid checks
 * the magic word and isReplyCode tests message-code bits.
 */
package bea.jolt;

abstract class MsgHdr
{
	static final int	MAGIC			= 0x4a4f4c54;	// "JOLT"
	static final int	VERSION			= 0x000f;
	static final int	SESSION_UNKNOWN		= -1;
	static final int	HANDLER_UNKNOWN		= -1;
	static final int	MSGID_SETUP		= 0x0;		// setup msg id
	static final int	CLEAR_88BITS		= 88/8;		// 11 bytes
	static final int	ENCRYPTED_40BITS	= 40/8;		// 5 bytes

	/**
	 * Header fields fill 4-byte slots from offset 0 through the checksum at 40, so bytes 44 to 63
	 * are never written; the clear and encrypted halves together make up HDR_LEN.
	 */
	static final int	HDR_LEN = 64;
	static final int	CLEAR_HDR_LEN = 32;
	static final int	ENCRYPTED_HDR_LEN = 32;

	static final int	MAGIC_LEN = 4;

	static final int	MAGIC_OFFSET	 = 0;
	/**
	 * Each offset follows the previous one by 4 bytes: version 4, length 8, flags 12, code 16,
	 * final length 20, session 24, handler 28, message id 32, uncompressed size 36, checksum 40.
	 */
	static final int	VERSION_OFFSET	 = MAGIC_OFFSET + MAGIC_LEN;
	static final int	LENGTH_OFFSET	 = VERSION_OFFSET + 4;
	static final int	FLAGS_OFFSET	 = LENGTH_OFFSET + 4;
	static final int	MSG_CODE_OFFSET	 = FLAGS_OFFSET + 4;
	static final int	FINAL_LEN_OFFSET = MSG_CODE_OFFSET + 4;
	static final int	SESSION_ID_OFFSET= FINAL_LEN_OFFSET + 4;
	static final int	HDLR_ID_OFFSET	 = SESSION_ID_OFFSET + 4;
	static final int	MSG_ID_OFFSET	 = HDLR_ID_OFFSET + 4;
	static final int	UNCMPRSZ_OFFSET  = MSG_ID_OFFSET + 4;
	static final int	CHECKSUM_OFFSET	 = UNCMPRSZ_OFFSET + 4;
	/**
	 * The encrypted part begins at the message id, byte 32, which equals CLEAR_HDR_LEN.
	 */
	static final int	ENCRYPTED_HDR_OFFSET = MSG_ID_OFFSET;

	static final int	J_CHECKAUTH	= 50;
	static final int	J_DH		= 80;
	static final int	J_ESTCON	= 100;
	static final int	J_CHALLENGE	= 110;
	static final int	J_TICKET	= 120;
	static final int	J_RECONNECT	= 130;
	static final int	J_DATAXFER	= 140;
	static final int	J_CLOSE		= 150;
	static final int	J_ERROR		= 900;

	static final int	J_REPLY		= 1;

	//
	// create message output buffer
	//
	static byte[] addHdr( int msgCode, int sessId, int hdlrId, int msgId,
			      byte[] parm )
	{
		// Delegates with an uncompressed size of 0.
		return addHdr( msgCode, sessId, hdlrId, msgId, 0, parm );
	}

	//
	// create message output buffer
	//
	static byte[] addHdr( int msgCode, int sessId, int hdlrId, int msgId, int unCmprSz, byte[] parm )
	{
		// Example: a 10-byte parm gives a 74-byte message whose length field holds 74 and whose
		// final length field holds 10.
		byte[] msg = new byte[HDR_LEN + parm.length];

		System.arraycopy( parm, 0, msg, HDR_LEN, parm.length );

		// The flags field at offset 12 is not set here, so it stays 0 from the fresh array.
		setMagic( msg );
		setVersion( msg );
		setLength( msg, msg.length );
		setMsgCode( msg, msgCode );
		setFinalLen( msg, parm.length );
		setSessionId( msg, sessId );
		setHandlerId( msg, hdlrId );
		setMsgId( msg, msgId );
		setUnCmprSz( msg, unCmprSz );
		setChecksum( msg );

		return msg;
	}

	//
	// remove message header
	//
	static byte[] stripHdr( byte[] msg )
	{
		// msg must hold at least HDR_LEN bytes, or the array size goes negative and allocation
		// throws.
		byte[] parm = new byte[msg.length - HDR_LEN];

		System.arraycopy( msg, HDR_LEN, parm, 0, parm.length );

		return parm;
	}

	//
	// get message header
	//
	static byte[] getHdr( byte[] msg )
	{
		// msg must hold at least HDR_LEN bytes, or the copy throws.
		byte[] parm = new byte[HDR_LEN];

		System.arraycopy( msg, 0, parm, 0, parm.length );

		return parm;
	}

	//
	// getters and setters for message header fields
	//
	static void setMagic( byte[] b )
	{
		ByteArrayUtil.stuff( MAGIC, b, MAGIC_OFFSET );
	}

	static void setVersion( byte[] b )
	{
		ByteArrayUtil.stuff( VERSION, b, VERSION_OFFSET );
	}

	static void setLength( byte[] b, int length )
	{
		ByteArrayUtil.stuff( length, b, LENGTH_OFFSET );
	}

	static int getLength( byte[] b )
	{
		return ByteArrayUtil.getInt( b, LENGTH_OFFSET );
	}

	static void setMsgCode( byte[] b, int msgCode )
	{
		ByteArrayUtil.stuff( msgCode, b, MSG_CODE_OFFSET );
	}

	static int getMsgCode( byte[] b )
	{
		return ByteArrayUtil.getInt( b, MSG_CODE_OFFSET );
	}

	static void setFinalLen( byte[] b, int length )
	{
		ByteArrayUtil.stuff( length, b, FINAL_LEN_OFFSET );
	}

	static int getFinalLen( byte[] b )
	{
		return ByteArrayUtil.getInt( b, FINAL_LEN_OFFSET );
	}

	static void setSessionId( byte[] b, int sessId )
	{
		ByteArrayUtil.stuff( sessId, b, SESSION_ID_OFFSET );
	}

	static int getSessionId( byte[] b )
	{
		return ByteArrayUtil.getInt( b, SESSION_ID_OFFSET );
	}

	static void setHandlerId( byte[] b, int hdlrId )
	{
		ByteArrayUtil.stuff( hdlrId, b, HDLR_ID_OFFSET );
	}

	static int getHandlerId( byte[] b )
	{
		return ByteArrayUtil.getInt( b, HDLR_ID_OFFSET );
	}

	static void setMsgId( byte[] b, int msgId )
	{
		ByteArrayUtil.stuff( msgId, b, MSG_ID_OFFSET );
	}

	static int getMsgId( byte[] b )
	{
		return ByteArrayUtil.getInt( b, MSG_ID_OFFSET );
	}

	static void setChecksum( byte[] b )
	{
		// Always writes 0; no checksum is computed.
		ByteArrayUtil.stuff( 0, b, CHECKSUM_OFFSET );
	}

	static int getChecksum( byte[] b )
	{
		return ByteArrayUtil.getInt( b, CHECKSUM_OFFSET );
	}

	static boolean isValid( byte[] b )
	{
		return isValid( b, MAGIC_OFFSET );
	}

	static boolean isValid( byte[] b, int offset )
	{
		// Only the magic word is checked; version and length are not.
		if ( ByteArrayUtil.getInt( b, offset ) != MAGIC ) {
			return false;
		}

		return true;
	}

	static boolean isReplyCode( byte[] b, int replyCode )
	{
		// True when every bit of replyCode is set in the message code, not only on equality: code
		// 151 with replyCode 150 gives 151 & 150 = 150, so true.
		if ( (ByteArrayUtil.getInt( b, MSG_CODE_OFFSET )
						& replyCode) != replyCode ) {
			return false;
		}

		return true;
	}

	static void setUnCmprSz( byte[] b, int unCmprSz )
	{
		ByteArrayUtil.stuff( unCmprSz, b, UNCMPRSZ_OFFSET );
	}

	static int getUnCmprSz( byte[] b )
	{
		return ByteArrayUtil.getInt( b, UNCMPRSZ_OFFSET );
	}
};
