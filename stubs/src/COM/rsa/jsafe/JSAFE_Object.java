// Stand-in for the commercial COM.rsa.jsafe crypto library: only the members weblogic.security calls,
// handing the work on to the JDK (RSA without padding, RC4 as ARCFOUR, MD5 random, RSA key pairs).
package COM.rsa.jsafe;

/** Common part: the device list is the one JDK provider that does the work. */
public abstract class JSAFE_Object {
    public String[] getDeviceList() { return new String[] { getDevice() }; }
    public String getDevice() { return "Java"; }

    static void checkDevice(String devices) throws JSAFE_UnimplementedException {
        if (devices != null && !("/" + devices + "/").contains("/Java/"))
            throw new JSAFE_UnimplementedException("no such device: " + devices);
    }
}
