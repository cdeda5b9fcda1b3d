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
import weblogic.socket.Chunk;
import weblogic.socket.ChunkedInputStream;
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
 * JVMMessages: int length (whole frame), byte priority, int response id, byte command, source and
 * destination JVMID, then the body. A request body is int object id, int method id, int length and
 * bytes of the caller's user and transaction, arguments.
 * A JVM that does not listen is reached through a server connected to it (hop): its messages go
 * over the hop's connection, and the server forwards them (RJVMManager.route).
 * LocalRJVM is the same without a socket: its requests are dispatched on the calling thread.
 */
public class RJVMImpl implements RJVM, MsgAbbrevJVMConnection, PeerGoneListener {
  /**
   * The smallest frame accepted: length int, priority byte, response id int and command byte add
   * up to 4+1+4+1 = 10 bytes.
   */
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

  /**
   * One per outstanding call. Both complete and fail wake the waiting thread, and if both a reply
   * and a failure arrive, await reports the failure.
   */
  private static final class Waiter {
    Reply reply;
    Throwable failure;

    synchronized void complete(Reply r) { reply = r; notifyAll(); }
    synchronized boolean isDone() { return reply != null || failure != null; }
    synchronized void fail(Throwable t) { failure = t; notifyAll(); }

    synchronized Reply await(int timeout) throws RemoteException {
      // A timeout of 0 or below waits without limit, and an end of 0 marks that case.
      long end = timeout > 0 ? System.currentTimeMillis() + timeout : 0;
      try {
        while (reply == null && failure == null) {
          if (end == 0) {
            wait();
          } else {
            long left = end - System.currentTimeMillis();
            // The deadline is fixed on entry, so wakeups only shorten the remaining wait and never
            // extend it.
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
    // Until declareProperties has run, the same 10,000,000-byte default applies.
    return maxMessageSizeProp == null ? 10000000 : maxMessageSizeProp.getValue();
  }

  /** The connection whose message this thread reads: a JVMID read from it names it as its way (JVMID.via). */
  static final ThreadLocal reading = new ThreadLocal();

  private final JVMID id;
  RJVMImpl hop;   // for a JVM that does not listen: the connection to the server it is reached through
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

  /** A JVM that does not listen, reached through hop: a server connected to it. */
  RJVMImpl(JVMID id, RJVMImpl hop) {
    // A routed peer shares its hop's socket and streams, so its frames go out on the hop's
    // connection. Listening on the hop makes it die along with the hop.
    this(id, hop.socket, hop.in, hop.out);
    this.hop = hop;
    hop.addPeerGoneListener(this);
  }

  public JVMID getID() { return id; }

  public boolean isDead() { return dead; }

  /** A listener added after the peer died hears of it at once. */
  public void addPeerGoneListener(PeerGoneListener l) {
    synchronized (this) {
      if (!dead) {
        // Duplicates are ignored, so each listener hears of the death only once.
        if (!listeners.contains(l)) listeners.addElement(l);
        return;
      }
    }
    // Fired outside the lock. goneReason was set before dead under the same lock, so its value is
    // visible here.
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
    // Ids wrap from Integer.MAX_VALUE to 1 and never use 0 or negative values: MAX_VALUE + 1
    // overflows to MIN_VALUE, which is reset to 1.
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
    // A one-way call gets an id but no waiter, so any reply to it finds nothing and is dropped.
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
          // A local reply is completed by sendReply inside sendMsg on this thread. If the waiter
          // is still open afterwards, nothing answered, and the call fails instead of waiting
          // forever.
          if (!oneWay && !w.isDone()) throw new IOException("The local call was not dispatched");
        } finally {
          ts.setCallerRJVM(caller);
        }
      } else {
        MarshalOutput c = new MarshalOutput();   // the caller's context: user, transaction
        // The user and transaction are serialized apart from the arguments, so the receiver can
        // check them (readContext) before it dispatches.
        c.writeObject(ts.getUser(), null);
        c.writeObject(tx, null);
        byte[] ctx = c.toByteArray();
        MBuf m = JVMMessage.createMsg(id, JVMSocketManager.QOS_ANY, oneWay ? CMD_ONE_WAY : CMD_REQUEST);
        JVMMessage.setResponseId(m, rid.intValue());
        DataOutputStream o = m.getDataOutput();
        o.writeInt(oid);
        o.writeInt(methodId);
        // The length prefix lets the reader split the context from the arguments. It rejects a
        // length below 0 or past the bytes that remain.
        o.writeInt(ctx.length);
        o.write(ctx);
        o.write(args);
        write(m);
        // A routed peer names its hop, which is the connection that actually carries the bytes.
        reading.set(hop == null ? this : hop);   // the reply is read on this thread
      }
    } catch (IOException e) {
      // Any send failure counts as a lost connection. Because peerGone fails every call pending on
      // this peer, not just this one, it does nothing for the local RJVM.
      pending.remove(rid);
      peerGone(e);
      throw new ConnectException("Could not send to " + id, e);
    }
    if (oneWay) return null;
    try {
      return w.await(timeout);
    } finally {
      // Removed on every outcome, including a timeout, so a late reply finds no waiter and is
      // ignored.
      pending.remove(rid);
    }
  }

  /** Answers the request responseId with a result (or, if error, a serialized throwable). */
  public void sendReply(int responseId, boolean error, byte[] data) throws IOException {
    // The local peer has no socket, so the reply goes straight to the waiter of the request made
    // on the calling thread.
    if (socket == null) {
      complete(responseId, new Reply(error, data));
      return;
    }
    MBuf m = JVMMessage.createMsg(id, JVMSocketManager.QOS_ANY, error ? CMD_ERROR_RESPONSE : CMD_RESPONSE);
    JVMMessage.setResponseId(m, responseId);
    m.write(data);
    write(m);
  }

  /** Sends the message built in m (see JVMMessage) on this peer's connection. */
  void write(MBuf m) throws IOException {
    // The length is filled in only now, when all the body bytes are in m.
    JVMMessage.setMessageLength(m);
    // Locked on the stream, which a routed RJVM shares with its hop, so frames from different
    // threads never interleave.
    synchronized (out) {
      m.writeTo(out);
      out.flush();
    }
  }

  private void complete(int responseId, Reply r) {
    Waiter w = (Waiter)pending.get(new Integer(responseId));
    // A reply with no waiter (one-way, timed out or already removed) is dropped.
    if (w != null) w.complete(r);
  }

  void start() {
    Thread t = new Thread("RJVM reader for " + id) {
      public void run() { readLoop(); }
    };
    // A daemon thread, so an open connection does not keep the JVM from exiting.
    t.setDaemon(true);
    t.start();
  }

  private void readLoop() {
    try {
      while (true) {
        int len = in.readInt();
        // The frame length counts its own 4 bytes, so anything below HEADER cannot hold a full
        // header.
        if (len < HEADER) throw new IOException("Bad frame length " + len);
        // Checked before any chunk is taken, so an oversized length never leads to reading the
        // frame.
        if (len > maxMessageSize()) throw new IOException("Message of " + len + " bytes exceeds weblogic.system.maxT3MessageSize");
        Chunk head = Chunk.getChunk(), c = head;   // the rest of the frame, as a JVMMessage is read
        // The len - 4 bytes after the length go into linked chunks of at most CHUNK_SIZE, and
        // c.end records how many each chunk got. For example, 2.5 chunks' worth fills two whole
        // chunks and half of a third.
        for (int left = len - 4; left > 0; left -= c.end) {
          if (c.end > 0) c = c.next = Chunk.getChunk();
          in.readFully(c.buf, 0, c.end = Math.min(left, Chunk.CHUNK_SIZE));
        }
        JVMMessage msg = JVMMessage.readHeader(new ChunkedInputStream(head, len - 4));
        // A message for another JVM is forwarded without its body being parsed.
        if (!msg.dest.equals(JVMID.localID())) {
          RJVMManager.getRJVMManager().route(msg, this);
          continue;
        }
        // A source other than this peer is a JVM reached through it, and routed finds or makes its
        // RJVM.
        RJVMImpl from = msg.src.equals(id) ? this : RJVMManager.getRJVMManager().routed(msg.src, this);
        DataInputStream body = new DataInputStream(msg.payload);
        switch (msg.cmd) {
        case CMD_REQUEST:
        case CMD_ONE_WAY:
          int oid = body.readInt(), mid = body.readInt(), clen = body.readInt();
          if (clen < 0 || clen > body.available()) throw new IOException("Bad context length " + clen);
          final byte[] ctx = new byte[clen];
          body.readFully(ctx);
          final InboundRequest req = new InboundRequest(from, msg.responseId, oid, mid, rest(body), msg.cmd == CMD_ONE_WAY);
          // Each request gets its own thread, so a slow call does not stop this loop from reading
          // replies.
          Thread t = new Thread("RJVM request from " + from.id) {
            public void run() {
              // The handler reads with this connection as the way back for any JVMID in the
              // arguments.
              reading.set(RJVMImpl.this);
              // Dispatched only if readContext accepts the caller's user and transaction.
              if (req.readContext(ctx)) OIDManager.getOIDManager().dispatch(req);
            }
          };
          t.setDaemon(true);
          t.start();
          break;
        case CMD_RESPONSE:
        case CMD_ERROR_RESPONSE:
          // Completed in the RJVM of the source, because a routed call waits there and not on the
          // hop.
          from.complete(msg.responseId, new Reply(msg.cmd == CMD_ERROR_RESPONSE, rest(body)));
          break;
        case JVMMessage.CMD_ROUTING_ERROR:
          // A routing error fails only the one call it names.
          Waiter w = (Waiter)from.pending.get(new Integer(msg.responseId));
          if (w != null) w.fail(new RemoteException("No route to " + from.id + " through " + id));
          break;
        case CMD_PEER_GONE:
        case CMD_REQUEST_CLOSE:
          // From the direct peer, this ends the loop, and the catch marks this RJVM gone. From a
          // routed JVM, only that JVM is gone.
          if (from == this) throw new EOFException("Peer closed the connection");
          from.peerGone(new EOFException(from.id + " is gone from " + id));
          break;
        default:
          throw new IOException("Unknown command " + msg.cmd);
        }
      }
    } catch (Throwable t) {
      // Any failure, including EOF and the size checks, stops reading and marks the peer gone.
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
    // Handled before in is looked at.
    if (msg.cmd == CMD_PEER_GONE || msg.cmd == CMD_REQUEST_CLOSE) {
      peerGone(new EOFException("Peer closed the connection"));
      return;
    }
    if (in == null) throw new IOException("Message without a body: " + msg);
    // The abbreviations come first in the body and must be read before any value.
    if (conMan != null) conMan.readMsgAbbrevs(in, null);
    try {
      switch (msg.cmd) {
      case CMD_REQUEST:
      case CMD_ONE_WAY:
        int oid = in.readInt(), mid = in.readInt();
        byte[] args = (byte[])in.readObject(byte[].class);
        InboundRequest req = new InboundRequest(this, msg.responseId, oid, mid, args, msg.cmd == CMD_ONE_WAY);
        // The user is the one readMsgAbbrevs read from the head of the body.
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

  private static byte[] rest(DataInputStream body) throws IOException {
    // The remaining bytes of the body, as available() reports them.
    byte[] b = new byte[body.available()];
    body.readFully(b);
    return b;
  }

  /** Closes the connection: the peer hears of it and this side's listeners are told. */
  public void close() {
    // There is nothing to close for the local RJVM, and a second close does nothing.
    if (socket == null || dead) return;
    try {
      // The close message goes first so the peer learns of it. If that write fails, this side
      // still closes.
      write(JVMMessage.createMsg(id, JVMSocketManager.QOS_ANY, CMD_REQUEST_CLOSE));
    } catch (IOException e) {
      // going anyway
    }
    peerGone(new EOFException("Closed"));
  }

  /** The peer is gone: fail the calls waiting on it and tell the listeners. */
  void peerGone(Throwable reason) {
    Vector ls;
    synchronized (this) {
      // Only the first call acts. The local RJVM, which has no socket, is never marked gone.
      if (dead || socket == null) return;
      goneReason = reason;
      dead = true;
      // Listeners are copied under the lock and told outside it, so a listener can add or remove
      // listeners while being told.
      ls = (Vector)listeners.clone();
    }
    try {
      if (hop != null) hop.removePeerGoneListener(this); else socket.close();   // a routed peer shares its hop's socket
    } catch (IOException e) {
      // already closed
    }
    RJVMManager.getRJVMManager().remove(this);
    // Waiting calls fail with the same reason, and their callers see a ConnectException.
    for (Enumeration e = pending.elements(); e.hasMoreElements(); ) ((Waiter)e.nextElement()).fail(reason);
    PeerGoneEvent ev = new PeerGoneEvent(this, reason);
    for (int i = 0; i < ls.size(); i++) {
      try {
        ((PeerGoneListener)ls.elementAt(i)).peerGone(ev);
      } catch (Throwable t) {
        // One failing listener does not stop the others from being told.
        System.err.println("PeerGoneListener failed: " + t);
      }
    }
  }

  /**
   * The JVM of e is gone. A routed RJVM whose hop it was goes too; in a server, a peer whose
   * messages were forwarded to or from it (RJVMManager.route) is told.
   */
  public void peerGone(PeerGoneEvent e) {
    RJVMImpl gone = (RJVMImpl)e.getSource();
    // When the hop dies, this routed peer dies with it, for the same reason.
    if (gone == hop) {
      peerGone(e.getReason());
      return;
    }
    // Otherwise the dying JVM is one whose messages were forwarded to or from this peer. Stop
    // listening to it and tell this peer.
    removePeerGoneListener(gone);
    try {
      // A failed write is ignored, because this peer's own reader will notice the broken
      // connection.
      write(JVMMessage.createPeerGoneMsg(gone.id, id, JVMSocketManager.QOS_ANY));
    } catch (IOException x) {
      // this peer is going too
    }
  }

  public String toString() {
    return "RJVM[" + id + (dead ? ", dead" : "") + "]";
  }
}
