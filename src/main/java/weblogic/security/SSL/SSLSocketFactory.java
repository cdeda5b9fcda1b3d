package weblogic.security.SSL;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class SSLSocketFactory extends SocketFactory
{
    /**
     * Created on first request under the class lock, so all callers share one instance.
     */
    private static SSLSocketFactory factory = null;
    /**
     * volatile so a replacement made by setSSLClientInfo is seen by threads creating sockets. Each
     * socket takes the params current at its creation.
     */
    private volatile SSLParams params = new SSLParams();
    
    private SSLClientInfo sslClientInfo;

    /**
     * Get the default SSLSocketFactory.
     */
    public static synchronized SocketFactory getDefault()
    {
    	if (factory == null)
    	{
    	    factory = new SSLSocketFactory ();
    	}
        return factory;
    }
    
    /**
     * Create a socket connected to the given host and port.
     * 
     * @param host remote host to connect to.
     * @param port remote port to connect to.
     * 
     * @exception exceptions passed from <code>weblogic.security.SSL.SSLSocket</code> constructor.
     */
    public Socket createSocket(String host, int port)
	throws UnknownHostException, IOException
    {
        return new SSLSocket(host, port, params);
    }

    /**
     * Create a socket connected to the given host and port.
     * 
     * @param host remote host to connect to.
     * @param port remote port to connect to.
     * 
     * @exception exceptions passed from <code>weblogic.security.SSL.SSLSocket</code> constructor.
     */
    public Socket createSocket(InetAddress host, int port)
	throws UnknownHostException, IOException
    {
        return new SSLSocket(host, port, params);
    }

    /**
     * Create a socket connected to the given host and port, and bound to the given local address and port.
     * Not implemented.
     * 
     * @param host remote host to connect to.
     * @param port remote port to connect to.
     * @param localHost local address
     * @param localPort local port
     * @exception Error NotImplemented Exception.
     */
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
    {
        // Local binding is unsupported: both such overloads always throw an unchecked Error, not
        // IOException.
        throw new Error ("Not Implemented");
    }


    /**
     * Create a socket connected to the given host and port, and bound to the given local address and port.
     * Not implemented.
     * 
     * @param host remote host to connect to.
     * @param port remote port to connect to.
     * @param localHost local address
     * @param localPort local port
     * @exception Error NotImplemented Exception.
     */
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
    {
        throw new Error ("Not Implemented");
    }
    
    /**
     * Get the cipher suites in the default list of cipher suites for this Factory. These may not be enabled for the socket.
     * @return returns the currently enabled default ciphers.
     */
    public String[] getDefaultCipherSuites()
    {
    	    // The "default" suites are the params' server suite list.
    	    return params.getServerCipherSuitesStrings();
    }
    
    /**
     * Get a list of supported cipher suites for this Factory.
     * @return returns the currently supported ciphers.
     */
    public String[] getSupportedCipherSuites()
    {
    	    return params.getSupportedCipherSuitesStrings();
    }

    /**
     * Sets the client info from which the SSL parameters of sockets
     * created afterwards are built.
     */
    public void setSSLClientInfo(SSLClientInfo info)
    {
    	    // Sockets already created keep the params they were given; only later sockets use the
    	    // new ones.
    	    params = new SSLParams(info);
    	    this.sslClientInfo = info;
    }

    protected SSLClientInfo getSSLClientInfo()
    {
    	    return sslClientInfo;
    }

}
