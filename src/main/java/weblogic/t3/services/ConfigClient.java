/*
 * Keeps a table of property definitions keyed by name and feeds them string values from the JVM
 * system properties and from a properties file. Definitions must be registered with addProperty
 * before configure runs. configure pushes every system property in at level 0 and the entries of
 * one file at level 1, so each definition gets its values through setStringValue, with the level
 * telling the sources apart. A key with no exact definition goes to its nearest registered dotted
 * ancestor as a "rest=value" string. loadPropsFromStream is the hand-written parser for the file's
 * key/value text.
 */
package weblogic.t3.services;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import weblogic.common.internal.LogOutputStream;

public class ConfigClient implements ConfigDef {
    private static final boolean DEBUG = false;
    private Hashtable props = new Hashtable();
    private LogOutputStream log = new LogOutputStream("ConfigClient");
    private static final String PROPFILE_KEY = "weblogic.system.propertiesFile";
    private static final int FILEBUF_SIZE = 4096;
    /**
     * The file configure reads only when the system properties name none; while it stays null,
     * configure stops after applying the system properties.
     */
    private String propFileName = null;

    /**
     * A duplicate name throws and leaves the earlier definition registered, so replacing a
     * definition has to go through updateProperty.
     */
    public PropertyDef addProperty(PropertyDef def) throws ConfigurationException {
        String name = def.getName();
        if (this.props.containsKey(name)) {
            throw new ConfigurationException("Property " + name + " already set.");
        } else {
            this.props.put(name, def);
            return def;
        }
    }

    public PropertyDef findProperty(String name) {
        return (PropertyDef)this.props.get(name);
    }

    public void configure() {
        String fileName = null;

        // If reading the system properties throws SecurityException, the exception is swallowed
        // and fileName stays null, so the file set through setPropertyFileName is used instead.
        try {
            this.loadProperties(System.getProperties(), 0);
            fileName = System.getProperties().getProperty("weblogic.system.propertiesFile");
        } catch (SecurityException e) {
        }

        // A file named in the system properties takes precedence over propFileName, and at most
        // one file is read per call.
        if (fileName != null) {
            BufferedInputStream stream;
            try {
                stream = new BufferedInputStream(new FileInputStream(fileName), 4096);
                Properties fileProps = this.loadPropsFromStream(stream);
                this.loadProperties(fileProps, 1);
                stream.close();
            } catch (IOException e) {
                // Open or read failures are only logged, so configure still returns normally with
                // the level 0 values already applied.
                this.log.error("Error reading properties file " + fileName, e);
            }
        } else {
            if (this.propFileName == null) {
                return;
            }

            BufferedInputStream stream;
            try {
                stream = new BufferedInputStream(new FileInputStream(this.propFileName), 4096);
                Properties fileProps = this.loadPropsFromStream(stream);
                this.loadProperties(fileProps, 1);
                stream.close();
            } catch (IOException e) {
                this.log.error("Error reading properties file " + this.propFileName, e);
            }
        }

    }

    public void setPropertyFileName(String propFileName) {
        this.propFileName = propFileName;
    }

    public void loadProperties(Properties properties) {
        this.loadProperties(properties, 1);
    }

    /**
     * An exact match gets the raw value. Otherwise the key is cut one dotted segment at a time
     * from the right until a registered prefix turns up. Example: for key a.b.c with only a
     * registered, a.b is tried with suffix .c, then a with suffix .b.c, and a receives
     * "b.c=value". Keys with no registered prefix are ignored.
     */
    private void loadProperties(Properties properties, int level) {
        Enumeration names = properties.propertyNames();

        while(names.hasMoreElements()) {
            String name = (String)names.nextElement();
            // key keeps the full name for logging, because name is shortened by the parent search
            // below.
            String key = name;
            String value = properties.getProperty(key);
            PropertyDef def = this.findProperty(key);
            if (def != null) {
                try {
                    def.setStringValue(value, level);
                } catch (ConfigurationException e) {
                    this.log.error("Error processing key " + key + " with value " + value, e);
                }
            } else {
                // Walk up the dotted key to a known parent property and pass it "rest=value"
                String suffix = "";

                int dot;
                String parent;
                for(; (dot = name.lastIndexOf(46)) != -1; name = parent) {
                    parent = name.substring(0, dot);
                    suffix = name.substring(dot) + suffix;
                    PropertyDef parentDef;
                    if ((parentDef = this.findProperty(parent)) != null) {
                        try {
                            parentDef.setStringValue(suffix.substring(1) + "=" + value, level);
                            break;
                        } catch (ConfigurationException e) {
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads the stream one character at a time into a new Properties object. It skips blanks
     * between entries and discards comment lines. A key runs up to a separator or whitespace, and
     * its value runs to the end of the line with backslash escapes and continuations applied. A
     * later duplicate key overwrites the earlier one. The stream is not closed here.
     */
    public Properties loadPropsFromStream(InputStream stream) throws IOException {
        Properties properties = new Properties();
        InputStream in = stream; // Runtime.getLocalizedInputStream is gone in Java 17; it returned the stream as is
        int ch = in.read();

        while(ch != -1) {
            switch(ch) {
            case 9:
            case 10:
            case 13:
            case 32:
                ch = in.read();
                continue;
            case 33:
            case 35:
                // comment line
                do {
                    ch = in.read();
                } while(ch >= 0 && ch != 10 && ch != 13);
                continue;
            default:
                StringBuffer keyBuffer = new StringBuffer();

                // A key cannot contain whitespace. A line holding only a key stores that key with
                // an empty value.
                while(ch >= 0 && ch != 61 && ch != 58 && ch != 32 && ch != 9 && ch != 10 && ch != 13) {
                    keyBuffer.append((char)ch);
                    ch = in.read();
                }

                while(ch == 32 || ch == 9) {
                    ch = in.read();
                }

                // The separator is optional and at most one is consumed, so "key value",
                // "key=value" and "key : value" all parse the same way.
                if (ch == 61 || ch == 58) {
                    ch = in.read();
                }

                while(ch == 32 || ch == 9) {
                    ch = in.read();
                }

                StringBuffer valueBuffer = new StringBuffer();

                while(ch >= 0 && ch != 10 && ch != 13) {
                    // next holds the character after the one being appended, because escape
                    // handling has to read ahead. Every branch must set it before the append
                    // below.
                    int next = 0;
                    if (ch == 92) {
                        ch = in.read();
                        // A backslash before a line break joins the next line and skips its
                        // leading spaces and tabs. After a carriage return, a following line feed,
                        // space or tab is consumed. Any other character is kept as the next value
                        // character.
                        if (ch == 10 || ch == 13) {
                            if (ch == 13) {
                                ch = in.read();
                                if (ch != 10 && ch != 32 && ch != 9) {
                                    continue;
                                }
                            }

                            // line continuation: skip leading whitespace of the next line
                            while((ch = in.read()) == 32 || ch == 9) {
                            }
                            continue;
                        }

                        // n, r and t after a backslash become line feed, carriage return and tab.
                        // Any other escaped character, such as a backslash or a separator, is kept
                        // literally.
                        switch(ch) {
                        case 110:
                            ch = 10;
                            next = in.read();
                            break;
                        case 114:
                            ch = 13;
                            next = in.read();
                            break;
                        case 116:
                            ch = 9;
                            next = in.read();
                            break;
                        case 117: {
                            int digit;
                            while((digit = in.read()) == 117) {
                            }

                            int code = 0;
                            hexDigits:
                            for(int count = 0; count < 4; ++count) {
                                next = in.read();
                                switch(digit) {
                                case 48:
                                case 49:
                                case 50:
                                case 51:
                                case 52:
                                case 53:
                                case 54:
                                case 55:
                                case 56:
                                case 57:
                                    code = (code << 4) + digit - 48;
                                    break;
                                case 65:
                                case 66:
                                case 67:
                                case 68:
                                case 69:
                                case 70:
                                    code = (code << 4) + 10 + digit - 65;
                                    break;
                                case 97:
                                case 98:
                                case 99:
                                case 100:
                                case 101:
                                case 102:
                                    code = (code << 4) + 10 + digit - 97;
                                    break;
                                default:
                                    break hexDigits;
                                }

                                digit = next;
                            }

                            ch = code;
                            break;
                        }
                        default:
                            next = in.read();
                            break;
                        }
                    } else {
                        next = in.read();
                    }

                    valueBuffer.append((char)ch);
                    ch = next;
                }

                // trim strips whitespace and control characters at both ends of the value,
                // including tabs or line breaks produced by escapes at its edges.
                properties.put(keyBuffer.toString(), valueBuffer.toString().trim());
            }
        }

        return properties;
    }

    public Enumeration elements() {
        return this.props.elements();
    }

    public Enumeration keys() {
        return this.props.keys();
    }

    /**
     * Looks up only oldDef's name. It re-applies newDef's current string value at the given level,
     * then stores newDef under that name. An unknown name is logged and thrown.
     */
    public boolean updateProperty(PropertyDef oldDef, PropertyDef newDef, int level) throws ConfigurationException {
        String name = oldDef.getName();
        if ((PropertyClient)this.findProperty(name) == null) {
            this.log.error(" The property" + name + "you are trying to update does not exist");
            throw new ConfigurationException(" The property" + name + " you are trying to update does not exist");
        } else {
            this.props.remove(name);
            newDef.setStringValue(newDef.getStringValue(), level);
            this.props.put(name, newDef);
            return true;
        }
    }
}
