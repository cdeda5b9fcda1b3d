/*
 * Presents one servlet stub as a managed object, so an administration view can show and drive it.
 * getManagedProperties builds the property list: fixed info properties whose values come from
 * getManagedPropertyValue, then command buttons chosen by the stub's availability and
 * reloadability, then one entry per init parameter. getManagedPropertyValue also notices changes
 * in the reported class name and pushes update and icon-change events. setManagedPropertyValue
 * runs the Reload, Unload and Load commands against the stub and its context, then sends an
 * icon-change event. The servlet's ACL sub-object is looked up once and cached.
 */
package weblogic.servlet.internal.mo;

import java.util.Dictionary;
import java.util.Enumeration;

import javax.servlet.ServletContext;

import weblogic.common.internal.Sortable;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.rmi.RemoteException;
import weblogic.security.acl.Security;
import weblogic.security.acl.internal.AclMO;
import weblogic.security.acl.internal.SecurityMO;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.ServletStubImpl;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

public class ServletMO extends ManagedObject implements Sortable
{
   private final static boolean debugExceptions = 
            false;
   private final static boolean debug = 
            false;

   /**
    * Every property read and command goes to this stub; the constructor dereferences it, so it
    * must not be null.
    */
   private ServletStubImpl stub;
   /**
    * Last class name reported, with the unavailable suffix once that applies;
    * getManagedPropertyValue compares against it to detect a change.
    */
   private String oldClassName;

    static private final I18nStringDef classDisplayName =
        I18nString.create("Servlet");
    /**
     * Slots in knownProps. Slots below RELOADBUTTON are plain info properties that are always
     * shown; RELOADBUTTON to LOADBUTTON are command buttons added only in some states; PROPCOUNT
     * sizes the array.
     */
    private static final int PATHPROP = 0;
    private static final int CLASSPROP = 1;
    private static final int URLPATTERNS = 2;
    private static final int INVOKECOUNTER = 3;
    private static final int RELOADBUTTON = 4;
    private static final int UNLOADBUTTON = 5;
    private static final int LOADBUTTON = 6;
    private static final int PROPCOUNT = 7;

    /**
     * Interned because getManagedPropertyValue matches names with ==, so a caller must pass these
     * same instances; an equal but different string gets null back.
     */
    private static final String pathPropName       = "ServletPath".intern();
    private static final String classPropName      = "ServletClass".intern();
    private static final String urlPatterns        = "URLPatterns".intern();
    private static final String reloadPropName     = "Reload".intern();
    private static final String unloadPropName     = "Unload".intern();
    private static final String loadPropName       = "Load".intern();
    private static final String invokeCounterName  = "InvokeCounter".intern();
    private static final String initArgPropName = "InitArg".intern();

   /**
    * Filled once by the static block below, one entry per slot constant.
    */
   private static ManagedPropertyInfoDef[] knownProps = new ManagedPropertyInfoDef[PROPCOUNT];

   static {
      knownProps[PATHPROP]  =
         new ManagedPropertyInfo(pathPropName,
                                 "Virtual name",
                                 "The name under which this " +
                                 "servlet is registered",
                                 0,
                                 0,
                                 null,
                                 null);

      knownProps[CLASSPROP] =
         new ManagedPropertyInfo(classPropName,
                                 "Servlet class",
                                 "The actual class of this servlet",
                                 0,
                                 0,
                                 null,
                                 null);

      knownProps[URLPATTERNS] =
         new ManagedPropertyInfo(urlPatterns,
                                 "URL patterns",
                                 "URL patterns for this servlet",
                                 0,
                                 0,
                                 null,
                                 null);

      knownProps[INVOKECOUNTER] =
         new ManagedPropertyInfo(invokeCounterName,
                                 "Count",
                                 "Number of times this servlet has been invoked",
                                 2,
                                 0,
                                 DisplayTypeDictionary.nonSettableNumber,
                                 DisplayTypeDictionary.stripChart);

      knownProps[RELOADBUTTON] =
         new ManagedPropertyInfo(reloadPropName,
                                 "Reload servlet",
                                 "Reload occurs only if weblogic.httpd.servlet.classpath "
                                 + "is defined and servlet is appropriately located there",
                                 1,
                                 2,
                                 DisplayTypeDictionary.command, null);

      knownProps[UNLOADBUTTON] =
         new ManagedPropertyInfo(unloadPropName,
                                 "Unload servlet",
                                 "Unloads and unregisters this servlet.",
                                 1,
                                 2,
                                 DisplayTypeDictionary.command, null);

      knownProps[LOADBUTTON] =
         new ManagedPropertyInfo(loadPropName,
                                 "Load servlet",
                                 "Loads and registers this servlet.",
                                 1,
                                 2,
                                 DisplayTypeDictionary.command, null);
   }

    /**
     * Describes the confirmation text that is attached as the value of the Unload button.
     */
    private static final ManagedPropertyInfoDef unloadArgInfo =
        new ManagedPropertyInfo("UnloadConfirmText",
                                "", 
                                "Are you sure?",
                                0, 
                                0,
                                DisplayTypeDictionary.nonSettableText, null);

    private static InterfaceInfo[] iInfos = new InterfaceInfo[] {
            new InterfaceInfo("weblogic.common.managedobject.BaseManagedPropertyDef",
                              1),
            new InterfaceInfo("weblogic.common.managedobject.IconDef",
                              1)};
    
    private static MetaData moMetaData =
        new MetaData(classDisplayName,  
                     null,
                     iInfos);
 
   /**
    * Cached sub-objects; null until the first getManagedSubObjects call, then never rebuilt.
    */
   BaseManagedObjectDef[] bmos;

   public ServletMO (ServletStubImpl stub)
   {
      this.stub = stub;
      oldClassName = stub.getClassName();
   }

   /**
    * Orders servlets by registered name; a non-ServletMO argument causes a ClassCastException.
    */
   public int compareTo(Sortable obj)
   {
      return this.stub.getName().compareTo(((ServletMO) obj).stub.getName());
   }

    protected MetaData getManagedObjectMetaData()
    {
        return moMetaData;
    }

    static final String getClassPropName()
    {
        return classPropName;
    }

   /**
    * Unavailability is checked first, so an unavailable servlet gets that icon even if it is
    * reloadable.
    */
   public Object getIconRepresentation() throws RemoteException
   {
      if (!stub.isAvailable())
         return("/weblogic/admin/images/unavailableManagedObject.gif");
      else if (stub.isReloadable())
         return("/weblogic/admin/images/redeployableManagedObject.gif");
      else
         return("/weblogic/admin/images/managedObject.gif");
   }

   public I18nStringDef getInstanceDisplayName()  throws RemoteException
   {
      return I18nString.create(stub.getName());
   }

   public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException
   {
      // A null dictionary counts as zero init parameters.
      Dictionary initParams = stub.getInitParams();
      int numInitArgs = initParams == null ? 0 : initParams.size();
      // Example: with 2 init params this is 2 + 7 = 9 slots, where indexes 0 to 3 are info
      // properties, 4 to 6 are kept for buttons, and 7 and 8 hold the init args.
      int totalCount = numInitArgs + knownProps.length;
      BaseManagedPropertyDef[] propDefs = new BaseManagedPropertyDef[totalCount];

      // Only the four info properties are read here; reading ServletClass can itself fire change
      // events.
      for (int i = 0; i < RELOADBUTTON; ++i)
         propDefs[i] = new InfoManagedProperty(knownProps[i], getManagedPropertyValue(knownProps[i]
                                                                                      .getName()));

      // Buttons are packed from RELOADBUTTON upward, whatever their own slot constants are.
      int tmpCount = RELOADBUTTON;
      // An available, reloadable servlet gets Reload and Unload; an available, non-reloadable one
      // gets no button; an unavailable one gets only Load.
      if (stub.isAvailable()) {
          if (stub.isReloadable()) {
              propDefs[tmpCount++] =
                  new InfoManagedProperty(knownProps[RELOADBUTTON], null);
              // The unload explanation travels as the value of the Unload button, so the view can
              // show it before the command runs.
              InfoManagedProperty unloadArg = 
                  new InfoManagedProperty(unloadArgInfo, 
                  "A servlet undeployed from a running server is not\n"+
                  "automatically removed from use when the server is\n"+
                  "restarted.\n"+
                  "If you wish to have the servlet removed from the permanent\n"+
                  "set of servlets registered when the server is started,\n"+
                  "please edit the appropriate weblogic.properties file and\n"+
                  "modify the weblogic.httpd.register property after unloading\n"+
                  "the servlet.");
              propDefs[tmpCount++] =
                  new InfoManagedProperty(knownProps[UNLOADBUTTON], unloadArg);
           }
      } else {
          propDefs[tmpCount++] =
              new InfoManagedProperty(knownProps[LOADBUTTON], null);
      }
      
      // Init args always start at knownProps.length, however many buttons were added above.
      if (initParams != null) {
          Enumeration keyEnum = initParams.keys();
          ManagedPropertyInfo initArg;
          // The loop runs initParams.size() times, so the enumeration supplies exactly one key per
          // slot; keys and values must be Strings or the casts fail.
          for (int i = knownProps.length; i < totalCount; ++i) {
              String key = (String) keyEnum.nextElement();
              String val = (String) initParams.get(key);
              // Every init arg shares the InitArg name; the parameter key is used as its display
              // name.
              initArg = new ManagedPropertyInfo(initArgPropName, 
                  key, 
                  "One of the init args passed to this servlet.", 
                  0, 0, 
                  null, null);
              propDefs[i] = new InfoManagedProperty(initArg, val);
          }
      }

      return propDefs;
   }

   public BaseManagedObjectDef[] getManagedSubObjects()
   {
     // Lookup happens once; later calls return the cached array even if an ACL is created
     // afterwards.
     if (bmos == null) 
     {
       // The ACL name is the servlet name with a fixed prefix; for a servlet named "hello" this
       // looks up "weblogic.servlet.hello" in the current realm.
       AclMO aclMO =
	 SecurityMO.getAclMO(Security.getRealm().getName(),
			     "weblogic.servlet."+stub.getName());
		 
       if (aclMO != null) 
       {
         bmos = new BaseManagedObjectDef[1];
         bmos[0] = aclMO;
       }
       else
       {
         // An empty array is cached when there is no ACL, so a miss is not retried either.
         bmos = new BaseManagedObjectDef[0];
       }
     }
      return bmos;
   }

   // implementation
   Object getManagedPropertyValue(Object arg)
   {
      String name = (String) arg;
      if (name == pathPropName)
         return stub.getName();
      else if (name == classPropName) {
          String className = stub.getClassName() ;
          // The suffix makes an unavailable servlet's name differ from the plain class name, which
          // triggers the change handling below.
          if (!stub.isAvailable())
              className += " <unavailable or initialization problem>";
          // Example: oldClassName starts as "Foo"; if the servlet becomes unavailable the next
          // read yields "Foo <unavailable or initialization problem>", so the class name and both
          // buttons are refreshed once and the new string is stored, and later reads send no more
          // events.
          if (!oldClassName.equals(className)) {
              oldClassName = className;
              updateManagedProperty(classPropName);
              updateManagedProperty(reloadPropName, true);
              updateManagedProperty(unloadPropName, true);
              // The event class is resolved on first use and cached in the static field; both
              // arguments end up as the same class.
              updateContents(iconChangeContentsEventClass != null ? iconChangeContentsEventClass :
                             (iconChangeContentsEventClass = 
                              classForName("weblogic.common.managedobject.IconChangeContentsEvent")),
                             iconChangeContentsEventClass != null ? iconChangeContentsEventClass :
                             (iconChangeContentsEventClass =
                              classForName("weblogic.common.managedobject.IconChangeContentsEvent"))
                             );
          }
          return className;
      }
      else if (name == urlPatterns) {
          String[] urlpatterns = null;
          String name2 = stub.getName();
          ServletContext sc = stub.getServletContext();
          // URL patterns are available only through ServletContextImpl; with any other context
          // type the value is null.
          if (sc instanceof ServletContextImpl)
              urlpatterns = ((ServletContextImpl)sc).getURlsForServlet(name2);
          return urlpatterns;
      }
      else if (name == invokeCounterName)
          return stub.getInvokeCount();
      else
         return null;
   }

   /**
    * Unlike the getter, names are matched here with equals, so non-interned strings work.
    */
   public void setManagedPropertyValue(Object name, Object value)
      throws PropertyChangeException, ObjectNotFoundException, RemoteException
   {
      if (name.equals(reloadPropName)) {
         // Destroy servlet instance (so its next init() gets new code)
         stub.destroyServlet();
         if (!stub.isAvailable()) {
            throw new PropertyChangeException("Unavailable",
                                              "Servlet could not be loaded or instantiated",
                                              null);
        }

         // A servlet not on the servlet classpath cannot be hot-deployed; the message adds that
         // classpath when the context can report it.
         if (!stub.isReloadable()) {
             String message = "";
             if (stub.getServletContext() instanceof ServletContextImpl)
                 message = "\n" + ((ServletContextImpl)stub.getServletContext()).getClasspath();
             throw new PropertyChangeException("NotInServletClasspath",
                 "In order for your servlet to be hot-deployable, " +
                 "it must be in the servlet classpath" + message, null);
         } else {
             updateManagedProperty(name);
         }
      } else if (name.equals(unloadPropName)) {
          // The stub's managed object is removed from the context's managed object before the stub
          // itself is unregistered, both by servlet name.
          if (stub.getServletContext() instanceof ServletContextImpl) {
              String servletName = stub.getName();
              ((ServletContextImpl)stub.getServletContext()).getManagedObject().removeSubMO(servletName);
              ((ServletContextImpl)stub.getServletContext()).removeServletStub(servletName);
              updateManagedProperty(name);
          } else {
              throw new PropertyChangeException("UnableToUnload",
                                              "Unable to unload servlet, "+
                  "ServletContext not an instance of ServletContextImpl",
                  null);
          }
      } else if (name.equals(loadPropName)) {
          // Load does not start the servlet here; it only checks that the stub is now available
          // and refreshes the affected properties.
          if (stub.isAvailable()) {
              updateManagedProperty(name);
              updateManagedProperty(classPropName);
              updateManagedProperty(reloadPropName, true);
              updateManagedProperty(unloadPropName, true);
          } else {
              throw new PropertyChangeException("UnableToLoad",
                                              "Unable to load servlet",
                                              null);
          }
      } else
           super.setManagedPropertyValue(name, value);
      // Reached only if no exception was thrown above, so the icon is refreshed after each
      // successful command and after any other property handed to the superclass.
      updateContents(iconChangeContentsEventClass != null ? iconChangeContentsEventClass :
                             (iconChangeContentsEventClass = 
                              classForName("weblogic.common.managedobject.IconChangeContentsEvent")),
                             iconChangeContentsEventClass != null ? iconChangeContentsEventClass :
                             (iconChangeContentsEventClass = 
                              classForName("weblogic.common.managedobject.IconChangeContentsEvent")));
   }

    // Lazily resolved IconChangeContentsEvent class
    static Class iconChangeContentsEventClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
            
}
