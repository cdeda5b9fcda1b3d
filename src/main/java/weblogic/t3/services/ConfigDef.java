/*
 * Contract for a table of property definitions: register, look up by name, replace at a level,
 * enumerate, and bulk-load string values.
 */
package weblogic.t3.services;

import java.util.Enumeration;
import java.util.Properties;

public interface ConfigDef {
    void loadProperties(Properties properties);

    PropertyDef addProperty(PropertyDef def) throws ConfigurationException;

    PropertyDef findProperty(String name);

    Enumeration elements();

    Enumeration keys();

    boolean updateProperty(PropertyDef oldDef, PropertyDef newDef, int level) throws ConfigurationException;
}
