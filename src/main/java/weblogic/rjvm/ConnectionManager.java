package weblogic.rjvm;

import java.io.InputStream;

import weblogic.logging.LogOutputStream;
import weblogic.rmi.ConnectException;
import weblogic.socket.JVMSocket;
import weblogic.socket.MBuf;

/**
 * The message side of an RJVM: hands out (pooled) body streams, writes each message's
 * abbreviation tables and user ahead of its body, and takes the messages a connection reads
 * (identify handshake, requests and replies, peer gone). ConnectionManagerLocal is the one for
 * messages within this JVM.
 */
abstract class ConnectionManager {
  /**
   * One log named RJVM, shared by every manager.
   */
  protected static final LogOutputStream log = new LogOutputStream("RJVM");
  /** The RJVM this manager serves (null for the in-JVM one). */
  protected final RJVMImpl rjvm;

  /**
   * rjvm is null for the in-JVM manager, so subclasses must not assume there is a peer.
   */
  protected ConnectionManager(RJVMImpl rjvm) {
    this.rjvm = rjvm;
  }

  /**
   * Streams are pooled: hand each one back through releaseOutputStream once its message is sent.
   * Throws when no stream can be had for the connection.
   */
  public abstract MsgAbbrevOutputStream getOutputStream(byte protocolNumber) throws ConnectException;
  public abstract void releaseOutputStream(MsgAbbrevOutputStream os);
  /**
   * Wraps the raw bytes after a message's header. The stream goes back through releaseInputStream
   * when done.
   */
  public abstract MsgAbbrevInputStream getInputStream(InputStream in);
  public abstract void releaseInputStream(MsgAbbrevInputStream is);

  /** Reads the abbreviation tables and the user at the head of an incoming message's body. */
  public abstract void readMsgAbbrevs(MsgAbbrevInputStream in, ClassLoader cl);

  /** Sends a message whose header is in mbuf and whose body (if any) is in out. */
  abstract void sendMsg(MBuf mbuf, MsgAbbrevOutputStream out);

  /**
   * The message body, abbreviations first, is in in; sock is the connection it arrived on.
   */
  public abstract void handleRJVM(JVMSocket sock, JVMMessage msg, MsgAbbrevInputStream in);
  public abstract void handleIdentifyRequest(JVMSocket sock, JVMMessage msg, boolean compHint);
  public abstract void handleIdentifyResponse(JVMSocket sock, JVMMessage msg, boolean compHint);
  public abstract void handlePeerGone(JVMSocket sock, JVMMessage msg);
}
