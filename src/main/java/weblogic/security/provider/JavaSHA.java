package weblogic.security.provider;

/** The SHA digest done in Java. */
public class JavaSHA extends weblogic.security.MessageDigest {
    public JavaSHA() {
        // Both names given to the base class are "SHA".
        super("SHA", "SHA");
    }
}
