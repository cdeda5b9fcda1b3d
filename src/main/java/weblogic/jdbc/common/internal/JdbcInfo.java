/*
 * Reads three hashtable configuration properties at server startup and turns them into JDBC
 * connection pools and DataSources bound in JNDI. startup first initializes JDBC logging through
 * JdbcLogManager, then opens an initial context and runs initPools before initDataSources, so
 * every pool has been started before any DataSource naming it is bound. Each pool entry's property
 * string is parsed into Properties and passed to one shared ConnectionPool. Each DataSource entry
 * is built by reflection on an RmiDataSource class chosen by Java version and bound under its
 * slash-separated name. A failure in one entry is logged and the remaining entries still run.
 */
package weblogic.jdbc.common.internal;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import weblogic.Server;
import weblogic.common.internal.LogOutputStream;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.HashtableProperty;
import weblogic.utils.TypeConversionUtils;

public class JdbcInfo {
    static LogOutputStream log = new LogOutputStream("JDBC Init");
    /**
     * Keys are pool names; each value is a property string that stringToDictionary parses into
     * that pool's startup Properties.
     */
    public static HashtableProperty connectionPoolProp =
        new HashtableProperty("weblogic.jdbc.connectionPool",
                              "Adds an element to the JDBC connection pool", null);

    /**
     * Keys are JNDI names, which may contain '/'; values are pool names passed to the
     * single-String RmiDataSource constructor.
     */
    public static HashtableProperty dataSourceProp =
        new HashtableProperty("weblogic.jdbc.DataSource",
                              "Adds a DataSource for a particular pool", null);

    /**
     * Keys are JNDI names and values are pool names; each pool name becomes part of a jts driver
     * URL.
     */
    public static HashtableProperty txDataSourceProp =
        new HashtableProperty("weblogic.jdbc.TXDataSource",
                              "Adds a TXDataSource for a particular pool", null);

    /**
     * Registers the three properties so Config can fill them from the server configuration;
     * JdbcLogManager's logging properties are registered in the same call.
     */
    public static void declareProperties(Config config) throws ConfigurationException {
        config.addProperty(connectionPoolProp);
        config.addProperty(dataSourceProp);
        config.addProperty(txDataSourceProp);

        JdbcLogManager.declareProperties(config);
    }

    /**
     * Uses one ConnectionPool for all pools: the object bound at weblogic.jdbc.JdbcServices if the
     * lookup succeeds, otherwise a new instance. startup is then called on that same instance once
     * per configured name.
     */
    private static void initPools(Context ctx)
    {
        ConnectionPool cp = null;
        try {
            try {
                cp = (ConnectionPool) ctx.lookup("weblogic.jdbc.JdbcServices");
            } catch (NamingException e) {
                cp = new ConnectionPool();

            }

        } catch (Exception ex) {
            // Any non-naming failure, such as a ClassCastException when the bound object is not a
            // ConnectionPool, stops all pool creation.
            ConnectionPool.log.error("Failed to init pools: ", ex);
            return;
        }

        Enumeration names = connectionPoolProp.keys();
        // A null enumeration is treated as no configured pools.
        if (names != null) {
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                String propStr = connectionPoolProp.getValue(name);
                Properties props = new Properties();
                if (propStr != null) {
                    TypeConversionUtils.stringToDictionary(propStr, props);
                }
                // These two entries are set after parsing, so they replace any keys of the same
                // name in the property string. For example, pool demo gets aclName
                // weblogic.jdbc.connectionPool.demo.
                props.put("poolName", name);
                props.put("aclName","weblogic.jdbc.connectionPool." + name);

				StringBuffer sb = new StringBuffer("Creating connection pool " + name + " with:\n");
				Enumeration pet = props.propertyNames();
				while (pet.hasMoreElements())
				{
					// want to mask out the password
					String key = (String)pet.nextElement();
					// Only the "props" entry is filtered, and the match on "password" is
					// case-sensitive. The text from "password" through the next ';' is dropped. If
					// no ';' follows, the rest of the string is dropped as well. For example,
					// "user=a;password=b;x=c" logs as "user=a;x=c".
					if (key.equalsIgnoreCase("props"))
					{
						sb.append(key + "=");
						String pstr = props.getProperty(key);
						int pp = pstr.indexOf("password");
						if (pp != -1)
						{
							sb.append(pstr.substring(0,pp));
							String ppstr = pstr.substring(pp);
							int ee = ppstr.indexOf(";");
							if (ee != -1)
							{
								sb.append(ppstr.substring(ee+1));
							}
						} else
							sb.append(pstr);
					} else
						sb.append(key+"="+props.getProperty(key) + " ");
				}

				// The summary is logged before startup, so it appears even when creating the pool
				// then fails.
				ConnectionPool.log.info(sb.toString());

                try {
                    // A failure is logged for this pool only, and the loop moves on to the next
                    // name.
                    cp.startup(props);
                } catch (Exception ex) {
                    ConnectionPool.log.error("Failed to create connection pool \"" + name + "\"", ex);
                }
            }
        }
    }

    /**
     * Walks a slash-separated name one component at a time. Each leading component is looked up in
     * the current context: it is created as a subcontext if unbound, or entered if it is a
     * Context. The last component is passed to bind, which fails if that name is already bound.
     * For example, jdbc/demo/ds looks up or creates jdbc, then demo, and then binds ds. A leading
     * component bound to a non-Context object raises NameNotFoundException.
     */
    private static void bindDeeply(Context root, String name, Object obj) throws NamingException {
        while (true) {
            int idx = name.indexOf('/');
            if (idx < 0) {
                root.bind(name, obj);
                return;
            } else {
                String nc = name.substring(0,idx);
                name = name.substring(idx+1);
                System.out.println("split name into " + nc + " and " + name);
                Object newRoot = null;
                try {
                    newRoot = root.lookup(nc);
                } catch (NameNotFoundException ex) {
                    // not bound yet, created below
                }
                // newRoot is still null here only when the lookup threw NameNotFoundException.
                if (newRoot == null) {
                    root = root.createSubcontext(nc);
                } else if (!(newRoot instanceof Context)) {
                    throw new NameNotFoundException();
                } else {
                    root = (Context) newRoot;
                }
            }
        }
    }


    /**
     * Binds one plain DataSource per dataSourceProp entry, then one transactional DataSource per
     * txDataSourceProp entry. Each entry has its own try block, so an error skips only that name.
     */
    private static void initDataSources(Context ctx)
    {
        Enumeration names = dataSourceProp.keys();
        while (names.hasMoreElements()) {
            try {
                String name = (String) names.nextElement();
                String poolName = dataSourceProp.getValue(name);
                log.info("Creating standard DataSource named "+name+" for "+poolName + " pool");
                Object obj = getRmiDataSourceS(poolName);
                bindDeeply(ctx, name, obj);
            } catch (Exception ex) {
                log.error("ERROR during DataSource creation: ", ex);
            }
        }

        names = txDataSourceProp.keys();
        while (names.hasMoreElements()) {
            try {
                String name = (String) names.nextElement();
                String poolName = txDataSourceProp.getValue(name);

                String driver;
                String url;
                Properties props;

                // A java.version starting with 1.1 selects the jts driver and a jdbc:weblogic:jts:
                // URL. Any other value, or a missing property, selects the jdbc20 variants. For
                // pool demo on a later VM the URL is jdbc20:weblogic:jts:demo.
                String prop = System.getProperty("java.version");
                if (prop != null && prop.startsWith("1.1")) {
                    driver = "weblogic.jdbc.jts.Driver";
                    url = "jdbc:weblogic:jts:" + poolName;
                    props = new Properties();
                } else {
                    driver = "weblogic.jdbc20.jts.Driver";
                    url = "jdbc20:weblogic:jts:" + poolName;
                    props = new Properties();
                }

                log.info("Creating Tx DataSource named "+name+" for "+poolName + " pool");
                // Uses the four-argument constructor, passing empty Properties and true as the
                // last argument.
                Object obj = getRmiDataSourceSSPZ(driver, url, props, true);
                bindDeeply(ctx, name, obj);
            } catch (Exception ex) {
                log.error("ERROR during TXDataSource creation: ", ex);
            }
        }
    }

    /**
     * Logging is initialized before the context is built and before any pool starts. If the
     * initial context cannot be created, no pools or DataSources are set up.
     */
    public static void startup() {
        JdbcLogManager.getLogManager().init();
        
        Context ctx = null;
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
            env.put("weblogic.jndi.createIntermediateContexts","true");
            ctx = new InitialContext(env);
        } catch (Exception ex) {
            log.error("ERROR: Could not get JNDI context: ", ex);
            return;
        }

        initPools(ctx);
        initDataSources(ctx);
    }

    /**
     * Scans the public constructors for the first one whose only parameter is java.lang.String.
     * constr is reset to null on each mismatch, so after the loop it is null only when nothing
     * matched.
     */
    private static Object getRmiDataSourceS(String arg1) throws Exception {

        Constructor constr = null;
        Constructor constrs[] = getRmiDataSourceConstrs();
        for (int i=0; i<constrs.length; ++i) {
            constr = constrs[i];
            Class c[] = constr.getParameterTypes();
            if (c.length!=1 || !c[0].getName().equals("java.lang.String")) {
                constr = null;
                continue;
            }
            break;
        }
        if (constr==null) {
            throw new Exception("unable to find constructor for RmiDataSource(String)");
        }

        Object[] constrargs = new Object[1];
        constrargs[0] = arg1;
        // newInstance wraps an exception thrown by the constructor in InvocationTargetException,
        // which reaches the per-entry catch in initDataSources.
        Object obj = constr.newInstance(constrargs);
        if (obj==null) {
            throw new Exception("unable to instantiate RmiDataSource("+constrargs[0]+")");
        }

        return obj;
    }

    /**
     * Performs the same scan as getRmiDataSourceS for the (String, String, Properties, boolean)
     * signature. The primitive parameter's class name is plain boolean.
     */
    private static Object getRmiDataSourceSSPZ(String arg1, String arg2, Properties arg3, boolean arg4) throws Exception {

        Constructor constr = null;
        Constructor constrs[] = getRmiDataSourceConstrs();
        for (int i=0; i<constrs.length; ++i) {
            constr = constrs[i];
            Class c[] = constr.getParameterTypes();
            if (c.length!=4 ||
                !c[0].getName().equals("java.lang.String") ||
                !c[1].getName().equals("java.lang.String") ||
                !c[2].getName().equals("java.util.Properties") ||
                !c[3].getName().equals("boolean")) {
                constr = null;
                continue;
            }
            break;
        }
        if (constr==null) {
            throw new Exception("unable to find constructor for RmiDataSource(String, String,Properties,boolean)");
        }

        Object[] constrargs = new Object[4];
        constrargs[0] = arg1;
        constrargs[1] = arg2;
        constrargs[2] = arg3;
        // The flag is passed boxed because reflective newInstance takes Objects and unboxes this
        // one for the primitive parameter.
        constrargs[3] = new Boolean(arg4);
        Object obj = constr.newInstance(constrargs);
        if (obj==null) {
            throw new Exception("unable to instantiate RmiDataSource("+constrargs[0]+")");
        }

        return obj;
    }

    /**
     * Chooses the RmiDataSource class with the same java.version test as initDataSources, loads it
     * through Server.loadClass and returns its public constructors. A null class is turned into an
     * Exception.
     */
    static Constructor[] getRmiDataSourceConstrs() throws Exception {
        Class c = null;
        String prop = System.getProperty("java.version");
        String className;
        if (prop != null && prop.startsWith("1.1")) {
            className = "weblogic.jdbc.common.internal.RmiDataSource";
        } else {
            className = "weblogic.jdbc20.common.internal.RmiDataSource";
        }
        c = Server.loadClass(className);
        if (c!=null) {
            return c.getConstructors();
        }
        throw new Exception("in getRmiDataSourceConstrs: got NULL for class: "+className);
    }
}
