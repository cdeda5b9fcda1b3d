package weblogic.rjvm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import weblogic.common.internal.ClassTable;
import weblogic.rmi.internal.MarshalOutput;
import weblogic.security.acl.internal.AuthenticatedUser;

/** The body of a message to an RJVM, with the connection and user it goes with. */
public class MsgAbbrevOutputStream extends MarshalOutput {
  private RJVMImpl rjvm;
  private final MsgAbbrevJVMConnection connection;
  private byte protocolNumber;
  private ClassTable classTable;
  private AuthenticatedUser user;
  /** The class and string table updates this message carries (written ahead of the body). */
  private final MsgAbbrev msgAbbrev = new MsgAbbrev();

  /**
   * connection may be null; getAbbrevSocket then falls back to the RJVM.
   */
  public MsgAbbrevOutputStream(RJVMImpl rjvm, MsgAbbrevJVMConnection connection) throws IOException {
    this.rjvm = rjvm;
    this.connection = connection;
  }

  public RJVMImpl getRjvm() { return rjvm; }
  public void setRjvm(RJVMImpl rjvm) { this.rjvm = rjvm; }

  public byte getProtocolNumber() { return protocolNumber; }
  public void setProtocolNumber(byte b) { protocolNumber = b; }

  public ClassTable getClassTable() { return classTable; }
  public void setClassTable(ClassTable t) { classTable = t; }

  public AuthenticatedUser getUser() { return user; }
  public void setUser(AuthenticatedUser u) { user = u; }

  public MsgAbbrev getMsgAbbrev() { return msgAbbrev; }

  /** The message body written so far, e.g. to append to a message buffer (writeTo). */
  public ByteArrayOutputStream getOutputStream() throws IOException { return bytes(); }

  public void reset() throws IOException {
    // Clears the body, the user and the abbreviation updates before reuse. The RJVM, the protocol
    // number and the class table stay.
    super.reset();
    user = null;
    msgAbbrev.reset();
  }

  /** The connection this stream goes out on (its RJVM's, if none was given). */
  public MsgAbbrevJVMConnection getAbbrevSocket() {
    // RJVMImpl is itself a MsgAbbrevJVMConnection, so a stream made without a connection writes
    // through its RJVM. The result is null if both are null.
    return connection != null ? connection : rjvm;
  }
}
