/*
 * Holds the user-visible texts for the EJB jar builder screens as shared constants, each pairing a
 * lookup key string with default English wording. Two kinds are built: I18nDescriptor takes a key
 * and one message, and here carries dialog titles, file filter names and error or confirmation
 * messages, while I18nUIComponentDescriptor takes a key and two texts, and carries field labels,
 * buttons, pane names and intro paragraphs. Every constant is public static final and created once
 * when the class loads, so callers read them directly with no call order to keep. Messages
 * containing numbered placeholders such as {0} expect callers to supply arguments in that position
 * order.
 */
package weblogic.ejb.ui.jarbuilder;

import weblogic.utils.I18nDescriptor;
import weblogic.utils.I18nUIComponentDescriptor;

/**
 * The class declares no instance members or methods, so it serves only as a holder for the static
 * constants. Lookups go by the first constructor argument, the key string, so renaming a Java
 * field leaves the key unchanged while editing the key string changes what is looked up.
 */
public class EJBJarBuilderI18nKey {

  /**
   * Two placeholders: {0} sits alone on an indented line after a newline, and {1} follows
   * "possible homes:" with no space, so the value passed for {1} must bring its own separator or
   * line breaks. For example, "Acct" and "\n  HomeA\n  HomeB" give the bean name on its own line,
   * then the two candidates listed on separate lines under the colon.
   */
  public static final I18nDescriptor AMBIGUOUS_HOME = new I18nDescriptor(
      "AmbiguousHome", "Ambiguous home for bean\n    {0}\n"
      + "possible homes:{1}");

  /**
   * Every I18nUIComponentDescriptor in this class takes three arguments in the same order: the
   * key, the displayed text, then a longer explanation or null. The trailing " ..." in labels such
   * as this one marks controls whose label reads as leading on to further choices, unlike
   * ADD_BEAN_TO_JAR, whose label lacks it.
   */
  public static final I18nUIComponentDescriptor ADD_FILES = new I18nUIComponentDescriptor(
      "AddFiles", "Add files ...", "Add one or more files to the jar file.");

  /**
   * Null is passed as the explanation, so this entry supplies only its displayed text;
   * ADDED_BEANS_INTRO, the intro paragraphs, the ENTER_ prompts, NEW_JAR, ENTITY_BEAN and
   * SESSION_BEAN are built the same way.
   */
  public static final I18nUIComponentDescriptor ADD_BEAN_TO_JAR = new I18nUIComponentDescriptor(
      "AddBeanToJar", "Add Bean to Jar", null);

  public static final I18nUIComponentDescriptor ADD_NEW_BEAN = new I18nUIComponentDescriptor(
      "AddNewBean", "Add new bean ...", "Add a new bean to the jar file.");

  /**
   * One of three parallel add-entry controls, together with ADD_NEW_REFERENCE_ENTRY and
   * ADD_NEW_RESOURCE_ENTRY; they share the "Add new ... entry ..." label pattern and the "for this
   * bean" explanation, so a wording change to one usually belongs in all three.
   */
  public static final I18nUIComponentDescriptor ADD_NEW_ENVIRONMENT_ENTRY = new I18nUIComponentDescriptor(
      "AddNewEnvironmentEntry", "Add new environment entry ...",
      "Add a new environment entry for this bean.");

  /**
   * Unlike ADD_FILES and REMOVE_FILES, this combined control's explanation also mentions
   * directories of files as well as single files.
   */
  public static final I18nUIComponentDescriptor ADD_REMOVE_FILES = new I18nUIComponentDescriptor(
      "AddRemoveFiles", "Add / remove files ...",
      "Add or remove files or directories of files to the jar file.");

  public static final I18nUIComponentDescriptor ADD_NEW_REFERENCE_ENTRY = new I18nUIComponentDescriptor(
      "AddNewReferenceEntry", "Add new reference entry ...",
      "Add a new reference entry for this bean.");

  public static final I18nUIComponentDescriptor ADD_NEW_RESOURCE_ENTRY = new I18nUIComponentDescriptor(
      "AddNewResourceEntry", "Add new resource entry ...",
      "Add a new resource entry for this bean.");

  public static final I18nUIComponentDescriptor ADDED_BEANS_INTRO = new I18nUIComponentDescriptor(
      "AddedBeansIntro", "Added EJB bean classes", null);

  /**
   * Plain I18nDescriptor entries take only the key and one text; this one is worded as a short
   * title rather than a sentence.
   */
  public static final I18nDescriptor ADDED_BEANS_NOTICE_TITLE = new I18nDescriptor(
      "AddedBeansNoticeTitle", "Added Beans");

  /**
   * APPLICATION and CONTAINER are worded as the two alternatives described by RESOURCE_AUTH_TYPE,
   * each explanation naming who controls resource authorization.
   */
  public static final I18nUIComponentDescriptor APPLICATION = new I18nUIComponentDescriptor(
      "Application", "Application",
      "Resource authorization is controlled by the application.");

  /**
   * The displayed label "Previous" differs from the key "Back", so the visible text can be changed
   * without touching the key.
   */
  public static final I18nUIComponentDescriptor BACK = new I18nUIComponentDescriptor(
      "Back", "Previous", "Return to the previous pane");

  /**
   * The text ends with a colon and holds no placeholder, so the list of bean names cannot be
   * substituted in and has to be shown after this text.
   */
  public static final I18nDescriptor BAD_FILE_SET_MISSING_BEANS = new I18nDescriptor(
      "BadFileSetMissingBeans", "Invalid file set, beans are not registered "
          + "but classes were found for the following beans:");

  /**
   * Built from two literals whose join point is the space after "missing"; like
   * BAD_FILE_SET_MISSING_BEANS it ends in a colon with no placeholder, so the class names come
   * after it.
   */
  public static final I18nDescriptor BAD_FILE_SET_MISSING_FILES = new I18nDescriptor(
      "BadFileSetMissingFiles",
      "Invalid file set, files are missing " + "for the following classes:");

  /**
   * The explanation is a compile-time concatenation where the space before "beans" lives in the
   * second literal; splitting or merging the pieces must keep exactly one space at the join.
   */
  public static final I18nUIComponentDescriptor BASIC_BEAN = new I18nUIComponentDescriptor(
      "BasicBean", "Basic bean attributes",
      "Attributes common to all enterprise java"
          + " beans");

  /**
   * Each literal piece ends in a space or an embedded \n, so the joined paragraph keeps its word
   * breaks and its three line breaks; dropping a trailing space would run two words together.
   */
  public static final I18nUIComponentDescriptor BASIC_BEAN_INTRO = new I18nUIComponentDescriptor(
      "BasicBeanIntro", "The properties shown below are common to all "
          + "Enterprise Java Beans.\nThey provide general information "
          + "about the bean as a whole.\nFor more information on any "
          + "particular field, click on the label to the left of the "
          + "field.", null);

  public static final I18nUIComponentDescriptor BASIC_JAR = new I18nUIComponentDescriptor(
      "BasicJar", "Basic jar attributes",
      "Attributes common to all enterprise java"
          + " beans jar files");

  /**
   * One placeholder, shown inside escaped double quotes: an argument of foo..Bar renders as
   * Invalid class name format: "foo..Bar".
   */
  public static final I18nDescriptor BAD_CLASS_NAME_FORMAT = new I18nDescriptor(
      "BadClassNameFormat", "Invalid class name format: \"{0}\".");

  /**
   * Three placeholders in order: {0} the entity bean, {1} its key class, and {2} the key field
   * that the text says is not a public field of the bean class; passing them in another order
   * would misplace the names.
   */
  public static final I18nDescriptor BAD_KEY_CLASS = new I18nDescriptor(
      "BadKeyClass", "Entity bean {0} key class {1} is invalid; key field {2}"
          + " is not a public field in the bean class.");

  /**
   * Short pane label for the basic properties, distinct from BASIC_BEAN and BASIC_JAR, which carry
   * longer headings for the bean and jar attribute sets.
   */
  public static final I18nUIComponentDescriptor BASIC = new I18nUIComponentDescriptor(
      "Basic", "Basic", "Basic properties common to all EJBeans");

  public static final I18nUIComponentDescriptor BEAN_CLASS_NAME = new I18nUIComponentDescriptor(
      "BeanClassName", "Bean class name:",
      "Fully-qualified class name of the bean" + " to add.");

  public static final I18nUIComponentDescriptor BEAN_CMP_FIELDS = new I18nUIComponentDescriptor(
      "BeanCMPFields", "Container managed persistence fields:",
      "Fields which should be made persistent by the container.");

  public static final I18nUIComponentDescriptor BEAN_DESCRIPTION = new I18nUIComponentDescriptor(
      "BeanDescription", "Bean description:", "Description of the bean.");

  public static final I18nUIComponentDescriptor BEAN_DISPLAY_NAME = new I18nUIComponentDescriptor(
      "BeanDisplayName", "Bean display name:", "Display name for the bean.");

  public static final I18nUIComponentDescriptor BEAN_EJB_NAME = new I18nUIComponentDescriptor(
      "BeanEJBName", "Bean name:", "General name of the bean.");

  public static final I18nUIComponentDescriptor BEAN_HOME_NAME = new I18nUIComponentDescriptor(
      "BeanHomeName", "Bean home name:",
      "Fully-qualified name of the home interface of the bean" + " to add.");

  /**
   * Both the large and small icon texts state pixel sizes, 32 x 32 here and 16 x 16 in
   * BEAN_SMALL_ICON, and the same sizes are repeated in the CHOOSE_ icon entries and
   * JAR_LARGE_ICON and JAR_SMALL_ICON, so a size change has to be made in all of them.
   */
  public static final I18nUIComponentDescriptor BEAN_LARGE_ICON = new I18nUIComponentDescriptor(
      "BeanLargeIcon", "Bean large icon file:",
      "Name of file containing 32 x 32 icon" + " representing the bean.");

  /**
   * This and BEAN_MANAGED_TRANSACTION share the label "Bean Managed", and the two
   * CONTAINER_MANAGED_ entries share "Container Managed"; only the key and explanation tell the
   * persistence and transaction variants apart.
   */
  public static final I18nUIComponentDescriptor BEAN_MANAGED_PERSISTENCE = new I18nUIComponentDescriptor(
      "BeanManagedPersistence", "Bean Managed", "Persistence is handled by "
          + "code written in the bean implementation class.");

  public static final I18nUIComponentDescriptor BEAN_MANAGED_TRANSACTION = new I18nUIComponentDescriptor(
      "BeanManagedTransaction", "Bean Managed", "Transaction semantics are "
          + "handled by code written in the bean implementation class.");

  /**
   * The explanation names the two choices that BEAN_MANAGED_PERSISTENCE and
   * CONTAINER_MANAGED_PERSISTENCE describe.
   */
  public static final I18nUIComponentDescriptor BEAN_PERSISTENCE_TYPE = new I18nUIComponentDescriptor(
      "BeanPersistenceType", "Persistence type:",
      "Bean persistence type, bean-managed or container-managed.");

  public static final I18nUIComponentDescriptor BEAN_PRIM_KEY_CLASS = new I18nUIComponentDescriptor(
      "BeanPrimKeyClass", "Primary key class:", "Java class of the primary key.");

  /**
   * The key is "BeanPrimKeyField", written differently from the field name BEAN_PRIMKEY_FIELD;
   * lookups use the key string as written here.
   */
  public static final I18nUIComponentDescriptor BEAN_PRIMKEY_FIELD = new I18nUIComponentDescriptor(
      "BeanPrimKeyField", "Primary key field name:",
      "Name of the field in the bean corresponding to the primary key.");

  public static final I18nUIComponentDescriptor BEAN_REENTRANT = new I18nUIComponentDescriptor(
      "BeanReentrant", "Reentrant:",
      "True if the bean is coded to allow reentrant calls.");

  public static final I18nUIComponentDescriptor BEAN_REMOTE_NAME = new I18nUIComponentDescriptor(
      "BeanRemoteName", "Bean remote interface name:",
      "Fully qualified name of the remote interface of the bean.");

  /**
   * The explanation names the two choices whose texts are STATEFUL and STATELESS.
   */
  public static final I18nUIComponentDescriptor BEAN_SESSION_TYPE = new I18nUIComponentDescriptor(
      "BeanSessionType", "Session type:",
      "Bean session type, stateful or stateless.");

  public static final I18nUIComponentDescriptor BEAN_SMALL_ICON = new I18nUIComponentDescriptor(
      "BeanSmallIcon", "Bean small icon file:",
      "Name of file containing 16 x 16 icon" + " representing the bean.");

  /**
   * The explanation names the bean-managed and container-managed alternatives, whose texts are
   * BEAN_MANAGED_TRANSACTION and CONTAINER_MANAGED_TRANSACTION.
   */
  public static final I18nUIComponentDescriptor BEAN_TRANSACTION_TYPE = new I18nUIComponentDescriptor(
      "BeanTransactionType", "Transaction type:",
      "Bean transaction type, bean-managed or container-managed.");

  /**
   * Describes the Entity or Session choice whose option labels match ENTITY_BEAN and SESSION_BEAN.
   */
  public static final I18nUIComponentDescriptor BEAN_TYPE = new I18nUIComponentDescriptor(
      "BeanType", "Bean type:", "Type of bean, Entity or Session.");

  public static final I18nUIComponentDescriptor CANCEL = new I18nUIComponentDescriptor(
      "Cancel", "Cancel", "Click to cancel the action.");

  public static final I18nDescriptor CLASS_FILE_FILTER_DESCR = new I18nDescriptor(
      "ClassFileFilterDescr", "Java class files");

  /**
   * The key is "ChooseFile" although the field is named CHOOSE; code looking the text up by key
   * must use "ChooseFile".
   */
  public static final I18nUIComponentDescriptor CHOOSE = new I18nUIComponentDescriptor(
      "ChooseFile", "Choose ...", "Chose file containing the desired object.");

  public static final I18nUIComponentDescriptor CHOOSE_LARGE_ICON_FILE = new I18nUIComponentDescriptor(
      "ChooseLargeIconFile", "Select ...",
      "Select a 32 x 32 image file to use for the large icon.");

  /**
   * Title text matching CHOOSE_LARGE_ICON_FILE, just as CHOOSE_SMALL_ICON_TITLE matches
   * CHOOSE_SMALL_ICON_FILE; each pair states the same icon size.
   */
  public static final I18nDescriptor CHOOSE_LARGE_ICON_TITLE = new I18nDescriptor(
      "ChooseLargeIconTitle", "Large ( 32 x 32 ) Icon File");

  public static final I18nUIComponentDescriptor CHOOSE_SMALL_ICON_FILE = new I18nUIComponentDescriptor(
      "ChooseSmallIconFile", "Select ...",
      "Select a 16 x 16 image file to use for the small icon.");

  public static final I18nDescriptor CHOOSE_SMALL_ICON_TITLE = new I18nDescriptor(
      "ChooseSmallIconTitle", "Small ( 16 x 16 ) Icon File");

  public static final I18nUIComponentDescriptor CONFIGURE = new I18nUIComponentDescriptor(
      "Configure", "Configure", "Click to configure the selected bean.");

  public static final I18nUIComponentDescriptor CONTAINER = new I18nUIComponentDescriptor(
      "Container", "Container",
      "Resource authorization is controlled by the container.");

  public static final I18nUIComponentDescriptor CONTAINER_MANAGED_PERSISTENCE = new I18nUIComponentDescriptor(
      "ContainerManagedPersistence", "Container Managed", "Persistence is "
          + "handled automatically by the ejb subsystem container.");

  public static final I18nUIComponentDescriptor CONTAINER_MANAGED_TRANSACTION = new I18nUIComponentDescriptor(
      "ContainerManagedTransaction", "Container Managed", "Transaction "
          + "semantics are handled automatically "
          + "by the ejb subsystem container.");

  /**
   * The explanation refers specifically to an environment entry, as does MODIFY's.
   */
  public static final I18nUIComponentDescriptor DELETE = new I18nUIComponentDescriptor(
      "Delete", "Delete", "Click to delete the environment entry.");

  /**
   * {0} sits on its own line between the notice and the question, so a multi-line list of beans
   * passed as the argument stays separate from both sentences. The text ends with a yes-or-no
   * question, and DELETED_BEANS_TITLE holds its heading.
   */
  public static final I18nDescriptor DELETED_BEANS = new I18nDescriptor(
      "DeletedBeans", "The removed files include the following EJB beans.\n"
          + "{0}\nAre you sure you want to remove these beans " + "from the jar file?");

  public static final I18nDescriptor DELETED_BEANS_TITLE = new I18nDescriptor(
      "DeletedBeansTitle", "Deleted Beans");

  /**
   * One placeholder inside escaped double quotes, so a class name such as a.B renders as Bean
   * class "a.B" already exists.
   */
  public static final I18nDescriptor DUPLICATE_BEAN = new I18nDescriptor(
      "DuplicateBean", "Bean class \"{0}\" already exists.");

  /**
   * The key "NoEmptySelection" differs from the field name EMPTY_SELECTION_NOT_ALLOWED; lookups
   * use the key string.
   */
  public static final I18nDescriptor EMPTY_SELECTION_NOT_ALLOWED = new I18nDescriptor(
      "NoEmptySelection", "The selection is empty, "
          + "please make a selection or click Cancel.");

  public static final I18nUIComponentDescriptor ENTER_BEAN_DESCRIPTION = new I18nUIComponentDescriptor(
      "EnterBeanDescription", "Enter a description of the bean.", null);

  public static final I18nUIComponentDescriptor ENTER_BEAN_DISPLAY_NAME = new I18nUIComponentDescriptor(
      "EnterBeanDisplayName", "Enter the display name for the bean.", null);

  public static final I18nUIComponentDescriptor ENTER_BEAN_EJB_NAME = new I18nUIComponentDescriptor(
      "EnterBeanEJBName", "Enter a general name for the bean.", null);

  public static final I18nUIComponentDescriptor ENTER_JAR_DESCRIPTION = new I18nUIComponentDescriptor(
      "EnterJarDescription", "Enter a description of the jar file.", null);

  public static final I18nUIComponentDescriptor ENTER_JAR_DISPLAY_NAME = new I18nUIComponentDescriptor(
      "EnterJarDisplayName", "Enter the display name for the jar file.", null);

  public static final I18nUIComponentDescriptor ENTITY = new I18nUIComponentDescriptor(
      "Entity", "Entity", "Properties specific to entity beans");

  public static final I18nUIComponentDescriptor ENTITY_BEAN = new I18nUIComponentDescriptor(
      "EntityBean", "Entity Bean", null);

  /**
   * The \n\n after the first sentence leaves a blank line; SESSION_INTRO uses the same wording and
   * breaks with only the bean kind changed, so edits to one usually belong in both.
   */
  public static final I18nUIComponentDescriptor ENTITY_INTRO = new I18nUIComponentDescriptor(
      "EntityIntro", "The bean you are adding is a EntityBean.\n\nThe "
          + "properties shown below are specific to Entity Beans.\n"
          + "Their settings depend on how the bean is written.\nFor more "
          + "information on any particular field, click on the label to "
          + "the left of the field.", null);

  /**
   * One unquoted placeholder for the entry that was looked for.
   */
  public static final I18nDescriptor ENTRY_NOT_FOUND = new I18nDescriptor(
      "EntryNotFound", "Entry {0} not found");

  public static final I18nUIComponentDescriptor ENVIRONMENT_DESCRIPTION = new I18nUIComponentDescriptor(
      "EnvironmentDescription", "Description:",
      "Description of the environment entry.");

  public static final I18nUIComponentDescriptor ENVIRONMENT = new I18nUIComponentDescriptor(
      "Environment", "Environment",
      "Properties for configuring the EJBean environment");

  public static final I18nUIComponentDescriptor ENVIRONMENT_ENTRIES = new I18nUIComponentDescriptor(
      "EnvironmentEntries", "Environment entries",
      "Environment entries for the EJBean");

  public static final I18nUIComponentDescriptor ENVIRONMENT_NAME = new I18nUIComponentDescriptor(
      "EnvironmentName", "Name:", "Name of the bean environment entry.");

  public static final I18nUIComponentDescriptor ENVIRONMENT_TYPE = new I18nUIComponentDescriptor(
      "EnvironmentType", "Value type:",
      "Type of the value of the bean environment entry.");

  /**
   * The explanation marks the value as optional, unlike the name and type explanations beside it.
   */
  public static final I18nUIComponentDescriptor ENVIRONMENT_VALUE = new I18nUIComponentDescriptor(
      "EnvironmentValue", "Value:",
      "Value of the bean environment entry (optional).");

  public static final I18nUIComponentDescriptor EXIT = new I18nUIComponentDescriptor(
      "Exit", "Exit", "Exit the application.");

  public static final I18nUIComponentDescriptor FILE = new I18nUIComponentDescriptor(
      "File", "File", "File operations.");

  public static final I18nDescriptor FILES_TITLE = new I18nDescriptor(
      "FilesTitle", "Add or remove project files");

  /**
   * The explanation says unset values fall back to defaults, which distinguishes Finish from NEXT.
   */
  public static final I18nUIComponentDescriptor FINISH = new I18nUIComponentDescriptor(
      "Finish", "Finish", "Complete the operation,"
          + " using defaults for non-set values");

  public static final I18nDescriptor ICON_FILE_FILTER_DESCR = new I18nDescriptor(
      "IconFileFilterDescr", "Icon files");

  public static final I18nUIComponentDescriptor JAR_DESCRIPTION = new I18nUIComponentDescriptor(
      "JarDescription", "Jar description:", "Description of the jar file.");

  public static final I18nUIComponentDescriptor JAR_DISPLAY_NAME = new I18nUIComponentDescriptor(
      "JarDisplayName", "Jar display name:", "Display name for the jar file.");

  /**
   * {0} is the directory; NO_JAR_DIR covers a missing directory, and this one a directory that
   * exists but is not writeable.
   */
  public static final I18nDescriptor JAR_DIR_UNWRITEABLE = new I18nDescriptor(
      "JarDirUnwriteable", "Jar file directory {0} is not writeable.");

  /**
   * Worded as a yes-or-no overwrite question, while NEW_JAR_ALREADY_EXISTS only states the fact;
   * both take the file as {0}.
   */
  public static final I18nDescriptor JAR_FILE_ALREADY_EXISTS = new I18nDescriptor(
      "JarFileAlreadyExists", "Jar file {0} already exists.\nDo you wish to "
          + "overwrite it?");

  public static final I18nDescriptor JAR_FILE_FILTER_DESCR = new I18nDescriptor(
      "JarFileFilterDescr", "Jar files");

  public static final I18nUIComponentDescriptor JAR_FILE_NAME = new I18nUIComponentDescriptor(
      "JarFileName", "Jar file name:", "Name of the jar file to build.");

  public static final I18nUIComponentDescriptor JAR_LARGE_ICON = new I18nUIComponentDescriptor(
      "JarLargeIcon", "Jar file large icon file:",
      "Name of file containing 32 x 32 icon" + " representing the jar file.");

  public static final I18nUIComponentDescriptor JAR_SMALL_ICON = new I18nUIComponentDescriptor(
      "JarSmallIcon", "Jar file small icon file:",
      "Name of file containing 16 x 16 icon" + " representing the jar file.");

  /**
   * {0} sits on its own line between two sentences, so the list of unconfigured bean classes can
   * span several lines without running into the instructions.
   */
  public static final I18nDescriptor MISSING_BEANS = new I18nDescriptor(
      "MissingBeans",
      "The following bean classes have not been configured\n"
          + "{0}\nSelect them from the added beans pane and click on the "
          + "configure button.");

  /**
   * {0} is on its own line, after the notice and before the request to add the files that contain
   * the missing classes.
   */
  public static final I18nDescriptor MISSING_CLASSES = new I18nDescriptor(
      "MissingClasses", "The following auxilliary classes are required by the "
          + "beans but are not present.\n{0}\n"
          + "Please add the files containing them in to the set of " + "files.");
  public static final I18nUIComponentDescriptor MODIFY = new I18nUIComponentDescriptor(
      "Modify", "Modify", "Click to modify the environment entry.");

  /**
   * One placeholder inside escaped quotes, with the required suffix also quoted: "beans.zip"
   * renders as Jar file name "beans.zip" must end with ".jar".
   */
  public static final I18nDescriptor MUST_END_IN_JAR = new I18nDescriptor(
      "MustEndInJar", "Jar file name \"{0}\" must end with \".jar\"");

  /**
   * The line breaks are embedded by hand, some preceded by a space as in " \n", so the paragraph
   * wraps at fixed points rather than where a layout chooses.
   */
  public static final I18nUIComponentDescriptor NEW_BEAN_INTRO = new I18nUIComponentDescriptor(
      "NewBeanIntro", "Enter the fully-qualified class name and home "
          + "interface name of the \n"
          + "bean to be added in the fields below.\n\n"
          + "The bean class and home interface class must reside "
          + "in the classpath \nso they can be loaded and examined. \n\n"
          + "For more information on any particular field, click on "
          + "the label to the left \nof the field.", null);

  public static final I18nDescriptor NEW_BEAN_TITLE = new I18nDescriptor(
      "NewBeanTitle", "Add Bean");

  public static final I18nUIComponentDescriptor NEW_JAR = new I18nUIComponentDescriptor(
      "NewJar", "Create a new Jar file", null);

  /**
   * Blank line via \n\n before the final sentence; the text says both absolute and relative paths
   * are accepted.
   */
  public static final I18nUIComponentDescriptor NEW_JAR_INTRO = new I18nUIComponentDescriptor(
      "NewJarIntro", "Enter the path to the jar file to create.\nThis may "
          + "be either an absolute path or a relative path."
          + "\n\nFor more information, click on the label to the left of the field.", null);

  /**
   * Statement form of the existing-file message, taking the file as {0}.
   */
  public static final I18nDescriptor NEW_JAR_ALREADY_EXISTS = new I18nDescriptor(
      "NewJarAlreadyExists", "New jar file {0} already exists.");

  public static final I18nUIComponentDescriptor NEW_JAR_FILE = new I18nUIComponentDescriptor(
      "NewJarFile", "Add new jar file ...", "Add a new jar file.");

  public static final I18nDescriptor NEW_JAR_TITLE = new I18nDescriptor(
      "NewJarTitle", "New Jar File");

  public static final I18nUIComponentDescriptor NEXT = new I18nUIComponentDescriptor(
      "Next", "Next", "Proceed to the next pane");

  /**
   * Quotes the class name given as {0}; NO_BEAN_HOME has the same form for the home interface
   * name.
   */
  public static final I18nDescriptor NO_BEAN_CLASS = new I18nDescriptor(
      "NoBeanClass", "Cannot locate bean class: \"{0}\".");

  public static final I18nDescriptor NO_BEAN_HOME = new I18nDescriptor(
      "NoBeanHome", "Cannot locate bean home interface: \"{0}\".");

  public static final I18nDescriptor NO_JAR_DIR = new I18nDescriptor(
      "NoJarDirectory", "Jar file directory {0} does not exist.");

  public static final I18nDescriptor NOT_ENTITY_BEAN = new I18nDescriptor(
      "NotEntityBean", "EJB class {0} is not an entity bean.");

  /**
   * Takes the same single {0} as NOT_ENTITY_BEAN, adding the missing conforming findByPrimaryKey
   * method as the reason.
   */
  public static final I18nDescriptor NOT_ENTITY_BEAN_NO_FIND_BY_PRIMARY_KEY = new I18nDescriptor(
      "NotEntityBean", "EJB class {0} is not an entity bean, it "
          + "has no conforming findByPrimaryKey method.");

  public static final I18nUIComponentDescriptor OK = new I18nUIComponentDescriptor(
      "OK", "OK", "Click to complete the action.");

  public static final I18nUIComponentDescriptor REFERENCE_DESCRIPTION = new I18nUIComponentDescriptor(
      "ReferenceDescription", "Description:", "Description of the ejb reference.");

  /**
   * The explanation says the link holds an ejb-name of another bean implementation, which ties it
   * to BEAN_EJB_NAME rather than to a class name.
   */
  public static final I18nUIComponentDescriptor REFERENCE_LINK = new I18nUIComponentDescriptor(
      "ReferenceLink", "Link:",
      "Ejb-name of the bean implementation to use for this link.");

  public static final I18nUIComponentDescriptor REFERENCE_HOME = new I18nUIComponentDescriptor(
      "ReferenceHome", "Home:",
      "Home interface required by the bean which is used for this reference.");

  public static final I18nUIComponentDescriptor REFERENCE_NAME = new I18nUIComponentDescriptor(
      "ReferenceName", "Name:", "Name for the bean reference.");

  public static final I18nUIComponentDescriptor REFERENCE_REMOTE = new I18nUIComponentDescriptor(
      "ReferenceRemote", "Remote:",
      "Remote interface required by the bean which is used for this reference.");

  /**
   * The key is "ReferenceBeanType", not "ReferenceType", while the displayed label "Bean type:" is
   * the same as BEAN_TYPE's.
   */
  public static final I18nUIComponentDescriptor REFERENCE_TYPE = new I18nUIComponentDescriptor(
      "ReferenceBeanType", "Bean type:",
      "Type of bean required for this reference.");

  public static final I18nUIComponentDescriptor REFERENCES = new I18nUIComponentDescriptor(
      "References", "References",
      "Properties for configuring references to other EJBeans");

  public static final I18nUIComponentDescriptor REMOVE_FILES = new I18nUIComponentDescriptor(
      "RemoveFiles", "Remove files ...",
      "Remove selected files from the jar file.");

  /**
   * The choices for this field are described by APPLICATION and CONTAINER.
   */
  public static final I18nUIComponentDescriptor RESOURCE_AUTH_TYPE = new I18nUIComponentDescriptor(
      "ResourceAuthType", "Authorization type:",
      "Authorization type for the resource.");

  public static final I18nUIComponentDescriptor RESOURCE_DESCRIPTION = new I18nUIComponentDescriptor(
      "ResourceDescription", "Description:", "Description of the resource entry.");

  public static final I18nUIComponentDescriptor RESOURCE_NAME = new I18nUIComponentDescriptor(
      "ResourceName", "Name:", "Name of the resource.");

  public static final I18nUIComponentDescriptor RESOURCE_TYPE = new I18nUIComponentDescriptor(
      "ResourceType", "Interface name:",
      "Expected interface class name of the resource.");

  public static final I18nUIComponentDescriptor RESOURCES = new I18nUIComponentDescriptor(
      "Resources", "Resources", "Properties for configuring resources used by the EJBean");

  public static final I18nUIComponentDescriptor SECURITY = new I18nUIComponentDescriptor(
      "Security", "Security",
      "Properties for configuring security aspects of the EJBean");

  /**
   * Title texts for selecting a bean class or interface, with SELECT_BEAN_INTERFACE_TITLE just
   * below; unlike most titles here, SELECT_JAR_FILES_TITLE ends in a period.
   */
  public static final I18nDescriptor SELECT_BEAN_CLASS_TITLE = new I18nDescriptor(
      "SelectBeanClassTitle", "Select Bean Class");

  public static final I18nDescriptor SELECT_BEAN_INTERFACE_TITLE = new I18nDescriptor(
      "SelectBeanInterfaceTitle", "Select Bean Interface");

  public static final I18nDescriptor SELECT_JAR_FILES_TITLE = new I18nDescriptor(
      "SelectJarFilesTitle", "Select files for EJB Jar.");

  public static final I18nUIComponentDescriptor SESSION = new I18nUIComponentDescriptor(
      "Session", "Session", "Properties specific to session beans");

  public static final I18nUIComponentDescriptor SESSION_BEAN = new I18nUIComponentDescriptor(
      "SessionBean", "Session Bean", null);

  public static final I18nUIComponentDescriptor SESSION_INTRO = new I18nUIComponentDescriptor(
      "SessionIntro", "The bean you are adding is a SessionBean.\n\nThe "
          + "properties shown below are specific to Session Beans.\n"
          + "Their settings depend on how the bean is written.\nFor more "
          + "information on any particular field, click on the label to "
          + "the left of the field.", null);

  /**
   * SET_JAR_FILE_TITLE holds the heading for the path choice this button starts.
   */
  public static final I18nUIComponentDescriptor SET_JAR_FILE = new I18nUIComponentDescriptor(
      "SetJarFile", "Select Path ...", "Select the path to the jar file to create.");

  public static final I18nDescriptor SET_JAR_FILE_TITLE = new I18nDescriptor(
      "SetJarFileTitle", "Select Jar File");

  public static final I18nUIComponentDescriptor STATEFUL = new I18nUIComponentDescriptor(
      "Stateful", "Stateful", "This is a stateful session bean.");

  public static final I18nUIComponentDescriptor STATELESS = new I18nUIComponentDescriptor(
      "Stateless", "Stateless", "This is a stateless session bean.");

  /**
   * The key "Title" is the shortest and most general key in the class, and this text names the
   * whole tool rather than one pane.
   */
  public static final I18nDescriptor TITLE = new I18nDescriptor("Title",
      "BEA Enterprise Java Bean Jar Builder");
}
