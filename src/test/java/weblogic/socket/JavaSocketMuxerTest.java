package weblogic.socket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;

import junit.framework.TestCase;

public class JavaSocketMuxerTest extends TestCase {

  /** Messages are lines; each complete line is dispatched, then the next read is armed. */
  static class LineSocket implements MuxableSocket {
    final Socket s;
    final byte[] buf = new byte[64];
    int off;
    final Vector lines = new Vector();
    boolean ended;
    LineSocket(Socket s) { this.s = s; }
    public byte[] getBuffer() { return buf; }
    public int getBufferOffset() { return off; }
    public void incrementBufferOffset(int n) throws MaxMessageSizeExceededException {
      off += n;
      if (off == buf.length && !isMessageComplete()) throw new MaxMessageSizeExceededException("line too long");
    }
    public boolean isMessageComplete() {
      for (int i = 0; i < off; i++) if (buf[i] == '\n') return true;
      return false;
    }
    public void dispatch() {
      int i = 0;
      while (buf[i] != '\n') i++;
      synchronized (this) { lines.addElement(new String(buf, 0, i)); notifyAll(); }
      System.arraycopy(buf, i + 1, buf, 0, off - i - 1);
      off -= i + 1;
      if (isMessageComplete()) dispatch(); else SocketMuxer.getMuxer().read(this);
    }
    public Socket getSocket() { return s; }
    public Socket getRawSocket() { return s; }
    public InputStream getSocketInputStream() {
      try { return s.getInputStream(); } catch (java.io.IOException e) { return null; }
    }
    public void setSoTimeout(int ms) throws SocketException { s.setSoTimeout(ms); }
    public boolean isClosed() { return s.isClosed(); }
    public int getIdleTimeoutSecs() { return 0; }
    public synchronized void hasException(Throwable t) { ended = true; notifyAll(); }
    public synchronized void endOfStream() { ended = true; notifyAll(); }
    synchronized void await(int lineCount) throws InterruptedException {
      long end = System.currentTimeMillis() + 5000;
      while (lines.size() < lineCount && !ended && System.currentTimeMillis() < end) wait(100);
    }
  }

  public void testDispatchesEachMessageThenEndOfStream() throws Exception {
    ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    Socket client = new Socket(InetAddress.getLoopbackAddress(), ss.getLocalPort());
    LineSocket ls = new LineSocket(ss.accept());
    SocketMuxer.getMuxer().register(ls);
    SocketMuxer.getMuxer().read(ls);
    OutputStream os = client.getOutputStream();
    os.write("one\ntw".getBytes());
    os.flush();
    Thread.sleep(100);
    os.write("o\nthree\n".getBytes());
    os.flush();
    ls.await(3);
    assertEquals("[one, two, three]", ls.lines.toString());
    client.close();
    ls.await(4);
    assertTrue(ls.ended);
    ss.close();
  }

  public void testOversizedMessageReportsException() throws Exception {
    ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    Socket client = new Socket(InetAddress.getLoopbackAddress(), ss.getLocalPort());
    LineSocket ls = new LineSocket(ss.accept());
    SocketMuxer.getMuxer().read(ls);
    client.getOutputStream().write(new byte[100]);
    ls.await(1);
    assertTrue(ls.ended);
    assertEquals(0, ls.lines.size());
    client.close();
    ss.close();
  }
}
