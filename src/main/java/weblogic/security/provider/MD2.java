package weblogic.security.provider;

/** The MD2 digest chosen when native acceleration is on; the JDK does the work either way. */
public class MD2 extends JavaMD2 {
}
