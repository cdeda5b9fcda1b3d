package weblogic.socket;

import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * A connection whose reads are driven by the SocketMuxer: the muxer fills getBuffer() from
 * getBufferOffset(), reports the bytes through incrementBufferOffset and calls dispatch() once
 * isMessageComplete(). dispatch() asks the muxer for the next read when it wants one.
 */
public interface MuxableSocket {
  byte[] getBuffer();
  int getBufferOffset();
  /**
   * May throw MaxMessageSizeExceededException, which ends the current read cycle through
   * hasException.
   */
  void incrementBufferOffset(int count) throws MaxMessageSizeExceededException;
  boolean isMessageComplete();
  void dispatch();
  Socket getSocket();
  Socket getRawSocket();
  /**
   * The muxer reads from this stream when it is not null, otherwise from getSocket()'s stream.
   */
  InputStream getSocketInputStream();
  void setSoTimeout(int ms) throws SocketException;
  boolean isClosed();
  /** Seconds of inactivity after which the muxer closes the socket; 0 for never. */
  int getIdleTimeoutSecs();
  void hasException(Throwable t);
  void endOfStream();
}
