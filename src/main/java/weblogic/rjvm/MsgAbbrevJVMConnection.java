package weblogic.rjvm;

import java.io.IOException;

import weblogic.socket.MBuf;

/** The connection a message stream goes out on. */
public interface MsgAbbrevJVMConnection {
  /** The protocol the peer connected with ("t3", "t3s", "http"...). */
  public String getProtocol();
  /** Writes the abbreviation table updates of out into a message being built. */
  public void writeMsgAbbrevs(MBuf mbuf, MsgAbbrevOutputStream out) throws IOException;
}
