/*
 * Runs a standalone SNMP agent that serves server management data from MIB tables and sends
 * server-state traps. startup or main calls init, which parses options in digestArgs, reads the
 * MIB to learn the trap numbers, configures and restarts the inherited agent, and waits for it to
 * initialize. It then registers itself as change listener on five instrumented tables and sets up
 * proxies for other agents. Finally it loops while myRunning holds: it probes each configured
 * server through the ServerMap, marks every table's refresh interval expired, and sleeps. Stale
 * tables are rebuilt lazily in handleRequest, and trap senders depend on the static trap numbers
 * that getMibInfo fills.
 */
package weblogic.management.snmp.agent;

import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTrap;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.ChangeEvent;
import com.adventnet.snmp.snmp2.agent.ChangeListener;
import com.adventnet.snmp.snmp2.agent.SimpleRequestHandler;
import com.adventnet.snmp.snmp2.agent.SnmpAgent;
import com.adventnet.snmp.snmp2.agent.SnmpProxy;
import com.adventnet.snmp.snmp2.agent.SnmpTrapService;
import com.adventnet.snmp.snmp2.agent.TrapRequestEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import weblogic.boot.ClasspathClassFinder;
import weblogic.boot.Source;
import weblogic.utils.Getopt2;
import weblogic.utils.StringUtils;
import weblogic.utils.enumerations.ArrayEnumerator;
import weblogic.utils.model.StartupDef;

/**
 * Acts both as the SNMP agent, through its superclass, and as the listener on its own tables, so
 * one object answers requests and refreshes the data behind them.
 */
public class WebLogicAgent
  extends BEA_WEBLOGIC_MIB
  implements StartupDef, ChangeListener
{
  public static final String STAND_ALONE_SERVER_CLUSTER_NAME = "standalone";

  private static final boolean debug = false;

  /**
   * Class file looked up on the class path in loadMIB; the directory holding it becomes the base
   * for a MIB file name that cannot be opened as given.
   */
  private static final String SNMP_MARKER_CLASS = "weblogic/SNMPAgent.class";

  /**
   * Option names registered with Getopt2 in digestArgs; on the command line each is written with a
   * leading dash.
   */
  private static final String
    ARG_CONFIG_FILE = "agentConfigFile",
    ARG_PRINT_EXCEPTIONS = "printExceptions",
    ARG_DEBUG_LEVEL = "debugLevel",
    ARG_SNMP_PORT = "snmpPort",
    ARG_TRAP_DESTINATION = "trapDestinations",
    ARG_OTHER_AGENTS = "otherAgents",
    ARG_MIB_FILE = "mibFile",
    ARG_SNMP_VERSION = "snmpVersion",
    ARG_URL = "serverURLs",
    ARG_HELP = "help",
    ARG_USER = "user",
    ARG_PASSWORD = "password",
    ARG_UPDATE_INTERVAL = "refreshInterval",
    ARG_SYS_OUT = "sysOut",
    ARG_SYS_ERR = "sysErr",
    ARG_COMMUNITY = "community"
    ;

  private static final String
    DEFAULT_CONFIG_FILE = "WebLogicSNMPAgent.cfg",
    DEFAULT_URL = (new StringBuffer()).append("t3://localhost:").append(Integer.toString(7001)).toString(),
    DEFAULT_USER = "system",
    DEFAULT_SNMP_PORT = "161",
    DEFAULT_COMMUNITY = "public",
    DEFAULT_TRAP_DESTINATION = "localhost:162",
    DEFAULT_MIB_FILE = "weblogic/management/snmp/mib/BEA-WEBLOGIC-MIB.asn1",
    DEFAULT_SNMP_VERSION = "1",
    DEFAULT_DEBUG_LEVEL = "0"
    ;

  /**
   * In seconds; digestArgs multiplies the interval by 1000, so the default of 300 gives 300000 ms
   * between refresh cycles.
   */
  private static final int DEFAULT_UPDATE_INTERVAL = 300;  // sec

  private static final String DEFAULT_JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";

  /**
   * Enterprise OID placed in every trap built by the send methods below.
   */
  private static final String WEBLOGIC_OID = ".1.3.6.1.4.1.140.600";

  /**
   * Read, write and trap community; null until digestArgs reads the option, after which init
   * substitutes "public" if it is still null.
   */
  private String community;
  
  /**
   * Values of a server entry's state; isServerUp treats only LISTENING as up.
   */
  static final int LISTENING = 1;
  static final int NOT_LISTENING = 2;

  static final int JAVA_CLASSPATH = 1;
  static final int WEBLOGIC_CLASSPATH = 2;
  static final int SERVLET_CLASSPATH = 3;

  /**
   * Trap names searched for in the loaded MIB; getMibInfo copies each matching trap's value into
   * the static field of the same meaning.
   */
  private static final String
    SERVER_UP_TRAP_NAME = "wlsServerAvailable",
    SERVER_COLD_START_TRAP_NAME = "wlsServerRestart",
    SERVER_DOWN_TRAP_NAME = "wlsServerUnAvailable",
    SERVER_SHUT_DOWN_TRAP_NAME = "wlsServerShutDown"
    ;

  /**
   * Trap numbers shared by all instances; they hold 0 until getMibInfo sets them, and getMibInfo
   * treats a remaining 0 as a missing definition.
   */
  static int
    SERVER_UP,
    SERVER_COLD_START,
    SERVER_DOWN,
    SERVER_SHUT_DOWN;

  //----------------------------------------------------------------------
  // data members
  //----------------------------------------------------------------------

  private Getopt2 myOptions;

  /**
   * Server information keyed as "host:port", searched by getServerInfo and updated by the probe
   * calls.
   */
  private ServerMap myServerMap;

  /**
   * TrapDestination entries from the trapDestinations option; sendTrap sends each source-0 trap to
   * every one of them.
   */
  private Vector myTrapList;

  /**
   * OtherAgent entries; stays null when the otherAgents option is absent, in which case init sets
   * up no proxies.
   */
  private Vector myAgentList;                   // OtherAgent type

  /**
   * One ServerInfo per configured URL, walked by probeConnections on every refresh cycle.
   */
  private ConnectionTable myConnections;

  private boolean myPrintExceptions;

  /**
   * Sleep between refresh cycles, in milliseconds.
   */
  private int myUpdateIntervalMS;

  /**
   * Controls the refresh loop in init; cleared when the MIB cannot be read, which makes init exit
   * with status 1 instead of starting the agent.
   */
  private boolean myRunning;

  /**
   * The five tables in fixed order, built on first use by getTables; init resets it to null.
   */
  private SimpleRequestHandler[] myTableA;

  /**
   * MIB path with each '/' replaced by the platform separator.
   */
  private String myMIBFileName;

  //----------------------------------------------------------------------
  // Entry points
  //----------------------------------------------------------------------

  /**
  * Main startup method
  */

  public void startup(String[] args)
  {
      // init does not return while the refresh loop runs, so this call blocks until the loop is
      // interrupted or the process exits.
      init(args);
  }

  /**
  * secondary entry point through main method of this class
  */

  public static void main(String[] args)
  {
      WebLogicAgent wa = new WebLogicAgent();
      wa.startup(args);
  }

  //----------------------------------------------------------------------
  // Agent initialization
  //----------------------------------------------------------------------

  /**
  * Initialize the WLS SNMP Agent.
  */

  private void init(String[] args)
  {
    // Set before parsing so a MIB failure below can clear it and stop the agent from starting.
    myRunning = true;

    myConnections = new ConnectionTable();

    myTableA = null;

    // digestArgs returns false when unrecognized extra arguments remain; the agent then exits with
    // status 1.
    if (digestArgs(args))
    {
      // The MIB must be read before any trap is sent, because this step fills the static trap
      // numbers.
      if (!this.getMibInfo())
      {
        System.err.println((new StringBuffer()).append("Unable to load MIB information from ").append(myMIBFileName).append(".").toString());
        myRunning = false;
      }

      myServerMap = new ServerMap(this);

      // configure the SNMP agent from the command line options

      int port = Integer.parseInt(myOptions.getOption(ARG_SNMP_PORT, DEFAULT_SNMP_PORT));
      Integer.parseInt(DEFAULT_SNMP_PORT);

      String snmpVersion = myOptions.getOption(ARG_SNMP_VERSION, DEFAULT_SNMP_VERSION);

      int debugLev = Integer.parseInt(myOptions.getOption(ARG_DEBUG_LEVEL, DEFAULT_DEBUG_LEVEL));
      Integer.parseInt(DEFAULT_DEBUG_LEVEL);

      // Port, protocol version and debug level are set before restartSnmpAgent below, so they are
      // in place when the agent restarts.
      super.setPort(port);

      super.setSnmpVersion(snmpVersion);

      super.setDebugLevel(debugLev);
      
      if (community == null)
          community = DEFAULT_COMMUNITY;

      // One community string serves reads, writes and traps alike.
      super.setReadCommunity(community);
      super.setWriteCommunity(community);
      super.getTrapService().setCommunity(community);

      if (myRunning)
      {
        // The agent is started only when the MIB loaded with all four traps defined.
        super.restartSnmpAgent();

        // don't proceed until the agent has been initialized

        synchronized (this)
        {
          try {
                // The wait ends only when something calls notify on this object or the thread is
                // interrupted; an interrupt is swallowed and init carries on.
                if(!super.isInitialized())
                this.wait();
          }
          catch (InterruptedException e) { }
        }

        // get the instrumented tables

        BaseTableRequestHandler listen_table = (BaseTableRequestHandler) super.getListenTable();
        // Three tables are cast so listeners can be added through BaseTableRequestHandler; the
        // server and cluster tables accept listeners as returned.
        BaseTableRequestHandler cpath_table = (BaseTableRequestHandler) super.getClasspathTable();
        BaseTableRequestHandler pool_table = (BaseTableRequestHandler) super.getJdbcPoolTable();

        // add listener to each instrumented table so we are notified prior
        // to any modifications; we use this mechanism to diddle the table
        // contents just before the request is actually fulfilled

        listen_table.addChangeListener(this);
        // Registering this object makes handleRequest run before each request on these five
        // tables, letting stale rows be rebuilt first.
        cpath_table.addChangeListener(this);
        pool_table.addChangeListener(this);
        super.getServerTable().addChangeListener(this);
        super.getClusterTable().addChangeListener(this);

        // register with the other Agent, if any.

        if (myAgentList != null)
        {
          Enumeration enum_oa = myAgentList.elements();
          OtherAgent agent;
          SnmpProxy proxy;
          InetAddress localAdd = null;

          // The local host is looked up only when at least one other agent is listed; if the
          // lookup fails, localAdd stays null and the loop below creates no proxy.
          if (enum_oa.hasMoreElements())
          {
            try
            {
              localAdd = InetAddress.getLocalHost();
            }
            catch (UnknownHostException e)
            {
              e.printStackTrace();
              System.out.println((new StringBuffer()).append("Agent will be unable to proxy for other agents specified in -").append(ARG_OTHER_AGENTS).append(" option").toString());

            }
          }

          // Each proxy targets this host at the other agent's port and registers that agent's OID.
          while (localAdd != null && enum_oa.hasMoreElements())
          {
            proxy = new SnmpProxy();
            proxy.setAgentHost(localAdd.getHostName());

            agent = (OtherAgent) enum_oa.nextElement();
            proxy.setAgentPortNumber(agent.getPort());
            proxy.setRegisteredOid(agent.getOID());

            // Any community other than "na" turns on the per-agent community policy with that
            // string.
            if (agent.getCommunity() != "na")
            {
              proxy.setUserBasedCommunityPolicy(true);
              proxy.setCommunity(agent.getCommunity());
            }

            // A timeout of -1 leaves the proxy's default timeout in place.
            if (agent.getTimeout() != -1)
                proxy.setAgentTimeOut(agent.getTimeout());

            // The proxy registers through the handler field inherited from the superclass.
            proxy.addRegistrationListener(super.hdlr);
          }
        }

        System.out.println("\n\n\t\tAgent Initialization Complete.\n\n");

        // refresh tables
        while (myRunning)
        {
          // Each cycle probes every server first and then marks each table's interval expired, so
          // the next request can see fresh probe results.
          probeConnections();

          Enumeration enum_t = getTables();
          BaseTableRequestHandler table;

          while (enum_t.hasMoreElements())
          {
            table = (BaseTableRequestHandler)enum_t.nextElement();
            table.refreshIntervalExpired();
          }

          try
          {
            // An interrupt during the sleep ends the loop, and init then returns.
            Thread.sleep(myUpdateIntervalMS);
          }
          catch (InterruptedException e) { break; }
        }
      }
      else
        System.exit(1);

    }
    else
      System.exit(1);
  }

  /**
  * digest command line arguments
  */

  private boolean digestArgs(String args[])
  {
    // define parameters

    boolean result = true;

    // Options are defined on this object and then replaced by the parsed result that grok returns.
    myOptions = new Getopt2();

    myOptions.addFlag(ARG_HELP, "Print this help message.");

    myOptions.addOption(ARG_USER, "user-id", (new StringBuffer()).append("System user id; default = ").append(DEFAULT_USER).toString());

    myOptions.addOption(ARG_PASSWORD, "password", "System user password");

    myOptions.addOption(ARG_COMMUNITY, "community", "SNMP community against which all " +
            "requests are authenticated. Default value is 'public'");

    myOptions.addOption(ARG_SNMP_PORT, "port #", (new StringBuffer()).append("TCP/IP port number on which to listen for SNMP requests; default = ").append(DEFAULT_SNMP_PORT).toString());

    myOptions.addOption(ARG_MIB_FILE, "mib-file", (new StringBuffer()).append("MIB file name; default = ").append(DEFAULT_MIB_FILE).toString());
    myOptions.markPrivate(ARG_MIB_FILE);

    myOptions.addOption(ARG_URL, "server-url", (new StringBuffer()).append("Comma-separated list of server URLs to connect to; default = ").append(DEFAULT_URL).toString());

    myOptions.addOption(ARG_TRAP_DESTINATION, "trap-host-port", (new StringBuffer()).append("Comma-separated list of host:port addresses on which to broadcast traps; default = ").append(DEFAULT_TRAP_DESTINATION).toString());

    myOptions.addOption(ARG_OTHER_AGENTS, "external-agents-info", (new StringBuffer()).append("Comma-separated list of port:oid:community:timeout specifiers of external SNMP agents for which the WLS Agent needs to proxy.").toString());

    myOptions.addOption(ARG_SNMP_VERSION, "1,2,3", (new StringBuffer()).append("SNMP protocol version to use; default = ").append(DEFAULT_SNMP_VERSION).toString());
    myOptions.markPrivate(ARG_SNMP_VERSION);

    myOptions.addOption(ARG_UPDATE_INTERVAL, "seconds", (new StringBuffer()).append("Interval between server probes, in seconds. This is also the time for which MIB values are cached. Default value is ").append(Integer.toString(DEFAULT_UPDATE_INTERVAL)).toString());

    myOptions.addOption(ARG_DEBUG_LEVEL, "debug-level", "Debug level, 0-3");

    myOptions.addOption(ARG_SYS_OUT, "file or host:port", "Name of redirect file for System.out, " +
      "or host:port of socket to write");
    myOptions.markPrivate(ARG_SYS_OUT);


    myOptions.addOption(ARG_SYS_ERR, "file or host:port", "Name of redirect file for System.err, " +
      "or host:port of socket to write");
    myOptions.markPrivate(ARG_SYS_ERR);

    myOptions.setUsageHeader("BEA WebLogic server SNMP agent.");

    myOptions = myOptions.grok(args);

    // Streams are redirected right after parsing, so the usage text, the password prompt and every
    // later message go to the new targets.
    redirectPipes(myOptions.getOption(ARG_SYS_OUT), myOptions.getOption(ARG_SYS_ERR));
    myOptions.args();

    // Prints usage under the program name weblogic.SNMPAgent and exits.
    if (myOptions.hasOption(ARG_HELP))
      myOptions.usageAndExit("weblogic.SNMPAgent");

    if (myOptions.hasOption(ARG_PRINT_EXCEPTIONS))
      myPrintExceptions = true;

    // Left null when absent; init then supplies the default community.
    community = myOptions.getOption(ARG_COMMUNITY);

    // Get MIB file name

    myMIBFileName = myOptions.getOption(ARG_MIB_FILE, DEFAULT_MIB_FILE).replace('/', File.separatorChar);

    // Get password

    String password = myOptions.getOption(ARG_PASSWORD);

    // Without a password option the console is asked up to five times; an empty line or end of
    // input counts as a try, and after five such tries the process exits with status 1.
    if (password == null)
    {
      // no password on the command line, so prompt for it on the console
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

      // give five chances if they make a mistake
      for (int i=0;i < 5;++i)
      {
        if (password == null || password.length() == 0)
        {
          System.out.print("password:");
          try { password = in.readLine(); }
          catch (IOException e) { e.printStackTrace(); System.exit(1); }
        }
        else
          break;
      }

      // if (again) there's no password, don't start !
      if (password == null || password.length() == 0)
        System.exit(1);
    }


    // Create connection info table for servers
    String[] urls = StringUtils.splitCompletely(myOptions.getOption(ARG_URL, DEFAULT_URL), ",", false);

    for (int i=0; i<urls.length; ++i)
    {
      ConnectionInfo con_info = new ConnectionInfo(urls[i],            // url
                                                   myOptions.getOption(ARG_USER, DEFAULT_USER),       // user
                                                   password);        // password

      myConnections.put(new ServerInfo(con_info));
    }

    // Converts seconds to milliseconds, e.g. refreshInterval 60 gives 60000.
    myUpdateIntervalMS = myOptions.getIntegerOption(ARG_UPDATE_INTERVAL, DEFAULT_UPDATE_INTERVAL) * 1000;

    // Get list of trap destinations
    String trap_destinations = myOptions.getOption(ARG_TRAP_DESTINATION, DEFAULT_TRAP_DESTINATION);
    String[] trap_destA = StringUtils.splitCompletely(trap_destinations, ",", false);
    myTrapList = new Vector();

    for (int i=0;i < trap_destA.length;++i)
    {
      String spec = trap_destA[i];
      int length = spec.length();
      // Splits each spec at its first colon: "mgr:1162" gives host mgr and port 1162, "mgr:" keeps
      // port 162, ":1162" gives localhost and 1162, and a bare "1162" is taken as a port on
      // localhost.
      int index = spec.indexOf(':');
      String agent = "localhost";
      String port = "162";

      if (index > 0)
      {
        agent = spec.substring(0,index);

        if (index < length -1)
        {
          port = spec.substring(index+1);
        }
      }
      else if (index == 0)
      {
        port = spec.substring(index+1);
      }
      else
      {
        // just a port string included
        port = spec;
      }

      // Create a trap destination
      TrapDestination trapDest =  new TrapDestination(agent,port);
      myTrapList.addElement(trapDest);
    }

    // Get list of other agents info for which this agent needs to proxy

    String otherAgents = myOptions.getOption(ARG_OTHER_AGENTS);

    if (otherAgents != null)
    {
      // Each entry is split on ':' into two to four fields, passed in order as port, OID,
      // community and timeout, matching the help text.
      String [] trap_altrA = StringUtils.splitCompletely(otherAgents, ",", false);
      String agent;
      String [] agentInfoA;
      myAgentList = new Vector();

      for (int i=0;i < trap_altrA.length;++i)
      {
        agent = trap_altrA[i];
        agentInfoA = StringUtils.splitCompletely(agent, ":",false);

        switch (agentInfoA.length)
        {
                case 2:
                        OtherAgent other_agent = new OtherAgent(agentInfoA[0], agentInfoA[1]);
                        myAgentList.addElement (other_agent);
                        break;

                case 3:
                        OtherAgent third_agent = new OtherAgent(agentInfoA[0], agentInfoA[1], agentInfoA[2]);
                        myAgentList.addElement (third_agent);

                        break;

                case 4:
                        OtherAgent fourth_agent = new OtherAgent(agentInfoA[0], agentInfoA[1], agentInfoA[2],
                                                                 agentInfoA[3]);
                        myAgentList.addElement (fourth_agent);

                        break;

                // Any other field count, such as a lone port, prints the bad entry and exits with
                // status 1.
                default:
                        System.out.println ((new StringBuffer()).append("Invalid value for -").append(ARG_OTHER_AGENTS).append(" :").append(agent).toString());

                        System.exit(1);
        }
      }
    }

    // look for extra args
    String[] extra_args = myOptions.args();
    // Arguments left after option parsing make this method return false.
    if (extra_args.length > 0)
    {
      System.err.println("Unknown args:");
      for (int i=0;i < extra_args.length;++i)
        System.err.println((new StringBuffer()).append("  ").append(extra_args[i]).toString());
      result = false;
    }

    return result;
  }

  /**
  * replace output and error streams if requested via command line arguments
  */

  private void redirectPipes(String out_pipe, String err_pipe)
  {
    // The new stream is installed before the old one is closed; if the target cannot be opened,
    // the original stream stays in use.
    if (out_pipe != null)
    {
      PrintStream tmp = System.out;
      PrintStream ps = getPrintStream(out_pipe);
      if (ps != null)
      {
        System.setOut(ps);
        tmp.close();
      }
    }

    if (err_pipe != null)
    {
      PrintStream tmp = System.err;
      PrintStream ps = getPrintStream(err_pipe);
      if (ps != null)
      {
        System.setErr(ps);
        tmp.close();
      }
    }
  }

  /**
  * get print stream given file name or host:port
  */

  private PrintStream getPrintStream(String name)
  {
    Socket socket;
    PrintStream ps = null;
    // A colon followed by a digit selects a socket; otherwise the name is a file, so "C:\out.txt"
    // opens a file while ":9000" connects to localhost port 9000.
    int index = name.indexOf(':');

    if (index >= 0)
    {
      if (index < name.length() -1)
        if (!Character.isDigit(name.charAt(index + 1)))
          index = -1;
    }

    if (index >= 0)
    {
      String agent = "localhost";
      String port;
      if (index > 0)
        agent = name.substring(0,index);
      port = name.substring(index + 1);
      try
      {
        // The socket is not kept anywhere else; the PrintStream over its output is what callers
        // hold.
        socket = new Socket(agent, Integer.parseInt(port));
        ps = new PrintStream(socket.getOutputStream());
      }
      catch (UnknownHostException e) { e.printStackTrace(); }
      catch (IOException e) { e.printStackTrace(); }
    }
    else
    {
      try
      {
        // FileOutputStream creates the file or truncates an existing one.
        ps = new PrintStream(new FileOutputStream(name));
      }
      catch (IOException e) { e.printStackTrace(); }
    }
    // Null when the socket or file could not be opened, which tells redirectPipes to keep the
    // current stream.
    return ps;
  }

  /**
  * read MIB and set trap constants
  */
  private boolean getMibInfo()
  {
    boolean noerror = true;
    MibModule module = null;
    MibOperations mo = new MibOperations();

    // A null module, from any load failure, makes this method return false.
    module = loadMIB(mo);

    if (module != null)
    {
      String name;
      Enumeration enum_dt = module.getDefinedTraps();
      MibTrap trap;

      // Every trap defined in the MIB must be one of the four known names; any extra trap is
      // reported and makes the result false.
      while (enum_dt.hasMoreElements())
      {
        trap = (MibTrap)enum_dt.nextElement();
        name = trap.getName();

	    if (name.equals(SERVER_UP_TRAP_NAME))
        {
          SERVER_UP = trap.getValue();
        }
        else if (name.equals(SERVER_COLD_START_TRAP_NAME))
        {
          SERVER_COLD_START = trap.getValue();
        }
        else if (name.equals(SERVER_DOWN_TRAP_NAME))
        {
          SERVER_DOWN = trap.getValue();
        }
        else if (name.equals(SERVER_SHUT_DOWN_TRAP_NAME))
        {
          SERVER_SHUT_DOWN = trap.getValue();
        }	    
	    else
        {
          System.err.println((new StringBuffer()).append("Unknown trap:").append(name).toString());
          noerror = false;
        }
      }

      // Each of the four trap numbers must have been found; the static fields start at 0, so 0
      // marks a trap the loop above never matched.
      if (SERVER_COLD_START == 0)
      {
        System.err.println("No definition for trap:wlsServerRestart");
        noerror = false;
      }

      if (SERVER_UP == 0)
      {
        System.err.println("No definition for trap:wlsServerAvailable");
        noerror = false;
      }

      if (SERVER_DOWN == 0)
      {
        System.err.println("No definition for trap:wlsServerUnAvailable");
        noerror = false;
      }

      if (SERVER_SHUT_DOWN == 0)
      {
        System.err.println("No definition for trap:wlsServerShutDown");
        noerror = false;
      }
    }
    else
      noerror = false;
    return noerror;
  }

  private MibModule loadMIB(MibOperations mo)
  {
    MibModule module = null;

    // first try the MIB file name as given
    try
    {
      // The name is tried as given first; only a FileNotFoundException leads to the class path
      // search, while other load errors are printed and return null.
      module = mo.loadMibModule(myMIBFileName);
    }
    catch (MibException e)                    { e.printStackTrace(); }
    catch (FileNotFoundException fileerr)
    {
      // look for the MIB relative to the classpath entry holding the marker class
      String mark = SNMP_MARKER_CLASS.replace('/', File.separatorChar);
      // Locates the marker class file on the class path so the MIB name can be resolved against
      // the root that contains it.
      String bp = System.getProperty("java.class.path");
      bp.replace('/', File.separatorChar);

      ClasspathClassFinder finder = null;
      finder = new ClasspathClassFinder(bp);
      Source markerSrc = finder.getSource(mark);

      if (markerSrc != null)
      {
        String url = markerSrc.getURL().getFile();

        if (url != null)
        {
          try
          {
            String markerPath = new File(url).getCanonicalPath();
            // Cutting the canonical path at the marker, minus the separator before it, gives the
            // root; for example /opt/lib/weblogic/SNMPAgent.class yields /opt/lib, and the MIB is
            // then read from /opt/lib plus the MIB file name.
            int index = markerPath.lastIndexOf(mark);

            if (index > 0)
            {
              String base_path = markerPath.substring(0, index - 1);
              try
              {
                String new_file_name = (new StringBuffer()).append(base_path).append(File.separatorChar).append(myMIBFileName).toString();
                module = mo.loadMibModule((new StringBuffer()).append(base_path).append(File.separatorChar).append(myMIBFileName).toString());
              }
              catch (MibException e)               { e.printStackTrace(); }
              catch (FileNotFoundException e)      { }
              catch (IOException e)                { e.printStackTrace(); }
            }
          }
          catch (IOException e)               { e.printStackTrace(); }
        }
      }
    }
    catch (IOException e)                     { e.printStackTrace(); }
    return module;
  }

  //----------------------------------------------------------------------
  // Table refresh stuff
  //----------------------------------------------------------------------

  public void probeConnections()
  {
    // probe every configured server connection
    Enumeration enum_conn = myConnections.getConnections();
    // Keys come from the connection table and are looked up again to reach each ConnectionInfo.
    String key;
    while (enum_conn.hasMoreElements())
    {
      key = (String)enum_conn.nextElement();
      probeConnection(myConnections.get(key).getConnectionInfo());
    }
  }

  private void probeConnection(ConnectionInfo connection_info)
  {
    // Every probe of one connection is bracketed by startProbe and endProbe on the same ServerMap.
    myServerMap.startProbe(connection_info);
    myServerMap.probeConnection(connection_info);
    myServerMap.endProbe(connection_info);
  }

  //----------------------------------------------------------------------
  // instrumentation stuff
  //----------------------------------------------------------------------

  /**
  * handleRequest
  */
  public void handleRequest(ChangeEvent e)
  {
    // Called before each request on a registered table; only a table that reports itself stale is
    // rebuilt.
    e.getRequestType();
    Object obj = e.getSource();

    if (obj instanceof BaseTableRequestHandler)
    {
      BaseTableRequestHandler brt = (BaseTableRequestHandler)obj;

      if (brt.isStale()) {
        brt.update();
        // After an update every entry in the table's vector is pointed back at its owning handler.
        Vector table = brt.getTableVector();

        for (int i=0;i < table.size();++i)
        {
          ((BaseTableEntry)table.elementAt(i)).setRequestHandler(brt);
        }
      }
    }

  }

  //-----------------------------------------------------------------
  // other fun methods
  //-----------------------------------------------------------------

  static final void dumpOId(String preamble, int[] oid)
  {
    // Prints the preamble followed by the dotted OID, e.g. {1,3,6} prints as ".1.3.6", or "<null>"
    // when no OID is given.
    System.err.print(preamble);

    if (oid != null)
    {
      for (int i=0;i < oid.length;++i)
        System.err.print((new StringBuffer()).append(".").append(oid[i]).toString());
      System.err.println();
    }
    else
    {
      System.err.println("<null>");
    }
  }

  //-----------------------------------------------------------------
  // Server stuff
  //-----------------------------------------------------------------

  /**
  * get server info from server management object
  */
  ServerInfo getServerInfo(String host, String port)
  {
    // With host null, the first key ending in ":port" wins; with port null, the first key starting
    // with "host:" wins, in the map's key order; with both given, the exact "host:port" key is
    // looked up.
    ServerInfo result = null;
    String key;

    if (host == null)
    {
      String part_key = (new StringBuffer()).append(":").append(port).toString();
      Enumeration keys = myServerMap.getKeys();

      while (keys.hasMoreElements())
      {
        key = (String)keys.nextElement();
        if (key.endsWith(part_key))
        {
          result = myServerMap.getServerInfo(key);
          break;
        }
      }
    }
    else if (port == null)
    {
      String part_key = (new StringBuffer()).append(host).append(":").toString();
      Enumeration keys = myServerMap.getKeys();

      while (keys.hasMoreElements())
      {
        key = (String)keys.nextElement();

        if (key.startsWith(part_key))
        {
          result = myServerMap.getServerInfo(key);
          break;
        }
      }
    }
    else
    {
      key = (new StringBuffer()).append(host).append(":").append(port).toString();
      result = myServerMap.getServerInfo(key);
    }
    return result;
  }

  Enumeration getTables()
  {

    // Fixed order: cluster, server, listen, classpath and JDBC pool; init refreshes them in this
    // order.
    if (myTableA == null)
    {
      myTableA = new SimpleRequestHandler[5];
      myTableA[0] = super.getClusterTable();
      myTableA[1] = super.getServerTable();
      myTableA[2] = super.getListenTable();
      myTableA[3] = super.getClasspathTable();
      myTableA[4] = super.getJdbcPoolTable();
    }

    return new ArrayEnumerator(myTableA);
  }

  Enumeration getServerKeys()
  {
    return myServerMap.getKeys();
  }

  boolean isServerUp(String domain_name)
  {
    boolean result = false;
    ServerEntry se;

    if (domain_name != null)
    {
      // The domain name is used as the row index into the server table.
      se = (ServerEntry)super.getServerTable().getEntry(null, domain_name);

      if (se != null)
      {
        try
        {
          // True only when the row's state equals LISTENING; a null name, a missing row or an
          // AgentSnmpException all give false.
          if (((Integer)se.getServerState()).intValue() == LISTENING)
            result = true;
        }
        catch (AgentSnmpException e)
        {}
      }
    }
    return result;

  }

  // trap senders

  public void sendWlsServerUp(Vector varbinds)
  {
    // Each sender builds an event with this agent as source, the enterprise OID and the trap
    // number read from the MIB, then hands it to sendTrap.
    TrapRequestEvent tre = new TrapRequestEvent(this,
                                                varbinds,
                                                0,
                                                WEBLOGIC_OID,
                                                SERVER_UP);
    sendTrap(tre);
  }

  public void sendWlsServerColdStart(Vector varbinds)
  {
    TrapRequestEvent tre = new TrapRequestEvent(this,
                                                varbinds,
                                                0,
                                                WEBLOGIC_OID,
                                                SERVER_COLD_START);
    sendTrap(tre);
  }

  public void sendWlsServerDown(Vector varbinds)
  {
    TrapRequestEvent tre = new TrapRequestEvent(this,
                                                varbinds,
                                                0,
                                                WEBLOGIC_OID,
                                                SERVER_DOWN);
    sendTrap(tre);
  }


  public void sendWlsServerShutDown(Vector varbinds)
  {
    TrapRequestEvent tre = new TrapRequestEvent(this,
                                                varbinds,
                                                0,
                                                WEBLOGIC_OID,
                                                SERVER_SHUT_DOWN);
    sendTrap(tre);
  }

  private void sendTrap(TrapRequestEvent tre)
  {
    // Every trap is stamped with the agent's uptime and sub-agent before it is sent.
    tre.setTimeTicks(super.getUpTime());
    tre.setSubAgent(super.getWindowsSubAgent());
    SnmpTrapService tp = super.getTrapService();
    // When no trap service exists, nothing is sent.
    if (tp != null)
      {
	// a trap source of 0 is sent to every configured trap destination
	if (tre.getSourceForTrapInfo() == 0) 
	  {
	    // Get the most recent IP address
	    try
	      {
		// The agent address is refreshed before each broadcast; if the lookup fails, the address
		// set earlier stays in use.
		tp.setAgentAddr(InetAddress.getLocalHost().getHostAddress());
	    }
	    catch (java.net.UnknownHostException uhe)
	      {
		System.err.println("UnknownHostException");
		System.err.println("Trap output may not correspond to actual address of host because the IP address of the host could not be determined");
		uhe.printStackTrace();
	      }
	    // The single trap service is reconfigured for each destination in turn, so after the loop
	    // it still points at the last destination.
	    Enumeration enumer = myTrapList.elements();
	    TrapDestination tempDest;
	    while (enumer.hasMoreElements())
	      {
		tempDest = (TrapDestination)enumer.nextElement();
		tp.setManagerHost(tempDest.getHost());
		tp.setManagerPort(tempDest.getPort());
		tp.sendTrap(tre);
	      }
	  }
	else
	  tp.sendTrap(tre);
      }
  }

}

// eof
