package weblogic.common.managedobject;

import java.text.MessageFormat;

/** A property could not be set; the message is defaultFormat filled with args. */
public class PropertyChangeException extends Exception {
    private final String key;
    private final Object[] args;

    public PropertyChangeException(String key, String defaultFormat, Object[] args) {
        // Formats only when both args and format are given, e.g. "{0} is {1}" with {a, b} gives "a
        // is b". Otherwise the raw format is the message.
        super(args == null || defaultFormat == null ? defaultFormat : MessageFormat.format(defaultFormat, args));
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
}
