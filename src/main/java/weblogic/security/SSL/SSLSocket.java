/*
 * Implements an SSL 3 socket that runs the record and handshake protocols over a plain TCP socket,
 * as either client or server. The public constructors connect first, either directly or through an
 * HTTP CONNECT tunnel on a proxy, and then call initialize. initialize builds the per-content-type
 * record streams, wraps the raw input in an SSLFilter and a one-byte pushback stream, creates the
 * SSLState, and runs clientInit or serverInit. Handshake messages sent by sendHandshake or read by
 * getHandshake are folded into the MD5 and SHA running digests held in state. Records go out
 * through sendRecord, which encrypts and counts them, and come in through getRecord. Errors go
 * through abort, which drops the cached session, marks the state closed, closes the socket and
 * erases secrets.
 */
package weblogic.security.SSL;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import weblogic.net.http.HttpURLConnection;
import weblogic.net.http.HttpUnauthorizedException;
import weblogic.security.RSAKey;
import weblogic.security.Utils;
import weblogic.security.acl.internal.Security;
import weblogic.security.audit.Audit;
import weblogic.socket.ChunkedInputStream;
import weblogic.socket.SSLFilter;
import weblogic.utils.Hex;
import weblogic.utils.StringUtils;

/**
 * A secure socket. This class diverges from the normal Socket
 * API by requiring an SSLParams object for secure operation.
 */
public class SSLSocket extends Socket {

    static final int MAX_TRIES = 3;
    /**
     * The underlying TCP socket, which is the proxy tunnel socket when a proxy is used; close and
     * abort close it, and the address and option methods below delegate to it.
     */
    Socket socket;
    /**
     * Null until initialize runs; performAcceptHandshake, getInputStream and close(boolean) treat
     * null as "handshake not yet done".
     */
    SSLState state;
    /**
     * Set only by the package constructor for accepted sockets, and later handed to initialize by
     * performAcceptHandshake.
     */
    SSLParams par;

    /**
     * Pushback stream over the filter's input; useV2Hello peeks one byte through it and getRecord
     * reads whole ciphertext records from it.
     */
    PushbackInputStream is;
    /**
     * Buffered stream over the raw socket output; sendRecord locks on it and flushes after each
     * record, so whole records reach the wire without interleaving.
     */
    OutputStream os;
    /**
     * Chooses between clientInit and serverInit in initialize.
     */
    private boolean isClient;

    /**
     * Created in initialize over the socket's raw input; getRecord asks it whether it is activated
     * before reading.
     */
    SSLFilter muxerFilter;
    /**
     * The filter's input stream; hasSSLRecord uses its peek and available to see whether a full
     * record is already buffered.
     */
    ChunkedInputStream muxerIS;


    /**
     * Returns null until initialize has run.
     */
    public SSLFilter getSSLFilter () {
        return muxerFilter;
    }

    /**
     * Pushback stream with a single byte of pushback, used on top of
     * the SSLFilter input stream.
     */

    static class WLPushbackInputStream extends PushbackInputStream {
	/**
	 * The socket this stream belongs to.
	 */
	private SSLSocket owner;
	/**
	 * Holds the single pushed-back byte, or -1 when empty; because end of stream is also -1,
	 * unreading -1 leaves the stream unchanged.
	 */
	protected int pushBackWL;

	/**
	 * The superclass receives iStream as its source, but read, read(byte[],int,int) and unread are
	 * all overridden to keep the byte in pushBackWL instead of the superclass buffer.
	 */
	public WLPushbackInputStream (SSLSocket s, InputStream iStream) {
	    super(iStream);
	    owner=s;
	    owner=s;
	    // Starts with nothing pushed back.
	    pushBackWL=-1;
	}

	/**
	 * Returns and clears the pushed-back byte first, otherwise reads directly from the wrapped
	 * stream.
	 */
	public int read () throws IOException {
	    int retVal;
	    if ( pushBackWL != -1) {
		retVal = pushBackWL;
		pushBackWL = -1;
	    } else {
		retVal = in.read();
	    }
	    return retVal;

	}

	/**
	 * When a byte is pushed back, only that one byte is returned even if len is larger. For
	 * example, with 0x16 pushed back and len 10, the result is 1 with b[off] set to 0x16, so a
	 * caller that wants more must call again.
	 */
	public int read(byte b[], int off, int len) throws IOException {
	    if ( pushBackWL != -1) {
		// A zero-length request returns 0 and keeps the pushed-back byte for the next read.
		if (len == 0)
		    return 0;
		b[off] = (byte)pushBackWL;
		pushBackWL = -1;
		return 1;
	    } else
		return in.read(b,off,len);
	}

	/**
	 * Only one byte fits; a second unread before any read throws rather than overwriting the
	 * first.
	 */
	public void unread (int ubc) throws IOException {
	    if (pushBackWL != -1)
		throw new IOException("Attempt to unread more than one character!");
	    pushBackWL = ubc;
	}

	/**
	 * Counts the pushed-back byte on top of what the wrapped stream reports.
	 */
	public int available() throws IOException {
	    if (pushBackWL == -1)
		return in.available();
	    else
		return in.available()+1;
	}

    }


    /**
     * Opens an SSLSocket to the host at the given port.
     * @param host the host
     * @param port the port
     */
    public SSLSocket(String host, int port)
             throws UnknownHostException, IOException {
        // Uses default SSLParams; the host name is resolved by the String/SSLParams constructor.
        this(host, port, new SSLParams());
    }

    /**
     * Wraps an already connected socket and runs the client-side handshake at once with default
     * parameters.
     */
    public SSLSocket(Socket s) throws IOException {
        initialize(s, true, new SSLParams());
      }



    /**
     * Opens an SSLSocket to the host at the given port.
     * @param host the host
     * @param port the port
     * @param par the SSLParams
     */
    public SSLSocket(String host, int port, SSLParams par)
                       throws UnknownHostException, IOException {
        // InetAddress.getByName throws UnknownHostException when the name cannot be resolved.
        this(InetAddress.getByName(host), port, par);
    }

    /**
     * Opens an SSLSocket to the given address and port.
     * @param addr the address
     * @param port the port
     * @param par the SSLParams
     */

    public SSLSocket(InetAddress addr, int port, SSLParams par)
                   throws UnknownHostException, IOException {
        // Ends up as either the proxy tunnel socket or a direct connection, and is then passed to
        // initialize.
        Socket sock = null;
	// Holds a complete "Proxy-Authorization: ..." header line once credentials are known. It
	// starts as null, so the first-time branch below is entered whenever a proxy is configured.
	String proxyAuthStr = null;
	boolean debug = par.debug;

	// When a proxy host is configured, the SSL connection is tunnelled through an HTTP CONNECT
	// request to that proxy.
	if (par.proxyHost != null) {

	    if (proxyAuthStr == null) {
		// set the authorization String for the first time
		try {
		    // Tries Basic credentials before the first request. If getAuthInfo throws
		    // HttpUnauthorizedException, the string stays null and the first CONNECT is sent
		    // without the header.
		    proxyAuthStr = HttpURLConnection.getAuthInfo (
			par.proxyHost, par.proxyPort, "Basic");
		    proxyAuthStr = "Proxy-Authorization: " + proxyAuthStr;
		    if (debug)
                        System.out.println("SSLSocket: proxyAuthStr set");
		}
		catch (HttpUnauthorizedException e) {
		}
	    }

  	    // Each 407 reply increments tries, and the limit check comes before the increment. Trace:
  	    // tries goes 0, 1, 2, 3, 4 over the first four 407 replies, and the fifth 407 sees 4 > 3
  	    // and throws, so up to five CONNECT requests are made.
  	    int maxTries = 3; // max number of retries allowed
  	    int tries = 0;

	    if (debug)
		System.out.println("Tunneling SSL via proxy: " + par.proxyHost + ":" + par.proxyPort);
   	    while (true) {
		// Each attempt opens a new connection to the proxy.
		sock = new Socket (par.proxyHost, par.proxyPort);

		// The target is sent as the numeric IP address and port with HTTP/1.0. The request ends
		// with a blank line, and the auth header line is inserted before it when one is known.
		String connectStr = null;
		if (proxyAuthStr == null)
		    connectStr = "CONNECT " + addr.getHostAddress() + ":" + port +
			" HTTP/1.0\r\n\r\n";
		else
		    connectStr = "CONNECT " + addr.getHostAddress() + ":" + port +
			" HTTP/1.0\r\n" + proxyAuthStr + "\r\n\r\n";

		if (debug)
		    System.out.println ("SSLSocket::CONNECT " + addr.getHostAddress() + ":" + port);

		// String.getBytes() uses the platform default charset, which is fine for the ASCII-only
		// request.
		sock.getOutputStream().write(connectStr.getBytes());

		// read from the proxy what it said

		DataInputStream in = new DataInputStream(sock.getInputStream());
		// DataInputStream.readLine reads bytes up to a line terminator; null means the proxy
		// closed the stream before sending anything.
		String firstln = in.readLine();
		if (firstln == null) {
		    sock.close();
		    throw new  IOException ("No data when attempting to read from " +
			"Proxy Server, more than likely the Proxy Server closed " +
			"the socket.  Check Proxy Server error log.");
		}

		if (debug)
		    System.out.println ("First line: " + firstln);
		// toks[0] is then read as the protocol version and toks[1] as the status code, so a line
		// like "HTTP/1.0 200 OK" must yield at least those two tokens.
		String[] toks = StringUtils.splitCompletely(firstln);
		// A status line with fewer than two tokens cannot be interpreted, so the proxy socket is
		// closed and a ProtocolException is thrown.
		if ( toks.length < 2 ) {
		    sock.close();
		    throw new ProtocolException ( "unrecognized response from SSL proxy: '"+
			firstln + "'");
		}

		// Only HTTP/1.0 and HTTP/1.1 status lines are accepted.
		if ( !toks[0].equals("HTTP/1.0") && !toks[0].equals("HTTP/1.1")  ) {
		    sock.close();
		    throw new ProtocolException ( "unrecognized response from SSL proxy: '"+
			firstln + "'");
		}

		// On 200 the remaining header lines are drained up to the blank line. This leaves the next
		// byte on sock as the first byte from the tunnelled peer, which the SSL handshake then
		// reads.
		if ( toks[1].equals("200")) {
		    // skip the remaining header lines up to the empty line

		    String s;
		    while ( ((s = in.readLine()) != null) && (s.length() > 0) );
		    if (debug)
			System.out.println ("success");
		    break;

		} else if (toks[1].equals("407")) {
		    // Proxy requires authentication.
		    if (tries > maxTries)
			throw new ProtocolException ( "Server redirected too many times ("
			    +tries + ")");

		    // parse the Proxy-Authenticate Header
		    String s;
		    // Scans the 407 headers for Proxy-Authenticate. header[0] is taken as the header name
		    // and header[1] as the challenge passed to getAuthInfo, and the resulting credentials
		    // are used by the next CONNECT attempt.
		    while ( ((s = in.readLine()) != null) && (s.length() > 0) ) {
			String[] header = StringUtils.split(s, ':');
			if (header[0].equalsIgnoreCase("Proxy-Authenticate")) {
			    if (debug)
				System.out.println (header[0] + ": " + header[1]);

			    proxyAuthStr = HttpURLConnection.getAuthInfo (
				par.proxyHost, par.proxyPort, header[1]);
			    // No credentials for the challenge means authentication cannot proceed, so the
			    // loop ends with HttpUnauthorizedException.
			    if (proxyAuthStr != null) {
				// success
				proxyAuthStr = "Proxy-Authorization: " + proxyAuthStr;
				if (debug)
				    System.out.println ("Proxy-Authorization set");

			    } else
				// throw the  error;
				throw new HttpUnauthorizedException ("Proxy Authentication required (407)");
			}
		    }
		} else {
		    // Any status other than 200 or 407 is treated as a protocol error.
		    throw new ProtocolException ( "unrecognized response from SSL proxy: '"+
		    firstln + "'");
		}
		// we need to retry once again
		tries++;
	   }

	} else {
	    // Without a configured proxy host, the socket connects straight to the target.
	    sock = new Socket(addr, port);
	    if (debug)
		System.out.println ("SSLSocket::without proxy since ssl.proxyHost not defined.");
	}
	if (debug)
	    state.println("Connected to " + addr + " " + port);

        //try to setup a handshake with the other party
        initialize(sock, true, par);
    }


    /**
     * One buffered stream per SSL record content type, each created in initialize with this socket
     * and its type. getHandshake and getChangeCipherSpec read from handshakeStream and ccsStream,
     * alerts collect in alertStream, and dataStream is what getInputStream returns.
     */
    RecordInputStream ccsStream;
    RecordInputStream alertStream;
    RecordInputStream handshakeStream;
    RecordInputStream dataStream;


  /**
   * Used for accepted server connections. It only stores the socket and params; state stays null,
   * so the server handshake runs later through performAcceptHandshake or the first getInputStream.
   */
  SSLSocket(Socket socket, SSLParams par) throws IOException {
    this.socket = socket;
    this.par = par;
  }


  /**
   * Performs the server accept handshaking immediately, ordinarily handshaking is
   * delayed to the first access on this socket.  This call is only useful on servers
   * and allows the programmer to catch exceptions immediately.
   * @exception java.io.IOException thrown when there is an problem with the secure communication protocol
   */
  public void performAcceptHandshake() throws IOException {
    // Allowed only once, on a socket that has params and no state yet; any other call throws.
    if ( par != null && state == null ) {
      initialize(socket, false,par);
    }
    else
      throw new IOException("performAcceptHandshake() must be invoked on"+
        "uninitialized sockets");

    return;
  }



    /**
     * Initialize the socket, this method must be invoked on
     * SSLSockets created directly off of Sockets
     */

    protected void initialize(Socket socket, boolean isClient, SSLParams par)
         throws IOException {
	if (state.debug) state.println ("SSLSocket initialize");
        // The record streams must exist before the handshake starts, because getHandshake and
        // getChangeCipherSpec read through them.
        ccsStream = new RecordInputStream(this, SSLPlaintext.CHANGE_CIPHER_SPEC);
        alertStream = new RecordInputStream(this, SSLPlaintext.ALERT);
        handshakeStream = new RecordInputStream(this, SSLPlaintext.HANDSHAKE);
        dataStream = new RecordInputStream(this, SSLPlaintext.APPLICATION_DATA);

        this.isClient = isClient;
        this.socket = socket;


	// All inbound bytes pass through the SSLFilter, then its ChunkedInputStream, then the one-byte
	// pushback stream.
	muxerFilter = new SSLFilter (socket.getInputStream(),this);
	muxerIS = muxerFilter.getInputStream();
	is = new WLPushbackInputStream (this,muxerIS);


	// Outbound bytes are buffered; each record is flushed by sendRecord.
	os = new BufferedOutputStream(socket.getOutputStream(), 4048);



        //create state
        state = new SSLState(this,isClient,par);

        //perform handshakes
        if (this.isClient) {
            // The handshake runs inside initialize, so constructors that call it either return a
            // connected secure socket or throw.
            clientInit();
        } else {
            serverInit();
        }

    }


  /**
   * Performs client-side (outgoing) handshaking
   * @exception java.io.IOException signals a problem in setting up the secure session protocol
   */
  protected void clientInit() throws IOException {
    // Any IOException in the handshake is caught at the end, aborts the session, prints the
    // message and is rethrown, even if abort already ran where it was first raised.
    try {

      // set up default handshake SSLState variables
      state.handshakeInProgress = true;
      // Stays false until the peer's Finished message has been received in this handshake.
      state.finishedReceived = false;

      //check to see if we can reuse an old session
      if ( state.sessionID == null ) {
        // On a first handshake, takes the session ID and parameters that an earlier successful
        // handshake on this thread stored at the end of this method. If parameters exist, state
        // adopts them so the hello offers to resume that session.
        state.sessionID = Security.getThreadSSLClientInfo().getSessionID();
        SessionParams sp =
            Security.getThreadSSLClientInfo().getSessionParams();
        if ( sp != null ) {
          state.setSessionParams(sp);
          if (state.debug) state.println("Attempting to reuse cached sessionID: "+state.sessionID);
        }
      }
      else {
        // A session ID is already set, as when clientInit runs again after a HELLO_REQUEST, so the
        // running digests are cleared to cover only the new handshake.
        state.md5Handshake.reset();
        state.shaHandshake.reset();
      }

      //send client hello
      if ( state.params.useV2Hello && state.sessionID == null ) {
        // The V2-format hello is used only when configured and there is no session to offer. It is
        // written straight to os rather than as a handshake record, and its random is kept for key
        // derivation.
        V2ClientHello hello = new V2ClientHello(state.params.clientCipherSuites,
                                                state.rng,state.sessionID,state);
        state.clientRandom = hello.getRandom();

        hello.output(os);
        if (state.debug)
          state.println("V2 client hello sent: "+hello);

      }
      else {
        // The V3 hello goes through sendHandshake, which hashes it and frames it as a HANDSHAKE
        // record.
        ClientHello hello = new ClientHello(state.params.clientCipherSuites,
                                            state.rng, state.sessionID);
        state.clientRandom = hello.random;

        sendHandshake(HandshakeType.CLIENT_HELLO, hello);
        if (state.debug)
          state.println("V3 client hello sent: "+hello);
      }
      // Needed for the V2 path, which only writes into the buffered stream; sendRecord already
      // flushes on the V3 path.
      os.flush();


      //get server hello
      Handshake hs = getHandshake();
      if (state.debug) state.println("Received "+hs);
      // The first reply to a hello must be SERVER_HELLO; anything else ends the connection with a
      // fatal unexpected_message alert.
      if ( hs.msgType.type != HandshakeType.SERVER_HELLO ) {
        sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
        IOException ex = new IOException("Unexpected message");
        abort(ex);
        throw ex;
      }

      ServerHello sh = (ServerHello)hs.body;
      // Kept in state together with clientRandom for deriving keys.
      state.serverRandom = sh.random;

      if (state.debug == true) {
        state.println("state.sessionID = " + state.sessionID
              + "\n\t sh.sessionID = " + sh.sessionID
              + "\n\t state.currentCS.cipherSuite = " + state.currentCS.cipherSuite
              + "\n\t sh.cipherSuite = " + sh.cipherSuite);
      }


      // test if this is resuming existing connection
      if ( state.sessionID != null && sh.sessionID.id.length != 0
          && state.sessionID.equals(sh.sessionID)
          && sh.cipherSuite == state.currentCS.cipherSuite ) {
          // A session is resumed only when all four hold: an ID was offered, the server echoed a
          // non-empty ID, the IDs are equal, and the suite matches the cached one.
          if (state.debug) state.
             println("Resuming session "+state.sessionID);
          if (state.debug) state.
            println("Using session params "+state.getSessionParams());

        //configure cipherSpec, read change_cipher_spec
        state.currentCS = new CipherSpec(sh.cipherSuite);
        // No key exchange takes place on resumption, so computeSecrets works from what
        // setSessionParams loaded together with the new random values.
        state.computeSecrets();


        //get change_cipher_spec
        getChangeCipherSpec();
        if (state.debug) state.println("--ChangeCipherSpec received");


        //finish handshake
        state.finishHandshake();

        //get server finished
        hs = getHandshake();
	// In a resumed session the server sends its ChangeCipherSpec and Finished first, and the
	// client answers with its own only after checking them.
	if (state.debug) state.println("Received "+hs);
	if ( hs.msgType.type != HandshakeType.FINISHED ) {
	    sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
	    IOException ex = new IOException("Unexpected message");
	    abort(ex);
	    throw ex;
        }
        // Marks the server's Finished as accepted before the client sends its reply.
        state.finishedReceived = true;


        //send change_cipher_spec
        sendChangeCipherSpec();
        if (state.debug) state.println("--ChangeCipherSpec sent");
        if (state.debug) state.println("cipherSpec = "+state.currentCS);

        //finish handhake
        state.finishHandshake();

        //send client finished
        sendHandshake(HandshakeType.FINISHED, new Finished(state,true));
        if (state.debug) state.println("--Finished sent");

      }
      else {
        //no session to resume
        state.sessionID = sh.sessionID;

        //check if we support server's ciphersuite
        if (supportedClientCS(sh.cipherSuite ) ) {
          // The suite chosen by the server must be one of those configured in clientCipherSuites.
          if (state.debug) state.println("Using ciphersuite "+sh.cipherSuite);
          state.currentCS = new CipherSpec(sh.cipherSuite);
        }
        else {
          // A suite the client did not offer from its configuration ends the handshake with a
          // fatal handshake_failure alert.
          sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
          IOException ex = new IOException("Unsupported ciphersuite requested");
	  abort(ex);
          throw ex;
        }

        //don't want client using exportability of standard ciphersuites
        //to hack secure client
        if (!state.currentCS.isExportable &&
              state.currentCS.cipherSuite != 9 ) {
          // Suites that are not exportable are refused, with suite number 9 as the only exception.
          // No alert is sent here; the outer catch aborts the session.
          if (state.debug) state.println("Nonexportable ciphersuite requested");
          throw new IOException("Nonexportable ciphersuite requested");
        }

        //GETS server Certificate
        //GETS ServerKeyExchange
        //GETS CertificateRequest
        //GETS ServerHelloDone

        boolean hasRequested = false;
        // Built from either the server certificate or the ServerKeyExchange after all server
        // messages have arrived.
        ClientKeyExchange ckx = null;
        // hs still holds the ServerHello on entry, so the first pass fetches the next message.
        // Messages are collected in any order until SERVER_HELLO_DONE.
        while (true) {
            if(hs.msgType.type == HandshakeType.SERVER_HELLO_DONE)
                break;
		hs = getHandshake();
		if (state.debug) state.println("Received "+hs);

          switch( hs.msgType.type ) {

              case HandshakeType.CERTIFICATE:
                // A later Certificate message replaces an earlier one.
                state.serverCert = (SSLCertificate)hs.body;
                break;

              case HandshakeType.SERVER_KEY_EXCHANGE:
                // Was the server key exchange sent before a server certificate?
                if(state.currentCS.keyExchange == 1 &&
                    state.serverCert == null ) {
                    // With keyExchange 1, the server certificate must arrive before any
                    // ServerKeyExchange.
                    sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
                    IOException ex = new IOException("ServerKeyExchange received before certificate");
                    abort(ex);
                    if (state.debug) state.println("ServerKeyExchange received before certificate");
                    throw ex;
                }
		// Kept so that ClientKeyExchange can be built from it when no certificate arrives.
		state.skx = (ServerKeyExchange)hs.body;
                break;

              case HandshakeType.CERTIFICATE_REQUEST:
                // Only noted here; the client certificate is sent after the server's messages are
                // complete.
                hasRequested = true;
                break;

              // This break only leaves the switch; the check at the top of the loop then ends it.
              case HandshakeType.SERVER_HELLO_DONE:
                break;

              // Any other message type before SERVER_HELLO_DONE is fatal.
              default:
                sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                IOException ex = new IOException("Unexpected message");
                if (state.debug) state.println("Unexpected message");
                abort(ex);
                throw ex;

          }
        }


	//SEND certificate
	//SEND CertificateVerify

	//verify that server cert has the hostname that you thought you were conencting to

        if(state.currentCS.keyExchange == 1) {
          // With keyExchange 1 a server certificate is required, and its leaf certificate is
          // checked against getInetAddress(), the remote address of the underlying socket.
          if(state.serverCert == null) {
            sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
            IOException ex = new IOException("No certificate was received");
            abort(ex);
            throw ex;
          }
          // Must match the ip address of the server.
          if (state.params.getHostnameVerifier() != null) {
            if (state.debug)
            	state.println("Using programmatic HostnameVerifier instead of  " +
                "default or command line specified");
            // A verifier set in the params replaces the default HostnameVerification check.
            if (!state.params.getHostnameVerifier().verify(
                this.getInetAddress(),state.serverCert.leafCert()) ) {
              sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
              IOException ex = new IOException("Server Certificate SubjectDN CommonName received " +
                  "does not match Server hostname");
              abort(ex);
              throw ex;
            }
          }
          else {
          // The default check applies when no programmatic verifier is configured.
          if (!HostnameVerification.verify(
              this.getInetAddress(),state.serverCert.leafCert()) ) {
            sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
            IOException ex = new IOException("Server Certificate SubjectDN CommonName received " +
                "does not match Server hostname");
            abort(ex);
            throw ex;
          }
        }
        }

	if(hasRequested) { // send the client certificate
		// With no client certificate the client sends only a warning-level no_certificate alert,
		// and the handshake continues.
		if(state.clientCert == null) {
			sendAlert(AlertLevel.WARNING, AlertDescription.NO_CERTIFICATE);
		} else {
			// Sent before ClientKeyExchange, following the SSL 3 order of Certificate,
			// ClientKeyExchange, CertificateVerify.
			sendHandshake(HandshakeType.CERTIFICATE, state.clientCert);
		}
	}

        //check server cert apriori
        if ( state.serverCert != null ) {
          // If checkServerCert or the ClientKeyExchange constructor throws, ckx is still null in
          // finally. The IOException thrown there then replaces the original exception.
          try {
            state.params.checkServerCert(state.serverCert);
		ckx = new ClientKeyExchange(state.serverCert, state.rng, state);

          } finally {
            if (ckx == null) {
              sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
              IOException ex = new IOException("ClientKeyExchange not received");
              abort(ex);
              throw ex;
            }
          }
        }
        else {
           // Without a certificate, a ServerKeyExchange is the only source for the client key
           // exchange.
           if (state.skx == null) {
                sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
                IOException ex = new IOException("Handshake failure: no certificate or server key exchange received");
                abort(ex);
                throw ex;
           }
           // Built from the server's key exchange parameters when no certificate was received.
           ckx = new ClientKeyExchange(state.skx,state.rng, state);
	}

	//send client_key_exchange
        sendHandshake(HandshakeType.CLIENT_KEY_EXCHANGE, ckx);
        if (state.debug) state.println("--ClientKeyExchange sent: "+ckx);
        // The premaster secret is copied into state before erasePMS clears it in ckx;
        // computeMasterSecret then works from state.
        state.preMasterSecret = ckx.preMasterSecret();

        // Clears the premaster secret held by the key exchange object once state has its copy.
        ckx.erasePMS();

        //compute keys
        state.computeMasterSecret();

	// CertificateVerify is sent only when a certificate was requested and actually sent, and only
	// after the master secret has been computed.
	if (hasRequested && state.clientCert != null)
            sendHandshake(HandshakeType.CERTIFICATE_VERIFY, new CertificateVerify(state));

        // Key material for the new cipher spec must be ready before ChangeCipherSpec switches the
        // write side to it.
        state.computeSecrets();

        //send change_cipher_spec
        sendChangeCipherSpec();
        if (state.debug) state.println("--ChangeCipherSpec sent");

        //finish handshake
        state.finishHandshake();

        //send client finished
        sendHandshake(HandshakeType.FINISHED, new Finished(state,true));
        // In a full handshake the client sends ChangeCipherSpec and Finished first, then waits for
        // the server's pair.
        if (state.debug) state.println("--Finished sent");




        //get change_cipher_spec
        getChangeCipherSpec();
        if (state.debug) state.println("--ChangeCipherSpec received");
        if (state.debug) state.println("cipherSpec = "+state.currentCS);

        //finish handshake
        state.finishHandshake();

        //get server finished
        hs = getHandshake();
        if (state.debug) state.println("Received "+hs);
        // The last server message must be Finished.
        if ( hs.msgType.type != HandshakeType.FINISHED ) {
            sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
            IOException ex = new IOException("Unexpected message");
            abort(ex);
            throw ex;
        }
        // Marks the server's Finished as accepted at the end of a full handshake.
        state.finishedReceived = true;

        // insert session information into thread local storage
        SSLClientInfo info = Security.getThreadSSLClientInfo();
        // Saved in the thread's client info so that the next first-time clientInit on this thread
        // offers to resume this session.
        info.setSessionID(state.sessionID);
        info.setSessionParams(state.getSessionParams());
        if (state.debug) state.println("Storing new sessionID "+state.sessionID);

      }

      // set up default handshake SSLState variables
      state.handshakeInProgress = false;
      // Clearing the digests lets the next handshake start fresh. With handshakeInProgress false,
      // getHandshake also discards HELLO_REQUEST messages.
      state.md5Handshake.reset();
      state.shaHandshake.reset();
    } catch (IOException ex) {
      // SSLState.println is called statically here, so the message is printed whether or not debug
      // is on.
      abort(ex);
	SSLState.println (ex.getMessage ());
      throw ex;
    }
  }

  /**
   * Performs server-side handshaking and configures this SSLSocket.
   * @exception java.io.IOException thrown when there is a problem establishing the secure protocol communication
   */
  protected void serverInit() throws IOException {
    try {

        // Marks a handshake as running; getHandshake only discards HELLO_REQUEST messages while
        // this is false.
        state.handshakeInProgress = true;
        state.finishedReceived = false;

        // Starts the running digests empty for this handshake.
        state.md5Handshake.reset();
        state.shaHandshake.reset();

        // determine whether this is a V2 or V3 hello
        Handshake hs=null;

        // Peeks the first byte to tell a V3 handshake record from a V2-format hello.
        if (useV2Hello() ) {
          if ( state.debug == true)
            state.println("Client is not using V3 hello");

          // The V2 hello is parsed directly from the pushback stream rather than through
          // handshakeStream.
          V2ClientHello hello = new V2ClientHello(state);
          hello.input(is);
          if (state.debug) state.println("Received "+hello);
          // A V2-format hello is accepted only when it announces the SSL 3 major version.
          if (hello.version.major != V3Version.MAJOR) {
            IOException ex = new IOException("Client does not support SSL3");
	    abort(ex);
            throw ex;
          }
          // Kept in state alongside serverRandom for deriving keys.
          state.clientRandom = hello.getRandom();
          // Both hello formats continue in serverInit2 with the offered suites and session ID.
          serverInit2(hello.getCipherSuites() , hello.getSessionID() );
        }
        else {
          if ( state.debug == true)
            state.println("Client is using V3 hello");
          // A V3 hello arrives as an ordinary handshake message and is hashed by getHandshake.
          hs = getHandshake();
          if (state.debug) state.println("Received "+hs);

          // now make sure we got a ClientHello
	  if ( hs.msgType.type != HandshakeType.CLIENT_HELLO ) {
	    // Anything other than CLIENT_HELLO as the first message ends the connection with a fatal
	    // unexpected_message alert.
	    sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
	    IOException ex = new IOException("Unexpected message");
	    abort(ex);
	    throw ex;
	  }

          // The offered suites and session ID from the hello are passed on to serverInit2.
          ClientHello ch= (ClientHello)hs.body;
          state.clientRandom= ch.random;
          // Both hello formats continue in serverInit2 with the offered suites and session ID.
          serverInit2(ch.cipherSuites , ch.sessionID);
        }
    } catch(IOException ex) {
	// Any IOException aborts the session before being rethrown.
	abort(ex);
	throw ex;
    }
  }

  /**
   * Runs the server side of the handshake once a client hello has been parsed, both for the first
   * handshake and for renegotiation started from processHandshake. It resumes a cached session
   * when possible and otherwise runs a full handshake.
   */
  void serverInit2(short[] cipherSuites, SessionID cSessionID)
      throws IOException {
    try {
        // set up default handshake SSLState variables
        state.handshakeInProgress = true;
        state.finishedReceived = false;

        // Set only when a cached session is found whose suite the client still offers.
        boolean resumed = false;


        //check whether resuming old session
        if (state.debug)
          state.println("Checking whether "+cSessionID+" is in cache");
        // Looks up the session ID offered by the client; a cached entry is resumed only if its
        // suite is among the client's offers.
        SessionParams sp = state.getCachedSession(cSessionID);
        if ( sp != null ) {
          if (state.debug)
            state.println("Session in cache");

          if ( containsCS(cipherSuites, sp.cipherSuite) ) {
            resumed = true;

            if (state.debug) state.
              println("Using session params "+sp);
            state.setSessionParams(sp);
          }
        }

        // Without resumption, a new random session ID is created.
        if (!resumed) {
          //if not resuming
          state.sessionID = new SessionID(state.rng);
        }


        // -1 marks "no common suite", matching the return value of serverCipherSuite.
        int serverCipher = -1;
        Handshake hs = null;
        if (!resumed) {
          //pick cipherspec

          serverCipher = serverCipherSuite(cipherSuites);
          // A suite shared with the client was found, so the full handshake continues with it.
          if ( serverCipher != -1) {
            if (state.debug == true)
              state.println("Using ciphersuite "+serverCipher);
          }
          else {
            // No suite in common with the client ends the handshake with a fatal handshake_failure
            // alert.
            sendAlert(AlertLevel.FATAL, AlertDescription.HANDSHAKE_FAILURE);
            IOException ex = new IOException("Unsupported ciphersuites requested");
	    abort(ex);
            throw ex;
          }


          // The cast back to short undoes the unsigned conversion in serverCipherSuite; for
          // example, 65535 becomes -1 again.
          ServerHello sh = new ServerHello((short)serverCipher,
                                           state.sessionID, state.rng);
          state.serverRandom= sh.random;
          // The cipher spec for the chosen suite is set here, but it takes effect for records only
          // when ChangeCipherSpec enables it.
          state.currentCS = new CipherSpec(sh.cipherSuite);
          sendHandshake(HandshakeType.SERVER_HELLO,sh);
          if (state.debug) state.println("--Server hello sent");

          // Taken from the params even on the keyExchange 2 path, where it is not sent.
          state.serverCert = state.params.getServerCert();

          // Do we need a Server Key Change before a certificate?
          if(state.currentCS.keyExchange == 2 ) {
            // With keyExchange 2, the server sends a ServerKeyExchange in place of its
            // certificate, and no CertificateRequest is sent below.
            ServerKeyExchange skex = new ServerKeyExchange(state.rng, true, state);
            state.skx = skex;

            //send serverKeyExchange
            sendHandshake(HandshakeType.SERVER_KEY_EXCHANGE,skex);
            if (state.debug) state.println("--Server key exchange sent");
		}
          else {
            // send server certificates
		if (state.debug)
		 state.println ("serverCert = " + state.serverCert);


            // On every other key exchange type the server's certificate chain is sent.
            sendHandshake(HandshakeType.CERTIFICATE,state.serverCert);
            if (state.debug) state.println("--Server certificate sent");

            //send server key exchange if ciphersuite requires it
            if (state.currentCS.isExportable &&
                    ((RSAKey)state.serverCert.getPrivateKey()).modulusLength() > 512/8+1) {

                // Exportable suites with an RSA key whose modulus is longer than 512/8+1 = 65
                // bytes get an extra ServerKeyExchange; a 64- or 65-byte modulus does not.
                if (state.debug)
                 state.println("Detected need to send extra server key exchange for cipher suite=" +
                                   state.currentCS + ", and private key modulus length=" +
                                   ((RSAKey)state.serverCert.getPrivateKey()).modulusLength());

                // Built from state alone, unlike the keyExchange 2 variant above.
                ServerKeyExchange skex = new ServerKeyExchange(state);
                state.skx = skex;

                //send serverKeyExchange
                sendHandshake(HandshakeType.SERVER_KEY_EXCHANGE,skex);
                if (state.debug) state.println("--Server key exchange sent");
            }

          }
          // A client certificate is requested only when the params require one and the key
          // exchange is not type 2.
          if( state.params.needClientCert() &&
              state.currentCS.keyExchange != 2 )
		sendHandshake(HandshakeType.CERTIFICATE_REQUEST,
			      new CertificateRequest(state.params.getClientRootCAs()));


          //send ServerHelloDone
          sendHandshake(HandshakeType.SERVER_HELLO_DONE, new ServerHelloDone());
          // Ends the server's flight; the client's first reply is read next.
          if (state.debug) state.println("--ServerHelloDone sent");

	  // The client's first reply is either its Certificate or its ClientKeyExchange.
	  hs = getHandshake();
	  if (state.debug) state.println("Received "+hs);

          // When a certificate was requested and the client sent one, the chain from patchChain is
          // kept. The client must then send ClientKeyExchange followed by CERTIFICATE_VERIFY.
          if(hs.msgType.type == HandshakeType.CERTIFICATE &&
		  state.params.needClientCert() &&
		  state.currentCS.keyExchange != 2) {
	    state.clientCert = state.params.patchChain((SSLCertificate)hs.body);
	    Handshake hs2 = getHandshake();
	    if (state.debug) state.println("Received "+hs2);

            if ( hs2.msgType.type != HandshakeType.CLIENT_KEY_EXCHANGE) {
                sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                IOException ex = new IOException("Unexpected message");
                abort(ex);
                throw ex;
            }

            ClientKeyExchange ckx = (ClientKeyExchange)hs2.body;
            // The premaster secret is copied into state before erasePMS clears it.
            state.preMasterSecret = ckx.preMasterSecret();


            // Clears the premaster secret held by the key exchange object once state has its copy.
            ckx.erasePMS();

            //compute keys
            state.computeMasterSecret();

	    // get certificate verify
	    Handshake hs3 = getHandshake();
	    if (state.debug) state.println("Received "+hs3);
	    // After a client certificate, the next message has to be CERTIFICATE_VERIFY.
	    if(hs3.msgType.type != HandshakeType.CERTIFICATE_VERIFY) {
                sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
                IOException ex = new IOException("Unexpected message");
                abort(ex);
                throw ex;
	    }
	} else {

          // Without a client certificate, the reply must be ClientKeyExchange directly.
          if ( hs.msgType.type != HandshakeType.CLIENT_KEY_EXCHANGE) {
            sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
            IOException ex = new IOException("Unexpected message");
            abort(ex);
            throw ex;
          }

          ClientKeyExchange ckx = (ClientKeyExchange)hs.body;
          // The premaster secret is copied into state before erasePMS clears it.
          state.preMasterSecret = ckx.preMasterSecret();


          // Clears the premaster secret held by the key exchange object once state has its copy.
          ckx.erasePMS();

          //compute keys
          state.computeMasterSecret();
	}

	// validate the client's cert
	if(state.params.enforceClientCert) {
		// When enforcement is on, a missing client certificate is audited and ends the handshake
		// with a fatal no_certificate alert.
		if(state.clientCert == null) {
			Audit.certificateInvalid("SSL", state.socket,
						 (SSLCertificate)null);
			sendAlert(AlertLevel.FATAL,
				  AlertDescription.NO_CERTIFICATE);
			IOException ex = new IOException("required client certificate missing");
			abort(ex);
			throw ex;
		}

		// The chain's root CA is checked against the configured fingerprints, and a mismatch is
		// audited and answered with bad_certificate.
		if(!state.clientCert.rootCAvalid(state.params.rootCAfingerprints)) {
			Audit.rootCAInvalid("SSL", state.socket,
					    state.clientCert.rootCA());
			sendAlert(AlertLevel.FATAL,
				  AlertDescription.BAD_CERTIFICATE);
			IOException ex = new IOException("client certificate not trusted: " + state.clientCert);
			abort(ex);
			throw ex;
		}
	}

        //configure CipherSpec, read change_cipher_spec, send finished
        state.computeSecrets();

        //get change_cipher_spec
        getChangeCipherSpec();
        // In a full handshake the client sends ChangeCipherSpec and Finished first; the server
        // answers only after checking the client's Finished.
        if (state.debug) state.println("--ChangeCipherSpec received");

        //finish handshake
        state.finishHandshake();

        //get client finished
        hs = getHandshake();
	    if (state.debug) state.println("Received "+hs);
	    if ( hs.msgType.type != HandshakeType.FINISHED ) {
	        sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
	        IOException ex = new IOException("Unexpected message");
	        abort(ex);
	        throw ex;
	    }
        // Marks the client's Finished as accepted before the server replies.
        state.finishedReceived = true;

        //send change_cipher_spec
        sendChangeCipherSpec();
        if (state.debug) state.println("--ChangeCipherSpec sent");
        if (state.debug) state.println("cipherSpec = "+state.currentCS);

        //finish handshake
        state.finishHandshake();

        //send server finished
        sendHandshake(HandshakeType.FINISHED,new Finished(state,false));
        if (state.debug) state.println("--Finished sent");

        // The session is cached only after the server's Finished has been sent, so later hellos
        // with this ID can resume it.
        state.cacheSession();


        }
        else { //resuming here
          // On resumption the server sends ServerHello, ChangeCipherSpec and Finished first, then
          // waits for the client's pair.
          if (state.debug) state.println("--Resuming session "+state.sessionID);
          // The suite comes from the cached parameters that setSessionParams loaded.
          serverCipher = state.currentCS.cipherSuite;
          ServerHello sh = new ServerHello((short)serverCipher,
                                           state.sessionID, state.rng);
          state.serverRandom= sh.random;
          sendHandshake(HandshakeType.SERVER_HELLO,sh);
          if (state.debug) state.println("--Server hello sent");

          //configure CipherSpec, send change_cipher_spec, send finished
          state.computeSecrets();

          //send change_cipher_spec
          sendChangeCipherSpec();
          if (state.debug) state.println("--ChangeCipherSpec sent");

          //finish handshake
          state.finishHandshake();

          //send server finished
          sendHandshake(HandshakeType.FINISHED,new Finished(state,false));
          if (state.debug) state.println("--Finished sent");

          //get change_cipher_spec
          getChangeCipherSpec();
          if (state.debug) state.println("--ChangeCipherSpec received");
          if (state.debug) state.println("cipherSpec = "+state.currentCS);

          //finish handshake
          state.finishHandshake();

          //get client finished
          hs = getHandshake();
	  if (state.debug) state.println("Received "+hs);
	  // The client's Finished must follow its ChangeCipherSpec.
	  if ( hs.msgType.type != HandshakeType.FINISHED ) {
	    sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
	    IOException ex = new IOException("Unexpected message");
	    abort(ex);
	    throw ex;
	  }
          state.finishedReceived = true;
        }


      // set up default handshake SSLState variables
      state.handshakeInProgress = false;
      // Clears the digests so that a later renegotiation starts with empty hashes.
      state.md5Handshake.reset();
      state.shaHandshake.reset();

    } catch (IOException ex) {
      // Any IOException aborts the session before being rethrown.
      if (state.debug)
        state.println(ex.getMessage());
      abort(ex);
      throw ex;
    }
  }


    /* I/O methods */

    protected void sendHandshake(int type, HandshakeMessage hs)  throws IOException {
        // The message is serialized once, and those exact bytes are both added to the running MD5
        // and SHA digests and sent.
        Handshake handshake = new Handshake(type, hs, state);

	byte[] bytes = Utils.toBytes(handshake);

	state.md5Handshake.update(bytes);
	state.shaHandshake.update(bytes);

	if (state.debug) {
	    state.println("Sending handshake " + handshake  + " with bytes=\n" +
			  Hex.dump(bytes));
	    state.println("Handshake hashes:\n" + state.md5Handshake +
		"\n" + state.shaHandshake);
	}

        // Each handshake message goes out as its own HANDSHAKE record.
        SSLPlaintext plain = new SSLPlaintext(
            SSLPlaintext.HANDSHAKE, bytes
        );
        sendRecord(plain);
    }

  protected void sendAlert(int level, int description) throws IOException {
    // Refuses once the state is closed, so any alert after abort or a received close_notify
    // throws.
    if(state.closed) throw new IOException("Socket Closed");
    Alert alert = new Alert(level, description);
    SSLPlaintext plain = new SSLPlaintext(
         SSLPlaintext.ALERT, Utils.toBytes(alert)
    );
    sendRecord(plain);
  }
  /**
   * The ChangeCipherSpec record itself goes out under the old write cipher. sendRecord then
   * increments outSeqNum, which is reset to 0 so the first record under the new cipher uses
   * sequence 0.
   */
  protected void sendChangeCipherSpec() throws IOException {
    ChangeCipherSpec ccs = new ChangeCipherSpec();
    byte[] bytes = Utils.toBytes(ccs);
    SSLPlaintext plain = new SSLPlaintext(
         SSLPlaintext.CHANGE_CIPHER_SPEC, bytes
    );
    sendRecord(plain);
    state.outSeqNum = 0;
    if (state.debug) state.println("Enabling write cipher");
    state.enableWriteCipher();
  }

  void sendData(byte data[]) throws IOException {
      // Sends the whole array as one application data record.
      sendData(data,0,data.length);
  }

  void sendData(byte data[], int offset, int length) throws IOException {
      // Zero-length writes produce no record and do not advance the sequence number.
      if (length == 0) {
	  // zero length records are not sent
	  return;
      } else {
      SSLPlaintext plain = new SSLPlaintext(SSLPlaintext.APPLICATION_DATA,data,offset,length);
      sendRecord(plain);
  }
    }

  void sendData(String data) throws IOException {
    int len = data.length();
    byte[] bytes = new byte[len];
    // The deprecated String.getBytes(int,int,byte[],int) keeps only the low 8 bits of each char,
    // so for example '€' (0x20AC) is sent as 0xAC.
    data.getBytes(0,len,bytes,0);
    sendData(bytes);
  }

  protected void sendRecord(SSLPlaintext record) throws IOException {
    if(state.closed) throw new IOException("Socket Closed");
    // Encrypts and MACs under the current write state, then writes and flushes under the lock on
    // os.
    SSLCiphertext ct = new SSLCiphertext(record, state);
    synchronized(os) {
      ct.output(os);
      os.flush();
    }
    // Counts every record sent, including alerts and handshake records.
    ++state.outSeqNum;
  }

    private boolean hasSSLRecord() {
	int b1, b2;
	// An SSL record header is five bytes, and bytes 3 and 4 hold the fragment length in big-endian
	// order.
	b1 = muxerIS.peek(3);
	b2 = muxerIS.peek(4);
	if (b1 != -1 && b2 != -1) {
	    // For example, b1 = 0x01 and b2 = 0x00 give length 256, so 261 bytes must be buffered
	    // before a whole record is available.
	    int length = ((b1&0xff) << 8) | (b2&0xff);
	    if (length + 5 <= muxerIS.available())
		return true;
	    else
		return false;
	} else
	    return false;
    }


  SSLPlaintext getRecord() throws IOException {

      // When the filter is activated and no complete record is buffered, InterruptedIOException is
      // thrown instead of starting a read that needs more bytes.
      if ( muxerFilter.isActivated() && ! hasSSLRecord() )
	  throw new InterruptedIOException();

    SSLCiphertext ct = new SSLCiphertext(state);
    ct.input(is);
    // Counts every record received; getChangeCipherSpec resets it to 0.
    ++state.inSeqNum;
    return new SSLPlaintext(ct);
  }




  protected Handshake getHandshake() throws IOException {
	// A single Handshake object is reused for each message read in the loop below.
	Handshake hs = new Handshake(state);

	byte[] bytes;

	do {
		// Reads one handshake message from the handshake record stream.
		hs.input(handshakeStream);

		// The message is re-serialized so the digests cover it in the same encoding that
		// sendHandshake hashes.
		bytes = Utils.toBytes(hs);

		state.md5Handshake.update(bytes);
		state.shaHandshake.update(bytes);

		// Discarded HELLO_REQUEST messages are still added to the digests before the loop reads
		// the next message.
		if (state.debug) {
	    	state.println("Getting handshake " + hs  + " with bytes=\n" +
			  Hex.dump(bytes));
	    	state.println("Handshake hashes:\n" + state.md5Handshake +
		"\n" + state.shaHandshake);
		}
	} while (
			(! state.handshakeInProgress) &&
			(hs.msgType.type == HandshakeType.HELLO_REQUEST) );

	return hs;
  }
  /**
   * Reads the ChangeCipherSpec message, resets the inbound sequence number to 0, and only then
   * enables the read cipher for the records that follow.
   */
  protected void getChangeCipherSpec() throws IOException {
    ChangeCipherSpec ccs = new ChangeCipherSpec();
    ccs.input(ccsStream);
    state.inSeqNum = 0;
    if (state.debug) state.println("Enabling read cipher");
    state.enableReadCipher();
  }
  /* ------------------------- Utility methods                 ---- */

    public synchronized void close() throws IOException {
	// The same as close(false).
	close(false);
    }

    public synchronized void close(boolean async) throws IOException {
	// A socket whose handshake never ran has no SSL state, so only the raw socket is closed.
	if (state == null) {
	    socket.close();
	    return;
	}
	try {
	    // close_notify is sent at most once, and closeSent is set before the attempt, so a failed
	    // send is not retried. Send errors are ignored and the socket is closed anyway.
	    if (!state.closeSent) {
		state.closeSent = true;
		try {
		    sendAlert(AlertLevel.WARNING, AlertDescription.CLOSE_NOTIFY);
		} catch (IOException e) {}
	    }
	    socket.close();
	} finally {
	    // Secrets are erased even if closing the socket throws.
	    state.eraseSecrets();
	}
    }

  public InputStream getInputStream() throws IOException {
    // Accepted server sockets hand shake lazily here on first use.
    if ( state == null )
      performAcceptHandshake();

    // Application data is read from the application-data record stream.
    return dataStream;
  }

  public OutputStream getOutputStream() {
    // Each call returns a new output stream over this socket.
    return new SSLSocketOutputStream(this);
  }

  public InetAddress getInetAddress() {
    // This and the following address and option methods act on the underlying socket. The Socket
    // this class extends comes from the implicit no-argument super constructor.
    return socket.getInetAddress();
  }

  public int getPort() {
    return socket.getPort();
  }

  public InetAddress getLocalAddress() {
    return socket.getLocalAddress();
  }

  public int getLocalPort() {
    return socket.getLocalPort();
  }

  public void setTcpNoDelay(boolean on) throws SocketException {
    socket.setTcpNoDelay(on);
  }

  public boolean getTcpNoDelay() throws SocketException {
    return socket.getTcpNoDelay();
  }

  public void setSoTimeout(int timeout) throws SocketException {
    socket.setSoTimeout(timeout);
  }

  public int getSoTimeout() throws SocketException {
    return socket.getSoTimeout();
  }

  public void setSoLinger(boolean on, int linger) throws SocketException {
    socket.setSoLinger(on, linger);
  }

  public int getSoLinger() throws SocketException {
    return socket.getSoLinger();
  }

  public Socket getSocket() {
      // Gives access to the raw socket; bytes written to it directly bypass SSL record framing.
      return socket;
  }

    /* ------------------------ Protocol processing ---------------------*/


    void processAlerts() throws IOException {

	// When no alert bytes are buffered but input is waiting, alertStream is asked to fetch more
	// before any parsing starts.
	if (alertStream.available() == 0) {
	    if (inputAvailable() > 0) {
		alertStream.getData();
	    }
	}

	Alert alert = new Alert();
	// Processes every complete alert now buffered, reusing one Alert object.
	while (alertStream.available() > 0) {
	    if (state.debug) state.println("Available on alertStream: " + alertStream.available());
	    alert.input(alertStream);
	    processAlert(alert);
	}

    }
    void processAlert(Alert alert) throws IOException {
	// A fatal alert raises IOException here, without closing the socket.
	if (alert.level == AlertLevel.FATAL) {
	    throw new IOException("Alert: " + alert);
	}


	if (state.debug) state.println("Received alert " + alert);
	// Among warning alerts, only close_notify changes state; the rest are only logged.
	switch (alert.description) {
	case AlertDescription.CLOSE_NOTIFY :
	    // After close_notify the socket is marked closed and answered with this side's own
	    // close_notify if none was sent. Any failure to send is ignored, and closeSent is set
	    // either way.
	    state.closed = true;
	    if (!state.closeSent) {
		try {
		    sendAlert(AlertLevel.WARNING,AlertDescription.CLOSE_NOTIFY);
		} catch (IOException e) {}
		state.closeSent = true;
	    }
	    break;
	}
    }


    void processHandshakes() throws IOException {

	// A single Handshake object is reused for every buffered message.
	Handshake handshake = new Handshake(state);

	// Handles every handshake message buffered while no handshake is in progress.
	while (handshakeStream.available() > 0) {
	     handshake.input(handshakeStream);

	    processHandshake(handshake);
	}

    }


    void processHandshake(Handshake handshake) throws IOException {

	state.println("Received " + handshake);

	// A client that receives HELLO_REQUEST runs a full clientInit with its current session ID, so
	// that path resets the digests before sending the hello.
	if (state.client && handshake.msgType.type == HandshakeType.HELLO_REQUEST) {

            // Initiation of Client side renegotiation
            clientInit();
	    return;

	} else if (!state.client && handshake.msgType.type == HandshakeType.CLIENT_HELLO) {

	    // add the client hello to the handshake hashes
	    byte[] bytes = Utils.toBytes(handshake);

	    // This ClientHello was read here and not through getHandshake, so it is hashed by hand to
	    // start the new handshake's digests.
	    state.md5Handshake.update(bytes);
	    state.shaHandshake.update(bytes);

	    if (state.debug) {
	       state.println("Processing handshake " + handshake  + " with bytes=\n" +
			  Hex.dump(bytes));
	       state.println("Handshake hashes:\n" + state.md5Handshake +
		"\n" + state.shaHandshake);
            }

            // erase skx
            state.skx = null;

            // set up default handshake SSLState variables
            state.handshakeInProgress = true;
            // The new handshake starts with no Finished received.
            state.finishedReceived = false;

            ClientHello ch= (ClientHello)handshake.body;
            state.clientRandom= ch.random;
            // serverInit2 runs the whole renegotiation; renegotiated then releases the wait loop
            // in renegotiate.
            serverInit2(ch.cipherSuites , ch.sessionID);
            state.renegotiated = true;
	    return;
        } else {

	    // Any other handshake message outside a handshake is fatal.
	    sendAlert(AlertLevel.FATAL, AlertDescription.UNEXPECTED_MESSAGE);
	    IOException ex = new IOException("Unexpected handshake message received: "+handshake);
	    abort(ex);
	    throw ex;
        }


    }

  /**
   * Block until the socket receives and processes a close alert.
   * @exception java.io.IOException
   */
  public void awaitClose() throws IOException {
    Alert alert = new Alert();
    SSLPlaintext plain;

    // Reads records until a close_notify sets state.closed. Alert records are appended to
    // alertStream, and records of other types are read and discarded.
    while ( state.closed == false ) {
      plain = getRecord();
      if ( plain.type.type == SSLPlaintext.ALERT ) {
        alertStream.addData(plain.fragment);
        processAlerts();
      }
    }
  }

  void abort(Throwable t) throws IOException {
    if (state.debug) {
        state.println("Aborting session");
	state.println(t.getMessage());
    }

    // Remove the session from the cache.
    state.removeSessionFromCache();

    // Marking the state closed makes sendAlert and sendRecord refuse further output.
    state.closed = true;
    socket.close();

    // Secret key material is erased after the socket is closed.
    state.eraseSecrets();
  }




    int inputAvailable() {
	// Returns 0 once closed or when available() fails, and otherwise includes any pushed-back
	// byte.
	if (state.closed)
	    return 0;
	try {
	    return is.available();
	} catch (IOException e) {
	    return 0;
	}
    }


  /**
   * Retrieve the Server Certificate
   * This method is valid only after a handshake is completed
   * with this socket.
   *
   * @return SSLCertificate being used by the server with this SSLSocket
   */
  public SSLCertificate getServerCert(){
      // state is null before initialize, so this and the following accessors are only usable after
      // the handshake.
      return state.serverCert;
  }

 /**
   * Retrieve the Client Certificate
   * This method is valid only after a handshake is completed
   * with this socket.
   *
   * @return SSLCertificate being used by the client with this SSLSocket
   */
  public SSLCertificate getClientCert(){
      return state.clientCert;
  }

  /**
   * Method to retrive SessionParams
   * This method should be used to retrive
   * the SessionParams of the current SSLSocket
   *
   * @return SessionParams
   */
  public SessionParams getSessionParams(){
      return state.getSessionParams();
  }

    /**
     * Returns the <code>SSLParams</code> of this handshake session.
     * <p>
     * @see weblogic.security.SSL.SSLParams
     * @return An <code>SSLParams</code> object describing this handshake session.
     */
    public SSLParams getParams() {
      // Returns the params held by state, which renegotiate may have replaced, rather than the
      // field par.
      return state.params;
    }
  /* ---------------------- Utility functions -----------------------*/

  /**
   * Returns the appropriate ciphersuite for a client request, or -1 if none is supported.
   */
    int serverCipherSuite(short[] clientCipherSuites) throws IOException{
         //check to see if supported
         //return cipher if supported
        int index_client;
        // Client order wins: the first client suite that also appears in the server list is
        // chosen. For example, with client [5, 4] and server [4, 5] the result is 5.
        int index_server;
        for( index_client=0; index_client < clientCipherSuites.length; index_client++){
            for( index_server=0; index_server < state.params.serverCipherSuites.length; index_server++)
            {
                if(state.debug == true)
                    state.println("Comparing CipherSuites  client:" +
                    clientCipherSuites[index_client] +
                    "  with server:" + state.params.serverCipherSuites[index_server]);
                // Suites are stored as shorts, so values of 32768 and above are negative here.
                // Adding 65536 returns them as unsigned ints, for example -1 becomes 65535.
                if(clientCipherSuites[index_client] == state.params.serverCipherSuites[index_server]){
                    // return the suite as an unsigned value
                    if( state.params.serverCipherSuites[index_server] < 0 )
                        return (state.params.serverCipherSuites[index_server] + 65536);
                    else
                        return state.params.serverCipherSuites[index_server];

                }
            }
        }
         return -1;
    }

    boolean supportedClientCS(short cipher) {
      int index_server;
        // Checks the suite against the client's own configured list, not against what it offered
        // in a V2 hello.
        for( index_server=0; index_server < state.params.clientCipherSuites.length; index_server++){
            if(state.params.clientCipherSuites[index_server] == cipher)
            {
                    return true;
            }
        }

      return false;
    }


  /**
   * Does the given list of cipher suites contain the given cipher?
   */
  boolean containsCS(short[] list, short cipher) {
    // Linear search with exact short equality.
    for (int i = 0; i < list.length; i++)
      if (list[i] == cipher) return true;

    return false;
  }


  /**
   * Determine if next record portrays use of a V2ClientHello
   */
  boolean useV2Hello() throws IOException {
    // Reads one byte and pushes it back, so the hello parser still sees it. Any first byte other
    // than the HANDSHAKE content type is treated as a V2-format hello.
    int typeInt = is.read();
    if (typeInt == -1) {
        throw new IOException("End of input");
    }
    is.unread(typeInt);

    if (typeInt == SSLPlaintext.HANDSHAKE) return false;
    else        return true;
  }

  public void renegotiate(SSLParams par) throws IOException {
    try {
	// New params replace those in state. With sessionID null, clientInit again takes the thread's
	// cached session ID, if any.
	state.setParams(par);
	state.sessionID = null;

	// force a V3 client hello
	state.params.useV2Hello = false;

	if (state.client) {

	    // Initiation of client side renegotiation
	    clientInit();
	}
	else {
	    // The server can only ask the client to start; the digests are cleared so the ClientHello
	    // hashed in processHandshake begins the new handshake.
	    sendHandshake(HandshakeType.HELLO_REQUEST, new HelloRequest());
	    //reset Handhshake hashes
	    state.md5Handshake.reset();
	    state.shaHandshake.reset();
	    if (state.debug)
		state.println("--Hello request sent");

	    state.renegotiated = false;
	    // Waits until processHandshake has completed serverInit2 and set renegotiated.
	    while (!state.renegotiated) {
		// handshakeStream.getData() does the alert and handshake processing.
		handshakeStream.getData();
	    }
	}
    } catch (IOException ex) {
	// Any IOException aborts the session before being rethrown.
	abort(ex);
	throw ex;
    }
  }

    /**
     * Returns a String description of the socket
     * @return A String description of the socket
     */

  public String toString() {
    // Reports the remote address and port of the underlying socket together with its local port.
    return "Socket[addr="+getInetAddress().getHostAddress()+
           ",port="+getPort()+",localport="+getLocalPort()+"}";
  }


}
