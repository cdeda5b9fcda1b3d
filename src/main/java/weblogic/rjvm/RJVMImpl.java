package weblogic.rjvm;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.rmi.ConnectException;
import weblogic.socket.MBuf;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.InboundRequest;
import weblogic.rmi.internal.MarshalOutput;
import weblogic.rmi.internal.OIDManager;
import weblogic.socket.JVMSocket;
import weblogic.socket.JVMSocketManager;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyClient;

/**
 * One peer JVM reached over a t3 connection. After the login (see RJVMManager) both sides send
 * frames laid out like a JVMMessage header: int length (whole frame), byte priority, int response
 * id, byte command, then the body. A request body is int object id, int method id, int length and
 * bytes of the caller's user and transaction, arguments.
 * LocalRJVM is the same without a socket: its requests are dispatched on the calling thread.
 */
public class RJVMImpl implements RJVM, MsgAbbrevJVMConnection {
  static final int HEADER = 10;
  // command codes, as JVMMessage numbers them
  static final byte CMD_PEER_GONE = 3, CMD_ONE_WAY = 4, CMD_REQUEST = 5, CMD_RESPONSE = 6,
    CMD_ERROR_RESPONSE = 7, CMD_REQUEST_CLOSE = 12;

  /** A reply: the result stream, or (error) the serialized throwable. */
  public static final class Reply {
    public final boolean error;
    public final byte[] data;

    Reply(boolean error, byte[] data) { this.error = error; this.data = data; }
  }

  private static final class Waiter {
    Reply reply;
    Throwable failure;

    synchronized void complete(Reply r) { reply = r; notifyAll(); }
    synchronized boolean isDone() { return reply != null || failure != null; }
    synchronized void fail(Throwable t) { failure = t; notifyAll(); }

    synchronized Reply await(int timeout) throws RemoteException {
      long end = timeout > 0 ? System.currentTimeMillis() + timeout : 0;
      try {
        while (reply == null && failure == null) {
          if (end == 0) {
            wait();
          } else {
            long left = end - System.currentTimeMillis();
            if (left <= 0) throw new RemoteException("No reply within " + timeout + " ms");
            wait(left);
          }
        }
      } catch (InterruptedException e) {
        throw new RemoteException("Interrupted while waiting for a reply", e);
      }
      if (failure != null) throw new ConnectException("Connection to the peer is gone", failure);
      return reply;
    }
  }

  private static IntegerPropertyClient maxMessageSizeProp;

  public static void declareProperties(ConfigDef config) throws ConfigurationException {
    maxMessageSizeProp = new IntegerPropertyClient("weblogic.system.maxT3MessageSize",
      "Largest t3 message (bytes) accepted from a peer; a larger one closes the connection",
      10000000, 4096, Integer.MAX_VALUE);
    config.addProperty(maxMessageSizeProp);
  }

  static int maxMessageSize() {
    return maxMessageSizeProp == null ? 10000000 : maxMessageSizeProp.getValue();
  }

  private final JVMID id;
  private ConnectionManager conMan;
  private final Socket socket;
  private final DataInputStream in;
  private final DataOutputStream out;
  private final Hashtable pending = new Hashtable();
  private final Vector listeners = new Vector();
  private int nextResponseId;
  private volatile boolean dead;
  private Throwable goneReason;

  RJVMImpl(JVMID id, Socket socket, DataInputStream in, DataOutputStream out) {
    this.id = id;
    this.socket = socket;
    this.in = in;
    this.out = out;
  }

  public JVMID getID() { return id; }

  public boolean isDead() { return dead; }

  /** A listener added after the peer died hears of it at once. */
  public void addPeerGoneListener(PeerGoneListener l) {
    synchronized (this) {
      if (!dead) {
        if (!listeners.contains(l)) listeners.addElement(l);
        return;
      }
    }
    l.peerGone(new PeerGoneEvent(this, goneReason));
  }

  public void removePeerGoneListener(PeerGoneListener l) { listeners.removeElement(l); }

  public Object getColocatedServices() throws RemoteException {
    return OIDManager.getOIDManager().getInitialReference(this, InitialReferenceConstants.BOOT_SERVICES_ID);
  }

  /** t3: the only protocol this layer serves (also for the local JVM). */
  public String getProtocol() { return "t3"; }

  /** This layer's connections keep no abbreviation tables, so there are no updates to write. */
  public void writeMsgAbbrevs(MBuf mbuf, MsgAbbrevOutputStream out) {}

  /** A new stream for a message to this JVM. */
  public MsgAbbrevOutputStream getRequestStream() throws IOException {
    return new MsgAbbrevOutputStream(this, null);
  }

  private synchronized Integer newResponseId() {
    if (++nextResponseId <= 0) nextResponseId = 1;
    return new Integer(nextResponseId);
  }

  /**
   * Sends a call to the object oid in the peer and waits (timeout ms, 0 for ever) for its reply;
   * returns null at once for a one-way call. The call carries this thread's user and tx, the
   * caller's transaction (a local call runs on this thread, in both).
   */
  public Reply sendRequest(int oid, int methodId, byte[] args, boolean oneWay, int timeout, Object tx)
    throws RemoteException
  {
    Integer rid = newResponseId();
    Waiter w = new Waiter();
    if (!oneWay) pending.put(rid, w);
    if (dead) {   // checked after the put, so a peerGone running now cannot miss w
      pending.remove(rid);
      throw new ConnectException("The peer " + id + " is gone");
    }
    weblogic.common.internal.ThreadStorage ts = weblogic.common.internal.ThreadStorage.current();
    try {
      if (socket == null) {   // served on this thread: what the handler sets on it is put back after
        RJVM caller = ts.getCallerRJVM();
        try {   // through ConnectionManagerLocal: written as a message and read back into dispatch(msg, null, in)
          MBuf m = JVMMessage.createMsg(JVMID.localID(), JVMSocketManager.QOS_ANY, oneWay ? CMD_ONE_WAY : CMD_REQUEST);
          JVMMessage.setResponseId(m, rid.intValue());
          MsgAbbrevOutputStream o = conMan.getOutputStream(JVMSocketManager.PROTOCOL_T3);
          o.setUser(ts.getUser());
          o.writeInt(oid);
          o.writeInt(methodId);
          o.writeObject(args, byte[].class);
          conMan.sendMsg(m, o);
          if (!oneWay && !w.isDone()) throw new IOException("The local call was not dispatched");
        } finally {
          ts.setCallerRJVM(caller);
        }
      } else {
        MarshalOutput c = new MarshalOutput();   // the caller's context: user, transaction
        c.writeObject(ts.getUser(), null);
        c.writeObject(tx, null);
        byte[] ctx = c.toByteArray();
        synchronized (out) {
          out.writeInt(HEADER + 12 + ctx.length + args.length);
          out.writeByte(0);
          out.writeInt(rid.intValue());
          out.writeByte(oneWay ? CMD_ONE_WAY : CMD_REQUEST);
          out.writeInt(oid);
          out.writeInt(methodId);
          out.writeInt(ctx.length);
          out.write(ctx);
          out.write(args);
          out.flush();
        }
      }
    } catch (IOException e) {
      pending.remove(rid);
      peerGone(e);
      throw new ConnectException("Could not send to " + id, e);
    }
    if (oneWay) return null;
    try {
      return w.await(timeout);
    } finally {
      pending.remove(rid);
    }
  }

  /** Answers the request responseId with a result (or, if error, a serialized throwable). */
  public void sendReply(int responseId, boolean error, byte[] data) throws IOException {
    if (socket == null) {
      complete(responseId, new Reply(error, data));
      return;
    }
    synchronized (out) {
      out.writeInt(HEADER + data.length);
      out.writeByte(0);
      out.writeInt(responseId);
      out.writeByte(error ? CMD_ERROR_RESPONSE : CMD_RESPONSE);
      out.write(data);
      out.flush();
    }
  }

  private void complete(int responseId, Reply r) {
    Waiter w = (Waiter)pending.get(new Integer(responseId));
    if (w != null) w.complete(r);
  }

  void start() {
    Thread t = new Thread("RJVM reader for " + id) {
      public void run() { readLoop(); }
    };
    t.setDaemon(true);
    t.start();
  }

  private void readLoop() {
    try {
      while (true) {
        int len = in.readInt();
        in.readByte();
        final int rid = in.readInt();
        byte cmd = in.readByte();
        if (len < HEADER) throw new IOException("Bad frame length " + len);
        if (len > maxMessageSize()) throw new IOException("Message of " + len + " bytes exceeds weblogic.system.maxT3MessageSize");
        byte[] body = new byte[len - HEADER];
        in.readFully(body);
        switch (cmd) {
        case CMD_REQUEST:
        case CMD_ONE_WAY:
          int oid = readInt(body, 0), mid = readInt(body, 4), clen = readInt(body, 8);
          final byte[] ctx = new byte[clen];
          System.arraycopy(body, 12, ctx, 0, clen);
          byte[] args = new byte[body.length - 12 - clen];
          System.arraycopy(body, 12 + clen, args, 0, args.length);
          final InboundRequest req = new InboundRequest(this, rid, oid, mid, args, cmd == CMD_ONE_WAY);
          Thread t = new Thread("RJVM request from " + id) {
            public void run() { if (req.readContext(ctx)) OIDManager.getOIDManager().dispatch(req); }
          };
          t.setDaemon(true);
          t.start();
          break;
        case CMD_RESPONSE:
        case CMD_ERROR_RESPONSE:
          complete(rid, new Reply(cmd == CMD_ERROR_RESPONSE, body));
          break;
        case CMD_PEER_GONE:
        case CMD_REQUEST_CLOSE:
          throw new EOFException("Peer closed the connection");
        default:
          throw new IOException("Unknown command " + cmd);
        }
      }
    } catch (Throwable t) {
      peerGone(t);
    }
  }

  /** The manager whose abbreviation tables this RJVM's incoming messages start with. */
  void setConnectionManager(ConnectionManager cm) { conMan = cm; }

  /**
   * Takes a message a ConnectionManager read: the header in msg, the body in in (abbreviations
   * first, read by the manager). A request body is object id, method id, argument bytes; a reply
   * body is the result bytes (or, for an error, the serialized throwable).
   */
  public void dispatch(JVMMessage msg, JVMSocket sock, MsgAbbrevInputStream in) throws IOException {
    if (msg.cmd == CMD_PEER_GONE || msg.cmd == CMD_REQUEST_CLOSE) {
      peerGone(new EOFException("Peer closed the connection"));
      return;
    }
    if (in == null) throw new IOException("Message without a body: " + msg);
    if (conMan != null) conMan.readMsgAbbrevs(in, null);
    try {
      switch (msg.cmd) {
      case CMD_REQUEST:
      case CMD_ONE_WAY:
        int oid = in.readInt(), mid = in.readInt();
        byte[] args = (byte[])in.readObject(byte[].class);
        InboundRequest req = new InboundRequest(this, msg.responseId, oid, mid, args, msg.cmd == CMD_ONE_WAY);
        req.setUser(in.getUser());
        OIDManager.getOIDManager().dispatch(req);
        break;
      case CMD_RESPONSE:
      case CMD_ERROR_RESPONSE:
        complete(msg.responseId, new Reply(msg.cmd == CMD_ERROR_RESPONSE, (byte[])in.readObject(byte[].class)));
        break;
      default:
        throw new IOException("Unknown command " + msg.cmd);
      }
    } catch (ClassNotFoundException e) {
      throw new weblogic.rmi.UnmarshalException("Bad message body", e);
    }
  }

  private static int readInt(byte[] b, int off) {
    return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
  }

  /** Closes the connection: the peer hears of it and this side's listeners are told. */
  public void close() {
    if (socket == null || dead) return;
    try {
      synchronized (out) {
        out.writeInt(HEADER);
        out.writeByte(0);
        out.writeInt(-1);
        out.writeByte(CMD_REQUEST_CLOSE);
        out.flush();
      }
    } catch (IOException e) {
      // going anyway
    }
    peerGone(new EOFException("Closed"));
  }

  /** The peer is gone: fail the calls waiting on it and tell the listeners. */
  void peerGone(Throwable reason) {
    Vector ls;
    synchronized (this) {
      if (dead || socket == null) return;
      goneReason = reason;
      dead = true;
      ls = (Vector)listeners.clone();
    }
    try {
      socket.close();
    } catch (IOException e) {
      // already closed
    }
    RJVMManager.getRJVMManager().remove(this);
    for (Enumeration e = pending.elements(); e.hasMoreElements(); ) ((Waiter)e.nextElement()).fail(reason);
    PeerGoneEvent ev = new PeerGoneEvent(this, reason);
    for (int i = 0; i < ls.size(); i++) {
      try {
        ((PeerGoneListener)ls.elementAt(i)).peerGone(ev);
      } catch (Throwable t) {
        System.err.println("PeerGoneListener failed: " + t);
      }
    }
  }

  public String toString() {
    return "RJVM[" + id + (dead ? ", dead" : "") + "]";
  }
}
