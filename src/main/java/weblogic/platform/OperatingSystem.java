package weblogic.platform;

/**
 * The operating system the server runs on. A Java VM cannot change the user or group of its
 * own process, so every switch reports failure (false) and the callers log that.
 */
public class OperatingSystem {
    private static OperatingSystem os;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized OperatingSystem getOS() {
        if (os == null) {
            // An os.name containing "windows" in any case gets the base class. Every other name,
            // including an unset one, is taken as Unix.
            os = System.getProperty("os.name", "").toLowerCase().indexOf("windows") >= 0 ? new OperatingSystem() : new Unix();
        }
        return os;
    }

    public String getName() {
        return System.getProperty("os.name");
    }

    public String getEffectiveUser() {
        return System.getProperty("user.name");
    }

    public String getEffectiveGroup() {
        // No group is known here, so callers must allow null.
        return null;
    }

    public boolean setUser(String user) {
        return false;
    }

    public boolean setGroup(String group) {
        return false;
    }

    public boolean setEffectiveUser(String user) {
        return false;
    }

    public boolean setEffectiveGroup(String group) {
        return false;
    }
}
