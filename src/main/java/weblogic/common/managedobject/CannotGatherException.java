package weblogic.common.managedobject;

import java.text.MessageFormat;

/** Gathering of change events could not be started. */
public class CannotGatherException extends Exception {
    private final String key;

    public CannotGatherException(String key, String defaultFormat, Object[] args) {
        // Without args, the format is used as given, so braces in it stay literal.
        super(args == null || defaultFormat == null ? defaultFormat : MessageFormat.format(defaultFormat, args));
        this.key = key;
    }

    public String getKey() { return key; }
}
