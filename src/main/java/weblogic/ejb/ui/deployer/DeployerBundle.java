/*
 * Supplies the deployer tool's user-interface text as a list-style resource bundle. One static
 * table pairs each string key with its English text, and getContents hands that table to the
 * standard ListResourceBundle lookup. DeployerConstants loads the bundle by class name through
 * ResourceBundle.getBundle and reads each entry once into an interface constant, so a key renamed
 * here must be renamed there too. Several messages carry {0} and {1} slots, to be filled by the
 * code that shows them with a server name, URL, file name or class name.
 */
package weblogic.ejb.ui.deployer;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through its fully qualified name. Under the standard
 * naming rule, a locale-specific variant adds a suffix such as _de to this class name.
 */
public class DeployerBundle extends ListResourceBundle {
  /**
   * ListResourceBundle calls this to build its key lookup, so every row must be a two-element
   * array of a String key and its value. If a key appears twice, only one of its values stays
   * reachable.
   */
  public Object[][] getContents() {
    // Returns the shared array itself, not a copy. The base class copies the pairs into its own
    // table on first lookup, so later edits to the array are not seen.
    return contents;
  }

  /**
   * Rows are grouped by screen area, and their keys match the constant names in DeployerConstants.
   * Mnemonic rows hold a single letter, such as "A" for Add. Text split over several literals is
   * joined at compile time. Embedded \n breaks lay dialog text over lines: NO_JAR_FILE, for
   * example, shows the file name indented on a line of its own.
   */
  static final Object[][] contents = {
    /**
     * Deployer-specific; Title for deployer application
     */
    { "FULL_DEPLOYER_TITLE", "WebLogic EJB DeployerTool" },
    
    /**
     * Deployer-specific; Short title for deployer application
     */
    { "SHORT_DEPLOYER_TITLE", "EJB DeployerTool" },
    
    /**
     * Deployer-specific; Command-line help for deployer application
     */
    { "COMMAND_LINE_HELP_FLAG", "help" },
    { "COMMAND_LINE_HELP_FLAG_MESSAGE", "Print this help message" },
    { "COMMAND_LINE_LAF_OPTION", "laf" },
    { "COMMAND_LINE_LAF_OPTION_NAME", "laf-name" },
    {
      "COMMAND_LINE_LAF_OPTION_MESSAGE",
      "Specifies Look&Feel [basic|metal|motif|win]; defaults to system-native"
    },
    
    /**
     * Deployer-specific; Labels for various UI items
     */
    { "MESSAGES_LABEL", "Messages" },
    { "PROBLEMS_LABEL", "Problems" },
    { "CONSOLE_LABEL", "Console" },
    
    /**
     * Deployer-specific; Error messages for server connection and deployment
     */
    {
      "SERVER_AUTH_ERROR_MESSAGE",
      "While attempting to connect to {0} we were " +
        "unable to authenticate the system user. " +
        "Please be sure that the system user password, specified in the default server profile, " +
        "is consistent with that specified in the weblogic.properties file for {0}.'"
      },
    {
      "SERVER_NAMING_ERROR_MESSAGE",
      "While attempting to connect to {0}, we were " +
        "unable to create an InitialContext for the url {1}. " +
        "This usually indicates that there is no server listening at that host/port. " +
        "Please make sure that there is a server at the location specified by the default server profile."
      },
    { "DEPLOYMENT_SUCCEEDED_MESSAGE", "Deployment succeeded." },
    { "DEPLOYMENT_FAILED_MESSAGE", "Deployment failed." },
    
    /**
     * Deployer-specific; Projects and descriptors
     */
    { "PROJECTS_LABEL", "Projects" },
    { "DEPLOYER_PROJECT_ROOT_LABEL", "Deployer" },
    { "DEPLOYER_PROJECT_NEW_LABEL", "Deployer project..." },
    { "DEPLOYER_PROJECT_NEW_TIP", "Create a new bean-deployer project" },
    { "DEPLOYER_PROJECT_OPEN_TITLE", "Open EJB-JAR file" },
    { "DEPLOYER_PROJECT_LOADING_MESSAGE", "Loading {0}" },
    { "DEPLOYER_PROJECT_LOAD_FAILED_MESSAGE", "Failed to load {0}" },
    {
      "DEPLOYER_PROJECT_MODIFIED_MESSAGE",
      "{0} has been modified.\n\n" + "Would you like to save the changes?"
    },
    {
      "DEPLOYER_PROJECT_OVERWRITE_MODIFIED_MESSAGE",
      "{0} has changed on disk.\n\n" +
      "Are you sure you'd like to overwrite these changes?"
    },
    {
      "DEPLOYER_PROJECT_MODIFIED_QUERY_MESSAGE",
      "{0} has changed on disk; really modify?"
    },
    { "PROVIDER_PROJECT_ROOT_LABEL", "Developer" },
    { "PROVIDER_PROJECT_LOADING_MESSAGE", "Loading {0}" },
    { "PROVIDER_PROJECT_LOAD_FAILED_MESSAGE", "Failed to load {0}" },
    {
      "PROVIDER_PROJECT_LOAD_FAILED_NO_CLASS_DEF_MESSAGE",
      "Failed to load {0}, missing dependent class {1}"
    },
    
    /**
     * Deployer-specific; Servers and their management
     */
    { "SERVERS_LABEL", "Servers" },
    { "ADD_SERVER_LABEL", "Add" },
    { "ADD_SERVER_TIP", "Add a new server" },
    { "ADD_SERVER_MNEMONIC", "A" },
    { "REMOVE_SERVER_LABEL", "Remove" },
    { "REMOVE_SERVER_TIP", "Remove the selected server" },
    { "REMOVE_SERVER_MNEMONIC", "R" },
    { "CLONE_SERVER_LABEL", "Clone" },
    { "CLONE_SERVER_TIP", "Clone the selected server" },
    { "CLONE_SERVER_MNEMONIC", "C" },
    { "SERVER_HELP_LABEL", "Help" },
    { "SERVER_HELP_TIP", "Get help on servers" },
    { "SERVER_HELP_MNEMONIC", "H" },
    {
      "BASE_COMPILER_MESSAGE", "Please use Tools|Preferences... " +
      "to specify a valid Java source compiler for use by " +
      "the EJB compiler, ejbc."
    },
    {
      "NONEXISTENT_COMPILER_MESSAGE", "The specified Java compiler " +
      "(\"{0}\") cannot be found. "
    },
    {
      "INVALID_COMPILER_MESSAGE", "Unable to invoke the specified " +
      "Java compiler (\"{0}\"). "
    },
    { "NO_COMPILER_MESSAGE", "No Java compiler has been specified. " },
    {
      "SERVER_SECURITY_ACCESS_MESSAGE", "Unable to access the server's " +
      "configuration information. Please be sure the property " +
      "'weblogic.allow.read.managedObject=system' is set in the server's " +
      "properties file."
    },
    
    /**
     * Deployer-specific; Application Role stuff
     */
    { "APPLICATION_ROLE_LABEL", "Application role" },
    { "ADD_ROLE_LABEL", "Add" },
    { "ADD_ROLE_MNEMONIC", "A" },
    { "REMOVE_ROLE_LABEL", "Remove" },
    { "REMOVE_ROLE_MNEMONIC", "R" },
    { "NEW_ROLE_MESSAGE", "Please enter the new role name" },
    { "NEW_ROLE_TITLE", "New role" },
    { "DUPLICATE_ROLE_NAME_MESSAGE", "The role {0} already exists." },
    { "REMOVE_ROLE_MESSAGE", "Remove role {0}?" },
    { "REMOVE_ROLE_TITLE", "Confirm role removal" },
    
    /**
     * Deployer-specific; Bean-point form stuff
     */
    { "SELECT_JAR_TITLE", "Select Jar File" },
    {
      "NO_READ_PERMISSION_FOR_JAR",
      "The jar file\n    \" {0} \"\ncannot be read.\n" +
      "Please check the file permissions."
    },
    {
      "NO_JAR_FILE",
      "The jar file\n    \" {0} \"\nno longer exists.\n" +
      "The reference has been deleted from the history."
    },
    { "SELECT_BEAN_HOME_TITLE", "Select bean home" },
    {
      "AMBIGUOUS_HOME_MSG", "The set of files contains more than one class\n" +
      "suitable for use as the home interface for class\n    {0}\n" +
      "Please select the appropriate home interface from\n"
      + "the set below."
    },
    { "MISSING_CLASS_TITLE", "Missing class" },
    { "MISSING_CLASS_MSG", "The following required class is missing:\n    {0}" }
  };

}
