package weblogic.ejb;

/** Checks and log lines of the EJB container. */
public final class EJBDebug {
  private EJBDebug() {}

  public static void assert_(boolean condition) {
    if (!condition) throw new weblogic.utils.AssertionError("EJB assertion failed");
  }

  public static void log(String msg) {
    System.err.println("<EJB> " + msg);
  }
}
