package bea.jolt;

import java.io.DataInputStream;
import java.io.IOException;

/**

 Incoming Jolt message; reads the session id and opcode header.

 This class SHOULD NOT BE PUBLIC! It should be accessible only to
   jolt package.

**/
class JoInMsg extends SInputBuffer {
    private int j_sessionID;
    private int j_opcode;

    /**
     *
     * @exception IOException
     */
     public JoInMsg(byte[] buf) throws IOException {
	    // The first 4 bytes are the header: a 2-byte session id then a 2-byte opcode, both signed
	    // shorts widened to int.
	    super(4, buf);

		DataInputStream dis = getDataStream();

	    j_sessionID = dis.readShort();
	    j_opcode = dis.readShort();
	}


    public JoInMsg(JoOutMsg buf) {
	super(4, buf);

		DataInputStream dis = getDataStream();

		// An IOException cannot come from reading a message built in memory by JoOutMsg.
		try {
		    j_sessionID = dis.readShort();
		    j_opcode = dis.readShort();
		}
		catch (IOException e) {
            // Can't happen.
        }
    }


    public int getSessionID() {
	return  j_sessionID;
    }


    public int getOpCode() {
	return  j_opcode;
    }
}
