/*
 * Holds the byte layouts of the fixed-size records exchanged while a connection is set up,
 * authenticated, reconnected and closed, as length and offset constants plus static helpers. Each
 * record has a get...Buf factory that allocates an array of the record's total length, and setters
 * and getters that write or read one field at its offset through ByteArrayUtil or
 * System.arraycopy. Helpers for one record expect a buffer from that record's factory, because the
 * offsets of different records overlap. No state is kept between calls.
 */
package bea.jolt;

final class MsgData {

    /**
     * Private so the class is only used through its static members.
     */
    private MsgData() {}

    // This class contains a number parameters which have
    // constant name/value mapping. These constants provide
    // data length and offset values of the message layouts.


    // Connection Flags
    static final int J_CONNECTED = 0x0001;
    static final int J_TRANSIENT = 0x0002;

    // Encryption options
    static final int J_ENCRYPT = 0x0001;


    private static final int HDLRCHALLENGE_LEN  =  4;
    private static final int TIMESTAMP_LEN      =  4;
    private static final int ENCRYPTEDBITS_LEN  =  4;


    /**
     * A WSADDR is a 68-byte address block embedded in other records; its port and IP fields sit 6
     * and 8 bytes into that block.
     */
    static final int WSADDR_LEN                 = 68;
    static final int WSADDR_PORT_OFFSET         =  6;
    static final int WSADDR_IP_OFFSET           =  8;


    /**
     * Each offset is the previous offset plus that field's size: client WSADDR 0..67, handler
     * WSADDR 68..135, timestamp 136, and so on up to the 2-byte encryption field at 154, giving
     * 156 bytes in total.
     */
    static final int ESTCON_DATA_LEN             = 156;
    static final int ESTCON_CLIENT_WSADDR_OFFSET =   0;
    static final int ESTCON_HANDLER_WSADDR_OFFSET =  68;
    static final int ESTCON_TIMESTAMP_OFFSET     = 136;
    static final int ESTCON_HDLR_PID_OFFSET      = 140;
    static final int ESTCON_OPTIONS_OFFSET       = 144;
    static final int ESTCON_NOTIFY_OFFSET        = 148;
    static final int ESTCON_USIGNAL_OFFSET       = 150;
    static final int ESTCON_AUTH_TYPE_OFFSET     = 152;
    static final int ESTCON_ENCRYPT_OFFSET       = 154;


    static final int CHECKAUTH_DATA_LEN          = 64;
    static final int CHECKAUTH_IDLE_TIMEOUT_OFFSET = 0;
    static final int CHECKAUTH_JOLT_VERSION_OFFSET = 4;
    static final int CHECKAUTH_TUXEDO_VERSION_OFFSET = 8;
    static final int CHECKAUTH_AUTH_TYPE_OFFSET  = 12;
    static final int CHECKAUTH_MODE_OFFSET       = 14;
    static final int CHECKAUTH_CMPLIMIT_OFFSET   = 16;
    static final int CHECKAUTH_PAD_OFFSET        = 20;


    // Diffie-Hellman Handshake
    static final int Y1_LENGTH_LEN               =  4;
    static final int Y1_LEN                      = 1000;
    static final int PARMS_LENGTH_LEN            =  4;
    static final int PARMS_LEN                   = 1000;

    /**
     * Y1 length (4) at 0, Y1 (1000) at 4, parms length (4) at 1004, parms (1000) at 1008, so 1008
     * + 1000 = 2008 bytes.
     */
    static final int DH_SEND_DATA_LEN            = 2008;
    static final int Y1_LENGTH_OFFSET            =    0;
    static final int Y1_OFFSET                   =    4;
    static final int PARMS_LENGTH_OFFSET         = 1004;
    static final int PARMS_OFFSET                = 1008;


    static final int Y2_LENGTH_LEN          =  4;
    static final int Y2_LEN                 = 1000;
    static final int R_LEN_LEN              =  4;
    static final int DISCLOSURE_R_LEN       = 12;
    static final int S_LEN_LEN              =  4;
    static final int DISCLOSURE_S_LEN       = 12;

    /**
     * Y2 length at 0 and Y2 at 4 end at 1004; S length, 12-byte S, R length and 12-byte R follow,
     * with R ending at 1024 + 12 = 1036.
     */
    static final int DH_RECV_DATA_LEN       = 1036;
    static final int Y2_LENGTH_OFFSET       =    0;
    static final int Y2_OFFSET              =    4;
    static final int S_LEN_OFFSET           = 1004;
    static final int DISCLOSURE_S_OFFSET    = 1008;
    static final int R_LEN_OFFSET           = 1020;
    static final int DISCLOSURE_R_OFFSET    = 1024;


    // Security Authentication
    static final int CHALLENGE_CHALLENGE_LEN  =  8;
    static final int CHALLENGE_HDLRCHALLENGE_LEN =  4;
    static final int CHALLENGE_SESSION_KEY_LEN = 16;
    static final int CHALLENGE_ENCRYPTEDBITS_LEN =  4;
    static final int CHALLENGE_CLEAR_BITS_LEN = 12;
    /**
     * 8 challenge + 4 handler challenge + 16 session key + 4 encrypted bits + 12 clear bits = 44,
     * matching the offsets 0, 8, 12, 28 and 32.
     */
    static final int CHALLENGE_DATA_LEN       = 44;

    static final int CHALLENGE_CHALLENGE_OFFSET =  0;
    static final int CHALLENGE_HDLRCHALLENGE_OFFSET =  8;
    static final int CHALLENGE_SESSION_KEY_OFFSET = 12;
    static final int CHALLENGE_ENCRYPTEDBITS_OFFSET = 28;
    static final int CHALLENGE_CLEAR_BITS_OFFSET = 32;


    static final int TICKET_TIMESTAMP_LEN     =  4;
    static final int TICKET_HDLRCHALLENGE_LEN =  4;
    static final int TICKET_STATUS_LEN        =  4;
    static final int TICKET_ENCRYPTEDBITS_LEN =  4;
    /**
     * Four 4-byte fields at offsets 0, 4, 8 and 12 make the 16-byte ticket.
     */
    static final int TICKET_DATA_LEN          = 16;

    static final int TICKET_TIMESTAMP_OFFSET  =  0;
    static final int TICKET_HDLRCHALLENGE_OFFSET = 4;
    static final int TICKET_STATUS_OFFSET     =  8;
    static final int TICKET_ENCRYPTEDBITS_OFFSET = 12;

    static final int TICKET_STATUS_OK         =  0;


    // Network setup and shutdown
    static final int RECONNECT_STATUS_LEN     =  4;
    static final int RECONNECT_PAD_BYTE_LEN   =  4;
    /**
     * The WSADDR fills 0..67, the timestamp 68, the status 72, and 4 pad bytes bring the total
     * from 76 to 80.
     */
    static final int RECONNECT_DATA_LEN       = 80;

    static final int RECONNECT_WSADDR_OFFSET  =  0;
    static final int RECONNECT_TIMESTAMP_OFFSET = 68;
    static final int RECONNECT_STATUS_OFFSET  = 72;

    static final int RECONNECT_STATUS_OK      =  0;

    /**
     * Same first three fields as the reconnect record, without the pad bytes, so 72 + 4 = 76.
     */
    static final int CLOSE_DATA_LEN           = 76;

    static final int CLOSE_WSADDR_OFFSET      =  0;
    static final int CLOSE_TIMESTAMP_OFFSET   = 68;
    static final int CLOSE_STATUS_OFFSET      = 72;

    static final int CLOSE_STATUS_OK          =  0;


    // Connection establishment
    static byte[] getEstconBuf() {
        return new byte[ESTCON_DATA_LEN];
    }

    static void setEstconClientWSADDR(byte[] buf, byte[] a) {
	// Copies exactly WSADDR_LEN bytes, so a must hold at least 68 bytes or arraycopy throws
	// IndexOutOfBoundsException.
	System.arraycopy(a, 0, buf, ESTCON_CLIENT_WSADDR_OFFSET, 
            WSADDR_LEN);
    }

    static int getEstconAuthType(byte[] buf) {
        return ByteArrayUtil.getShort(buf, ESTCON_AUTH_TYPE_OFFSET);
    }

    static void setEstconOptions(byte[] buf, int options) {
        ByteArrayUtil.stuff(options, buf, ESTCON_OPTIONS_OFFSET);
    }

    // Reads the handler's IP address as dotted quad.
    static String getEstconHostFromWSADDR(byte[] buf) {
        int pos = ESTCON_HANDLER_WSADDR_OFFSET;
        // The IP bytes start at 68 + 8 = 76 in the estcon buffer.
        pos += WSADDR_IP_OFFSET;

        StringBuffer host = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            if (i > 0) host.append(".");
            short s = 0;
            // A Java byte widens with sign extension, so 0xC0 becomes -64 here; the mask on the
            // next line turns it back into 192 before it is appended as a decimal number.
            s |= buf[pos + (short)i];
            host.append((short) (s & 0xFF));
        }
        return new String(host);
    }

    static int getEstconPortFromWSADDR(byte[] buf) {
        int pos = ESTCON_HANDLER_WSADDR_OFFSET;
        // The port is at 68 + 6 = 74.
        pos += WSADDR_PORT_OFFSET;

        // Masking with 0xFFFF keeps ports above 32767 positive, e.g. a short of -1 becomes 65535.
        return (ByteArrayUtil.getShort(buf, pos) & 0xFFFF);
    }

    static int getEstconTimestamp(byte[] buf) {
        return ByteArrayUtil.getInt(buf, ESTCON_TIMESTAMP_OFFSET);
    }

    static int getEstconEncrypt(byte[] buf) {
        return ByteArrayUtil.getShort(buf, ESTCON_ENCRYPT_OFFSET);
    }


    // Authentication Processing
    static byte[] getCheckauthBuf() {
	return new byte[MsgData.CHECKAUTH_DATA_LEN];
    }

    static int getCheckauthIdleTimeout(byte[] buf) {
        return ByteArrayUtil.getInt(buf, CHECKAUTH_IDLE_TIMEOUT_OFFSET);
    }

    static int getCheckauthJoltVersion(byte[] buf) {
        return ByteArrayUtil.getInt(buf, CHECKAUTH_JOLT_VERSION_OFFSET);
    }

    static int getCheckauthTuxedoVersion(byte[] buf) {
        return ByteArrayUtil.getInt(buf, CHECKAUTH_TUXEDO_VERSION_OFFSET);
    }

    static int getCheckauthAuthType(byte[] buf) {
        return ByteArrayUtil.getShort(buf, CHECKAUTH_AUTH_TYPE_OFFSET);
    }

    static int getCheckauthMode(byte[] buf) {
        return ByteArrayUtil.getShort(buf, CHECKAUTH_MODE_OFFSET);
    }


    // Diffie-Hellman Handshake
    static byte[] getDHSendBuf() {
	return new byte[MsgData.DH_SEND_DATA_LEN];
    }

    static void setY1Length(byte[] buf, int len) {
        ByteArrayUtil.stuff(len, buf, Y1_LENGTH_OFFSET);
    }

    static void setY1(byte[] buf, byte[] y1, int len) {
	// len must not exceed Y1_LEN (1000); a larger len writes over the parms length field that
	// starts at 1004.
	System.arraycopy(y1, 0, buf, Y1_OFFSET, len);
    }

    static void setParmsLength(byte[] buf, int len) {
        ByteArrayUtil.stuff(len, buf, PARMS_LENGTH_OFFSET);
    }

    static void setParms(byte[] buf, byte[] parms, int len) {
        // len must be at most PARMS_LEN, since the parms field ends exactly at the end of the
        // 2008-byte buffer.
        System.arraycopy(parms, 0, buf, PARMS_OFFSET, len);
    }

    static byte[] getDHRecvBuf() {
	return new byte[MsgData.DH_RECV_DATA_LEN];
    }

    static int getY2Length(byte[] buf) {
        return ByteArrayUtil.getInt(buf, Y2_LENGTH_OFFSET);
    }

    static void getY2(byte[] buf, byte[] y2, int y2_length) {
	// y2_length normally comes from getY2Length; it must be at most Y2_LEN to stay inside the Y2
	// field, and y2 must be at least that long.
	System.arraycopy(buf, Y2_OFFSET, y2, 0, y2_length);
    }

    static int getRLength(byte[] buf) {
        return ByteArrayUtil.getInt(buf, R_LEN_OFFSET);
    }

    static void getDisclosureR(byte[] buf, byte[] r, 
        int length) {
	// length usually comes from getRLength and should be at most DISCLOSURE_R_LEN (12), since R is
	// the last field of the 1036-byte buffer.
	System.arraycopy(buf, DISCLOSURE_R_OFFSET, r, 0, length);
    }

    static int getSLength(byte[] buf) {
        return ByteArrayUtil.getInt(buf, S_LEN_OFFSET);
    }

    static void getDisclosureS(byte[] buf, byte[] s, 
        int length) {
	// length usually comes from getSLength; more than 12 bytes would read into the R length field
	// at 1020.
	System.arraycopy(buf, DISCLOSURE_S_OFFSET, s, 0, length);
    }


    // Security Authentication
    static byte[] getChallengeBuf() {
	return new byte[MsgData.CHALLENGE_DATA_LEN];
    }

    static void setChallengeChallenge(byte[] buf, byte[] challenge) {
	// Copies the first 8 bytes of challenge, so the source array must hold at least 8.
	System.arraycopy(challenge, 0, buf, CHALLENGE_CHALLENGE_OFFSET, 
            CHALLENGE_CHALLENGE_LEN );
    }

    static byte[] getChallengeHDLRchallenge(byte[] buf) {
	byte[] hdlrChallenge = new byte[CHALLENGE_CHALLENGE_LEN];
        // Copies the 4 handler-challenge bytes from offset 8 into the start of the returned array.
        System.arraycopy(buf, CHALLENGE_HDLRCHALLENGE_OFFSET, hdlrChallenge, 
            0, HDLRCHALLENGE_LEN);
        return hdlrChallenge;
    }

    static byte[] getChallengeSessionKey(byte[] buf) {
	byte[] sessionKey = new byte[CHALLENGE_SESSION_KEY_LEN];
        System.arraycopy(buf, CHALLENGE_SESSION_KEY_OFFSET, sessionKey, 0, 
            CHALLENGE_SESSION_KEY_LEN);
	return sessionKey;
    }

    static int getChallengeEncryptedbits(byte[] buf) {
        return ByteArrayUtil.getInt(buf, CHALLENGE_ENCRYPTEDBITS_OFFSET);
    }

    static byte[] get88BitClearSessionKey(byte[] buf) {
        // only 88 bits may be used
	byte[] clearSessionKey = new byte[11];
        // Reads the first 11 of the 12 clear-bits bytes starting at offset 32, leaving the byte at
        // 43 unread.
        System.arraycopy(buf, CHALLENGE_CLEAR_BITS_OFFSET, clearSessionKey, 
            0, 11);
	return clearSessionKey;
    }

    static byte[] getTicketBuf() {
	return new byte[MsgData.TICKET_DATA_LEN];
    }
    
    static void setTicketTimestamp(byte[] buf, int timestamp) {
        ByteArrayUtil.stuff(timestamp, buf, TICKET_TIMESTAMP_OFFSET);
    }

    static void setTicketEncryptedbits(byte[] buf, int encryptedbits) {
        ByteArrayUtil.stuff(encryptedbits, 
            buf, TICKET_ENCRYPTEDBITS_OFFSET);
    }

    static void setTicketHDLRchallenge(byte[] buf, 
        byte[] hdlrChallenge) {
	// Copies 4 bytes into offset 4; hdlrChallenge may be the array from getChallengeHDLRchallenge,
	// whose first 4 bytes carry the value.
	System.arraycopy(hdlrChallenge, 0, 
            buf, TICKET_HDLRCHALLENGE_OFFSET, TICKET_HDLRCHALLENGE_LEN);
    }

    static int  getTicketStatus(byte[] buf) {
        // Compared by callers against TICKET_STATUS_OK, which is 0.
        return ByteArrayUtil.getInt(buf, TICKET_STATUS_OFFSET);
    }

    static int  getTicketEncryptedbits(byte[] buf) {
        return ByteArrayUtil.getInt(buf, TICKET_ENCRYPTEDBITS_OFFSET);
    }


    // Network setup  and shutdown
    static byte[] getReconnectBuf() {
	return new byte[MsgData.RECONNECT_DATA_LEN];
    }

    static void setReconnectClientWSADDR(byte[] buf, byte[] a) {
	System.arraycopy(a, 0, buf, RECONNECT_WSADDR_OFFSET, WSADDR_LEN);
    }

    static void setReconnectTimestamp(byte[] buf, int timestamp) {
        ByteArrayUtil.stuff(timestamp, buf, RECONNECT_TIMESTAMP_OFFSET);
    }

    static int  getReconnectStatus(byte[] buf) {
        // Read from offset 72; RECONNECT_STATUS_OK is 0.
        return ByteArrayUtil.getInt(buf, RECONNECT_STATUS_OFFSET);
    }

    static byte[] getCloseBuf() {
	return new byte[MsgData.CLOSE_DATA_LEN];
    }

    static void setCloseTimestamp(byte[] buf, int timestamp) {
        ByteArrayUtil.stuff(timestamp, buf, CLOSE_TIMESTAMP_OFFSET);
    }

    static void setCloseClientWSADDR(byte[] buf, byte[] a) {
	System.arraycopy(a, 0, buf, CLOSE_WSADDR_OFFSET, WSADDR_LEN);
    }

    static int  getCloseStatus(byte[] buf) {
        // Read from offset 72, the last 4 bytes of the close record; CLOSE_STATUS_OK is 0.
        return ByteArrayUtil.getInt(buf, CLOSE_STATUS_OFFSET);
    }

    // Authentication Processing
    static int getCheckauthCmplimit(byte[] buf) {
        // Reads the 4-byte field at offset 16, between the 2-byte mode field and the pad that
        // starts at 20.
        return ByteArrayUtil.getInt(buf, CHECKAUTH_CMPLIMIT_OFFSET);
    }
}
