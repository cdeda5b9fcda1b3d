package weblogic.utils;

/** A throwable that carries the throwable that caused it. */
public interface NestedThrowable {
    Throwable getNested();

    class Util {
        /** Follows the chain of nested throwables down to the first one that nests nothing. */
        public static Throwable getOriginalException(NestedThrowable t) {
            Throwable n = t.getNested();
            // Stops at a throwable that nests nothing or is not a NestedThrowable. If t itself
            // nests nothing, the result is null.
            while (n instanceof NestedThrowable && ((NestedThrowable) n).getNested() != null) {
                n = ((NestedThrowable) n).getNested();
            }
            return n;
        }

        static String toString(String own, Throwable nested) {
            return nested == null ? own : own + "\n - with nested exception:\n[" + nested + "]";
        }
    }
}
