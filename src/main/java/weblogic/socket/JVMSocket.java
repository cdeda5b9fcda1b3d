package weblogic.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/** A message-level connection between two JVMs over one of JVMSocketManager.PROTOCOLS. */
public interface JVMSocket {
  void send(byte[] msg, int len) throws IOException;
  void sendMsg(OutgoingMessage msg) throws IOException;
  void setDispatcher(MessageDispatcher dispatcher);
  /**
   * The protocol number is a single byte, so it has at most 256 values.
   */
  byte getProtocolNumber();
  void setProtocolNumber(byte b);
  String getProtocol();
  Socket getSocket();
  InetAddress getLocalAddress();
  int getLocalPort();
  boolean isClosed();
  void close();
}
