/*
 * Command-line tool that connects to a server's JNDI tree over a t3 provider URL, looks up an
 * EJBManager and runs one of four actions on it: deploy, undeploy, update or list. prepare
 * registers the host, port, user and debug options. runBody then reads the positional arguments,
 * with the action first and the password second, checks the action, connects, and dispatches to
 * one action method. Deploy and update share one path that takes a name and an optional source.
 * Errors go to standard error, and several failure paths end the process with exit status 1.
 */
package weblogic;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import weblogic.ejb.common.EJBDeploymentInfo;
import weblogic.ejb.common.EJBManager;
import weblogic.utils.compiler.Tool;

public final class deploy extends Tool {
  /**
   * isLegalAction checks against this list, and the invalid-action message prints it; runBody's
   * dispatch handles the same four strings.
   */
  private static String[] legalActions =  { "deploy", "undeploy", "update", "list" };
  /**
   * Static because main and the static error helpers read it. It is only set inside runBody, so a
   * failure before that point prints no stack trace.
   */
  private static boolean debug = false;
  private String[] args;

  public deploy(String[] args) {
    super(args);
    this.args = args;
  }

  public void prepare() {
    super.opts.addOption("port", "port", "The port to connect on, default is 7001.");
    super.opts.addOption("host", "host", "The host to connect to, default is localhost.");
    super.opts.addOption("user", "username", "The system username, default is system.");
    super.opts.addFlag("debug", "If set, detailed debug information is printed.");
    super.opts.setUsageArgs("[list|deploy|undeploy|update] password {name} {source}\n\nNote: when using the 'deploy' option, if the source is specified the server assumes a new deployment. For updates, use 'update'.");
  }

  public void runBody()
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    // Set before anything else so that every later error path sees the flag.
    debug = super.opts.getBooleanOption("debug", false);

    // Get legal and non-optional arguments
    String[] args = super.opts.args();
    // Positional arguments come after the options. For example, "deploy secret myBean app.jar"
    // gives four: action, password, name and source.
    if (args.length < 2) {
      super.opts.usageAndExit("You must specify an action and a password");
    }

    String action   = args[0];
    String password = args[1];

    // Get possible options
    String host = super.opts.getOption("host", "localhost");
    int port    = super.opts.getIntegerOption("port", 7001);
    String name = super.opts.getOption("user", "system");

    // check and see if it's a legal action
    if (! isLegalAction(action)) {
      String message = action + " is not a valid action. " +
        "Possible actions are:";
      for (int i = 0; i < legalActions.length; i++)
        message += "\n\t" + legalActions[i];

      super.opts.usageAndExit(message);
    }

    // The connection is made before dispatch, so even list needs a successful login. On failure
    // getEJBManager exits through error, so the code below works with a manager that was found.
    EJBManager manager = getEJBManager(host, port, name, password);

    if (action.equals("deploy")) {
      deploy(manager);

    } else if (action.equals("undeploy")) {
      undeploy(manager);

    } else if (action.equals("update")) {
      update(manager);

    } else if (action.equals("list")) {
      list(manager);

    } else {
      // should not happen
      super.opts.usageAndExit("Action " + action + " not implemented");
    }
  }

  private EJBManager getEJBManager(String host,
    int port, String userName, String password)
    throws weblogic.ejb.common.DeploymentException
  {
    System.out.print("Connecting to " + host + ", port " + port + "...");

    weblogic.jndi.Environment env = new weblogic.jndi.Environment();
    env.setInitialContextFactory("weblogic.jndi.WLInitialContextFactory");
    env.setProviderUrl("t3://" + host + ":" + port + "/");

    // Any Throwable is caught here, including a ClassCastException from the lookup. error with
    // exit set calls System.exit(1), so the trailing return null is reached only if exit returns.
    try {
      env.setSecurityPrincipal(userName);
      env.setSecurityCredentials(password);
      javax.naming.Context context = new javax.naming.InitialContext(env.getProperties());

      EJBManager ejbManager = (EJBManager)
        context.lookup("weblogic.ejb.EJBManager");

      message("Successfully connected.");

      return ejbManager;

    } catch (Throwable t) {
      error("Error getting EJB manager - have you supplied a password?", t, true);
    }

    return null;
  }

  private void deploy(EJBManager ejbManager)
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    deployOrUpdate(ejbManager, true);
  }

  private void update(EJBManager ejbManager)
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    deployOrUpdate(ejbManager, false);
  }

  /**
   * The flag picks between the manager's deploy and update calls, so both actions share the
   * argument handling and the choice of source type.
   */
  private void deployOrUpdate(EJBManager ejbManager, boolean deploy)
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    try {
      String action = (deploy ? "deploying" : "updating");
      String[] pairs = getDeployOrUpdateArgs(action);
      String name = pairs[0];

      // A null result means only a name was given, which takes the overloads with no source below.
      Object source = parseSource(pairs[1]);

      if (source != null) {

        // parseSource returns only a URL, a File or null, so when the source is not null one of
        // these two branches runs.
        if (source instanceof URL) {
          if (deploy)
            ejbManager.deploy(name, (URL) source);
          else
            ejbManager.update(name, (URL) source);

        } else if (source instanceof File) {
          if (deploy)
            ejbManager.deploy(name, (File) source);
          else
            ejbManager.update(name, (File) source);
        }

        message("Done " + action + " " + name + " with " + source);

      } else {
        // no source specified
        if (deploy)
          ejbManager.deploy(name);
        else
          ejbManager.update(name);

        message("Done " + action + " " + name + ".");
      }

    } catch (Throwable t) {
      // Errors are printed and the process then exits with status 1. A
      // RemoteException has its nested chain printed before the final trace.
      if (t instanceof java.rmi.RemoteException)
        printRemote(t);

      t.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * Recursive: each level prints its own trace and then follows the detail field to the cause it
   * wraps, with a separator line between levels.
   */
  private void printRemote(Throwable t) {
    t.printStackTrace();
    if (t instanceof java.rmi.RemoteException) {
      System.err.println("----- nested exception ------");
      {
        java.rmi.RemoteException re = (java.rmi.RemoteException) t;
        if (re.detail != null)
          printRemote(re.detail);
      }
    } else if (t instanceof weblogic.rmi.RemoteException) {
      System.err.println("----- nested exception ------");
      {
        weblogic.rmi.RemoteException re = (weblogic.rmi.RemoteException) t;
        if (re.detail != null)
          printRemote(re.detail);
      }
    }
  }

  private Object parseSource(String source)
    throws weblogic.ejb.common.DeploymentException
  {
    if (source == null)
      return null;

    try {
      return new URL(source);
    } catch (MalformedURLException mue) {
      if (debug) mue.printStackTrace();
    }

    return new File(source);
  }

  private void undeploy(EJBManager ejbManager)
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    // Undeploy needs exactly the action, the password and a name; a source is not accepted.
    String[] args1 = super.opts.args();
    if (args1.length != 3)
      super.opts.usageAndExit("You must specify a name only when undeploying");

    String name = args1[2];
    ejbManager.undeploy(name);
    message("Undeployed " + name);
  }

  /**
   * Returns {name, source}, with the source left null when only three arguments are given. For
   * example, "update pw myBean" gives {"myBean", null}, and adding "x.jar" fills index 1.
   */
  private String[] getDeployOrUpdateArgs(String action) {
    String nameAndSource[]  = new String[2];
    String[] args = super.opts.args();

    if (args.length < 3) {
      super.opts.usageAndExit("You must specify at least a name when " + action);
    }

    if (args.length > 4) {
      super.opts.usageAndExit("You may specify a name and a source at the most " +
        " when " + action);
    }

    nameAndSource[0] = args[2];
    if (args.length == 4)
      nameAndSource[1] = args[3];

    return nameAndSource;
  }

  private void list(EJBManager ejbManager)
    throws weblogic.ejb.common.DeploymentException,
    java.rmi.RemoteException
  {
    // Listing takes no arguments beyond the action and the password.
    if (super.opts.args().length != 2)
      super.opts.usageAndExit("You must specify a password only when listing.");

    EJBDeploymentInfo[] deployments = ejbManager.getDeploymentInfos();

    // An empty array prints a single line and returns before the count line.
    if (deployments.length == 0) {
      System.out.println("No deployments.");
      return;
    }

    System.out.println(deployments.length + " deployments.");

    for (int i = 0; i < deployments.length; i++) {
      String name    = deployments[i].getName();
      String status  = deployments[i].getStatus();
      String source  = deployments[i].getSourceInfo();

      System.out.println(name + " <" + status + ">" +
        ", source: " + source);
    }
  }

  /**
   * Anything that escapes run is reported as its class and message, and then the process exits
   * with status 1. The stack trace is printed only when debug was set.
   */
  public static void main(String[] args) {
    try {
      ((Tool) new deploy(args)).run();
    } catch (Throwable t) {
      if (debug) t.printStackTrace();
      error(t, true);
    }
  }

  private static boolean isLegalAction(String action) {
    if (action == null) return false;
    
    for (int i = 0; i < legalActions.length; i++)
      if (action.equals(legalActions[i])) return true;

    return false;
  }

  private static void error(String msg, boolean exit) {
    System.err.println(msg);
    if (exit) System.exit(1);
  }

  private static void error(Throwable t, boolean exit) {
    System.err.println("Error: " + t.getClass() + " [" + t.getMessage() + "]");
    if (debug) t.printStackTrace();
    if (exit) System.exit(1);
  }

  /**
   * Prints the message first without exiting, then the exception summary, so the process exits
   * only after both lines are written.
   */
  private static void error(String message, Throwable t, boolean exit) {
    error(message, false);
    error(t, exit);
  }

  private static void message(String message) {
    System.out.println(message);
  }
}
