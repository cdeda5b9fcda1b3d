package weblogic.utils;

/** Debug output and assertions for the server's internals. */
public class Debug {
    /** When set, say() prefixes each message with the caller's class, method and line. */
    public static boolean showLineNumbers = false;

    public static void say(String s) {
        if (showLineNumbers) {
            StackTraceElement[] st = new Throwable().getStackTrace();
            // st[0] is say itself, so st[1] is its caller, printed as class.method(file:line).
            if (st.length > 1) s = st[1] + ": " + s;
        }
        System.out.println("<Debug> " + s);
    }

    public static void assert_(boolean b) {
        // Throws this package's AssertionError, not java.lang's.
        if (!b) throw new AssertionError("Assertion violated");
    }

    public static void assert_(boolean b, String msg) {
        if (!b) throw new AssertionError("Assertion violated: " + msg);
    }

    /** Prints the current stack. */
    public static void stackdump() {
        new Throwable("Stack dump").printStackTrace(System.out);
    }
}
