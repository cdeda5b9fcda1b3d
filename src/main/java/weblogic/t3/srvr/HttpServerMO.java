/*
 * Presents a set of HTTP server and HTTP log configuration properties as one managed object with
 * an HTTP log child and a folder of servlet context children. A static block fills a table of
 * property descriptions, a name-to-index map and the class metadata once the class loads. The one
 * instance, built lazily by getHttpServerMO, registers as a listener on the same seven properties.
 * getManagedProperties reads each property's current value by index, and setManagedPropertyValue
 * matches an incoming name against the property ids, validates the value, writes it to the
 * property and reports the change. Contexts added through addContext are gathered into the folder
 * that getManagedSubObjects returns along with the log.
 */
package weblogic.t3.srvr;

import java.util.Hashtable;
import java.util.Vector;

import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.BoundedNumberPropertyValidator;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InvalidValueException;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.ManagedPropertyListener;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.common.managedobject.internal.LogManagedObject;
import weblogic.rmi.RemoteException;
import weblogic.servlet.internal.ServletContextImpl;
import weblogic.servlet.internal.mo.ServletContextFolderMO;
import weblogic.servlet.internal.mo.ServletContextMO;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.t3.services.Property;
import weblogic.t3.srvr.httplog.LogManagerHttp;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;
import weblogic.workspace.server.Workspace;

public class HttpServerMO extends ManagedObject
    implements ManagedPropertyListener 
{

    private static final String LOG_LB = "HTTP log";
    private static final String HTTP_IMAGE = "/weblogic/admin/images/web.gif";

    /**
     * Holds the single instance; it stays null until the first getHttpServerMO call.
     */
    private static HttpServerMO httpServerMO = null;

    /**
     * The constructor is private, so getHttpServerMO is the only way to build an instance; it
     * registers this object as a listener on each of the seven properties whose values
     * getManagedProperties reports.
     */
    private HttpServerMO() {
        log = new LogManagedObject(I18nString.create("HTTPLog", LOG_LB));
        ((Property)LogManagerHttp.logfileEnableProp).addMPListener(this);
        ((Property)LogManagerHttp.eventlogEnableProp).addMPListener(this);
        ((Property)HttpServer.defaultServletProp).addMPListener(this);
        ((Property)HttpServer.enableProp).addMPListener(this);
        ((Property)HttpServer.verboseProp).addMPListener(this);
        ((Property)HttpServer.httpTimeoutPropSecs).addMPListener(this);
        ((Property)HttpServer.httpsTimeoutPropSecs).addMPListener(this);
    }

    //
    // quasi-singleton implementation
    //

    public static synchronized HttpServerMO getHttpServerMO() {
    	// The class lock makes the null check and the assignment atomic, so concurrent first
    	// callers share one instance; the getThreadInfo call runs before construction and its
    	// result is discarded.
    	if (httpServerMO == null) {
        ((T3SrvrMO)T3Srvr.getT3Srvr().getManagedObject()).getThreadInfo();
        httpServerMO = new HttpServerMO();
      }
      return httpServerMO;
    }

    /**
     * This is declared above the static block, so it is already set when that block passes it to
     * the MetaData constructor; the same holds for knownProps and propNameToIdxTable.
     */
    private static I18nStringDef classDisplayName = I18nString.create("Http", "HTTP");

    //
    // LogManagedObject for the HTTP log.
    //
    private LogManagedObject log;

    public LogManagedObject getLog() { return log; }

    protected MetaData getManagedObjectMetaData() { return moMetaData; }

    //
    // Property handling...
    //

    //
    // property name indices
    //

    private static final int LOG_ENABLE_PROP = 0;
    private static final int EVENTLOG_ENABLE_PROP = 1;
    private static final int DEFAULT_SERVLET_PROP= 2;
    private static final int ENABLE_PROP= 3;
    private static final int VERBOSE_PROP= 4;
    private static final int HTTP_TIMEOUT_PROP = 5;
    private static final int HTTPS_TIMEOUT_PROP = 6;
    /**
     * Indices 0 through 6 must match the slots filled in the static block, the entries in
     * propNameToIdxTable and the cases in getManagedPropertyValue.
     */
    private static final int PROPCOUNT = 7;
    private static ManagedPropertyInfoDef[] knownProps = 
        new ManagedPropertyInfoDef[PROPCOUNT];
    private static Hashtable propNameToIdxTable = new Hashtable();
    private static MetaData moMetaData;

    /**
     * A name missing from the table yields null, and unboxing that throws NullPointerException.
     */
    private int propNameToIdx(String s) {
        return ((Integer)propNameToIdxTable.get(s)).intValue();
    }

    public I18nStringDef getClassDisplayName() { return classDisplayName; }

    public BaseManagedPropertyDef[] getManagedProperties() 
        throws RemoteException
    {
        // Each slot pairs a property's description with its live value; for example, slot 5 holds
        // the HTTP timeout description and its current value in seconds.
        BaseManagedPropertyDef[] list = new BaseManagedPropertyDef[PROPCOUNT];
        try {
            for (int i = 0; i < knownProps.length; i++) {

                list[i] = new InfoManagedProperty(knownProps[i], 
                    getManagedPropertyValue(i));
            }
            return list;
        } catch (Exception ex) {
            // The loop only passes indices 0 to 6, and each has a case, so the default branch is
            // not reached here; any exception a property getter throws is rethrown unchecked as an
            // AssertionError.
            throw new weblogic.utils.AssertionError("Impossible exception", ex);
        }
    }

    /**
     * Maps an index to its backing static property and returns that property's current value; an
     * index outside 0 to 6 throws.
     */
    private Object getManagedPropertyValue(int idx) throws Exception {
        switch (idx) {
        case LOG_ENABLE_PROP: 
            return LogManagerHttp.logfileEnableProp.getMOPropValue();
        case EVENTLOG_ENABLE_PROP: 
            return LogManagerHttp.eventlogEnableProp.getMOPropValue();
        case DEFAULT_SERVLET_PROP: 
            return HttpServer.defaultServletProp.getMOPropValue();
        case ENABLE_PROP: 
            return HttpServer.enableProp.getMOPropValue();
        case VERBOSE_PROP: 
            return HttpServer.verboseProp.getMOPropValue();
        case HTTP_TIMEOUT_PROP: 
            return HttpServer.httpTimeoutPropSecs.getMOPropValue();
        case HTTPS_TIMEOUT_PROP: 
            return HttpServer.httpsTimeoutPropSecs.getMOPropValue();
        default: throw new Exception("Bad idx in " + 
            "getManagedPropertyValue(int)");
        }
    }

    static {
        knownProps[LOG_ENABLE_PROP] = 
            ((Property)(LogManagerHttp.logfileEnableProp)).getMOPropInfo();
        knownProps[EVENTLOG_ENABLE_PROP] =
            ((Property)LogManagerHttp.eventlogEnableProp).getMOPropInfo();
        knownProps[DEFAULT_SERVLET_PROP] =
            ((Property)HttpServer.defaultServletProp).getMOPropInfo();
        knownProps[ENABLE_PROP] =
            ((Property)HttpServer.enableProp).getMOPropInfo();
        knownProps[VERBOSE_PROP] =
            ((Property)HttpServer.verboseProp).getMOPropInfo();
        knownProps[HTTP_TIMEOUT_PROP] =
            ((Property)HttpServer.httpTimeoutPropSecs).getMOPropInfo();
            // The bounds come from the property's own getMin and getMax, and
            // setManagedPropertyValue runs this validator before writing a timeout; a value below
            // min or above max is rejected before the write.
            knownProps[HTTP_TIMEOUT_PROP].setValidator(
              new BoundedNumberPropertyValidator(
                new Integer(HttpServer.httpTimeoutPropSecs.getMin()),
                new Integer(HttpServer.httpTimeoutPropSecs.getMax())));
        knownProps[HTTPS_TIMEOUT_PROP] =
            ((Property)HttpServer.httpsTimeoutPropSecs).getMOPropInfo();
            knownProps[HTTPS_TIMEOUT_PROP].setValidator(
              new BoundedNumberPropertyValidator(
                 new Integer(HttpServer.httpsTimeoutPropSecs.getMin()),
                 new Integer(HttpServer.httpsTimeoutPropSecs.getMax())));

        // Keys are the managed-object property names; each maps to the index used by knownProps
        // and getManagedPropertyValue.
        propNameToIdxTable.put(((Property)LogManagerHttp.logfileEnableProp).
            getMOPropName(), new Integer(LOG_ENABLE_PROP));
        propNameToIdxTable.put(((Property)LogManagerHttp.eventlogEnableProp).
            getMOPropName(), new Integer(EVENTLOG_ENABLE_PROP));
        propNameToIdxTable.put(((Property)HttpServer.defaultServletProp).
            getMOPropName(), new Integer(DEFAULT_SERVLET_PROP));
        propNameToIdxTable.put(((Property)HttpServer.enableProp).
            getMOPropName(), new Integer(ENABLE_PROP));
        propNameToIdxTable.put(((Property)HttpServer.verboseProp).
            getMOPropName(), new Integer(VERBOSE_PROP));
        propNameToIdxTable.put(((Property)HttpServer.httpTimeoutPropSecs).
            getMOPropName(), new Integer(HTTP_TIMEOUT_PROP));
        propNameToIdxTable.put(((Property)HttpServer.httpsTimeoutPropSecs).
            getMOPropName(), new Integer(HTTPS_TIMEOUT_PROP));

        // The metadata combines the display name with the image path.
        moMetaData = new MetaData(classDisplayName, 
            HTTP_IMAGE, null);
    }

    //
    // servlet context stuff

    private Vector contexts = new Vector();
    private Workspace sessionContextMO;

    /**
     * The context and its managed object are linked both ways, and the new object is appended to
     * the vector that the folder built in getManagedSubObjects receives.
     */
    public void addContext(ServletContextImpl impl) { 
        ServletContextMO mo = new ServletContextMO(impl);
        impl.setManagedObject(mo);
        contexts.addElement(mo);
    }

    public BaseManagedObjectDef[] getManagedSubObjects() 
    {
        int index = 0;
        
        // The folder and the log fill two slots.
        int count = 2/*the number of managed objects we return*/;
        if (sessionContextMO != null) {
           count = 3;
        }
        BaseManagedObjectDef[] defs =
                        new BaseManagedObjectDef[count];
        defs[index++] = new ServletContextFolderMO(contexts);

        // 
        // Put the logfile information into the MO
        //

        Property[] propertys = new Property[2];
        // The log object gets the log file property followed by its enable property each time the
        // children are listed, before the log is returned.
        propertys[0] = LogManagerHttp.logfileProp;
        propertys[1] = LogManagerHttp.logfileEnableProp;
        log.setLogFileProps(propertys);
        
        defs[index++] = log;
        return defs;
    }


 
    /**
     * Each matched branch casts the value to the type its property takes (Boolean, String or
     * Integer), writes it, calls updateManagedProperty and returns; a value of the wrong type
     * throws ClassCastException.
     */
    public void setManagedPropertyValue(final Object name, Object value)
        throws PropertyChangeException, ObjectNotFoundException, 
        RemoteException
    {
        // Interning lets the branches below compare with == against the stored ids; a branch
        // matches only when getId returns the same interned string.
        String id = ((String)name).intern();

        if (id == knownProps[EVENTLOG_ENABLE_PROP].getId()) {
            LogManagerHttp.eventlogEnableProp.setValue(
                ((Boolean)value).booleanValue());
            updateManagedProperty(name);
            return;
        } else if (id == knownProps[DEFAULT_SERVLET_PROP].getId()) {
            // validate it
            try {
                // The default servlet name must be a key in the server's weblogic.httpd.register
                // table before it is stored.
                HashtableProperty p = (HashtableProperty) T3Srvr.getT3Srvr()
                    .getConfig().findProperty("weblogic.httpd.register");
                // A null entry means no class is registered under that name, so the call throws
                // InvalidValueException with the name as its argument and the property is not
                // changed.
                if (p.getValue((String) value) == null) {
                    Object[] args = new Object[1];
                    args[0] = (String)value;
                    throw new InvalidValueException("ClassNotFound",
                                "Class not registered in server: {0}",
                                 args);
                }
                HttpServer.defaultServletProp.setValue((String) value);
                updateManagedProperty(name);
                return;
            } catch (ConfigurationException ce) {
                // A configuration failure is reported to the caller as an InvalidValueException
                // that carries the original message.
                throw new InvalidValueException("ConfigurationException",
                    ce.getMessage(), null);
            }
        } else if (id == knownProps[ENABLE_PROP].getId()) {
            HttpServer.enableProp
                .setValue(((Boolean) value).booleanValue());
            updateManagedProperty(name);
            return;
        } else if (id == knownProps[HTTP_TIMEOUT_PROP].getId()) {

            // Validating first means a rejected timeout never reaches setValue, so the stored
            // property keeps its earlier value.
            knownProps[HTTP_TIMEOUT_PROP].getValidator().validate(value);
            HttpServer.httpTimeoutPropSecs
                .setValue(((Integer) value).intValue());
            updateManagedProperty(name);
            return;
        } else if (id == knownProps[HTTPS_TIMEOUT_PROP].getId()) {
            knownProps[HTTPS_TIMEOUT_PROP].getValidator().validate(value);
            HttpServer.httpsTimeoutPropSecs
                .setValue(((Integer) value).intValue());
            updateManagedProperty(name);
            return;
        }
        // Names not matched above reach super.updateManagedProperty, and no value is written here.
        super.updateManagedProperty(name);
    }
}
