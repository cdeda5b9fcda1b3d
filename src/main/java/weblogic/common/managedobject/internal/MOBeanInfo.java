package weblogic.common.managedobject.internal;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

import weblogic.common.managedobject.DisplayType;
import weblogic.common.managedobject.PropertyValidator;

/**
 * Base of the bean infos of beans shown through BeanMO. The descriptors carry
 * the display types and validator under the attribute names below. The bean's
 * "name" and "icon" properties name the object and its icon.
 */
public class MOBeanInfo extends SimpleBeanInfo {
    /**
     * These are the attribute keys BeanMO reads back with PropertyDescriptor.getValue.
     */
    public static final String POSSIBLE_DISPLAY_TYPES = "possibleDisplayTypes";
    public static final String DEFAULT_DISPLAY_TYPE = "defaultDisplayType";
    public static final String VALIDATOR = "validator";

    /** A descriptor for property name of c; settable only if c has a setter. */
    protected static PropertyDescriptor propDesc(Class c, String name) throws IntrospectionException {
        // For "size" this tries getSize, then isSize, and setSize. The is-form is not checked, so
        // PropertyDescriptor throws IntrospectionException if it is missing too. name must not be
        // empty.
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        String getter = hasMethod(c, "get" + cap, 0) ? "get" + cap : "is" + cap;
        return new PropertyDescriptor(name, c, getter, hasMethod(c, "set" + cap, 1) ? "set" + cap : null);
    }

    protected static PropertyDescriptor propDesc(Class c, String name, String displayName, String shortDescription)
        throws IntrospectionException
    {
        PropertyDescriptor pd = propDesc(c, name);
        pd.setDisplayName(displayName);
        pd.setShortDescription(shortDescription);
        return pd;
    }

    protected static PropertyDescriptor propDesc(Class c, String name, String displayName, String shortDescription,
                                                 DisplayType[] possibleTypes, DisplayType defaultType,
                                                 PropertyValidator validator)
        throws IntrospectionException
    {
        PropertyDescriptor pd = propDesc(c, name, displayName, shortDescription);
        // A null argument leaves its attribute unset, so BeanMO falls back to its defaults.
        if (possibleTypes != null) pd.setValue(POSSIBLE_DISPLAY_TYPES, possibleTypes);
        if (defaultType != null) pd.setValue(DEFAULT_DISPLAY_TYPE, defaultType);
        if (validator != null) pd.setValue(VALIDATOR, validator);
        return pd;
    }

    /**
     * Looks only at public methods, inherited ones included, and checks the parameter count but
     * not the parameter types.
     */
    private static boolean hasMethod(Class c, String name, int nargs) {
        Method[] ms = c.getMethods();
        for (int i = 0; i < ms.length; i++) {
            if (ms[i].getName().equals(name) && ms[i].getParameterTypes().length == nargs) return true;
        }
        return false;
    }
}
