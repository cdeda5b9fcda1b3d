/*
 * Runs the server's public listen loop: it binds a server socket from the configured port, bind
 * address and backlog, accepts connections, and hands each accepted socket to a kernel execute
 * request that reads the login under a timeout. The constructor reads the configuration and sets a
 * cap on distinct client addresses from the first license name it finds. checkLicense admits
 * addresses first-come until that cap is full, and rejectConnection answers refused clients with
 * an HTTP or login reply before closing them. setCallback must be called before run, because every
 * bind signals the callback. Accept failures are retried with a backoff that can close and reopen
 * the listen socket, and an optional dump host triggers a thread dump when it connects.
 */
package weblogic.t3.srvr;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import weblogic.common.LicenseException;
import weblogic.common.T3Exception;
import weblogic.common.internal.ServerUtil;
import weblogic.kernel.ExecuteRequest;
import weblogic.kernel.ExecuteThread;
import weblogic.kernel.Kernel;
import weblogic.logging.LogOutputStream;
import weblogic.platform.VM;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.security.net.FilterException;
import weblogic.socket.JVMSocketManager;
import weblogic.socket.Login;
import weblogic.socket.SocketMuxer;
import weblogic.socket.WeblogicServerSocket;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.OutputFileProperty;
import weblogic.t3.services.StringProperty;
import weblogic.time.common.internal.TimeEventGenerator;

/**
 * Listen for and process public connection requests.
 */
public class ListenThread extends SrvrThread implements Actor, InitialReferenceConstants {

    /**
     * Guards the debug log in the request's IOException branch; as a compile-time false constant,
     * that log call never runs.
     */
    private static final boolean DEBUG = false;

    public static final String LISTENING_ON_PORT_MSG = "Listening on port: ";
    public static final String ADDRESS_MSG = "address: ";
    public static final String BIND_ADDR_PROPERTY_NAME = "weblogic.system.bindAddr";
    public static final String LISTEN_THREAD_NAME = "ListenThread";

    /**
     * Set from listenPort by the public constructor; the two-argument constructor leaves port,
     * backlog and bindAddr at 0, 0 and null.
     */
    protected int port;
    protected int backlog;

    /**
     * A null value makes newServerSocket use the socket constructor without an address.
     */
    protected InetAddress bindAddr;

    /**
     * Becomes true only after the socket is bound and the muxer is initialized, and no code here
     * sets it back to false.
     */
    private boolean listening = false;

    /**
     * Counts every accept IOException over the thread's life, unlike the loop-local failureCount,
     * which a successful accept resets; acceptCount counts successful accepts, including those
     * from the dump host.
     */
    private int totalFailures;
    private int acceptCount;
    /**
     * Default for backoffBetweenFailureProp, in ms. A computed failure rate at or above the
     * property value switches run from a short sleep to the full backoff, which may also reopen
     * the socket.
     */
    private static final int MAX_BACKOFF_BETWEEN_FAILURES = 10000;

    private static IntegerProperty backoffBetweenFailureProp =
        new IntegerProperty("weblogic.system.maxBackoffBetweenFailures",
            "sleep time between failures listening for connection requests",
            MAX_BACKOFF_BETWEEN_FAILURES, 1, Integer.MAX_VALUE);

    private static IntegerProperty portProp =
        new IntegerProperty("weblogic.system.listenPort",
            "TCP port at which WebLogic listens for connection requests",
            7001, 1, Integer.MAX_VALUE);

    private static IntegerProperty backlogProp =
        new IntegerProperty("weblogic.system.acceptBacklog",
            "Accept backlog count",
            50, 0, Integer.MAX_VALUE);

    private static StringProperty  bindAddrProp =
        new StringProperty(BIND_ADDR_PROPERTY_NAME,
            "Destination IP address for which WebLogic will accept requests",
            null);

    /**
     * The value becomes the accepted socket's SO_TIMEOUT in RJVMListenRequest; for
     * java.net.Socket, 0 means reads wait without limit.
     */
    private static IntegerProperty readTimeoutProp =
        new IntegerProperty("weblogic.login.readTimeoutMillis",
            "Interval (milliseconds) to wait for a read to fail on login; " +
            "0 to disable.", 5000, 0, 100000);

    private static BooleanProperty logReadTimeoutsProp =
        new BooleanProperty("weblogic.login.logAllReadTimeouts",
            "Whether or not we log a message when a read times out on login",
            true);


    private static BooleanProperty magicThreadDumps =
        new BooleanProperty("weblogic.system.magicThreadDumps",
                "Whether Magic Thread Dumps are activated", false);

    private static StringProperty magicThreadDumpHost =
        new StringProperty("weblogic.system.magicThreadDumpHost",
                "Connections from this machine cause a ThreadDump to be written to " +
                    "the file specified by magicThreadDumpFile", null);

    /**
     * Passed unchanged to VM.fileThreadDump as the input for producing the dump.
     */
    private static StringProperty magicThreadDumpInputMessage =
            new
                    StringProperty("weblogic.system.magicThreadInputMessage",
                            "The input message to the VM to create a full thread dump" +
                                    " the option should be separated by new lines" +
                                    " and the default for 510p is input to 117 vm " ,
                            "3\n9\n0\n");


    private static OutputFileProperty magicThreadDumpFile =
        new OutputFileProperty("weblogic.system.magicThreadDumpFile",
            "File to which connections from the magicThreadDumpHost that cause a ThreadDump are to be written",
            "threaddump", false);

    private static BooleanProperty magicDumpsBackToSocket =
            new BooleanProperty(
                    "weblogic.system.magicDumpsBackToSocket",
                    "Whether Magic Thread Dumps, when activated, echo back to the connecting socket",
                        false);


    /**
     * run sleeps this many seconds before binding; an interrupt ends the wait early and listening
     * proceeds.
     */
    private static IntegerProperty listenDelaySecs =
        new IntegerProperty("weblogic.system.listenDelaySecs", "How long does the server delay starting listen thread", 0, 0, 3600);

    public int getPort() {
        return port;
    }

    public int getBacklog() {
        return backlog;
    }

    public InetAddress getBindAddress() {
        return bindAddr;
    }

    public int getLoginTimeout() {
        return readTimeoutProp.getValue();
    }

    boolean isListening() {
        return listening;
    }

    static boolean logReadTimeouts() {
        return logReadTimeoutsProp.getValue();
    }

    /**
     * Registers the listen properties with the configuration; the magic
     * thread dump properties and the accept backlog are registered as private.
     */
    static void declareProperties(Config cfg) throws ConfigurationException {
        cfg.addProperty(backoffBetweenFailureProp);
        cfg.addProperty(portProp);
        cfg.addProperty(bindAddrProp);
        cfg.addProperty(backlogProp.setPrivate(true));
        cfg.addProperty(readTimeoutProp);
        cfg.addProperty(logReadTimeoutsProp);
        cfg.addProperty(magicThreadDumps.setPrivate(true));
        cfg.addProperty(magicThreadDumpHost.setPrivate(true));
        cfg.addProperty(magicThreadDumpInputMessage.setPrivate(true));
        cfg.addProperty(magicThreadDumpFile.setPrivate(true));
        cfg.addProperty(magicDumpsBackToSocket.setPrivate(true));
        cfg.addProperty(listenDelaySecs);
    }

    private Callback whenBound;
    private ServerSocket acceptSocket;
    private ExecutionContext systemContext;

    protected Callback getWhenBound() { return whenBound; }

    protected static int getBackoffBetweenFailureFromProp() {
        return backoffBetweenFailureProp.getValue();
    }

    protected static int getPortFromProp() {
        return portProp.getValue();
    }

    /**
     * Unlike the public constructor, which lets UnknownHostException propagate, this swallows it
     * and returns null, just as for an unset property.
     */
    protected static InetAddress getBindAddrFromProp() {
        if (bindAddrProp.getValue() != null) {
            try {
                return InetAddress.getByName(bindAddrProp.getStringValue());
            } catch (java.net.UnknownHostException e) {
            }
        }
        return null;
    }

    ListenThread(ThreadGroup tg, String name) {
        super(tg, name);
    }

    /**
     * Throws UnknownHostException, an IOException, when the bind address property does not
     * resolve.
     */
    ListenThread(ThreadGroup tg) throws IOException {
        this(tg, LISTEN_THREAD_NAME);
        port = portProp.getValue();
        if (bindAddrProp.getValue() != null) {
            bindAddr = InetAddress.getByName(bindAddrProp.getStringValue());
        }
        backlog = backlogProp.getValue();

        String logSuffix = T3Srvr.logSuffix();

        // Tries five license names in a fixed order, each with logSuffix appended, and takes
        // maxAddresses from getFsize of the first one found; only when all five fail does it fall
        // back to 3 and log an error.
        try {
            // first try to find the WebLogic liscense
            maxAddresses = ServerUtil.findFile("WebLogic" + logSuffix).getFsize();
        } catch (LicenseException l1) {
            try {
                // then look for the Tengah liscense
                maxAddresses = ServerUtil.findFile("Tengah" + logSuffix).getFsize();
            } catch (LicenseException l2) {
                try {
                    // then look for the JDBC only liscense
                    maxAddresses = ServerUtil.findFile("WebLogic/JDBC" + logSuffix).getFsize();
                } catch (LicenseException l3) {
                    try {
                        // then look for the Tengah JDBC only liscense
                        maxAddresses = ServerUtil.findFile("Tengah/JDBC" + logSuffix).getFsize();
                    } catch (LicenseException l4) {
                        try {
                            // then look for the jdbcKona/T3 liscense
                            maxAddresses = ServerUtil.findFile("jdbcKona/T3" + logSuffix).getFsize();
                        } catch (LicenseException l5) {
                            // no liscense found, accept connections from up to 3 computers
                            maxAddresses = 3;
                            ((LogOutputStream) super.log).error(
                                "Proper license key not found, will only accept connections from: " +
                                maxAddresses + " addresses.");

                        }
                    }
                }
            }
        }

        // A value of 0 or less leaves licensedAddresses null, and checkLicense then admits every
        // address before it touches the array.
        if (maxAddresses > 0) {
            licensedAddresses = new InetAddress[maxAddresses];
        }

    }

    /**
     * Calls done() on the callback after every successful bind, including the reopens in run's
     * failure path, so setCallback must have supplied a non-null callback; if the socket
     * constructor throws, done() is not reached.
     */
    ServerSocket newServerSocket(int port) throws IOException {
        WeblogicServerSocket soc;
        if (bindAddr == null)
            soc = new WeblogicServerSocket(port, backlog);
        else
            soc = new WeblogicServerSocket(port, backlog, bindAddr);
        getWhenBound().done();
        return soc;
    }

    public void run() {
        System.out.print(" ");
        Kernel.ensureInitialized();

        // The dump settings are read once here, so later property changes don't affect this run,
        // except where dumpThreads reads magicDumpsBackToSocket again.
        boolean enableMagicDump = magicThreadDumps.getValue();
        boolean dumpMagicBackToSocket = magicDumpsBackToSocket.getValue();
        InetAddress dumpAddr = null;
        String dumpInput =  magicThreadDumpInputMessage.getValue();


        // A dump host that does not resolve turns the feature off for the whole run instead of
        // stopping the listener.
        if (enableMagicDump) {
            try {
                dumpAddr = InetAddress.getByName(magicThreadDumpHost.getValue());

            } catch (UnknownHostException uhe) {
                enableMagicDump = false;
            }
        }

        int listenDelaySecsVal = listenDelaySecs.getValue();
        if (listenDelaySecsVal > 0) {
            try {
                log.info("Delay listening "+listenDelaySecsVal+" secs");
                Thread.sleep(1000*listenDelaySecsVal);
            } catch (InterruptedException ie) {
            }
        }

        systemContext = T3Srvr.getT3Srvr().systemContext();

        try {
            // This bind is outside the inner try, so a SocketException here reaches the outer
            // handler, which logs the port message and ends the thread.
            acceptSocket = newServerSocket(port);

            if (bindAddr == null) {
                log.info(LISTENING_ON_PORT_MSG + port);
            } else {
                log.info(LISTENING_ON_PORT_MSG + port + " " + ADDRESS_MSG + bindAddr.getHostAddress());
            }
            // initialize the muxer before accepting connections
            SocketMuxer.getMuxer();
            listening = true;

            int failureCount = 0;
            long failureStartTime = 0;
            // Loops until a Throwable other than an IOException escapes; IOExceptions from
            // reopening or accepting are handled inside and retried.
            while (true) {
                Socket s = null;

                try {
                    // Null only after the failure path closed the socket; the rebind sits inside
                    // the inner try, so its failure counts as one more accept failure.
                    if (acceptSocket == null) {
                        log.warning("Reopening listen socket");
                        acceptSocket = newServerSocket(port);
                    }
                    ServerThrottle.theOne().waitForAccept();
                    s = acceptSocket.accept();
                    failureCount = 0;
                    acceptCount++;
                    // A connection from the dump host writes a dump. If echoing back is on, the
                    // socket is closed and login is skipped; otherwise the same socket goes on
                    // through the license check and login like any other.
                    if (enableMagicDump) {
                        if (s.getInetAddress().equals(dumpAddr)) {
                            dumpThreads(s, dumpInput);
                            if (dumpMagicBackToSocket) {
                                s.close();
                                // go back to accepting connections
                                continue;
                            }
                        }
                    }
                } catch (java.io.IOException e) {
                    failureCount++; totalFailures++;
                    log.error("Listen failed, failure count: '" + failureCount + "'", e);
                    // The first failure in a streak only records its start time and retries at
                    // once without sleeping.
                    if (failureCount == 1) {
                        failureStartTime = TimeEventGenerator.getCurrentMillis();
                        continue;
                    }
                    // The elapsed time can be zero when failures arrive within the same
                    // millisecond, so it is held to at least 1.
                    long timeSinceFirstFailureMillis = Math.max(1, TimeEventGenerator.deltaMillis(failureStartTime));
                    // failureCount is multiplied by 1000000 in long arithmetic before dividing, so
                    // many failures over a short time do not overflow. Example: 3 failures over
                    // 1500 ms give 1000000*3/1500 = 2000, which is below the default backoff of
                    // 10000, so the thread sleeps 2000 ms.
                    long howFrequent = 1000000L * failureCount / timeSinceFirstFailureMillis;
                    // Sleeps howFrequent ms while the rate stays below the backoff; a higher rate
                    // falls through to the full backoff. For example, 20 failures in 1000 ms give
                    // 1000000*20/1000 = 20000, which is not below 10000.
                    if (howFrequent < getBackoffBetweenFailureFromProp()) {
                        try {
                            Thread.sleep(howFrequent);
                            continue;
                        } catch (InterruptedException ee) {
                            continue;
                        }
                    }
                    // don't do this if we've given up our root privileges
                    if (!T3Srvr.enableSetUIDProp.getValue() &&
                        !T3Srvr.enableSetGIDProp.getValue()) {
                        log.critical("Attempting to close and reopen server socket");
                        // Setting acceptSocket to null after closing makes the next iteration
                        // rebind through newServerSocket. When either the setuid or the setgid
                        // property is on, the socket is kept and only the sleep happens.
                        socketClose();
                        acceptSocket = null;
                    }
                    try {
                        // An interrupt during this sleep falls through to the same continue, so it
                        // only shortens the wait.
                        Thread.sleep(getBackoffBetweenFailureFromProp());
                        continue;
                    } catch (InterruptedException ee) {

                    }
                    continue;
                }

                // Checked on the listen thread before any request is queued, so refused addresses
                // never reach login handling; they are rejected with reply code 4 and a logged
                // warning.
                if (!checkLicense(s)) {
                    rejectConnection(s, 4,
                        "License allows connections from only: '" +
                        maxAddresses + "' unique IP addresses.");
                    // next iteration
                    continue;
                }

                // The login read runs inside this execute request under the login timeout, so a
                // slow client does not hold up the accept loop.
                Kernel.execute(new RJVMListenRequest(s, getLoginTimeout()));
                s = null;
            }
        } catch (SocketException e) {
            // most likely someone is already listening
            // on the same port...
            if (bindAddr == null)
                log.emergency(
                    "**** Unable to create server socket. Perhaps " +
                    "another process is using port: '" + port + "'.",
                    e);
            else {
                log.emergency(
                    "**** Unable to create server socket for: '" +
                    bindAddr + "', port: '" + port +
                    "'. Perhaps the address is " +
                    "incorrect or another process is using the port.", e);
            }
        } catch (Throwable t) {
            // A Throwable here ends the loop; the alert is skipped when the server's run state is
            // 3, and the finally block runs either way.
            if (T3Srvr.getT3Srvr().getRunState() != 3) {
                log.alert("ListenThread.run() failed: ", t);
            }
        } finally {
            if (T3Srvr.getT3Srvr().getRunState() != 3) {
                log.emergency("**** The WebLogic Server is no longer listening for connections.");
                log.emergency("**** You should probably restart it.");
            }
            // On every way out of run, including the SocketException path, the listen socket is
            // closed and the server is told through listenerDied.
            socketClose();
            T3Srvr.getT3Srvr().listenerDied();
        }
    }

    /**
     * Owns a socket accepted by run. Each failure branch closes it through rejectConnection,
     * except the T3Exception branch, which returns with nothing logged or sent.
     */
    class RJVMListenRequest implements ExecuteRequest {
        private Socket s;
        private int timeout;

        RJVMListenRequest(Socket c, int t) {
            s = c;
            timeout = t;
        }

        public void execute(ExecuteThread t) {
                try {
                    // The timeout bounds each blocking read of the login. The catch order matters
                    // because InterruptedIOException and EOFException are IOException subclasses
                    // and would otherwise fall into the generic branch.
                    s.setSoTimeout(timeout); // timeout for login
                    JVMSocketManager.accept(s);
                } catch (T3Exception e) {
                    return;
                } catch (FilterException fe) {
                    rejectConnection(s, 1,
                        "Filter blocked '" + socketInfo() + "'");
                    return;
                } catch (InterruptedIOException e) {
                    // A read timeout arrives here, since SocketTimeoutException is an
                    // InterruptedIOException; it is rejected through the server's listener with
                    // code 7 and logged only when logAllReadTimeouts is on.
                    String desc = "Login timed out after " + timeout + " msec. " +
                        "The socket came from " + "[host=" +
                        s.getInetAddress().getHostAddress() +
                        ",port=" + s.getPort() + ",localport=" + s.getLocalPort()+ "]" +
                        " See property weblogic.login.readTimeoutMillis to " +
                        "increase of decrease timeout. " +
                        " See property weblogic.login.logAllReadTimeouts to turn off these log messages.";

                    T3Srvr.getT3Srvr().getListener().rejectConnection(
                        s, 7, desc, logReadTimeouts());
                    return;
                } catch (EOFException e) {
                    // EOF and other read errors use code 7 with quiet set to false, so the socket
                    // is closed with no reply and no warning.
                    rejectConnection(s, 7,
                        "Client closed socket '" + socketInfo() +
                        "' before completing connection.", false);
                    return;
                } catch (IOException e) {
                    if (DEBUG) { log.debug("Problem accepting connection", e); }
                    rejectConnection(s, 7,
                        "Unable to read from socket: '" + socketInfo() +
                        "', perhaps the client closed it.", false);
                    return;
                }
        }
        /**
         * Returns "" for a null socket and leaves out addr= when the socket has no remote address,
         * giving the form "Socket[addr=<host>,port=<remote>,localport=<local>]".
         */
        private String socketInfo() {
            if (s != null) {
                InetAddress addr = s.getInetAddress();
                return "Socket[" +
                    ((addr != null)?("addr=" + addr.getHostAddress()):(""))+
                    ",port=" + s.getPort()+ ",localport=" + s.getLocalPort() + "]";
            }
            return "";
        }
    }

    /**
     * Rejects a connection and closes the socket. Unless the reply code is 7,
     * a reply is sent first: if the client appears to speak HTTP (GET or POST),
     * an HTTP unavailable or incorrect response is written, otherwise the
     * reply code is sent through Login.
     */
    protected void rejectConnection(Socket s, int replyCode, String msg) {
        rejectConnection(s, replyCode, msg, true);
    }
    /**
     * Despite its name, quiet turns the warning log on when true; the three-argument form always
     * passes true.
     */
    protected void rejectConnection(Socket s, int replyCode, String msg, boolean quiet) {
        if (quiet) {
            log.warning("Connection rejected: '" + msg + "'");
        }
        if (replyCode == 7) {
            // nothing is sent back, the socket is only closed
        } else {
            try {
                // Reading four bytes blocks until they arrive, the stream ends or the socket's
                // read timeout fires. At end of stream read returns -1, which fails both matches
                // and leads to Login.connectReply. For example, "GET /" matches on three bytes,
                // while "POST" needs all four.
                InputStream is = s.getInputStream();
                // check for http request
                int m1 = is.read();
                int m2 = is.read();
                int m3 = is.read();
                int m4 = is.read();
                if ((m1 == 'G' && m2 == 'E' && m3 == 'T') ||
                    (m1 == 'P' && m2 == 'O' && m3 == 'S' && m4 == 'T')) {
                    // looks like HTTP, answer with an HTTP response
                    if (replyCode == 5) {
                        s.getOutputStream().write(HttpServer.unavailableResponse);
                    } else {
                        s.getOutputStream().write(HttpServer.incorrectResponse);
                        s.getOutputStream().write(msg.getBytes());
                    }
                } else {
                    Login.connectReply(s, replyCode, msg);
                }
            } catch (Exception e) { }
        }

        // Reached on every path, including code 7 and reply errors that were swallowed above, so
        // the socket is always closed here.
        try {
            s.close();
        } catch (IOException f) { }
    }

    /**
     * silently close the listen socket on this thread.
     */
    private void socketClose() {
        // Leaves acceptSocket set; a caller that wants a rebind must set it to null, as the
        // failure path in run does.
        if (acceptSocket != null) {
            try {
                acceptSocket.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Writes the dump file, then may copy it line by line to the socket. If the file property
     * fails or the dump fails, it logs and returns without touching the socket; it never closes
     * the socket itself.
     */
    private void dumpThreads(Socket s, String dumpInput) {
        File dumpFile = null;
        try {
            dumpFile = magicThreadDumpFile.getValue();
        }
        catch (IOException ioe) {
            log.error("Can't get file to dump threads to.");
            return;
        }
        log.info("Dumping threads to " + dumpFile);
        try {
            // The canonical path and the configured input message are handed to VM.fileThreadDump.
            VM.getVM().fileThreadDump(dumpFile.getCanonicalPath(),dumpInput);
        } catch (IOException ioe) {
            log.error("Can't dump threads to file " + dumpFile, ioe);
            return;
        }

        if (magicDumpsBackToSocket.getValue()) {
            log.info("Dumping threads to " + s);
            try {
                OutputStream os = s.getOutputStream();
                // The writer uses the platform default charset. The flush below is needed because
                // the PrintWriter over a BufferedWriter holds output until flushed; run closes the
                // socket afterwards when echoing is on.
                OutputStreamWriter osw = new OutputStreamWriter(os);
                BufferedWriter bw = new BufferedWriter(osw);
                PrintWriter out = new PrintWriter(bw);
                BufferedReader in = null;
                try {
                    in = new BufferedReader(new FileReader(dumpFile));
                } catch (FileNotFoundException fnfe) {
                    log.error("Can't find thread dump file " +dumpFile, fnfe);
                    return;
                }
                String line = null;
                while ((line = in.readLine()) != null) {
                    out.println(line);
                }
                in.close();
                out.flush();
            }
            catch (IOException ioe) {
                log.error("Problem dumping threads back to socket", ioe);
            }
        }
    }

    /**
     * Must be called before run starts, because newServerSocket calls done() on this callback at
     * every bind.
     */
    public void setCallback(Callback callback) {
        whenBound = callback;
    }

    /** Limits connections from computers not approved by the license file */
    private InetAddress[] licensedAddresses;
    /**
     * Also the length of licensedAddresses; a value of 0 or less means no limit.
     */
    private int maxAddresses;

    /**
     * Admits an address already in the list, or fills the first empty slot with it. Slots fill in
     * arrival order and are never cleared, so with maxAddresses 3 the fourth distinct address is
     * refused for the life of the thread. Synchronizing on this keeps concurrent callers from
     * claiming the same slot.
     */
    private boolean checkLicense(Socket s) {
        // no restrictions from this license file
        if (maxAddresses < 1) return true;

        synchronized (this) {
            InetAddress remote = s.getInetAddress();

            for (int i = 0; i < maxAddresses; i++) {
                // equals against a null slot is false, so the else branch is what claims the slot.
                // Because slots fill front to back, reaching a null means the address has not been
                // seen before.
                if (remote.equals(licensedAddresses[i])) {
                    return true;
                } else if (licensedAddresses[i] == null) {
                    // first time we've seen this address
                    licensedAddresses[i] = remote;
                    log.info("Adding address: " + remote + " to licensed client list");
                    return true;
                }
            }
            // we have 'max' addresses and this address is not among them
            return false;
        }
    }
}
