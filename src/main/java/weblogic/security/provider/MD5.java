package weblogic.security.provider;

/** The MD5 digest chosen when native acceleration is on; the JDK does the work either way. */
public class MD5 extends JavaMD5 {
}
