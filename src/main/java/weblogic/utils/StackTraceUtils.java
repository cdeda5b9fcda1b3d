package weblogic.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    /** The stack trace as printStackTrace would print it. */
    public static String throwable2StackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // Flushes so everything printed is in the StringWriter before it is read.
        pw.flush();
        return sw.toString();
    }
}
