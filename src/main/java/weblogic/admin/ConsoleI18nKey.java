package weblogic.admin;

import weblogic.utils.I18nDescriptor;
import weblogic.utils.I18nUIComponentDescriptor;

/** Keys and default English texts (MessageFormat patterns) of the console's messages. */
public class ConsoleI18nKey {
  /**
   * The first string of each descriptor is its key; localized texts are looked up by key, the
   * English text being only the default.
   */
  public static final I18nUIComponentDescriptor USER_PROP_INFO = new I18nUIComponentDescriptor(
      "-Dweblogic.system.user", "User", "The user the server runs its startup as.");
  public static final I18nUIComponentDescriptor PASSWORD_PROP_INFO = new I18nUIComponentDescriptor(
      "-Dweblogic.system.password", "Password", "The system password of the server.");
  public static final I18nUIComponentDescriptor SERVER_START_HOST_PROP_INFO = new I18nUIComponentDescriptor(
      "ServerStartHost", "Host", "The host to start the server on (localhost starts it here).");
  public static final I18nUIComponentDescriptor SERVER_START_ADVANCED_PROP_INFO = new I18nUIComponentDescriptor(
      "ServerStartAdvanced", "Advanced...", "Ports, heap size and addresses of the server.");

  /**
   * Texts with {0} are MessageFormat patterns, so a literal apostrophe in them would have to be
   * doubled.
   */
  public static final I18nDescriptor START_SERVER_TITLE = new I18nDescriptor("StartServerTitle", "Start a server");
  public static final I18nDescriptor NO_SERVER_NAME = new I18nDescriptor("NoServerName", "A server name is required.");
  public static final I18nDescriptor NO_WL_SYS_HOME_DIR = new I18nDescriptor(
      "NoWLSysHomeDir", "The system home directory {0} does not exist.");
  /**
   * {0} takes the minimum in MB: 16 gives "The heap size must be at least 16 MB."
   */
  public static final I18nDescriptor MIN_SERVER_HEAP = new I18nDescriptor(
      "MinServerHeap", "The heap size must be at least {0} MB.");
  public static final I18nDescriptor SERVER_CLUSTER_ADDR_NOT_MULTICAST = new I18nDescriptor(
      "ServerClusterAddrNotMulticast", "{0} is not a multicast address.");
  public static final I18nDescriptor BAD_SERVER_CLUSTER_ADDR = new I18nDescriptor(
      "BadServerClusterAddr", "Unknown cluster multicast address {0}.");
  public static final I18nDescriptor SERVER_START_ATTEMPT = new I18nDescriptor(
      "ServerStartAttempt", "Starting the server:");
  /**
   * {0} is the host; a local start uses SERVER_START_ATTEMPT instead.
   */
  public static final I18nDescriptor SERVER_REMOTE_START_ATTEMPT = new I18nDescriptor(
      "ServerRemoteStartAttempt", "Starting the server on host {0}:");
  public static final I18nDescriptor NO_SERVER_SOCKET_CONNECT_ON_START = new I18nDescriptor(
      "NoServerSocketConnectOnStart", "The server did not connect its output back to the console.");
  public static final I18nDescriptor NO_SERVER_START = new I18nDescriptor("NoServerStart", "The server did not start.");
  /**
   * Distinct from NO_SERVER_START: the process ran but its start message did not arrive in time.
   */
  public static final I18nDescriptor SERVER_START_NO_START_MSG = new I18nDescriptor(
      "ServerStartNoStartMsg", "The server did not report that it started in time.");
  public static final I18nDescriptor SERVER_START_KILLED = new I18nDescriptor(
      "ServerStartKilled", "The server process was stopped.");
  public static final I18nDescriptor SERVER_STARTED = new I18nDescriptor("ServerStarted", "Server started on {0}.");
  public static final I18nDescriptor TOO_MANY_OPEN_MOS = new I18nDescriptor(
      "TooManyOpenMOs", "Not enough memory to open another object; close some first.");
  public static final I18nDescriptor CONNECTION_LOST = new I18nDescriptor(
      "ConnectionLost", "The connection to {0} was lost.");
  /**
   * Three separate outcomes of a lost link: lost, lost and retrying, or closed by the user.
   */
  public static final I18nDescriptor CONNECTION_LOST_RECONNECTING = new I18nDescriptor(
      "ConnectionLostReconnecting", "The connection to {0} was lost; reconnecting.");
  public static final I18nDescriptor DELIBERATE_DISCONNECT = new I18nDescriptor(
      "DeliberateDisconnect", "Disconnected from {0}.");
  public static final I18nDescriptor NO_RECONNECT = new I18nDescriptor("NoReconnect", "Could not reconnect to {0}.");
  public static final I18nDescriptor RECONNECT = new I18nDescriptor("Reconnect", "Reconnected to {0}.");
}
