package weblogic.security.provider;

/** The MD2 digest done in Java. */
public class JavaMD2 extends weblogic.security.MessageDigest {
    public JavaMD2() {
        // Both names given to the base class are "MD2".
        super("MD2", "MD2");
    }
}
