/*
 * Tells the administration display which SessionPoolAdmin properties to show and how to label
 * them. Each name follows the bean getter convention, so "numConnections" is read through
 * getNumConnections and "connectionInfo" through getConnectionInfo.
 */
package bea.jolt.pool.servlet.weblogic;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.internal.MOBeanInfo;

/**
 * <code>SessionPoolAdminBeanInfo</code> tells the Administration
 * server how to handle the display of each connection pool.
 *
 */


public class SessionPoolAdminBeanInfo extends MOBeanInfo {
    /**
     * Caches the SessionPoolAdmin class after the first lookup by name.
     */
    static Class sessionPoolAdminClass;
    public PropertyDescriptor[] getPropertyDescriptors() {
	Class c = (sessionPoolAdminClass != null) ?
			sessionPoolAdminClass :
			(sessionPoolAdminClass = classForName(
				"bea.jolt.pool.servlet.weblogic."
				+ "SessionPoolAdmin"));
	try {
	    // First the obligatory properties. These give you the name
	    // under which things are displayed.
	    return new PropertyDescriptor[] {
					propDesc(c, "name"),
					propDesc(c, "icon"),
					propDesc(c, "id",
					    "Pool name",
					    "Identifies the session pool"),
					propDesc(c, "numConnections",
					    "Maximum connections",
					    "Maximum number of connections in"
					    + " the session pool"),
					propDesc(c, "SecurityContext",
					    "Security Context Propagation",
					    "Propagation of Security Context"),
					propDesc(c, "sessionPoolState",
					    "Pool state",
					    "The state of the session pool"),
					propDesc(c, "connectionInfo",
					    "Connection status",
					    "Status of each connection in the"
						+ " session pool",
					    DisplayTypeDictionary.settableList,
					    DisplayTypeDictionary.list,null) };
	} catch (IntrospectionException ex) {
	    // On introspection failure the trace is printed and null is returned instead of
	    // descriptors.
	    ex.printStackTrace();
	}
	return null;
    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the lookup
     * can sit inside an expression without a try.
     */
    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
