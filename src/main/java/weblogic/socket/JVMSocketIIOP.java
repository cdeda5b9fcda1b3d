package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import weblogic.common.T3User;
import weblogic.common.internal.LogOutputStream;
import weblogic.iiop.IIOPProperties;
import weblogic.iiop.MessageDispatcherFactory;
import weblogic.iiop.MessageHeaderConstants;
import weblogic.iiop.MessageHeaderUtils;
import weblogic.kernel.Kernel;
import weblogic.rmi.ConnectIOException;
import weblogic.security.acl.internal.AuthenticatedUser;
import weblogic.security.acl.internal.Security;

/**
 * A muxable socket carrying IIOP (GIOP) messages.
 */

public class JVMSocketIIOP implements MuxableSocket, JVMSocket, MessageHeaderConstants {


    //
    // Defaults
    //

    private final int MAX_MESSAGE_SIZE =
        IIOPProperties.getMaxIIOPMessageSize();
    private final int COMPLETE_MESSAGE_TIMEOUT =
        IIOPProperties.getCompleteIIOPMessageTimeout();
    protected static final int INITIAL_SO_TIMEOUT = 60000; // ms
    protected static final int CHUNK_SIZE = 4096;


    //
    // Protocol specific defaults.
    //

    private static final String PROTOCOL_NAME = "GIOP";

    // Maximum number of connect retries
    private static final int CONNECT_MAX_RETRY = 1;

    // Base interval (ms) for the randomized back-off between connect attempts
    private static final int BACKOFF_INTERVAL = 1000;


    protected int initOffSet;
    private static final boolean DEBUG = false;


    //
    // Status information
    //

    private static boolean enabled = false;
    private static boolean initialized = false;
    private static MessageDispatcherFactory iiopMDFactory = null;
    static {
      // Loaded by name. If the class is missing or fails to instantiate, iiopMDFactory stays null
      // and enabled stays false.
      try {
        iiopMDFactory = (MessageDispatcherFactory)
          Class.forName("weblogic.iiop.MessageDispatcherFactoryImpl").newInstance();
        enabled = true;
      } catch (Throwable t) {
        // Nothing to do - means IIOP is not enabled.
      }
    }
    protected static LogOutputStream log;
    // SocketMuxer specific fields
    Object key;
    MuxableSocket muxableSocketIIOP;
    Socket rawSock;

    int minorVersion;		// GIOP 1.x specifies x
    private boolean eofSent = false;
    private boolean inclose = false;

    /**
     * Internal buffering data.
     */
    protected Socket sock;
    protected InputStream sis;		// socket input stream
    protected OutputStream sos;		// socket output stream
    protected int soto;             // socket timeout (ms)
    protected boolean closed;

    // The buffer containing the request
    protected int availBytes = 0;
    protected int msgLength = -1;
    protected Chunk head;
    public MuxableSocket reRegisterMX;
    private weblogic.iiop.MessageDispatcher dispatcher;
    /* Lock guarding sending */
    private final Object sendlock = new Object();
    
    // number identifying one of the protocols in JVMSocketManager.PROTOCOLS
    private byte protocolNumber = 4;

    /**
     * The shared log
     */
    public static LogOutputStream getLog() {
        if (log==null) {
            // Double-checked lazy creation, locked on the class object so that only one log is
            // created.
            synchronized(jvmSocketIIOPClass==null?(jvmSocketIIOPClass= classForName("weblogic.socket.JVMSocketIIOP")):jvmSocketIIOPClass) {
                if (log==null)
                    log=new LogOutputStream("IIOPSocket");
            }
        }
        return log;
    }
    
    public static AuthenticatedUser getUser() {
        /* If no iiop user has been set, return null.  Otherwise try to
         * authenticate it; if that fails, fall back to the guest user.
         */
        String iiopUser = IIOPProperties.getIIOPUser();
        String iiopUserPassword = IIOPProperties.getIIOPUserPassword();
        // No configured user means no authenticated user, and null is returned.
        if (iiopUser == null)
            return null;
        try {
            return Security.authenticate(new T3User(iiopUser, iiopUserPassword));
        } catch (SecurityException se) {
            // A rejected user falls back to the guest user rather than failing.
            return Security.authenticate(T3User.GUEST);
        }
    }

    protected static void p(String s) {
        System.err.println("<JVMSocketIIOP> " + s);
    }

    protected static void p(JVMSocketIIOP jvm, String s) {
        System.err.println("<JVMSocketIIOP@" +
                           Integer.toHexString(jvm.hashCode()) + ">" + s);
    }

    /**
     * Initialize static state to respect the IIOP configuration.
     */
    public static void initialize() {
        initialized = true;
        // This overrides the value set by the static block with the configured setting.
        enabled  = isEnabled();
        if (!enabled)
            return;

        try {
            // Authenticates the configured user now, so a SecurityException disables IIOP here
            // rather than later on a connection.
            JVMSocketIIOP.getUser(); // so we get an error during initialization, if any
        } catch (SecurityException e) {
            enabled = false;
        }
    }

    static void disable() {
        enabled = false;
        IIOPProperties.disableIIOP();
    }

    static void enable() {
        enabled = true;
        IIOPProperties.enableIIOP();
    }
    
    /**
     * Whether or not IIOP is enabled.
     */
    public static boolean isEnabled() {
        return IIOPProperties.isIIOPEnabled();
    }

    /**
     * Decide whether or not to claim a socket.
     */
    public static boolean claimSocket(ResettableSocket socket)
        throws IOException
    {
        return claimSocket(PROTOCOL_NAME, socket);
    }

    protected static boolean claimSocket(String protocol,
                                         ResettableSocket socket)
        throws IOException
    {
        // Static state is set up lazily on the first claim.
        if (!initialized)
            JVMSocketIIOP.initialize();
        if (!enabled)
            return false;

        // Compares the socket prefix byte by byte with the ASCII protocol name. Any mismatch
        // leaves the socket for other protocols.
        int len = protocol.length();
        byte[] bytes = socket.getPrefix(len);
        for (int i = 0; i < len; ++i)
        {
            if (bytes[i] != protocol.charAt(i))
                return false;
        }

        return true;
    }

    /**
     * Create a client-side (outgoing) connection which is managed by the
     * SocketMuxer.  This method establishes the socket connection and
     * registers it with the SocketMuxer for messaging.  The new connection is
     * returned.
     *
     * @param host Address of the destination host
     * @param port Port on the destination host
     *
     * @return A newly initialized socket connection linked to the host.
     */
    public static MuxableSocket createConnection(InetAddress host, int port)
            throws IOException {
        JVMSocketIIOP conn  = new JVMSocketIIOP();
        conn.connect(host, port);

        // The connection is registered with the muxer before a read is requested on it.
        SocketMuxer.getMuxer().register(conn);
        SocketMuxer.getMuxer().read(conn);

        return conn;
    }

    public final weblogic.iiop.MessageDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public void setMuxableSocket(MuxableSocket mx) {
       this.muxableSocketIIOP = mx;
    }

    public MuxableSocket getMuxableSocket() {
       return this.muxableSocketIIOP;
    }

    /**
     * Create a muxed incoming connection.  The connection has already been
     * established, so this method simply sets up the initial bytes for the
     * connection to be picked up by the muxer.
     *
     * @param socket The accepted socket.  Its prefix bytes are not
     *   available on the socket input stream, so they are copied into
     *   the buffer.
     */
    public JVMSocketIIOP(ResettableSocket socket)
        throws IOException 
    {

       this();

       // The four prefix bytes are the "GIOP" magic that claimSocket already consumed. They are
       // put back at the front of the buffer so the header parses from offset 0.
       final byte[] prefix = socket.getPrefix(4);
       System.arraycopy(prefix, 0, head.buf, 0, prefix.length);
       try {
         incrementBufferOffset(prefix.length);
       } catch (MaxMessageSizeExceededException me) {
	 // shouldn't happen, but if it does, we'd like to know about it
	 if (Kernel.isServer()) {
         ((weblogic.logging.LogOutputStream)getLog()).error
                    ("JVMSocketIIOP: '" + this + "' failed ", me);
	 }
       }
       acceptConnect(socket);

       weblogic.iiop.MessageDispatcher dispatcher =
         iiopMDFactory.findOrCreateDispatcher();
       // A null dispatcher means IIOP is unavailable. The accepted socket is closed before the
       // exception is thrown.
       if (dispatcher == null) {
	 // IIOP is not enabled.
	 getSocket().close();
	 throw new IOException("An attempt to connect via "+PROTOCOL_NAME+
			       " to: '"+this.getLocalAddress()+
			       "', on port: '"+this.getLocalPort()+
			       "' was rejected because IIOP was not enabled.");
       }
       setDispatcher(dispatcher);
    }


    /**
     * Create a muxed incoming connection.  The connection has already been
     * established, so this method simply sets up the initial bytes for the
     * connection to be picked up by the muxer.
     *
     * @param prefix The initial bytes found on the socket.  These
     *   bytes are not available on the socket input stream, so they are
     *   copied into the buffer.
     */
    public JVMSocketIIOP(byte[] prefix) {

       this();
       System.arraycopy(prefix, 0, head.buf, 0, prefix.length);
       try {
           incrementBufferOffset(prefix.length);
       } catch (MaxMessageSizeExceededException mx) {
           // This should never happen
       }
    }

    public JVMSocketIIOP() {
       head = Chunk.getChunk();
       reRegisterMX = this;
    }

    /**
     * Set the message dispatcher for this connection.
     *
     * @param dispatcher The message dispatcher
     */

    public final void setDispatcher(weblogic.iiop.MessageDispatcher dispatcher) {
	this.dispatcher = dispatcher;
    }

    /**
     * Ignored; this connection uses an IIOP message dispatcher.
     */
    public final void setDispatcher(MessageDispatcher dispatcher) {
    }

    public final void send(byte[] msg, int len) throws IOException {

         synchronized(this.sendlock) {
           if (isClosed())
              throw new ConnectIOException("Socket is closed."); // already closed
           int bytesSent = 0;
           while (bytesSent < len) {
               // Writes in slices of at most CHUNK_SIZE bytes. For example, len 10000 is written
               // as 4096, 4096 and 1808 bytes. Holding sendlock keeps concurrent messages from
               // interleaving.
               int sendLen = Math.min(CHUNK_SIZE, len - bytesSent);
               sos.write(msg, bytesSent, sendLen);
               bytesSent += sendLen;
           }
        }
    }
    
    public byte getProtocolNumber() {
      return protocolNumber;
    }
    
    public void setProtocolNumber(byte b) {
      protocolNumber = b;
    }
    
    public String getProtocol() {
      return JVMSocketManager.PROTOCOLS[protocolNumber];
    }
    
    
    public void sendMsg(OutgoingMessage msg) throws IOException {
       synchronized (this.sendlock) {
         if (isClosed()) {
           throw new IOException("Attempt to send message on closed socket");
         }
	 msg.writeTo(sos);
       }
    }

    /**
     * Connect to an IP address and port on a host.
     *
     * @param addr the address of the server to connect to.
     * @param port the port on the server to connect to.
     */

    public final void connect(InetAddress addr, int port)
	throws IOException, UnknownHostException {
	this.rawSock = newSocketWithRetry(addr, port);
	this.sock = rawSock;

	// TCP_NODELAY sends small GIOP messages without waiting to coalesce them.
	this.sock.setTcpNoDelay(true);
	this.sos = sock.getOutputStream();
	this.sis = sock.getInputStream();
	// INITIAL_SO_TIMEOUT is 60000 ms.
	setSoTimeout(INITIAL_SO_TIMEOUT);
    }

    /**
     * Set up this connection on an already accepted socket.
     */
    public final void acceptConnect(ResettableSocket socket)
        throws IOException {

        this.rawSock = socket.getSocket();
        this.sock = rawSock;

        this.sock.setTcpNoDelay(true);
        this.sos = sock.getOutputStream();
        this.sis = sock.getInputStream();
        setSoTimeout(INITIAL_SO_TIMEOUT);
        this.closed = false;
    }

    /**
     * Create a new socket to the specified address/port with the default
     * connection retry parameters.
     *
     * @param addr the address of the server to connect to.
     * @param port the port on the server to connect to.
     *
     * @return the socket that was created.
     */

    protected final Socket newSocketWithRetry(InetAddress addr, int port)
	throws IOException {
	// CONNECT_MAX_RETRY of 1 allows two attempts in total. Only a SocketException is retried; any
	// other IOException propagates at once.
	for (int i = 0; true; i++) {
	    try {
		return newSocket(addr, port);
	    } catch (SocketException se) {
		if (i == CONNECT_MAX_RETRY) {
		    throw se;
                }		// ignore all but the last exception
	    }
	    try {
		// The back-off is random, between 0 and BACKOFF_INTERVAL << i ms, which is under 1000 ms
		// after the first failure. An interrupt only cuts the wait short.
		Thread.sleep((long) (Math.random() * (BACKOFF_INTERVAL << i)));
	    } catch (InterruptedException ie) {
            }
	}
    }

    /**
     * Create a TCP socket connected to the given address and port.
     *
     * This method is protected so that subclasses may produce a custom
     * Socket type instead of the basic java.net.Socket type.
     */
    protected Socket newSocket(InetAddress addr, int port)
        throws IOException {

	return new Socket(addr, port);
    }

    /**
     * Obtain the address of the local address associated with this socket.
     */
    public final InetAddress getLocalAddress() {
        return sock.getLocalAddress();
    }


    /**
     * Obtain the port of the local address associated with this socket.
     */
    public final int getLocalPort() {
	return sock.getLocalPort();
    }


    /**
     * Obtain the muxable (shared) socket
     */
    public final Socket getSocket() {
	return sock;
    }

    /**
     * Obtain the true raw socket
     */
    public final Socket getRawSocket() {
	return rawSock;
    }

    /**
     * Obtain the socket's InputStream
     */
    public final InputStream getSocketInputStream() {
        return sis;
    }


    /**
     * Set the SO_TIMEOUT value for this socket.
     *
     * @param socketTimeout The timeout used by read() calls.
     */

    public final void setSoTimeout(int socketTimeout) throws SocketException {
	// The timeout is cached, so an unchanged value skips the socket call.
	if (socketTimeout == soto) 
	    return;
	soto = socketTimeout;
	sock.setSoTimeout(socketTimeout);
    }

    /**
     * Return true if this socket is closed.
     */
    public final synchronized boolean isClosed() {
	// While close is running, inclose keeps this false, so a reentrant close from cleanup does not
	// return early.
	return closed && !inclose;
    }

    /**
     * Close the socket.
     */
    public final void close() {
        // This logs on every call, including calls on a socket that is already closed.
        getLog().log("JVMSocketIIOP: '" + this + "' closed.");
        if (isClosed()) {
            return;
        }

	// The state is checked again under the lock, so only one thread runs the cleanup. inclose is
	// reset in finally even if cleanup throws.
	synchronized(this) {
            if (isClosed()) return; 
	    try {
		inclose = true;
		setDispatcher((weblogic.iiop.MessageDispatcher)null);	// causes the dispatcher reference to be released
		if (reRegisterMX != null)
            {
		    SocketMuxer muxer = SocketMuxer.getMuxer();
		    muxer.cleanup(reRegisterMX);
                }
		sis = null;
		sos = null;
		closed = true;
	    } finally {
		inclose = false;
            }
        }
    }


    /**
     * Get the last chunk in the list of chunks representing the incoming
     * custom protocol message.
     */
    protected final Chunk getTail() {
        Chunk tail = head;
        // Walks the whole chunk list on every call.
        while (tail.next != null) {
            tail = tail.next;
        }
        return tail;
    }


    /**
     * Get the timeout (secs) for idle connections.
     */
    public final int getIdleTimeoutSecs() {
        // 0 means the connection is never closed for idleness.
        return 0; // no idle timeout
    }

    /*
     * Dispatch the received message.
     */
    public final void dispatch() {
        weblogic.iiop.MessageDispatcher dispatcher = getDispatcher();
	if (dispatcher != null) {
            // Each pass splits one message off the buffer. The loop repeats while the leftover
            // bytes already hold another complete message. The first pass does not check
            // completeness, so this must only run after isMessageComplete has returned true.
            do {
  	        Chunk msg = makeChunkedInputStream();
  	        dispatcher.dispatch(this, msg);
            } while (this.isMessageComplete());
        }
        // The muxer is asked to read again even when there is no dispatcher.
        SocketMuxer.getMuxer().read(this.reRegisterMX);
    }

    /**
     *  Returns a message buffer for incoming message bytes
     *
     * @return  the buffer of the last chunk, adding a new chunk when it is full
     */
    public final byte[] getBuffer() {
        // When the tail chunk is full, a new chunk is appended, so the returned buffer always has
        // free space from getBufferOffset onward.
        Chunk tail = getTail();
        if (tail.end == tail.buf.length) {
            tail.next = Chunk.getChunk();
            tail = tail.next;
            tail.end = 0;
        }
        return tail.buf;
    }


    /**
     * @return  The next free byte position in the last chunk's buffer
     */
    public final int getBufferOffset() {
	return getTail().end;
    }


    /*
     * Queries current incoming message buffer to determine if the entire
     * message has been received.
     *
     * @return  True if the entire message is in the buffer; False otherwise.
     */
    public final boolean isMessageComplete() {
	// msgLength is -1 until a full 12-byte GIOP header has arrived. It is then read once from
	// head.buf and kept until makeChunkedInputStream resets it.
	if (msgLength != -1) {
            return (availBytes >= msgLength);
        } else if (availBytes >= 12) { // a full GIOP header is needed to read the length
            if (msgLength < 0) {
                msgLength = MessageHeaderUtils.getMsgLenth(this.head.buf);
            }
            return (availBytes >= msgLength);
        } else {
            return false;
        }
    }


    /**
     * Increments the buffer offset in the underlying message buffer.
     * Called after appending a TCP stream segment to the request buffer.
     * Throws if the buffered bytes exceed the maximum message size.
     *
     * @param  off  The number of bytes appended
     */
    public final void incrementBufferOffset(int off)
	throws MaxMessageSizeExceededException {
        // Only the tail chunk's end is advanced, so one append must fit in the buffer returned by
        // getBuffer. The size check runs after counting, and the bytes stay in the buffer when it
        // throws.
        availBytes += off;
        getTail().end += off;
        if (availBytes > MAX_MESSAGE_SIZE) {
            throw new MaxMessageSizeExceededException(
                "Incoming message of size " + availBytes +
                " bytes exceeds the configured maximum of " +
                IIOPProperties.getMaxIIOPMessageSize() +
                " bytes for " + JVMSocketIIOP.PROTOCOL_NAME + " protocol");
        }
    }

    // Splits the complete message off the front of the chunk list and
    // keeps any following bytes buffered.
    private final Chunk makeChunkedInputStream() {
        // Splits exactly one message of msgLength bytes off the front of the chunk list and
        // returns its first chunk. When the buffer holds nothing but this message, the whole list
        // is handed over and a fresh empty head is started.
        Chunk msg = head;
        if (availBytes != msgLength) {
            int avail = 0;
            // Walks the chunks, adding up their end values, until the total reaches msgLength.
            // head is then the chunk where the message ends. For example, with 4096-byte chunks,
            // msgLength 4100 and chunk ends 4096 and 20, the total reaches 4116 on the second
            // chunk.
            while (avail < msgLength) {
                avail += head.end;
                if (avail < msgLength)
                    head = head.next;
            }
            // overrun counts the bytes of the next message that sit at the tail of the last
            // message chunk. In the example above it is 16. They are moved into a new chunk, which
            // becomes the new head.
            int overrun = avail - msgLength;
            if (overrun > 0) {
                Chunk rest = Chunk.getChunk();
                System.arraycopy(head.buf, head.end - overrun,
                    rest.buf, 0, overrun);
                head.end -= overrun;
                rest.end = overrun;
                // isMessageComplete reads the length only from head.buf, so a following header of
                // fewer than 12 bytes is topped up from the next chunk. This keeps the whole
                // 12-byte header contiguous at the start of the new head.
                if (overrun < 12 && head.next != null) {
                    int size = Math.min(rest.buf.length - rest.end, head.next.end);
                    System.arraycopy(head.next.buf, 0, rest.buf, rest.end, size);
                    rest.end += size;
                    head.next.end -= size;
                    if (head.next.end > 0) {
                        rest.next = head.next;
                        // Chunk data always starts at offset 0, so the bytes left in the next
                        // chunk are shifted down to the front.
                        System.arraycopy(head.next.buf, size, head.next.buf, 0,
                            head.next.end);
                    } else {
                        rest.next = head.next.next;
                        Chunk.releaseChunk(head.next);
                    }
                } else {
                    rest.next = head.next;
                }
                // Cuts the dispatched message off from the bytes that follow it, so the returned
                // chain ends at its last byte.
                head.next = null;
                head = rest;
                availBytes -= msgLength;
                msgLength = -1;
                return msg;
            } else {
                // The message ends exactly on a chunk boundary, so the next chunk becomes the head
                // with no copying.
                Chunk next = head.next;
                head.next = null;
                head = next;
                availBytes -= msgLength;
                msgLength = -1;
                return msg;
            }
        }
        head = Chunk.getChunk();
        availBytes = 0;
        msgLength = -1;
        return msg;
    }

    public final void hasException(Throwable ex) {
	// only forward while the connection is still open, so that
	// endOfStream and hasException are not both dispatched
        weblogic.iiop.MessageDispatcher dispatcher = getDispatcher();
        boolean forward = false;
        // The exception is forwarded only when a dispatcher and a socket are still set. eofSent
        // marks that the end has been reported.
        synchronized(this) {
            if (dispatcher != null && this.sock != null) {
		this.eofSent = true;
		forward = true;
	    }
	    if (forward && muxableSocketIIOP != null) {   // an accepted connection has none to tell
                muxableSocketIIOP.hasException(ex);
            }
            close();
        }
    }

    /**
     * The end of stream has been reached
     */
    public final void endOfStream() {      
        weblogic.iiop.MessageDispatcher dispatcher = getDispatcher();
        boolean forward = false;

        synchronized(this) {

            if (dispatcher != null && this.sock != null) {
		this.eofSent = true;
		forward = true;
	    }
	    if (muxableSocketIIOP != null)
	        muxableSocketIIOP.endOfStream();
            close();
        }
    }

    /**
     * Get the max protocol message size.
     */
    public final int getMaxMessageSize() {
        return MAX_MESSAGE_SIZE;
    }


    /**
     * Get the complete protocol message timeout
     */
    public final int getCompleteMessageTimeoutSecs() {
        return COMPLETE_MESSAGE_TIMEOUT;
    }


    static Class jvmSocketIIOPClass;
    static Class classForName(String c) {
        try {
            return Class.forName(c);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
