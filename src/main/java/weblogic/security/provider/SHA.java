package weblogic.security.provider;

/** The SHA digest chosen when native acceleration is on; the JDK does the work either way. */
public class SHA extends JavaSHA {
}
