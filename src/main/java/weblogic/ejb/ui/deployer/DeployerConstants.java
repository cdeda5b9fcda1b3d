/*
 * Turns the deployer bundle's entries into named constants that UI code can reach by implementing
 * this interface or referring to it. When the interface is first initialized it loads the bundle
 * once. Each field initializer then runs in textual order and pulls one value out through Util, as
 * a String or, for mnemonics, a char. Three compiler-error constants are built by appending shared
 * compiler advice to a specific first sentence, so they depend on BASE_COMPILER_MESSAGE being set
 * before them. The texts are fixed at that point, and changing the default Locale afterwards does
 * not change them.
 */
package weblogic.ejb.ui.deployer;

import java.util.ResourceBundle;

import weblogic.ejb.ui.common.Util;

public interface DeployerConstants {
  /**
   * A compile-time constant string, so reading it does not by itself cause the bundle below to be
   * loaded.
   */
  public final static String BUNDLE_CLASS =
    "weblogic.ejb.ui.deployer.DeployerBundle";
  
  /**
   * Resolved for the default Locale when this interface is initialized. If no bundle of this name
   * can be found, getBundle throws MissingResourceException. Interface initialization then fails,
   * and every later access to these constants raises an error.
   */
  public final static ResourceBundle resourceBundle =
    ResourceBundle.getBundle(BUNDLE_CLASS);
  
  
  /**
   * Deployer-specific; Title for deployer application
   */
  public final static String FULL_DEPLOYER_TITLE = Util.getResourceString("FULL_DEPLOYER_TITLE",resourceBundle);

  /**
   * Deployer-specific; Short title for deployer application
   */
  public final static String SHORT_DEPLOYER_TITLE = Util.getResourceString("SHORT_DEPLOYER_TITLE",resourceBundle);

  /**
   * Deployer-specific; Command-line help for deployer application
   */
  public final static String COMMAND_LINE_HELP_FLAG = Util.getResourceString("COMMAND_LINE_HELP_FLAG",resourceBundle);
  /**
   * The flag and option tokens themselves come from the bundle, so changing a bundle value also
   * changes what has to be typed on the command line.
   */
  public final static String COMMAND_LINE_HELP_FLAG_MESSAGE = Util.getResourceString("COMMAND_LINE_HELP_FLAG_MESSAGE",resourceBundle);
  public final static String COMMAND_LINE_LAF_OPTION = Util.getResourceString("COMMAND_LINE_LAF_OPTION",resourceBundle);
  public final static String COMMAND_LINE_LAF_OPTION_NAME = Util.getResourceString("COMMAND_LINE_LAF_OPTION_NAME",resourceBundle);
  public final static String COMMAND_LINE_LAF_OPTION_MESSAGE = Util.getResourceString("COMMAND_LINE_LAF_OPTION_MESSAGE",resourceBundle);

  /**
   * Deployer-specific; Labels for various UI items
   */
  public final static String MESSAGES_LABEL = Util.getResourceString("MESSAGES_LABEL",resourceBundle);
  public final static String PROBLEMS_LABEL = Util.getResourceString("PROBLEMS_LABEL",resourceBundle);
  public final static String CONSOLE_LABEL = Util.getResourceString("CONSOLE_LABEL",resourceBundle);
  

  /**
   * Deployer-specific; Error messages for server connection and deployment
   */
  public final static String SERVER_AUTH_ERROR_MESSAGE = Util.getResourceString("SERVER_AUTH_ERROR_MESSAGE",resourceBundle);
  /**
   * Takes two slots: {0} for the server and {1} for the URL an InitialContext was requested for.
   * SERVER_AUTH_ERROR_MESSAGE uses only {0}, and uses it twice.
   */
  public final static String SERVER_NAMING_ERROR_MESSAGE = Util.getResourceString("SERVER_NAMING_ERROR_MESSAGE",resourceBundle);
  public final static String DEPLOYMENT_SUCCEEDED_MESSAGE = Util.getResourceString("DEPLOYMENT_SUCCEEDED_MESSAGE",resourceBundle);
  public final static String DEPLOYMENT_FAILED_MESSAGE = Util.getResourceString("DEPLOYMENT_FAILED_MESSAGE",resourceBundle);

  /**
   * Deployer-specific; Projects and descriptors
   */
   
  public final static String PROJECTS_LABEL = Util.getResourceString("PROJECTS_LABEL",resourceBundle);
  public final static String DEPLOYER_PROJECT_ROOT_LABEL = Util.getResourceString("DEPLOYER_PROJECT_ROOT_LABEL",resourceBundle);
  public final static String DEPLOYER_PROJECT_NEW_LABEL = Util.getResourceString("DEPLOYER_PROJECT_NEW_LABEL",resourceBundle);
  public final static String DEPLOYER_PROJECT_NEW_TIP = Util.getResourceString("DEPLOYER_PROJECT_NEW_TIP",resourceBundle);
  public final static String DEPLOYER_PROJECT_OPEN_TITLE = Util.getResourceString("DEPLOYER_PROJECT_OPEN_TITLE",resourceBundle);
  /**
   * The deployer and provider loading messages have the same English text but separate keys, so
   * either can be reworded in the bundle without touching the other.
   */
  public final static String DEPLOYER_PROJECT_LOADING_MESSAGE = Util.getResourceString("DEPLOYER_PROJECT_LOADING_MESSAGE",resourceBundle);
  public final static String DEPLOYER_PROJECT_LOAD_FAILED_MESSAGE = Util.getResourceString("DEPLOYER_PROJECT_LOAD_FAILED_MESSAGE",resourceBundle);
  public final static String DEPLOYER_PROJECT_MODIFIED_MESSAGE = Util.getResourceString("DEPLOYER_PROJECT_MODIFIED_MESSAGE",resourceBundle);
  public final static String DEPLOYER_PROJECT_OPEN_LABEL = Util.getResourceString("DEPLOYER_PROJECT_NEW_LABEL",resourceBundle);
  public final static String DEPLOYER_PROJECT_OPEN_TIP = Util.getResourceString("DEPLOYER_PROJECT_NEW_TIP",resourceBundle);
  public final static String DEPLOYER_PROJECT_OVERWRITE_MODIFIED_MESSAGE = Util.getResourceString("DEPLOYER_PROJECT_OVERWRITE_MODIFIED_MESSAGE",resourceBundle);
  public final static String DEPLOYER_PROJECT_MODIFIED_QUERY_MESSAGE = Util.getResourceString("DEPLOYER_PROJECT_MODIFIED_QUERY_MESSAGE",resourceBundle);
  
  public final static String PROVIDER_PROJECT_ROOT_LABEL = Util.getResourceString("PROVIDER_PROJECT_ROOT_LABEL",resourceBundle);
  public final static String PROVIDER_PROJECT_LOADING_MESSAGE = Util.getResourceString("PROVIDER_PROJECT_LOADING_MESSAGE",resourceBundle);
  public final static String PROVIDER_PROJECT_LOAD_FAILED_MESSAGE = Util.getResourceString("PROVIDER_PROJECT_LOAD_FAILED_MESSAGE",resourceBundle);
  /**
   * Takes {0} for the file being loaded and {1} for the dependent class that could not be found.
   */
  public final static String PROVIDER_PROJECT_LOAD_FAILED_NO_CLASS_DEF_MESSAGE = Util.getResourceString("PROVIDER_PROJECT_LOAD_FAILED_NO_CLASS_DEF_MESSAGE",resourceBundle);

  /**
   * Deployer-specific; Servers and their management
   */
  public final static String SERVERS_LABEL = Util.getResourceString("SERVERS_LABEL",resourceBundle);
  public final static String ADD_SERVER_LABEL = Util.getResourceString("ADD_SERVER_LABEL",resourceBundle);
  public final static String ADD_SERVER_TIP = Util.getResourceString("ADD_SERVER_TIP",resourceBundle);
  /**
   * Mnemonics are read as chars; in the bundle each is a one-letter string, here "A".
   */
  public final static char ADD_SERVER_MNEMONIC =Util.getResourceChar("ADD_SERVER_MNEMONIC",resourceBundle);
  public final static String REMOVE_SERVER_LABEL = Util.getResourceString("REMOVE_SERVER_LABEL",resourceBundle);
  public final static String REMOVE_SERVER_TIP = Util.getResourceString("REMOVE_SERVER_TIP",resourceBundle);
  public final static char REMOVE_SERVER_MNEMONIC = Util.getResourceChar("REMOVE_SERVER_MNEMONIC",resourceBundle);
  public final static String CLONE_SERVER_LABEL = Util.getResourceString("CLONE_SERVER_LABEL",resourceBundle);
  public final static String CLONE_SERVER_TIP = Util.getResourceString("CLONE_SERVER_TIP",resourceBundle);
  public final static char CLONE_SERVER_MNEMONIC = Util.getResourceChar("CLONE_SERVER_MNEMONIC",resourceBundle);
  public final static String SERVER_HELP_LABEL = Util.getResourceString("SERVER_HELP_LABEL",resourceBundle);
  public final static String SERVER_HELP_TIP = Util.getResourceString("SERVER_HELP_TIP",resourceBundle);
  public final static char SERVER_HELP_MNEMONIC = Util.getResourceChar("SERVER_HELP_MNEMONIC",resourceBundle);
  /**
   * Shared advice appended to the three messages below. It must stay declared before them, because
   * Java forbids an interface field initializer from reading a later field by simple name.
   */
  public final static String BASE_COMPILER_MESSAGE = Util.getResourceString("BASE_COMPILER_MESSAGE",resourceBundle);
  /**
   * Worked example: the result reads "The specified Java compiler ("{0}") cannot be found. Please
   * use Tools|Preferences... to specify a valid Java source compiler...". The trailing space kept
   * in the first part is what separates the two sentences.
   */
  public final static String NONEXISTENT_COMPILER_MESSAGE = Util.getResourceString("NONEXISTENT_COMPILER_MESSAGE",resourceBundle) + BASE_COMPILER_MESSAGE;
  public final static String INVALID_COMPILER_MESSAGE= Util.getResourceString("INVALID_COMPILER_MESSAGE",resourceBundle) + BASE_COMPILER_MESSAGE;
  /**
   * Unlike the two above, this one has no slot, so the joined text can be shown as is: "No Java
   * compiler has been specified. Please use Tools|Preferences... to specify a valid Java source
   * compiler for use by the EJB compiler, ejbc."
   */
  public final static String NO_COMPILER_MESSAGE = Util.getResourceString("NO_COMPILER_MESSAGE",resourceBundle) + BASE_COMPILER_MESSAGE;
  public final static String SERVER_SECURITY_ACCESS_MESSAGE = Util.getResourceString("SERVER_SECURITY_ACCESS_MESSAGE",resourceBundle);

  /**
   * Deployer-specific; Application Role stuff
   */
  public final static String APPLICATION_ROLE_LABEL = Util.getResourceString("APPLICATION_ROLE_LABEL",resourceBundle);
  public final static String ADD_ROLE_LABEL = Util.getResourceString("ADD_ROLE_LABEL",resourceBundle);
  /**
   * Uses the same letters as ADD_SERVER_MNEMONIC and REMOVE_SERVER_MNEMONIC, "A" and "R", but
   * reads them from distinct keys so each can change on its own.
   */
  public final static char ADD_ROLE_MNEMONIC = Util.getResourceChar("ADD_ROLE_MNEMONIC",resourceBundle);
  public final static String REMOVE_ROLE_LABEL = Util.getResourceString("REMOVE_ROLE_LABEL",resourceBundle);
  public final static char REMOVE_ROLE_MNEMONIC = Util.getResourceChar("REMOVE_ROLE_MNEMONIC",resourceBundle);
  public final static String NEW_ROLE_MESSAGE = Util.getResourceString("NEW_ROLE_MESSAGE",resourceBundle);
  public final static String NEW_ROLE_TITLE = Util.getResourceString("NEW_ROLE_TITLE",resourceBundle);
  /**
   * {0} is the role name; REMOVE_ROLE_MESSAGE takes the same slot.
   */
  public final static String DUPLICATE_ROLE_NAME_MESSAGE = Util.getResourceString("DUPLICATE_ROLE_NAME_MESSAGE",resourceBundle);
  public final static String REMOVE_ROLE_MESSAGE = Util.getResourceString("REMOVE_ROLE_MESSAGE",resourceBundle);
  public final static String REMOVE_ROLE_TITLE = Util.getResourceString("REMOVE_ROLE_TITLE",resourceBundle);

  /**
   * Deployer-specific; Bean-point form stuff
   */
  public final static String SELECT_JAR_TITLE = Util.getResourceString("SELECT_JAR_TITLE",resourceBundle);
  /**
   * {0} is the jar path. The text breaks over several lines and sets the quoted path apart on a
   * line of its own; NO_JAR_FILE is laid out the same way.
   */
  public final static String NO_READ_PERMISSION_FOR_JAR = Util.getResourceString("NO_READ_PERMISSION_FOR_JAR",resourceBundle);
  public final static String NO_JAR_FILE = Util.getResourceString("NO_JAR_FILE",resourceBundle);
  public final static String SELECT_BEAN_HOME_TITLE = Util.getResourceString("SELECT_BEAN_HOME_TITLE",resourceBundle);
  /**
   * {0} is the bean class. The text ends by pointing to "the set below", so whatever shows it must
   * also list the candidate home interfaces.
   */
  public final static String AMBIGUOUS_HOME_MSG = Util.getResourceString("AMBIGUOUS_HOME_MSG",resourceBundle);
  public final static String MISSING_CLASS_TITLE = Util.getResourceString("MISSING_CLASS_TITLE",resourceBundle);
  public final static String MISSING_CLASS_MSG = Util.getResourceString("MISSING_CLASS_MSG",resourceBundle);
  
  }
