package weblogic.iiop;

import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.PasswordProperty;
import weblogic.t3.services.StringProperty;

/** The server's IIOP settings. */
public final class IIOPProperties {
    static final BooleanProperty enableProp =
        new BooleanProperty("weblogic.system.enableIIOP", "Whether the server accepts IIOP", true);
    static final IntegerProperty maxMessageSizeProp =
        new IntegerProperty("weblogic.system.iiop.maxMessageSize", "Largest IIOP message accepted (bytes)",
                            10000000, 4096, 2000000000);
    static final IntegerProperty completeMessageTimeoutProp =
        new IntegerProperty("weblogic.system.iiop.completeMessageTimeout",
                            "Seconds a whole IIOP message may take to arrive", 60, 0, 480);
    /**
     * Requests without credentials run as this user.
     */
    static final StringProperty userProp =
        new StringProperty("weblogic.system.iiop.user", "User that IIOP requests without credentials run as", null);
    static final PasswordProperty passwordProp =
        new PasswordProperty("weblogic.system.iiop.password", "Password of that user", null);

    /**
     * All five settings are declared on the same Config.
     */
    public static void declareProperties(Config cp) throws ConfigurationException {
        cp.addProperty(enableProp);
        cp.addProperty(maxMessageSizeProp);
        cp.addProperty(completeMessageTimeoutProp);
        cp.addProperty(userProp);
        cp.addProperty(passwordProp);
    }

    public static boolean isIIOPEnabled() { return enableProp.getValue(); }

    /**
     * setValue changes the same property isIIOPEnabled reads.
     */
    public static void enableIIOP() { enableProp.setValue(true); }

    public static void disableIIOP() { enableProp.setValue(false); }

    public static int getMaxIIOPMessageSize() { return maxMessageSizeProp.getValue(); }

    public static int getCompleteIIOPMessageTimeout() { return completeMessageTimeoutProp.getValue(); }

    public static String getIIOPUser() { return userProp.getValue(); }

    public static String getIIOPUserPassword() { return passwordProp.getValue(); }
}
