/*
 * Proxies HTTP requests to a set of backend servers and relays each reply back to the client. init
 * reads the servlet parameters and builds a shared ServerList from the "defaultServers" string.
 * For each request, service gets a ServerIterator from getServers: it yields the session's primary
 * and secondary servers (taken from the session cookie or parameter) before rotating through the
 * list. Each Server pools its sockets, rewrites the request line and headers, streams any POST or
 * PUT body, and copies the status, headers and body back; reply headers may replace the shared
 * list. A server that fails is removed, and any buffered body goes on to the next server until the
 * connection timeout runs out.
 */
package weblogic.servlet.internal;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.TreeMap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.logging.LogOutputStream;
import weblogic.net.http.HttpOutputStream;
import weblogic.rmi.extensions.ReferenceConstants;
import weblogic.security.SSL.SSLSocket;
import weblogic.security.X509;
import weblogic.servlet.internal.session.RSID;
import weblogic.utils.StringUtils;
import weblogic.utils.encoders.BASE64Encoder;
import weblogic.utils.reuse.Factory;
import weblogic.utils.reuse.Pool;

/**
 * This is a HTTP Proxy/Load-balancer to multiple servers. When it first
 * starts up, it uses a initialization parameter to get its list of servers.
 * 
 * When it first gets a request, it parses out the session cookie and sees if
 * it has a server in it. If it does, then it uses that server. Otherwise, it
 * "load balances" by choosing a server from its list.
 */

public class HttpClusterServlet extends HttpServlet implements
        ReferenceConstants
{

    public static final int MAX_BUF_LENGTH = 4096;
    public static final int MAX_NUM_TRIES = 3;
    /**
     * Upper bound on the body buffer in writePostData. A body up to this size is kept whole and
     * can be resent to another server after a failure. For a larger body the buffer only holds the
     * most recently read window.
     */
    public static final int MAX_HEAP_SIZE_FOR_POST = 102600;
    /**
     * Seconds; service multiplies it by 1000 and measures it from the start of the request, not
     * per connection.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = 120; // 120 seconds

    /**
     * Carries the body bytes already read from the client, so that proxy or service can resend
     * them elsewhere. Because it extends IOException, every catch for it in proxy and service is
     * placed before the IOException catch; otherwise it would be handled as a plain failure.
     */
    private static class RecoverPostDataException extends IOException
    {
        private HttpClusterServlet servlet;
        private byte[] postData;
        private String msg;
        private boolean shouldTryNextServer;

        public RecoverPostDataException(HttpClusterServlet hcs, byte[] data)
        {
            servlet = hcs;
            servlet = hcs;
            shouldTryNextServer = false;
            postData = data;
        }

        /**
         * Message-only form with no data; service treats a null getPostData as unrecoverable and
         * stops trying servers.
         */
        public RecoverPostDataException(HttpClusterServlet hcs, String msg)
        {
            servlet = hcs;
            servlet = hcs;
            shouldTryNextServer = false;
            this.msg = msg;
            postData = null;
        }

        public byte[] getPostData()
        {
            return postData;
        }

        public String toString()
        {
            return msg;
        }

        /**
         * Set by proxy's outer IOException handler when the body is handed back after this
         * server's own retries are used up.
         */
        public void setShouldTryNextServer(boolean tryIt)
        {
            shouldTryNextServer = tryIt;
        }

        public boolean shouldTryNextServer()
        {
            return shouldTryNextServer;
        }
    }

    /**
     * Adds to Iterator the role of the server most recently returned by next() and whether reply
     * headers may replace the shared list. The flags describe the last next() call, so service
     * reads them only after calling next.
     */
    private interface ServerIterator extends Iterator
    {
        public boolean isPrimary();

        public boolean isSecondary();

        public boolean canUpdateDynamicList();
    }

    private class ServerJVMID
    {
        private String jvmid;
        private String host;
        private int[] ports;

        public ServerJVMID(String jvmid) throws IllegalArgumentException
        {
            this.jvmid = jvmid;
            int startSlash = this.jvmid.indexOf('/', 0);
            if (startSlash == -1)
                throw new IllegalArgumentException("Bad VM ID ["
                        + this.jvmid + "]");
            // get the timestamp
            long timestamp = Long.valueOf(this.jvmid.substring(0, startSlash))
                    .longValue();

            // get the host address;
            int startAddr = startSlash + 1;
            // The second slash ends the host field; the timestamp before it is parsed only to
            // check that it is numeric.
            startSlash = this.jvmid.indexOf('/', startAddr);
            if (startSlash == -1)
                throw new IllegalArgumentException("Bad VM ID ["
                        + this.jvmid + "]");
            String hostStr = this.jvmid.substring(startAddr, startSlash);
            try
            {
                int haddr = Integer.valueOf(hostStr).intValue();
                host = ((haddr) >> 24 & 0xFF) + "." + ((haddr) >> 16 & 0xFF)
                        + "." + ((haddr) >> 8 & 0xFF) + "." + (haddr & 0xFF);
            }
            catch (NumberFormatException nfe)
            {
                // A non-numeric host field is resolved to an address literal; an unresolvable name
                // is kept exactly as given.
                try
                {
                    InetAddress iv4 = InetAddress.getByName(hostStr);
                    host = iv4.getHostAddress();
                }
                catch (UnknownHostException uhe)
                {
                    host = hostStr;
                }
            }
            // get the number of ports
            startSlash++;
            // startSlash was moved past the host's slash, so this field is the count of ports that
            // follow.
            startAddr = startSlash;
            startSlash = this.jvmid.indexOf('/', startAddr);
            if (startSlash == -1)
                throw new IllegalArgumentException("Bad VM ID ["
                        + this.jvmid + "]");
            int numPorts = Integer.valueOf(
                    this.jvmid.substring(startAddr, startSlash)).intValue();
            ports = null;
            // With a count of zero or less, ports stays null, and getPort or getSecurePort then
            // throws NullPointerException.
            if (numPorts <= 0)
            {
                return;
            }
            // get the ports: port[0] = non-secure port, port[2] = secure port
            ports = new int[numPorts];
            for (int i = 0; i < numPorts; i++)
            {
                startSlash++;
                startAddr = startSlash;
                startSlash = this.jvmid.indexOf('/', startAddr);
                // The last port has no trailing slash, so it runs to the end of the string.
                if (startSlash == -1)
                    startSlash = this.jvmid.length();
                String portStr = this.jvmid.substring(startAddr, startSlash);
                ports[i] = Integer.valueOf(portStr).intValue();
            }
        }

        public String getJVMID()
        {
            return jvmid;
        }

        public String getHost()
        {
            return host;
        }

        public int getPort()
        {
            return ports[0];
        }

        /**
         * Index 2 is the third listed port, so an id listing fewer than three ports makes this
         * throw ArrayIndexOutOfBoundsException.
         */
        public int getSecurePort()
        {
            return ports[2];
        }

    }

    /*
     * This is the server configuration class. It represents one server.
     */
    private class Server
    {
        private int numCalls, totalLoad;
        private long totalTime;
        /**
         * Held per instance, so the missing-secure-port error is logged once for each Server built
         * from such a string, not once per servlet.
         */
        private boolean no_ssl_logged = true;

        /**
         * @param host
         *            "host", "host:port", "host:port:secureport" or jvmid
         *            string "time/host/port/..."
         */
        public Server(String host) throws IOException
        {
            // Strings without a slash are "host", "host:port" or "host:port:secureport"; anything
            // with a slash is parsed as a JVM id.
            if (host.indexOf("/") == -1)
            {
                jvmid = null;

                // A bare host gets ports 80 and 443. The name is replaced by its address literal
                // when it resolves and kept unchanged when it does not.
                if (host.indexOf(":") == -1)
                {
                    this.host = host;
                    try
                    {
                        InetAddress iv4 = InetAddress.getByName(this.host);
                        this.host = iv4.getHostAddress();
                    }
                    catch (UnknownHostException uhe)
                    {
                    }
                    port = 80;
                    sport = 443;
                    return;
                }

                this.host = host.substring(0, host.indexOf(":"));
                try
                {
                    InetAddress iv4 = InetAddress.getByName(this.host);
                    this.host = iv4.getHostAddress();
                }
                catch (UnknownHostException uhe)
                {
                }
                // Everything after the first colon; for "a:7001:7002" this is "7001:7002", giving
                // port 7001 and secure port 7002.
                String hostport = host.substring(host.indexOf(":") + 1);

                try
                {
                    port = Integer.parseInt(hostport.substring(0, hostport
                            .indexOf(":")));
                    sport = Integer.parseInt(hostport.substring(hostport
                            .indexOf(":") + 1));
                }
                catch (StringIndexOutOfBoundsException e)
                {
                    if (no_ssl_logged == true)
                    {
                        HttpClusterServlet.log
                                .error("Please specify secure port in the properties. Using default ports 7001/7002 See release notes for more info");
                        no_ssl_logged = false;
                    }
                    port = 7001;
                    sport = 7002;
                    // Overrides the 7001 just assigned with the port that was given; only the
                    // secure port keeps its default of 7002.
                    port = Integer.parseInt(hostport);
                    sport = 7002;

                }
            }
            else
            {
                // IllegalArgumentException from a malformed id is not an IOException, so it passes
                // straight through the callers' IOException handlers.
                ServerJVMID jvmStr = new ServerJVMID(host);
                jvmid = jvmStr.getJVMID();
                this.host = jvmStr.getHost();
                port = jvmStr.getPort();
                sport = jvmStr.getSecurePort();
            }
        }

        public String getHost()
        {
            return host;
        }

        /**
         * Return the port number.
         */
        public int getPort()
        {
            return port;
        }

        /**
         * Return the secure port number.
         */
        public int getSecurePort()
        {
            return sport;
        }

        /**
         * Returns the load reported by this server.
         */
        public int getLoad()
        {
            // Comes from the last X-WebLogic-Load reply header seen by sendReplyHeaders; in the
            // shown code it is only logged.
            return load;
        }

        /**
         * Sets the load reported by this server.
         */
        public void setLoad(int load)
        {
            this.load = load;
        }

        public String getJVMID()
        {
            return jvmid;
        }

        /**
         * Orders the ServerList TreeMap. Two ids are compared when both servers have one.
         * Otherwise the servers are ordered by host, then port, then secure port, so a host:port
         * entry can still match a JVM-id entry with the same address. When either host is null the
         * result is -1, and no match is found.
         */
        public int compareTo(Server s)
        {
            String id = s.getJVMID();
            String host = s.getHost();
            if ((jvmid != null) && (id != null))
                return jvmid.compareTo(id);
            if ((this.host != null) && (host != null))
            {
                int res = this.host.compareTo(host);
                if (res == 0)
                {
                    // Ports lie in 0 to 65535, so the subtraction cannot overflow.
                    res = port - s.getPort();
                    if (res == 0)
                        res = sport - s.getSecurePort();
                }
                return res;
            }
            else
                return -1;
        }

        /*
         * Creates and closes plain sockets connected to this server.
         */
        private Factory connectionFactory = new Factory()
        {
            // Used by connectionPool to open new sockets. The IOException is wrapped in
            // InvocationTargetException so that getConnection can unwrap it and rethrow the
            // original type. TCP_NODELAY stops small header writes from being held back by Nagle's
            // algorithm.
            public Object newInstance() throws InvocationTargetException
            {
                try
                {
                    Socket s = new Socket(getHost(), getPort());
                    s.setTcpNoDelay(true);
                    return s;
                }
                catch (IOException e)
                {
                    throw new InvocationTargetException(e);
                }
            }

            // Close failures are ignored because the socket is being discarded anyway.
            public void destroyInstance(Object o)
            {
                try
                {
                    ((Socket) o).close();
                }
                catch (IOException ioe)
                {
                }
            }
        };

        private Factory secureConnectionFactory = new Factory()
        {
            // Same as the plain factory but opens an SSLSocket to the secure port; the stack trace
            // is printed before the cause is wrapped.
            public Object newInstance() throws InvocationTargetException
            {
                try
                {
                    SSLSocket s = new SSLSocket(getHost(), getSecurePort());
                    s.setTcpNoDelay(true);
                    return s;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    throw new InvocationTargetException(e);
                }
            }

            public void destroyInstance(Object o)
            {
                try
                {
                    ((Socket) o).close();
                }
                catch (IOException ioe)
                {
                }
            }
        };

        /**
         * Created lazily by setupPools on the first proxy call. Each Server instance has its own
         * pools, so the Server objects built for a replaced list start with empty pools.
         */
        private Pool connectionPool = null;
        private Pool secureConnectionPool = null;

        /*
         * Builds the HTTP request line sent to this server.
         */
        private String constructFirstLine(HttpServletRequest req)
                throws IOException
        {
            // Builds "METHOD file PROTOCOL". pathPrepend is put in front, and the search for
            // trimExt and pathTrim starts after the prepended part. For example, prepend "/app"
            // and URI "/x/y.jsp" give "/app/x/y.jsp".
            String path = req.getRequestURI();
            // where the request's own path starts in path
            int start = 0;
            if (pathPrepend != null)
            {
                path = pathPrepend + path;
                start = pathPrepend.length();
            }

            if (trimExt != null)
            {
                // Cuts at one character before the match. With trimExt "jsp", "/app/x/y.jsp"
                // matches at index 9 and becomes "/app/x/y", so the dot goes too, along with
                // everything after the extension.
                int xindex = path.indexOf(trimExt, start);
                if (xindex > -1)
                {
                    path = path.substring(0, xindex - 1);
                }
            }

            if (pathTrim != null)
            {
                // Removes only the first occurrence. With pathTrim "/x", "/app/x/y" becomes "/app"
                // + "/y" = "/app/y".
                int index = path.indexOf(pathTrim, start);
                if (index > -1)
                    path = path.substring(0, index)
                            + path.substring(index + pathTrimSize);
            }

            // The URL is used only so that getFile returns the path with the query string; the
            // host and port never appear in the request line.
            String urlString = "http://" + host + ":" + port + path;

            String qs = req.getQueryString();
            if (qs != null && !qs.equals(""))
                urlString = urlString + "?" + qs;

            URL url = new URL(urlString);

            String ret = req.getMethod() + " " + url.getFile() + " ";

            String protoFromServletRequest = req.getProtocol();
            // Requests go out as HTTP/1.0, and writeHeaders adds an explicit Connection:
            // Keep-Alive so that pooled sockets can still be reused.
            if ("HTTP/1.1".equals(protoFromServletRequest))
                protoFromServletRequest = "HTTP/1.0";

            ret += protoFromServletRequest;

            return ret;
        }

        /*
         * Returns a socket connected to this server.
         * 
         * If a socket exists which is already connected, then that is returned.
         * Otherwise, a new socket is created and returned.
         */
        private Socket getConnection(HttpServletRequest request)
                throws IOException, UnknownHostException
        {
            try
            {
                // The secure pool is used only when secureProxy is ON and the client used https.
                // Otherwise https requests go over a plain socket, and the WL-Proxy-SSL header
                // tells the server about the original scheme.
                if (sslProxy && request.getScheme().indexOf("https") > -1)
                    return ((Socket) (secureConnectionPool.getInstance()));
                else
                    return ((Socket) (connectionPool.getInstance()));
            }
            catch (InvocationTargetException e)
            {
                // Restores the exception thrown inside the pool factory, so that callers see the
                // same IOException or UnknownHostException that the socket constructor raised.
                if (e.getTargetException() instanceof UnknownHostException)
                {
                    throw (UnknownHostException) e.getTargetException();
                }
                else if (e.getTargetException() instanceof IOException)
                {
                    throw (IOException) e.getTargetException();
                }
                else
                {
                    throw (RuntimeException) e.getTargetException();
                }
            }
        }

        /**
         * Double-checked creation under the Server's lock, so concurrent first requests build each
         * pool only once.
         */
        private void setupPools()
        {
            if (connectionPool == null)
            {
                synchronized (this)
                {
                    if (connectionPool == null)
                    {
                        connectionPool = new Pool(connectionFactory, 50);
                    }
                }
            }
            if (secureConnectionPool == null)
            {
                synchronized (this)
                {
                    if (secureConnectionPool == null)
                    {
                        secureConnectionPool = new Pool(
                                secureConnectionFactory, 50);
                    }
                }
            }
        }

        /**
         * Writes CRLF, the line terminator HTTP requires.
         */
        private void eol(OutputStream o) throws IOException
        {
            o.write(13);
            o.write(10);
        }

        /**
         * Writes the request line and forwards the client's headers, with a few removed and the
         * proxy's own headers added. The trailing blank line is written last, so any request body
         * must follow this call.
         */
        private void writeHeaders(HttpServletRequest req, OutputStream ostream,
                String firstLine, boolean sessionKnown) throws IOException
        {
            HttpOutputStream o = new HttpOutputStream(ostream);
            o.print(firstLine);
            eol(o);

            Enumeration e = req.getHeaderNames();

            while (e.hasMoreElements())
            {
                String nextHeaderName = (String) e.nextElement();
                String nextHeader = req.getHeader(nextHeaderName);
                if (nextHeader == null)
                {
                    // A header name with a null value stops the copy, so the headers after it are
                    // not forwarded.
                    break;
                }
                // Only when the target is neither the session's primary nor secondary and no
                // failover has forced the cookie. The session cookie is then cut out of the Cookie
                // header, so that server does not receive the session id.
                if (!(sessionKnown)
                        && (nextHeaderName.equalsIgnoreCase("cookie")))
                {
                    int sessionCookieIndex = nextHeader.indexOf(cookieName);

                    if (sessionCookieIndex != -1)
                    {
                        // following substring operation gets us the substring
                        // in the
                        // cookie header that starts with our session cookie.
                        String s = nextHeader.substring(sessionCookieIndex);

                        // this indexOf operation tells us if we have any more
                        // session cookies left
                        // in the string after sessionCookieIndex.
                        int lastCookieIndex = s.indexOf(";");

                        // For "a=1; WebLogicSession=xyz; b=2", the cut runs up to the semicolon
                        // after the session cookie, leaving "a=1;  b=2". With no semicolon after
                        // it, everything from the session cookie onward is dropped. Only the first
                        // occurrence is removed.
                        if (lastCookieIndex != -1)
                        {
                            nextHeader = nextHeader.substring(0,
                                    sessionCookieIndex)
                                    + nextHeader.substring(sessionCookieIndex
                                            + lastCookieIndex + 1);
                        }
                        else
                        {
                            nextHeader = nextHeader.substring(0,
                                    sessionCookieIndex);
                        }
                    }
                }
                // These headers are written below by the proxy itself, so the client's own values
                // are never passed on. A Connection header other than keep-alive is still
                // forwarded.
                if ("connection".equalsIgnoreCase(nextHeaderName)
                        && "keep-alive".equalsIgnoreCase(nextHeader)
                        || "Proxy-Client-IP".equalsIgnoreCase(nextHeaderName)
                        || "WL-Proxy-SSL".equalsIgnoreCase(nextHeaderName))
                {
                    // do nothing
                }
                else
                {
                    o.print(nextHeaderName + ": " + nextHeader);
                    eol(o);
                }

            }

            // add the Proxy-Client-IP header
            o.print("Proxy-Client-IP:" + req.getRemoteAddr());
            // Passes the client's address on, since the server only sees the proxy's socket.
            eol(o);

            // The attribute is set by service after a failover, so retries on other servers ask
            // the server to set the session cookie.
            if (req.getAttribute("X-WebLogic-Force-Cookie") != null)
            {
                o.print("X-WebLogic-Force-Cookie: true");
                eol(o);
            }

            if (req.getScheme().equalsIgnoreCase("https"))
            {
                o.print("WL-Proxy-SSL:true");
                eol(o);

                // The client certificate chain is serialized one certificate after another and
                // sent Base64-encoded in a single header value.
                X509[] certChain = (X509[]) req
                        .getAttribute("javax.net.ssl.peer_certificates");
                if (certChain != null)
                {
                    o.print("WL-Proxy-Client-Cert:");
                    ByteArrayOutputStream certStream = new ByteArrayOutputStream();
                    for (int i = 0; i < certChain.length; i++)
                    {
                        certChain[i].output(certStream);
                    }
                    byte[] certdata = certStream.toByteArray();
                    BASE64Encoder base64 = new BASE64Encoder();
                    base64.encodeBuffer(new ByteArrayInputStream(certdata), o);
                }
            }

            // Lists built by init carry a null hash and send nothing; lists rebuilt by getServers
            // carry "" and send an empty value. Only a list taken from a reply sends the hash that
            // came with it.
            if (serverList.getHash() != null)
            {
                o.print("X-WebLogic-Cluster-Hash: " + serverList.getHash());
                eol(o);
            }

            // We are always a 1.0 client and it wants to talk keep-alive...
            o.print("Connection: Keep-Alive");
            eol(o);
            o.flush();
            // done with headers - go on to the POST data.
            eol(o);
            o.flush();
        }

        /**
         * Writes the POST data to the server.
         * <p>
         * This method also holds the post data in case the post fails. This
         * data can be reused for another post. If no post occurs the data is
         * not held.
         * 
         * @param req
         *            The client incoming request.
         * @param o
         *            The stream going to the server.
         * @param data
         *            The data sent by the client during a previous call to this
         *            method. <p> It may happen that this method is called from
         *            within a proxy retry after a post to a different server
         *            failed. This data will be null the first time this method
         *            is called, else it represents the data from the POST
         *            started on a different server.
         */
        private byte[] writePostData(HttpServletRequest req, OutputStream o,
                byte[] data) throws IOException
        {

            // Streams the request body to the server. It returns the buffer on success and null
            // when the client stream ends early. When writing to the server fails, it throws
            // RecoverPostDataException holding what was read, which proxy uses as the recovered
            // data for its next attempt.
            InputStream clientStream = req.getInputStream();
            // post buffer should be
            // no longer than 100K if
            // no data was recovered
            int postBufLength;
            // without a content length the server reads no body
            int bytesLeftToRead = Math.max(req.getContentLength(), 0);
            if (data == null)
            {
                // Example: a 5000-byte body gets a 5000-byte buffer; a 200000-byte body gets the
                // 102600-byte cap.
                if (bytesLeftToRead < MAX_HEAP_SIZE_FOR_POST)
                    data = new byte[bytesLeftToRead];
                else
                    data = new byte[MAX_HEAP_SIZE_FOR_POST];
            }
            else
            {
                // this data was recovered from a previous post
                // send it to the server
                o.write(data, 0, data.length);
                // A recovered buffer is already whole for a body within the cap, so
                // bytesLeftToRead reaches 0 and the loop below is skipped.
                o.flush();
                bytesLeftToRead -= data.length;
            }

            // continue with the POST
            int bytesRead, offset;
            while (bytesLeftToRead > 0)
            {
                // read on after what was read so far, so that a body that
                // fits the buffer stays whole in it for a retry
                postBufLength = Math.min(bytesLeftToRead, data.length);
                // Reads fill the buffer from the front on. With a 10-byte body, a first read of 4
                // bytes goes to offset 0, leaving 6. The next read asks for 6 bytes at offset
                // 10-6=4, so the body builds up in place. Above the cap, the offset stays 0 and
                // each read overwrites the previous one.
                offset = data.length - postBufLength;
                bytesRead = clientStream.read(data, offset, postBufLength);
                bytesLeftToRead -= bytesRead;
                // A negative count means the client stream ended before Content-Length bytes
                // arrived. proxy answers the client with 400 when this returns null.
                if (bytesRead < 0)
                {
                    // If a network error occurs while reading data from the
                    // client - return an error. the request is tainted.
                    HttpClusterServlet.log
                            .error("Expected content length: "
                                    + bytesLeftToRead
                                    + " bytes but received "
                                    + bytesRead
                                    + " bytes");
                    return null;
                }
                try
                {
                    // Only the bytes just read are sent; earlier bytes have already gone out on
                    // previous passes.
                    o.write(data, offset, bytesRead);
                    o.flush();
                }
                catch (IOException e)
                {
                    if (debugOn)
                    {
                        e.printStackTrace();
                        HttpClusterServlet.log.error("IOException while writing POST data "
                                + e.getMessage());
                    }
                    // Hand the post data back so it can be recovered if an
                    // exception occurs when writing. The retry feature can
                    // use this data.
                    if (data != null)
                    {
                        // read the rest of a body that fits the buffer, so
                        // that all of it is resent
                        while (data.length == req.getContentLength()
                                && bytesLeftToRead > 0
                                && (bytesRead = clientStream.read(data, data.length - bytesLeftToRead, bytesLeftToRead)) > 0)
                            bytesLeftToRead -= bytesRead;
                        // For a body that fits the buffer, the loop just above first drains the
                        // rest of it from the client, so the exception carries the complete body
                        // for resending. Larger bodies carry only the current window.
                        throw new RecoverPostDataException(
                                HttpClusterServlet.this, data);
                    }
                    else
                    {
                        throw new IOException("post data is lost!");
                    }
                }
            }

            // Returning the buffer and not null tells proxy that the body was sent, and it goes on
            // to read the reply.
            return data;
        }

        /*
         * This method sends back the reply of this server back to the client.
         */
        private int sendReplyHeaders(HttpServletResponse client,
                DataInputStream in, String responseCode, boolean allowUpdate)
                throws IOException
        {
            // Copies the status and headers of the server's reply to the client and returns the
            // Content-Length value, or -1 when the reply has none. It can also replace the shared
            // server list and record this server's load.
            int contentLength = -1;
            // send back the error code -

            String parts[] = StringUtils.splitCompletely(responseCode, " ");
            // A status line "HTTP/1.0 200 OK" splits so that parts[1] is "200". A missing or
            // non-numeric code, or a line without a second field, makes the client get a 500
            // instead.
            try
            {
                int status = Integer.parseInt(parts[1]);
                String statusmsg = "";
                for (int i = 2; i < parts.length; i++)
                {
                    statusmsg += parts[i];
                }
                client.setStatus(status);
            }
            catch (Exception e)
            {
                client.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                        "server error");
            }
            String nextHeader = null;

            String headHolder = null;
            String hashHolder = null;

            // Header lines run until the blank line that ends the header block, or until the
            // stream ends.
            while (((nextHeader = in.readLine()) != null)
                    && (nextHeader.length() > 0))
            {
                String pair[] = StringUtils.split(nextHeader, ':');
                pair[0] = pair[0].trim();
                pair[1] = pair[1].trim();

                // The list is held until its hash header arrives. Only a Cluster-List header that
                // comes before a Cluster-Hash header replaces the list, and only when the iterator
                // allows updates. These headers are never forwarded to the client.
                if (pair[0].equals("X-WebLogic-Cluster-List"))
                {
                    headHolder = pair[1];
                }
                else if (pair[0].equals("X-WebLogic-Cluster-Hash"))
                {
                    hashHolder = pair[1];
                    if (headHolder != null)
                    {
                        if (allowUpdate)
                        {
                            if (debugOn)
                            {
                                HttpClusterServlet.log
                                        .info("Updating dynamic list with hash: "
                                                + hashHolder);
                            }
                            // Locks only this Server. The new list is assigned to the servlet's
                            // field, so later calls to next() and getServer use it, together with
                            // the new Server instances and empty pools it brings.
                            synchronized (this)
                            {
                                serverList = new ServerList(headHolder,
                                        hashHolder);
                            }
                        }
                        else if (debugOn)
                        {
                            HttpClusterServlet.log.info("Ignoring dynamic list: "
                                    + headHolder);
                        }
                    }
                }
                else if (pair[0].equals("X-WebLogic-Load"))
                {
                    // A non-numeric load value throws NumberFormatException out of this method.
                    setLoad(Integer.parseInt(pair[1]));
                }
                else
                {
                    // The length is also forwarded through setHeader below, because content-length
                    // does not match the later continue branches.
                    if (pair[0].equalsIgnoreCase("content-length"))
                        contentLength = Integer.parseInt(pair[1]);

                    if (pair[0].equalsIgnoreCase("set-cookie"))
                    {
                        try
                        {
                            // Each Set-Cookie is turned into Cookie objects added through
                            // addCookie, and continue skips the raw setHeader. A malformed header
                            // is dropped without affecting the other headers.
                            CookieParser parser = new CookieParser(pair[1]);
                            Enumeration setCookies = parser.getCookies();
                            while (setCookies.hasMoreElements())
                            {
                                client.addCookie((Cookie) setCookies
                                        .nextElement());
                            }
                            continue;
                        }
                        catch (MalformedCookieHeaderException mche)
                        {
                            // The server sent an corrupted cookie header
                            // We ignore this cookie and continue processing
                            // the headers
                            continue;
                        }
                    }

                    if (pair[0].equalsIgnoreCase("connection"))
                    {
                        // Connection is not forwarded to the client; whether the server will keep
                        // the socket open is recorded per thread, for proxy's finally block.
                        doKeepAlive.set(Boolean.valueOf("keep-alive".equalsIgnoreCase(pair[1])));
                    }
                    else
                    {
                        client.setHeader(pair[0], pair[1]);
                    }

                }
            }
            return contentLength;
        }

        /*
         * We actually send the request to the server here and relay the reply
         * to the client.
         * 
         * Failed connections are retried up to numOfRetries times. If the
         * server can't be used, an exception is thrown; post data that has to
         * be resent is handed back in a RecoverPostDataException.
         */
        public byte[] proxy(HttpServletRequest request,
                HttpServletResponse response, byte[] postData,
                boolean sessionKnown, boolean allowUpdate)
                throws UnknownHostException, IOException

        {
            // Sends one request to this server and relays the reply, retrying failed attempts on
            // fresh sockets. Every normal return is null. A failure this server cannot absorb is
            // thrown, and any body read so far is attached to a RecoverPostDataException.
            long currentTime = System.currentTimeMillis();

            Socket socket = null;
            OutputStream out;
            DataInputStream in;

            String requestLine = null;
            setupPools();
            // reTry marks that the current attempt asks for another; numTries counts failed
            // attempts. With numOfRetries 3, at most three attempts are made before the loop exits
            // and the exhausted-retries error is thrown.
            int reTry = 0, numTries = 0;
            try
            {
                // Built once; every retry sends the same request line.
                requestLine = constructFirstLine(request);
                // we're going to retry if there's a sockexception or
                // or if there's a node migration
                do
                {
                    if (debugOn && reTry != 0)
                    {
                        HttpClusterServlet.log.info("Trying again");
                    }
                    reTry = 0;
                    // The ThreadLocal keeps its value between requests on the same thread, so it
                    // is cleared before each attempt. Otherwise a stale TRUE could return a failed
                    // socket to the pool.
                    doKeepAlive.set(Boolean.FALSE);
                    // A failure to connect is thrown from outside the inner try, so it is not
                    // retried on this server and goes straight to the outer IOException handler.
                    socket = getConnection(request);
                    String response_code;
                    try
                    {
                        int sockExc = 0;

                        try
                        {
                            out = new BufferedOutputStream(socket.getOutputStream());
                        }
                        catch (NullPointerException npe)
                        {
                            // no usable socket - retry with another one
                            connectionPool.destroyInstance(socket);
                            socket = null;
                            reTry = 1;
                            numTries++;
                            // A continue in a do-while jumps to the loop condition, so numTries is
                            // checked before the next attempt.
                            continue;
                        }
                        writeHeaders(request, out, requestLine, sessionKnown);

                        String reqMethod = request.getMethod();
                        // Only POST and PUT carry a body. On a retry postData is the buffer
                        // recovered from the failed attempt, and it is sent before any further
                        // client bytes.
                        if (reqMethod.equals("POST")
                                || reqMethod.equals("PUT"))
                        {
                            postData = writePostData(request, out, postData);
                            // check to see if we should return as any error has
                            // already has been sent
                            if (postData == null)
                            {
                                // hard error e.g. read error from client or
                                // content length exceeded
                                response.sendError(
                                        HttpServletResponse.SC_BAD_REQUEST,
                                        "Bad request");
                                return postData;
                            }
                        }

                        // Ok, we got something to parse. Lets start.
                        in = new DataInputStream(socket.getInputStream());
                        // A null line means the server closed the socket without answering, as
                        // happens with a pooled connection the server has dropped. A fresh socket
                        // is tried.
                        response_code = in.readLine();
                        // Here we check for a node migration re-try.
                        if (response_code == null)
                        {
                            reTry = 1;
                            numTries++;
                            // Fall back to the retry logic
                            connectionPool.destroyInstance(socket);
                            socket = null;
                            continue;
                        }
                    }
                    catch (RecoverPostDataException e)
                    {
                        if (debugOn)
                        {
                            HttpClusterServlet.log.info("RecoverPostDataException "
                                    + e.getMessage());
                        }
                        connectionPool.destroyInstance(socket);
                        socket = null;
                        // Keep the post data that has been read so far so it
                        // can be resent.

                        postData = e.getPostData();
                        reTry = 1;
                        numTries++;
                        continue;
                    }
                    catch (InterruptedIOException iioe)
                    {
                        // big timeout issue, maybe
                        throw new IOException(
                                "Retrying because of read timeout");
                    }
                    catch (IOException e)
                    {
                        // closed prematurely, chances are that the server is
                        // down we should probably retry.
                        if (debugOn)
                        {
                            HttpClusterServlet.log.info("IOException in proxy " + e.getMessage());
                            e.printStackTrace();
                        }
                        // destroy the socket
                        connectionPool.destroyInstance(socket);
                        socket = null;
                        reTry = 1;
                        numTries++;
                        continue;
                    }
                    // The code follows the protocol token, as in "HTTP/1.0 999 ...", where it is
                    // found at index 9. The thrown exception leaves the loop, so service removes
                    // this server and tries the next one, carrying the body if there is one.
                    if (response_code.indexOf("999 ") > 0)
                    {
                        /*
                         * A 999 status means this server is no longer the
                         * primary for the session.
                         */
                        if (postData != null)
                        {
                            // even though post data was produced it my have
                            // been not fully sent.
                            throw new RecoverPostDataException(
                                    HttpClusterServlet.this, postData);
                        }
                        else
                        {
                            throw new IOException(
                                    "I am no longer the primary for this object");
                        }
                    }
                    else
                    {
                        try
                        {
                            // A result of 0 skips the body copy; -1, meaning no Content-Length, is
                            // passed on to the copy unchanged.
                            int bytesToRead = sendReplyHeaders(response,
                                    in, response_code, allowUpdate);

                            if (bytesToRead != 0)
                            {
                                ServletOutputStream outStream = response
                                        .getOutputStream();
                                // The container's own output stream copies the server stream
                                // directly; any other stream goes through the utility copy.
                                if (outStream instanceof weblogic.servlet.internal.ServletOutputStreamImpl)
                                {
                                    ((ServletOutputStreamImpl) outStream)
                                            .writeStream(in, bytesToRead);
                                    outStream.flush();
                                }
                                else
                                {
                                    ServletOutputStreamUtil.writeStream(
                                            outStream, in, bytesToRead);
                                }
                            }
                        }
                        catch (SocketException exc)
                        {
                            // By now the status and headers have already been relayed, so the
                            // request ends here instead of being retried, which would write a
                            // second reply.
                            connectionPool.destroyInstance(socket);
                            socket = null;
                            if (debugOn)
                            {
                                HttpClusterServlet.log.error(exc.getMessage());
                            }
                            return null;
                        }
                        catch (IOException ioe)
                        {
                            connectionPool.destroyInstance(socket);
                            socket = null;
                            return null;
                        }
                    }
                } while (numTries < numOfRetries && reTry != 0);
                // every try failed: the next server has to be tried
                if (reTry != 0)
                    throw new IOException("No answer after " + numTries + " tries");
            }
            catch (RecoverPostDataException e)
            {
                // Rethrown unchanged so that it does not fall into the IOException handler below
                // and get wrapped again.
                throw e;
            }
            catch (IOException e)
            {
                // Covers connect failures, read timeouts, a 999 reply without a body and exhausted
                // retries. A buffered body is handed back with shouldTryNextServer set, so service
                // resends it to another server.
                if (socket != null)
                {
                    connectionPool.destroyInstance(socket);
                    socket = null;
                }
                // hand the post data back so it can go to the next server
                if (postData != null)
                {
                    RecoverPostDataException rpde = new RecoverPostDataException(
                            HttpClusterServlet.this, postData);
                    rpde.setShouldTryNextServer(true);
                    throw rpde;
                }
                throw e;
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                throw e;
            }
            finally
            {
                /*
                 * If doKeepAlive then we can use this socket for another call,
                 * else we are finished with the socket - destroy it.
                 */

                if (socket != null)
                {
                    // Runs on every exit, including returns. socket is non-null only when the last
                    // attempt kept it. A keep-alive socket goes back to the pool matching its
                    // type; any other socket is closed.
                    if (Boolean.TRUE.equals(doKeepAlive.get()))
                    {
                        if (debugOn)
                        {
                            HttpClusterServlet.log.info("recycle socket: " + socket);
                        }
                        // back to the pool it came from
                        if (socket instanceof SSLSocket)
                            secureConnectionPool.returnInstance(socket);
                        else
                            connectionPool.returnInstance(socket);
                    }
                    else
                    {
                        if (debugOn)
                        {
                            HttpClusterServlet.log.info("destroy socket: " + socket);
                        }
                        connectionPool.destroyInstance(socket);
                    }
                }
            }
            return null;

        }

        private Hashtable logs;
        // whether the answer to this thread's request keeps its socket open
        private ThreadLocal doKeepAlive;
        private final String jvmid;
        private String host;
        /**
         * sport is the port used for SSL sockets; load holds the value the server last reported.
         */
        private int port, sport, load;

        // instance initialization
        {
            logs = new Hashtable();
            doKeepAlive = new ThreadLocal();
        }

        /**
         * With an id, servers match on the id; without one, on host and port only, ignoring the
         * secure port that compareTo also checks. ServerList.remove uses this through
         * ArrayList.indexOf.
         */
        public boolean equals(Object o)
        {
            if (o instanceof Server)
            {
                Server s = (Server) o;

                if (jvmid != null)
                {
                    return s.jvmid.equals(jvmid);
                }
                else if (s.host.equals(this.host) && s.port == this.port)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }

        /**
         * Follows the same split as equals, so servers that are equal also share a hash code.
         */
        public int hashCode()
        {
            if (jvmid != null)
            {
                return jvmid.hashCode();
            }
            return (host.hashCode() + port);
        }

        public String toString()
        {
            return "[Host: " + host + " Port: " + port + "]";
        }

        public void toHtml(PrintWriter o) throws IOException
        {
            o.print("Host: " + host + " Port: " + port);
        }
    }

    /*
     * This is the server list. It just keeps track of the servers to contact
     * to find one to build the session on or to contact a session, and hands
     * them out one by one.
     */
    private class ServerList
    {
        /**
         * list gives the rotation order used by next(); map finds the listed instance equal, by
         * compareTo, to a Server built from a session id. A duplicate entry replaces the earlier
         * one in map but stays twice in list.
         */
        private ArrayList list;
        private String hash;
        private TreeMap map;

        public ServerList(String serverString, String hash) throws IOException
        {
            this.hash = hash;
            this.list = new ArrayList();
            this.map = new TreeMap(new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    return ((Server) o1).compareTo((Server) o2);
                }
            });
            // Entries are separated by "|"; for "a:7001:7002|b:7001:7002" two Servers are built.
            // An IOException from any entry aborts the whole list.
            StringTokenizer st = new StringTokenizer(serverString, "|");

            String current;
            Server s;
            while (st.hasMoreTokens())
            {
                current = st.nextToken();
                s = new Server(current);
                list.add(s);
                map.put(s, s);
                // Counts every token, including duplicates, so it tracks list.size().
                clusterSize++;
            }
            if (debugOn)
            {
                HttpClusterServlet.log.info("The dynamic server list is: "
                        + serverString);
                HttpClusterServlet.log.info("You got " + clusterSize
                        + " servers in the server list");
            }
        }

        /**
         * Field initializers run before the constructor body, so the counting above starts from 0
         * even though the field is declared below it.
         */
        private short clusterSize = 0;
        /**
         * Starts at -1 so that the first next() returns index 0.
         */
        private int serverIndex = -1, lastSize;
        private double[] factors;
        private double factorSum;

        public Server getServer(Server s)
        {
            // Returns the listed instance, not the argument, so the request uses that server's
            // existing socket pools.
            return (Server) map.get(s);
        }

        public int size()
        {
            return list.size();
        }

        /**
         * Returns how many servers remain; the caller treats 0 as an empty list and rebuilds it
         * from the init parameters.
         */
        public synchronized int remove(Server server)
        {
            Server el = (Server) map.get(server);
            int index = list.indexOf(el);
            if (index > -1)
            {
                list.remove(index);
                map.remove(el);
            }
            hash = "123";

            // Kept in step with the list so that next() takes the modulo over the current size.
            clusterSize = (short) list.size();
            return list.size();
        }

        public String getHash()
        {
            return hash;
        }

        /*
         * Advances through the list of servers in a rotary fashion.
         */
        public synchronized Server next()
        {
            if (clusterSize == 0)
            {
                if (debugOn)
                {
                    HttpClusterServlet.log.info("There are no more servers in the server list");
                }
                return null;
            }

            // Rotation over three servers gives indexes 0, 1, 2, 0. After a removal the modulo
            // keeps the index in range: index 2 with two servers left gives 3 % 2 = 1.
            serverIndex++;
            serverIndex %= clusterSize;

            return ((Server) list.get(serverIndex));
        }

        /**
         * Lists each server as an HTML line for the debug page.
         */
        public void toHtml(PrintWriter o) throws IOException
        {
            Iterator iter = list.iterator();
            Server s;
            while (iter.hasNext())
            {
                s = (Server) iter.next();
                s.toHtml(o);
                o.print("<BR><BR>");
            }
        }
    }

    private static LogOutputStream log = new LogOutputStream("proxy");

    /**
     * Replaced as a whole by sendReplyHeaders, updateServerListAfterProxyFailure and the
     * iterators; every use reads the field again instead of keeping the old list.
     */
    private ServerList serverList;
    private String cookieName;
    private boolean debugOn = false;
    private boolean debugConfigInfoOn = false;
    private boolean sslProxy;
    private int connectionTimeOut;
    private int numOfRetries;
    private String pathTrim, trimExt, pathPrepend;
    private int pathTrimSize;
    private boolean crossOver = false;

    /**
     * Reads the servlet parameters and builds the first server list. Only an IOException from
     * parsing the server list becomes a ServletException; a non-numeric timeout or retry count
     * throws NumberFormatException out of init.
     */
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        try
        {
            String defaultServerList = getInitParameter("defaultServers");
            String debugConfigInfo = getInitParameter("DebugConfigInfo");

            String debug = getInitParameter("Debug");
            String connectionTimeout = getInitParameter("connectionTimeout");
            String numTries = getInitParameter("numOfRetries");
            this.pathTrim = getInitParameter("pathTrim");
            this.trimExt = getInitParameter("trimExt");
            this.pathPrepend = getInitParameter("pathPrepend");
            String secureProxy = getInitParameter("secureProxy");
            String wlCrossOver = getInitParameter("WLCrossOverProxyEnabled");
            // When ON, a session's primary or secondary that is missing from the current list is
            // still contacted, but its replies may not replace the list.
            if ((wlCrossOver != null)
                    && wlCrossOver.trim().equalsIgnoreCase("ON"))
            {
                crossOver = true;
            }
            if (this.pathTrim != null)
            {
                this.pathTrimSize = this.pathTrim.length();
            }

            if (connectionTimeout == null)
                connectionTimeOut = DEFAULT_CONNECT_TIMEOUT;
            else
                connectionTimeOut = Integer.parseInt(connectionTimeout.trim());

            if (debugConfigInfo == null)
                debugConfigInfoOn = false;
            else if (debugConfigInfo.trim().equalsIgnoreCase("ON"))
            {
                debugConfigInfoOn = true;
            }

            if ((debug != null) && (debug.trim().equalsIgnoreCase("ON")))
                this.debugOn = true;
            if (secureProxy == null)
                this.sslProxy = false;
            else
            {
                this.sslProxy = false;
                if (secureProxy.trim().equalsIgnoreCase("ON"))
                {
                    this.sslProxy = true;
                }
            }
            if (serverList == null)
            {
                synchronized (this)
                {
                    if (serverList == null)
                    {
                        if (debugOn)
                        {
                            HttpClusterServlet.log.info("HttpClusterServlet:init(), current server list: "
                                    + defaultServerList);
                        }
                        // A null hash means writeHeaders sends no X-WebLogic-Cluster-Hash until a
                        // server supplies a list.
                        serverList = new ServerList(defaultServerList, null);
                    }
                }
            }
            cookieName = getInitParameter("cookieName");
            if (cookieName == null)
                cookieName = "WebLogicSession";
            // Default of 3 attempts per server inside proxy.
            if (numTries == null)
                numOfRetries = HttpClusterServlet.MAX_NUM_TRIES;
            else{
                numOfRetries = Integer.parseInt(numTries);
			}
        }
        catch (IOException e)
        {
            throw new ServletException(
                    "Could not parse defaultServers property: " + e);
        }

    }

    /**
     * Proxies the request to a server of the cluster, trying the primary and
     * secondary server of the session first. A server that fails is removed
     * from the list and the next one is tried.
     * 
     * If there was a socket exception and the request was a post, retry the
     * post on another server.
     */
    public void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // The debug page is served only when DebugConfigInfo is ON and the query contains the
        // marker; the request is then not proxied.
        if (debugConfigInfoOn)
        {
            String qs = request.getQueryString();
            if (qs != null && qs.indexOf("__WebLogicBridgeConfig") > -1)
            {
                PrintWriter o = response.getWriter();
                printDebugInfo(request, o);
                return;
            }
        }

        boolean alreadyForceCookie = false;
        byte[] postData = null;

        // prevent a side effect of getParameter*() method from
        // reading the POST data since it needs ro remain un-read
        // for the possible proxy retries
        ((ServletRequestImpl) request).setParsePost(false);

        // Built per request, so the primary and secondary order and flags belong to this request
        // alone.
        ServerIterator servers = getServers(request);
        long currentTime = System.currentTimeMillis();
        // For example, 120 seconds gives 120000 ms. The product is computed in int, so values
        // above about 2147483 seconds overflow.
        long timeout = connectionTimeOut * 1000;

        // Both iterators report true except when rebuilding the list fails, so the loop normally
        // ends through a return or a break.
        while (servers.hasNext())
        {
            Server s = (Server) servers.next();

            try
            {
                if (debugOn)
                {
                    String str = "Connecting to a general server: ";
                    if (servers.isPrimary())
                    {
                        str = "Connecting to primary: ";
                    }
                    else if (servers.isSecondary())
                    {
                        str = "Connecting to secondary: ";
                    }

                    HttpClusterServlet.log.info(str + s.getHost() + ":" + s.getPort()
                            + "," + s.getSecurePort() + "  "+ "load = "
                            + s.getLoad());
                }

                // The session cookie is kept for the primary and secondary, and for every server
                // after a failover has forced it.
                boolean sessionKnown = servers.isPrimary()
                        || servers.isSecondary() || alreadyForceCookie;
                // Updates are disallowed when the iterator handed out a crossover server that is
                // not in the current list.
                postData = s.proxy(request, response, postData, sessionKnown,
                        servers.canUpdateDynamicList());
                /*
                 * null means the request has been handled
                 */
                if (postData != null)
                {
                    continue;
                }
                else
                {
                    // Every normal return of proxy is null, so the first server that answers ends
                    // the request.
                    return;
                }
            }
            catch (RecoverPostDataException e)
            {
                if (debugOn)
                {
                    HttpClusterServlet.log.error("RecoverPostDataException"
                            + " after server.proxy()...."
                            + "error:" + e.getMessage());
                }
                postData = e.getPostData();
                // Without data to resend, the body cannot be replayed, so the request fails with a
                // 500.
                if (postData == null)
                {
                    if (debugOn)
                    {
                        HttpClusterServlet.log.error("Post data is null");
                        e.printStackTrace();
                    }
                    break;
                }
                else
                {
                    // Drops the failed server and goes on while time remains. The attribute makes
                    // writeHeaders send X-WebLogic-Force-Cookie on the next attempt.
                    if (updateServerListAfterProxyFailure(currentTime, timeout, s, e))
                    {
                        alreadyForceCookie = true;
                        request.setAttribute("X-WebLogic-Force-Cookie", "true");
                    }
                    else
                    {
                        break;
                    }
                }

            }
            catch (UnknownHostException e)
            {
                // drop the server like one that fails, until the timeout.
                if (updateServerListAfterProxyFailure(currentTime, timeout, s, e))
                {
                    alreadyForceCookie = true;
                    request.setAttribute("X-WebLogic-Force-Cookie", "true");
                }
                else
                {
                    break;
                }
            }
            catch (IOException e)
            {
                if (updateServerListAfterProxyFailure(currentTime, timeout, s, e))
                {
                    alreadyForceCookie = true;
                    request.setAttribute("X-WebLogic-Force-Cookie", "true");
                }
                else
                {
                    break;
                }
            }
        }
        // Reached after any break, including a lost body, so the message names the timeout even
        // when it did not expire.
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                "No servers available, connecting to servers exceed "
                        + connectionTimeOut + " seconds");

    }

    /**
     * Removes the failed server and rebuilds the list from defaultServers when none are left, then
     * reports whether time remains. currentTime is when the request started, so with a 120000 ms
     * timeout, a failure 121000 ms in returns false.
     */
    private boolean updateServerListAfterProxyFailure(long currentTime,
            long timeout, Server s, IOException e) throws IOException
    {
        long now = System.currentTimeMillis();
        int index = serverList.remove(s);
        if (index == 0)
        {
            synchronized (this)
            {
                if (index == 0)
                {
                    serverList = new ServerList(
                            getInitParameter("defaultServers"), null);
                }
            }
        }
        if (debugOn)
        {
            HttpClusterServlet.log.error("IOException"
                    + " after server.proxy()...." + "error:" + e.getMessage());
            HttpClusterServlet.log.info("Remove server: " + s);
        }

        if (now - currentTime >= timeout)
        {
            if (debugOn)
            {
                HttpClusterServlet.log.error("Request timed out after "
                        + connectionTimeOut + " seconds");
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the static list afresh from defaultServers, so it can be shown next to the dynamic
     * list the servlet is using.
     */
    private void printDebugInfo(HttpServletRequest request, PrintWriter o)
            throws IOException
    {
        ServerList bs = new ServerList(
                getInitParameter("defaultServers"), null);

        o.write("<HTML><TITLE>WEBLOGIC PROXY DEBUG INFO</TITLE>");
        o.write("<FONT FACE=\"Tahoma\">");
        o.write("<BODY>Query String: " + "__WebLogicBridgeConfig");
        RSID rsid = getRSID(request);
        if (rsid != null)
        {
            if (debugOn) HttpClusterServlet.log.info(rsid.toString());
            String id = rsid.primaryID;
            String backup = rsid.secondaryID;
            if (id == null)
            {
                o.print("<BR><BR> No Primary or Secondary servers");
            }
            else
            {
                o
                        .print("<BR><BR><b>Current List of Primary/Secondary servers for "
                                + "the current session</b>");
                // Session ids come from the request, so the text built from them is escaped before
                // it goes into the page.
                o.print("<BR><BR>" + escapeHtml(new Server(id).toString())
                        + "<FONT COLOR=\"#0000ff\"> **  PRIMARY **" + "</FONT>");

                // "NONE" is the secondary value meaning the session has no backup, the same marker
                // the session iterator skips.
                if (backup == null || backup.equals("NONE"))
                {
                    o.print("<BR> Currently there is no backup for your session");
                }
                else
                {
                    o.print("<BR>" + escapeHtml(new Server(backup).toString())
                            + "<FONT COLOR=\"#0000ff\">" + " ** SECONDARY ** "
                            + "</FONT>");
                }
            }
        }

        o.println("<BR><BR><b>" + "Dynamic Server List:" + "</b><BR><BR>");
        serverList.toHtml(o);

        o.println("<BR><BR><B>Static " + "Server List: " + "</B><BR><BR>");
        bs.toHtml(o);

        o.write("<b>CookieName:</b> " + cookieName);
        o.write("<BR><b>connectionTimeout:</b> " + connectionTimeOut + " secs");
        o.write("<BR><b>Debug:</b> " + (debugOn ? "ON" : "OFF"));
        o.write("<BR><b>numOfRetries:</b> " + numOfRetries);
        o.write("<BR><b>pathPrepend:</b> " + pathPrepend);
        o.write("<BR><b>pathTrim:</b> " + pathTrim);
        o.write("<BR><b>trimExt:</b> " + trimExt);
        o.write("<BR><b>secureProxy:</b> " + (sslProxy ? "ON" : "OFF"));
        o.write("<BR><BR></BODY>");
        o.write("</HTML>");
        o
                .write("____________________________________________________________");
        o.close();
    }

    /*
     * Escapes the HTML special characters of a string taken from the request.
     */
    public static String escapeHtml(String s)
    {
        // Replaces the four characters listed below with entities; for example, "<a&b>" becomes
        // "&lt;a&amp;b&gt;".
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '&':
                buf.append("&amp;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            default:
                buf.append(c);
            }
        }
        return buf.toString();
    }

    private ServerIterator getServers(final HttpServletRequest request)
            throws IOException
    {
        // Chooses the iterator: plain rotation when the request has no session id, otherwise
        // primary and secondary first.
        final RSID rsid = getRSID(request);

        ServerIterator ret;

        if (rsid == null)
        {
            ret = new ServerIterator()
            {
                private Object current;

                public boolean hasNext()
                {
                    // An empty list is rebuilt from defaultServers with an empty hash; false is
                    // returned only if that rebuild fails.
                    if (serverList.size() == 0)
                    {
                        synchronized (this)
                        {
                            try
                            {
                                serverList = new ServerList(
                                        getInitParameter("defaultServers"),
                                        "");
                                return true;
                            }
                            catch (IOException e)
                            {
                                return false;
                            }
                        }
                    }
                    return true;
                }

                public Object next()
                {
                    // Rotation through the shared list. It can hand out a server that failed
                    // earlier in this request if the list was rebuilt.
                    current = (serverList.next());
                    return current;
                }

                public void remove()
                {
                    throw new com.sun.java.util.collections.UnsupportedOperationException(
                            "Can't remove servers from this list yet");
                }

                public boolean isPrimary()
                {
                    return false;
                }

                public boolean isSecondary()
                {
                    return false;
                }

                public boolean canUpdateDynamicList()
                {
                    return true;
                }
            };
        }
        else
        {
            ret = new ServerIterator()
            {
                private boolean primartyDone = false;
                private boolean secondaryDone = false;
                private boolean currentPrimary = false;
                private boolean currentSecondary = false;
                private boolean canUpdateDynamicList = true;

                public boolean canUpdateDynamicList()
                {
                    return canUpdateDynamicList;
                }

                public boolean hasNext()
                {
                    return true;
                }

                public Object next()
                {
                    Object retObj = null;

                    try
                    {
                        // The primary is tried once, as the listed instance. If it is not listed
                        // and crossover is ON, a new Server is used and list updates are turned
                        // off for the rest of the request. If it is not listed and crossover is
                        // off, the secondary is tried next.
                        if (rsid.primaryID != null && !primartyDone)
                        {
                            primartyDone = true;
                            currentPrimary = true;
                            retObj = new Server(rsid.primaryID);
                            retObj = serverList.getServer((Server) retObj);
                            if (retObj == null && crossOver == true)
                            {
                                retObj = new Server(rsid.primaryID);
                                canUpdateDynamicList = false;
                            }
                            if (retObj != null)
                            {
                                return retObj;
                            }
                        }
                    }
                    catch (IOException e)
                    {
                    }
                    try
                    {
                        // The secondary is tried once, unless it is absent or "NONE"; an unlisted
                        // one is used only with crossover, as for the primary.
                        if (!secondaryDone && rsid.secondaryID != null
                                && !"NONE".equals(rsid.secondaryID))
                        {
                            secondaryDone = true;
                            currentPrimary = false;
                            currentSecondary = true;
                            retObj = new Server(rsid.secondaryID);
                            Server tmp = serverList.getServer((Server) retObj);
                            if (tmp != null)
                            {
                                return tmp;
                            }
                            if (crossOver == true)
                            {
                                canUpdateDynamicList = false;
                                return retObj;
                            }
                        }
                    }
                    catch (IOException e)
                    {
                    }

                    // Later servers come from plain rotation, so the role flags are cleared, and
                    // service then strips the session cookie unless a failover has forced it.
                    currentPrimary = false;
                    currentSecondary = false;

                    retObj = serverList.next();
                    if (retObj != null)
                    {
                        return retObj;
                    }
                    else
                    {
                        // if the dynamic list is empty use the default
                        // list.
                        final String defaultList = getInitParameter("defaultServers");
                        // An empty list is rebuilt from defaultServers; the rotation then starts
                        // over on the new list.
                        try
                        {
                            synchronized (this)
                            {
                                serverList = new ServerList(defaultList, "");
                            }
                            if (debugOn)
                            {
                                HttpClusterServlet.log.info("The dynamic server list is empty, use the static list: "
                                        + defaultList);
                            }
                        }
                        catch (IOException e)
                        {
                            // should not happen
                        }
                        return serverList.next();
                    }
                }

                public void remove()
                {
                    throw new com.sun.java.util.collections.UnsupportedOperationException(
                            "Can't remove servers from this list yet");
                }

                public boolean isPrimary()
                {
                    return currentPrimary;
                }

                public boolean isSecondary()
                {
                    return currentSecondary;
                }
            };
        }

        return ret;
    }

    /*
     * This function uses the cookieName to get the session id of this client,
     * from a cookie or else from a request parameter. If there is none, it
     * returns null.
     */
    private RSID getRSID(HttpServletRequest request)
    {
        // Looks for the session id in a cookie first and then in a request parameter; returns null
        // when neither has one.
        String rsidInfo = null;

        Cookie[] cookies = request.getCookies();

        if (cookies != null)
        {
            // Scans from the last cookie to the first and compares names ignoring case, so the
            // last matching cookie wins.
            for (int i = cookies.length - 1; i > -1; i--)
            {
                if (cookieName.equalsIgnoreCase(cookies[i].getName()))
                {
                    rsidInfo = cookies[i].getValue();
                    break;
                }
            }
        }

        if (rsidInfo == null)
        {
            // service has turned off POST parsing beforehand, so this lookup cannot consume a body
            // that may need to be resent.
            rsidInfo = request.getParameter(cookieName);
            if (rsidInfo == null)
            {
                return null;
            }
        }

        return new RSID(rsidInfo);
    }
}
