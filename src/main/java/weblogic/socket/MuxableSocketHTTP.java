package weblogic.socket;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketException;

import javax.servlet.ServletException;

import weblogic.common.internal.LogOutputStream;
import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.kernel.Kernel;
import weblogic.servlet.internal.ServletContextManager;
import weblogic.servlet.internal.ServletOutputStreamImpl;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.t3.srvr.HttpServer;
import weblogic.utils.Debug;

/**
  * Muxable socket for HTTP. Buffers the incoming request headers and
  * hands the request to the servlet context manager.
  **/
public class MuxableSocketHTTP implements MuxableSocket, ExecuteRequest
{

    private static final boolean ASSERT = true;

    private byte[]	buf = null;
    private Chunk 	chunk;
    private int 	count = 0;

    private int		postDataOffset = 0;
    private int		postDataLen = 0;

    private Socket sock;
    private InputStream sis;
    private int soto;
    private PostInputStream his;

    private ServletOutputStreamImpl sos;

    private  ServletContextManager contextManager;

    private static LogOutputStream log = new LogOutputStream("HTTP");

    private boolean verbose;

    private static boolean runningFlag = true;
    public static void setShutdown() {
	runningFlag = false;
    }

    MuxableSocket reRegisterMX = null;
	
    public MuxableSocketHTTP(Socket sock, byte[] initialBytes) throws IOException{

	this.verbose = weblogic.t3.srvr.HttpServer.verboseProp.getValue();

	this.sock = sock;
	this.sis = this.sock.getInputStream();
	this.sos = new ServletOutputStreamImpl(sock.getOutputStream());
	this.sock.setSoTimeout(0); // past the login: the muxer's idle watcher closes it after keepAliveSecs
	this.soto = this.sock.getSoTimeout();
	this.headersComplete = false;

	buf =  getBuffer();
	// Bytes the muxer already read while sniffing the protocol are copied in first, so header
	// parsing starts from the beginning of the request.
	System.arraycopy ( initialBytes, 0, buf, 0, initialBytes.length);
	incrementBufferOffset (initialBytes.length);

	// Points at this socket until a filter replaces it; requeue() and execute() treat any other
	// value as an SSLFilter and toggle its async mode.
	reRegisterMX = this;	 
	this.contextManager = weblogic.t3.srvr.HttpServer.getServletContextManager();
    }

    public String toString() {
	return super.toString() + " - idle timeout: '" + getIdleTimeoutSecs() + "', socket timeout: '" + soto + "'";
    }

    /**
      * Returns the length of time (in seconds) after which to cleanup
      * idle muxable sockets.
      *
      */
    public int getIdleTimeoutSecs()
    {
	return weblogic.t3.srvr.HttpServer.httpTimeoutPropSecs.getValue();
    }

    public byte[] getBuffer(){

	if (buf == null) {
	    chunk = Chunk.getChunk();
	    Debug.assert_(chunk != null, "Chunk.getChunk returned null");
	    
	    return this.buf = chunk.buf;
        } else if(count < buf.length){  
	    return  buf;
	} else {
	    // buffer is full: double its size

	    byte[] newbuffer = new byte[buf.length << 1];
	    System.arraycopy(buf,0,newbuffer,0,buf.length);
	    return buf = newbuffer;
	}
    }

    public int getBufferOffset(){
	return count;
    }


    public void incrementBufferOffset(int count) throws MaxMessageSizeExceededException 
    {
	this.count += count;
	// The size limit applies only while the headers are incomplete; once a terminator is seen,
	// body bytes past the limit are accepted.
	if((this.count > weblogic.t3.srvr.HttpServer.maxHttpHeaderSize.getValue()) &&
	   (!isMessageComplete())) {
	    throw new MaxMessageSizeExceededException("Incoming HTTP request headers of size " +
				this.count + " bytes exceeds the configured maximum of " +
				weblogic.t3.srvr.HttpServer.maxHttpHeaderSize.getValue() +
				" bytes");
	}
    }
    
    public boolean isClosed()
    {
	return (sock == null);
    }

    private Object closeLock = new Object();

    public static final String PROTOCOL = "HTTP"; 

    private boolean isResetException(Throwable t) {
	// A null message is treated as empty so the substring tests below never throw.
	String tmpMsg = t.getMessage() == null ? "" : t.getMessage();
	String errorMessage = tmpMsg.toLowerCase();
	return  errorMessage.indexOf("connection reset") != -1 ||
	    errorMessage.indexOf("broken pipe") != -1 ||
	    errorMessage.indexOf("jvm_recv in socket input stream read") != -1 ||
	    (t instanceof SocketException && errorMessage.indexOf("socket was closed") != -1) ||
	    (t instanceof SocketException && errorMessage.indexOf("socket closed") != -1) ||
	    (t instanceof SocketException && errorMessage.indexOf("fd:") != -1) ||
	    (t instanceof SocketException && errorMessage.indexOf("fd=") != -1);
    }

    public void hasException(Throwable t) {
	synchronized (closeLock) {
	    // Ordinary peer disconnects are logged only in verbose mode; anything else is always
	    // logged.
	    if (verbose || !isResetException(t)) {
		log.error("Connection failure", t);
	    }
	    // The null check under closeLock makes cleanup run once even if hasException and
	    // endOfStream race or repeat.
	    if (sock != null) {
		SocketMuxer.getMuxer().cleanup(reRegisterMX);
		sock = null;
		sis = null;
	    }
	}
    }

    public void endOfStream() {
	synchronized (closeLock) {
	    if (sock != null) {
		SocketMuxer.getMuxer().cleanup(reRegisterMX);
		sock = null;
		sis = null;
	    }
	}
    }
    
    public void requeue()
    {
	// Clears the cached completion flag so the next request's headers are scanned afresh.
	this.headersComplete = false;
	if (count > 0 && isMessageComplete()) { // the next request came with the last one
	    dispatch();
	    return;
	}
	if (reRegisterMX != this) {
	    SSLFilter s = (SSLFilter)reRegisterMX;
	    s.asyncOn();
	}
	SocketMuxer.getMuxer().read(reRegisterMX);
    }

    private static final char methodNames[][] = {
	{'T','R','A','C','E'},
	{'D','E','L','E','T','E'},
	{'O','P','T','I','O','N','S'},
	{'P','U','T'},
	{'H','E','A','D'},
	{'P','O','S','T'},
	{'G','E','T'}
    };

    private static final int NUM_METHODS = methodNames.length;
    public static final int MAX_METHOD_LENGTH = 7;

    public static final int CLOSE =  0;
    public static final int CONTINUE = 1;
    public static final int PERSISTENT = 2;

    public static boolean claimSocket(ResettableSocket socket)
	throws IOException
    {
        return true;
    }

    private boolean headersComplete = false;

    /**
     * Scans the buffer backwards for the end of the request headers
     * (LF LF or CR LF CR LF). Returns true iff the buffer holds complete
     * http headers, or malformed headers with an extra '\r' in them
     * (CR CR LF).
     */

    public boolean isMessageComplete() {
	if (buf == null) {
	    return false;
	}


	// CRLF CRLF

	if (headersComplete == true) { return true; }
	
	int offset = count;
	byte[] data = buf;
	
	// Scans backwards from the last filled byte, so a terminator anywhere in the buffer counts,
	// including one followed by body bytes already read.
	while (--offset >= 0) {
	    // The pre-decrement here both steps past the LF and guards the next read, so a lone LF at
	    // index 0 never reads index -1.
	    if(data[offset] != '\n' || --offset < 0) {
		continue;
	    }
	    if(data[offset] == '\n'){
		// LF LF
		headersComplete = true;
		return true;
	    }
	    if(data[offset] == '\r'){
		// CR LF
		offset--;
		if (offset >= 0 && data[offset] == '\n') {
		    // LF CR LF
		    offset--;
		    if (offset >= 0 && data[offset] == '\r'){
			headersComplete = true;
			return true;
		    }
		} else if (offset >= 0 && data[offset] == '\r') {
		    // CR CR LF
		    log.error("extra '\\r' is used in the request header");
		    headersComplete = true;
		    return true;
		}
	    }
	}
	return false;
    }

    public void execute(ExecuteThread t) {
	try {
	    if (reRegisterMX != this) {
		SSLFilter s = (SSLFilter)reRegisterMX;
		s.asyncOff();
	    }
	    switch (invokeServlet()) {
	    case CLOSE:
		if (verbose) log.debug("Closing non Keep-Alive connection");
		endOfStream();
		break;
	    case CONTINUE:
		if (verbose) log.debug("Requeuing Keep-Alive connection");
		// Resets the post stream before the connection is reused so unread body state from this
		// request does not leak into the next.
		if (his != null) {
		    his.clear();
		}
		// After setShutdown() keep-alive connections are closed rather than requeued.
		if (runningFlag) {
		    requeue();
		} else {
		    if (verbose) log.debug("Force closing Keep-Alive connection");
		    endOfStream();
		}
		break;
	    case PERSISTENT:
		if (verbose) log.debug("Awaiting asynchronous response");
		break;
	    default:
		throw new weblogic.utils.AssertionError("Unknown return code from invokeServlet()");
	    }
	} catch (ThreadDeath td) {
	    // ThreadDeath is cleaned up like other failures but rethrown so the thread can still
	    // terminate.
	    hasException(td);
	    throw td;
	} catch (Throwable th) {
	    /* catch all here so that errors don't go dangling */
	    hasException(th);
	}
    }

    // rfc2616 sec. 5.1 
    public void dispatch() {
	// The fixed offsets assume a short method token: index 4 fits a four-character method plus
	// space ("POST /"), index 5 a five-character one; longer methods such as OPTIONS or DELETE go
	// straight to the execute thread manager. The 20-byte floor keeps every index up to pos+8
	// inside the filled part of the buffer.
	if (getBufferOffset() > 20) {
	    // find the '/' that begins the uri
	    int pos;
	    if (buf[4] == '/') {
		pos = 4;
	    } else if (buf[5] == '/') {
		pos = 5;
	    } else {
		Kernel.getServletExecuteThreadManager().execute(this);
		return;
	    }
	    // requests for "/HTTPClnt..." run on the current thread
	    if (buf[++pos] == 'H' && buf[++pos] == 'T' &&
		buf[++pos] == 'T' && buf[++pos] == 'P' &&
		buf[++pos] == 'C' && buf[++pos] == 'l' &&
		buf[++pos] == 'n' && buf[++pos] == 't'){
		// Runs the request inline on the muxer's thread instead of queuing it; the cast assumes
		// the current thread is an ExecuteThread.
		this.execute( (ExecuteThread)Thread.currentThread() );
		return;
	    }
	}
	// just an invoke servlet 
	Kernel.getServletExecuteThreadManager().execute(this);
    }

    /**
      * Returns the native socket implementing the connection.
      *
      */
    public Socket getSocket()
    {
	return sock;
    }

    /**
      * Returns the raw socket implementing the connection.
      *
      */
    public Socket getRawSocket()
    {
	return this.getSocket();
    }

    public InputStream getSocketInputStream() {
	return sis;
    }

     public ServletOutputStreamImpl getServletOutputStream() {
	return this.sos;
     }

    public void setSoTimeout(int soto)
	throws SocketException
    {
	// Skips the system call when the timeout is unchanged.
	if (this.soto == soto) return;
	this.soto = soto;
	sock.setSoTimeout(soto);
    }

    // save space
    public void blowChunks() {
	if (this.chunk != null) {
	    Chunk.releaseChunk(chunk);
	    buf = null; // null out buf
	    chunk = null;
	}
	count = 0;
    }

    /**
     * Done with a request whose body was bodyLen bytes: keeps the bytes read after that body
     * (the next request of the connection) and drops the rest of the buffer.
     */
    public void keepNextRequest(int bodyLen) {
	int from = postDataOffset + Math.min(postDataLen, bodyLen);
	int n = postDataLen > bodyLen ? count - from : 0;
	byte[] next = n > 0 ? new byte[Math.max(n, Chunk.CHUNK_SIZE)] : null;
	if (n > 0) System.arraycopy(buf, from, next, 0, n);
	blowChunks();
	if (n > 0) {
	    buf = next;
	    count = n;
	}
    }

    public String getProtocol()
    {
	return PROTOCOL;
    }
    
    public int invokeServlet() throws IOException, ServletException  {
	try {
	    
	    Debug.assert_(count > 0, "Attempt to invoke 0 byte request");
	    return this.contextManager.invokeServlet(this);
	}
	catch(InterruptedIOException ex) { if (verbose) log.error("Squelching InterruptedIOException: ", ex); }
	catch(EOFException ex) { if (verbose) log.error("Squelching EOFException: ",ex); }
	catch(SocketException ex) { if (verbose) log.error("Squelching SocketException: ",ex); }
	catch(IOException ex) {
	    if (verbose || !isResetException(ex)) {
		log.error("Servlet request terminated with IOException: ", ex);
	    }
	}
	// Every squelched I/O failure ends in CLOSE, so execute() drops the connection.
	return CLOSE;
	
    }

    public InputStream getPostInputStream(int len ) throws IOException {
	if (his == null) {
	    his = new PostInputStream ( this.sock.getInputStream());
	}
	// Hands over the body bytes already buffered after the headers so the stream serves them
	// before reading the socket.
	his.setContentLength(len, buf, postDataOffset, postDataLen);
	return his;
    }

    public String getFirstLine(){
	String firstLine = null; 
	int bufferSize = count;
	int length = 0;
	int i = length;
	byte[] holder = buf;

	// move passed a leading blank line without going beyond this.count
	if (bufferSize > 2) {
	    // A single leading CRLF, a blank line left from a previous request, is skipped; the same
	    // two-byte skip is repeated in parseHttpHeaders.
	    if (holder[0] == '\r' && holder[1] == '\n') {
		length = 2;
		i = length;
	    }
	}

	// dont go past bufferSize
	while (i < bufferSize){
	    if ( holder[i] == '\n' ){ 
		firstLine = new String (holder, length, i - length);
		i++;
		break;
	    }
	    if ( holder[i] == '\r' ){
		i++;
		if ( i < bufferSize && holder[i] == '\r') i++;
		// CR CR LF is also accepted as a line end; the i > 2 test rejects a line that is only CR
		// LF or CR CR LF at the very start.
		if ( i < bufferSize && holder[i] == '\n' && i > 2 ){
		    firstLine = new String (holder, length, i - 1 - length);
		}
		break;
	    }
	    i++;
	}
	return firstLine;
    } // getFirstLine

    // Parses the HTTP headers into the request and returns the first line.
    public String parseHttpHeaders (ServletRequestImpl req ) throws IOException  {
	
	String firstLine = getFirstLine();
	int bufferSize = this.count;
	int i=0;
	
	// if the firstLine == null, some error has occurred w/ parsing
	byte[] holder = this.buf;
	if ( firstLine != null && !firstLine.endsWith("\\r")){

	    // The byte length of the decoded first line locates the end of that line in the buffer;
	    // this assumes the decoding preserves the byte count.
	    i = firstLine.getBytes().length;

	    // account for a leading blank line skipped by getFirstLine
	    if (bufferSize > 2 && holder[0] == '\r' && holder[1] == '\n') {
		i += 2;
	    }

	    while ( i < bufferSize && (holder[i] == '\n' || holder[i] == '\r')) i++;

	    for(i=i; i<bufferSize; i++){
		//scan for ":"
		int start = i;

		String key = null;
		String value = null;

		for(i=i ; i < bufferSize; i++){   //don't go passed count
		    if ( holder[i] == '\n' ) break;
		    if ( holder[i] == '\r' ){
			i++;
			// A bare CR not followed by LF is stepped over and scanning for ':' continues.
			if ( i >= bufferSize || holder[i] == '\n' ) break;
		    }
		    if ( holder[i] != ':' ) continue;

		    i++;
		        
		    if ( i >= bufferSize ) throw new ProtocolException ("malformed HTTP headers");
		    key = new String (holder, start,  i - start - 1);
			
		    // skip a single space after :
		    if (holder[i] != ' ' ) i = i -1;
		    break;		        
		}
		    
		// A line with no colon, such as the blank line ending the headers, stops header parsing.
		if ( key == null )  break;   //don't go passed count

		i++;
		int valueStart = i;

		for(i=i; i < bufferSize ; i++){ //don't go passed count
		    if ( holder[i] == '\n' ) {
			value = new String (holder, valueStart,   i - valueStart );
			break;
		    }
		    if ( holder[i] == '\r' ){
			i++;
			if ( i < bufferSize && holder[i] == '\n' ) {
			    value = new String (holder, valueStart,  i - valueStart - 1);
			    break;
			}
		    }
		} // valueStart
		  
		// A header value that never reaches a line end means the headers were cut short.
		if ( value == null  ) throw new ProtocolException ("malformed HTTP headers");

		req.setField(key, value);
	    } // fields
	    
	    // set postDataOffset 
	    if ( i+1 < bufferSize ) { 
		this.postDataOffset = i+1;
		this.postDataLen = bufferSize  - (i+1);
	    } else {
		this.postDataOffset = 0;
		this.postDataLen = 0;
	    }
	} else {
	    // a bad request from the client
	    if (verbose) 
		log.error ("Bad request headers from IP address: " + req.getRemoteAddr());
	    return null;
	} 

	return firstLine;
    } 



}
