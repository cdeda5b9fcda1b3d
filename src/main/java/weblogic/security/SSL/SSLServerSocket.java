package weblogic.security.SSL;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import weblogic.security.MD5RandomBitsSource;
import weblogic.socket.WeblogicServerSocket;

/**
 * A secure {@link java.net.ServerSocket ServerSocket}.
 *
 * <p>This class represents a server socket that uses the Secure
 * Socket Layer (SSL) protocol.
 *
 * <p>The {@link #accept()} method does not start the SSL protocol
 * handshake; the handshake is done when the returned socket first
 * reads or writes data.
 *
 * <p>A brief example of the typical SSL server setup:
 * 
 * <pre>
 * InputStream[] userCerts = new InputStream[2];
 * // ... Set up cert chain ...
 * SSLParams params = new SSLParams();
 * params.setClientCert(userCerts);
 * SSLServerSocket servsock = new SSLServerSocket(port, params);
 * </pre>
 * 
 * <p>The SSLServerSocket keeps some state in its SSLParams object.
 *
 * @see weblogic.socket.WeblogicServerSocket
 */
public class SSLServerSocket extends WeblogicServerSocket 
{
	SSLParams params;
	MD5RandomBitsSource rng;
	

    /**
     * Construct an SSL Server Socket to listen on the specified port.
     * @param port the port to listen to
     * @see SSLParams#SSLParams
     * @exception java.io.IOException if creating socket fails
     */
    public SSLServerSocket(int port) throws IOException
    {
        this(port, new SSLParams());
    }

    /**
     * Construct an SSL Server Socket to listen to the specified port with the specified SSLParams.
     * @param port the port to listen to
     * @param params the SSLParams for the SSL Server Socket
     * @see SSLParams
     * @exception java.io.IOException if the creating socket fails
     */
    public SSLServerSocket (int port, SSLParams params) 
	throws IOException
    {
        // Uses a listen backlog of 50, as the address-bound constructor does.
        this (port, 50, params);
    }

    /**
     * Constructor that can specify an inetAddress.
     */
    public SSLServerSocket(int port, SSLParams params, InetAddress inetAddress)
	throws IOException
    {
        // The backlog here is fixed at 50.
        super(port, 50, inetAddress);
        this.params = params;
    	// Each server socket seeds its own generator and installs it into params, then switches
    	// params to a session cache sized from the properties. Passing one SSLParams to two server
    	// sockets lets the later one replace both the generator and the cache.
    	rng = new MD5RandomBitsSource();
    	rng.seed();
    	this.params.setRNG(rng);
        this.params.initSessionTTLCache();
    }

    /**
     * Construct an SSL Server Socket to listen to the specified port. The listen queue size is set by backlog.
     * @param port the port to listen to
     * @param backlog listen queue depth
     */
    public SSLServerSocket(int port, int backlog)
	throws IOException
    {
        this (port, backlog, new SSLParams());
    }

    /**
     * Construct an SSL Server Socket to listen to the specified port. The listen queue size is set by backlog.
     * @param port the port to listen to
     * @param backlog listen queue depth
     * @param params the SSLParams for the SSL Server Socket
     */
    public SSLServerSocket(int port, int backlog, SSLParams params)
	throws IOException
    {
       super(port, backlog);
       this.params = params;
       rng = new MD5RandomBitsSource();
       rng.seed();
       this.params.setRNG(rng);
       this.params.initSessionTTLCache();
    }

    /**
     * Listen for a connection and accept it.
     */
    public Socket accept()
	throws IOException
    {
        return acceptNoHandshake();
    }

    /**
     * Listen for a secure connection and accept it, but do not automatically initiate the SSL handshake.
     * SSL handshake is done when the SSLSocket reads or writes any data.
     */
    public SSLSocket acceptNoHandshake()
        throws IOException
    {
        // The plain socket is wrapped with no handshake. The handshake runs on the socket's first
        // read or write.
        Socket s = (Socket)super.accept();
        if (SSLState.debug) {
            // Looking up the host name can involve a reverse DNS lookup, which only happens when
            // debug is on.
            SSLState.println("Connection from "+
                             s.getInetAddress().getHostName());
        }
        // Every accepted socket shares this server's params object, including its generator and
        // session cache.
        return new SSLSocket(s, params);
    }
    
}
