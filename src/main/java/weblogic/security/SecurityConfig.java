/*
 * Holds the security subsystem's configuration as static property definitions. declareProperties
 * must run first: it creates each definition through Kernel, marks all but the NT realm domain
 * list private, and registers them with the given ConfigDef. initialize then installs the
 * configured connection filter. The getters return fixed defaults while a definition is still
 * null, but getSecurityLog, initialize and the setters dereference their definitions directly and
 * need declareProperties to have run. The acceleration getters append fallback providers to the
 * configured '/'-separated list.
 */
package weblogic.security;

import java.io.File;

import weblogic.kernel.Kernel;
import weblogic.logging.FileStreamLogger;
import weblogic.security.net.ConnectionFilter;
import weblogic.security.net.ConnectionFilterImpl;
import weblogic.t3.services.BooleanPropertyDef;
import weblogic.t3.services.ConfigDef;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerPropertyDef;
import weblogic.t3.services.Property;
import weblogic.t3.services.PropertyClient;
import weblogic.t3.services.PropertyDef;
import weblogic.t3.services.StringListProperty;
import weblogic.t3.services.StringPropertyDef;
import weblogic.utils.NestedRuntimeException;

public class SecurityConfig
{
    /**
     * Group membership cache period in seconds; it defaults to 300 and is limited to 0 through
     * Integer.MAX_VALUE.
     */
    public static IntegerPropertyDef  groupCacheTTLProp;

    private SecurityConfig() { }

    static BooleanPropertyDef useJavaProp;
    static BooleanPropertyDef rc4VerboseProp;
    static BooleanPropertyDef rsaVerboseProp;

    static StringPropertyDef  rsaAccelerationProp;
    static StringPropertyDef  mdAccelerationProp;
    static StringPropertyDef  rc4AccelerationProp;
    static StringPropertyDef  internalSecurityLogProp;
    static StringPropertyDef  connectionFilterProp;

    static FileStreamLogger internalSecurityLog;
    static StringListProperty ntrealmDomains;

    /**
     * Each call replaces every static definition with a new one and adds it to configDef.
     */
    public static void declareProperties(ConfigDef configDef)
        throws ConfigurationException
    {
        useJavaProp = Kernel.getBooleanProperty(
                "weblogic.security.SSL.useJava",
                "Turn off native acceleration altogether and use pure java crypto.",
                false);
        ((PropertyDef) useJavaProp).setPrivate(true);
        configDef.addProperty(useJavaProp);

        internalSecurityLogProp = Kernel.getStringProperty(
                "weblogic.security.internalSecurityLog",
                "Name of the logfile to dump RSA, MD5, and SHA verbose messages to.",
                "WebLogic-Security-Crypto.log");
        ((PropertyDef) internalSecurityLogProp).setPrivate(true);
        configDef.addProperty(internalSecurityLogProp);

        rsaVerboseProp = Kernel.getBooleanProperty(
                "weblogic.security.RSA.verbose",
                "Turns on verbose output for RSA",
                false);
        ((PropertyDef) rsaVerboseProp).setPrivate(true);
        configDef.addProperty(rsaVerboseProp);

        rc4VerboseProp = Kernel.getBooleanProperty(
                "weblogic.security.RC4.verbose",
                "Turns on verbose output for RC4",
                false);
        ((PropertyDef) rc4VerboseProp).setPrivate(true);
        configDef.addProperty(rc4VerboseProp);

        rsaAccelerationProp =
        Kernel.getStringProperty(
                "weblogic.security.RSA.acceleration",
                "Prioritized list of Java, Native, or custom providers for RSA acceleration (separated by '/')",
                "Java/Native");
        ((PropertyDef) rsaAccelerationProp).setPrivate(true);
        configDef.addProperty(rsaAccelerationProp);

        mdAccelerationProp =
        Kernel.getStringProperty(
                "weblogic.security.MD.acceleration",
                "Prioritized list of Java, Native, or custom providers for Message Digest acceleration (separated by '/')",
                "Java");
        ((PropertyDef) mdAccelerationProp).setPrivate(true);
        configDef.addProperty(mdAccelerationProp);

        rc4AccelerationProp =
        Kernel.getStringProperty(
                "weblogic.security.RC4.acceleration",
                "Prioritized list of Java, Native, or custom providers for RC5 acceleration (separated by '/')",
                "Java");
        ((PropertyDef) rc4AccelerationProp).setPrivate(true);
        configDef.addProperty(rc4AccelerationProp);

        // With the default of null, initialize installs no filter.
        connectionFilterProp = Kernel.getStringProperty(
                "weblogic.security.net.connectionFilter",
                "Name of connection filter class", null);
        ((PropertyDef) connectionFilterProp).setPrivate(true);
        configDef.addProperty(connectionFilterProp);

        groupCacheTTLProp = Kernel.getIntegerProperty(
                "weblogic.security.groupCacheTTL",
                "group membership cache update seconds",
                300, 0, Integer.MAX_VALUE);
        ((PropertyDef) groupCacheTTLProp).setPrivate(true);
        configDef.addProperty(groupCacheTTLProp);
        // This list is built directly rather than through Kernel and is the only definition left
        // non-private.
        ntrealmDomains = new StringListProperty(
                "weblogic.security.ntrealm.domains",
                "a string list of trusted, alternate domains to authenticate to",
                null);
        ((Property) ntrealmDomains).setPrivate(false);
        configDef.addProperty(ntrealmDomains);
    }

    /**
     * Loads the named class with Class.forName and creates it with newInstance. That needs a
     * public no-argument constructor and a class that implements ConnectionFilter. Any failure,
     * including a failed cast, is wrapped in a NestedRuntimeException.
     */
    public static void initialize()
    {
        String className = connectionFilterProp.getValue();
        if (className != null)
        {
            try {
                ConnectionFilter filter = (ConnectionFilter)
                    Class.forName(className).newInstance();
                ConnectionFilterImpl.setFilter(filter);
            }
            catch (Exception ex)
            {
                throw new NestedRuntimeException("problem with connection filter", ex);
            }
        }
    }

    /**
     * Every call creates and opens a new logger on the configured file name (default
     * WebLogic-Security-Crypto.log) and overwrites the cached field; it does not reuse the field.
     */
    public static FileStreamLogger getSecurityLog()
    {
        try {
            internalSecurityLog = new FileStreamLogger(
                new File(internalSecurityLogProp.getValue()));
            internalSecurityLog.open();
        } catch (Exception ex) {
            throw new NestedRuntimeException(
                "problem in setting up internalSecurityLog", ex);
        }
        return internalSecurityLog;
    }

    /*
      Acceleration settings are '/'-separated provider lists; fallback
      providers are appended after the configured value.
    */

    public static String getMDAcceleration()
    {
        // A configured "Native" yields "Native/Java"; the default "Java" yields "Java/Java".
        if (mdAccelerationProp != null)
          return mdAccelerationProp.getValue()+"/Java";
        else
          return "Java";
    }

    static String getRC4Acceleration()
    {
        if (rc4AccelerationProp != null)
          return rc4AccelerationProp.getValue()+"/Java";
        else
          return "Java";
    }

    static String getRSAAcceleration()
    {
        // Here the fallback is "/Native/Java", so the default "Java/Native" yields
        // "Java/Native/Native/Java".
        if (rsaAccelerationProp != null)
          return rsaAccelerationProp.getValue()+"/Native/Java";
        else
          return "Native/Java";
    }

    static void setMDAcceleration(String mdAccel)
    {
        // A ConfigurationException is swallowed, so callers get no sign that the value was
        // rejected.
        try {
            mdAccelerationProp.setValue(mdAccel);
        } catch (ConfigurationException ex) {
        }
    }

    static void setRC4Acceleration(String rc4Accel)
    {
        try {
            rc4AccelerationProp.setValue(rc4Accel);
        } catch (ConfigurationException ex) {
        }
    }

    static void setRSAAcceleration(String rsaAccel)
    {
        try {
            rsaAccelerationProp.setValue(rsaAccel);
        } catch (ConfigurationException ex) {
        }
    }

    /**
     * Returns true when the property is undeclared, and also whenever the definition is a
     * PropertyClient, whatever its value. Otherwise it returns the configured value, which
     * defaults to false.
     */
    static boolean getUseJava()
    {
        if (useJavaProp != null)
        {
            if (useJavaProp instanceof PropertyClient)
                return true;
            else
                return useJavaProp.getValue();
        }
        else
            return true;
    }

    static boolean getRc4Verbose()
    {
        if (rc4VerboseProp != null)
            return rc4VerboseProp.getValue();
        else
            return false;
    }

    /**
     * RSApkcs1 reads this once per instance when the instance is constructed.
     */
    static boolean getRSAVerbose()
    {
        if (rsaVerboseProp != null)
            return rsaVerboseProp.getValue();
        else
            return false;
    }

    /**
     * Returns null before declareProperties has run, otherwise the configured string list.
     */
    public static String[] getNTRealmDomains()
    {
        if (ntrealmDomains != null)
            return ntrealmDomains.getStringListValue();
        else
            return null;
    }
}
