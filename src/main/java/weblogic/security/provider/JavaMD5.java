package weblogic.security.provider;

/** The MD5 digest done in Java. */
public class JavaMD5 extends weblogic.security.MessageDigest {
    public JavaMD5() {
        // Both names given to the base class are "MD5".
        super("MD5", "MD5");
    }
}
