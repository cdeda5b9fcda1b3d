package bea.jolt.pool.servlet.weblogic;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import weblogic.common.managedobject.internal.MOBeanInfo;

/**
 * <code>SessionPoolManagerAdminBeanInfo</code> tells the Administration
 * server how to handle the display of connection pools.
 *
 */


public class SessionPoolManagerAdminBeanInfo extends MOBeanInfo {
    static Class sessionPoolManagerAdminClass;

    public PropertyDescriptor[] getPropertyDescriptors() {
        Class c0;
        // Caches the resolved admin class in a static field after the first lookup.
        Class c = ((c0 = sessionPoolManagerAdminClass) != null)
                ? c0 : (sessionPoolManagerAdminClass = classForName(
			      "bea.jolt.pool.servlet.weblogic."
			+ "SessionPoolManagerAdmin"));
	// First the obligatory properties. These give you the name
 	// under which things are displayed.

        try {
	    return new PropertyDescriptor[] { 
					propDesc(c, "name"), 
					propDesc(c, "icon"),
					propDesc(c, "sessionPools",
					    "Session pools",
					    "Enumerated set of session pools")
			};
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
