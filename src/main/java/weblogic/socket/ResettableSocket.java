package weblogic.socket;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.ByteArrayInputStream;
import java.net.Socket;

/**
 * An accepted socket whose first bytes can be looked at before a protocol claims it. Bytes read
 * by getPrefix are gone from the raw socket's stream; getInputStream() gives them back first.
 */
public class ResettableSocket {
  private final Socket sock;
  /**
   * Only grows. It holds every byte taken from the socket so far.
   */
  private byte[] prefix = new byte[0];

  public ResettableSocket(Socket sock) {
    this.sock = sock;
  }

  public Socket getSocket() {
    return sock;
  }

  /** The first n bytes of the stream, reading more from the socket if fewer are held. */
  public byte[] getPrefix(int n) throws IOException {
    // Asking for no more than is held reads nothing: getPrefix(2) after getPrefix(4) returns the
    // first two held bytes.
    if (prefix.length < n) {
      byte[] b = new byte[n];
      System.arraycopy(prefix, 0, b, 0, prefix.length);
      InputStream in = sock.getInputStream();
      for (int got = prefix.length; got < n; ) {
        int r = in.read(b, got, n - got);
        // Blocks until n bytes have arrived. If the stream ends first, EOFException is thrown.
        if (r < 0) throw new EOFException("Connection closed after " + got + " bytes");
        got += r;
      }
      prefix = b;
    }
    byte[] out = new byte[n];
    System.arraycopy(prefix, 0, out, 0, n);
    return out;
  }

  /** All bytes read so far. */
  public byte[] getPrefix() {
    return (byte[]) prefix.clone();
  }

  /** The whole stream again from its first byte. */
  public InputStream getInputStream() throws IOException {
    // Replays the bytes held at this call, then continues on the socket's own stream.
    return new SequenceInputStream(new ByteArrayInputStream(prefix), sock.getInputStream());
  }
}
