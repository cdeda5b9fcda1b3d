package weblogic.utils.string;

/** C-style formatting ("%-16s ..."), handed on to String.format. */
public class Sprintf {
    public static String sprintf(String format, Object[] args) {
        // A pattern that does not match args throws IllegalFormatException, since String.format's
        // rules apply, not C's.
        return String.format(format, args);
    }
}
