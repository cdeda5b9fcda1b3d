package bea.jolt;

import java.io.DataOutputStream;
import java.io.IOException;

class JoOutMsg
extends SOutputBuffer
{

/**
 * Create a JOLT message and write its session id and opcode header.
 *
 * @param sid
 * @param op
 */
public JoOutMsg(int sid, short op) {
  super();

      DataOutputStream dos = getDataStream();

      try {
        // The session id is cut to 16 bits, so values above 32767 read back as negative in
        // JoInMsg.
        dos.writeShort((short) sid);
        dos.writeShort(op);
      }
      catch (IOException e) {
        // Can't happen.
      }
    }
}
