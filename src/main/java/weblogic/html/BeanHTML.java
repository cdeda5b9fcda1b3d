package weblogic.html;

import java.beans.BeanInfo;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Date;

/** Helps show a JavaBean's properties in HTML tables. */
public class BeanHTML {
    /** The bean's own properties (those of Object left out). */
    public static BeanInfo getBeanInfo(Class c) {
        try {
            // Stopping at Object leaves out the class property that getClass would otherwise add.
            return Introspector.getBeanInfo(c, Object.class);
        } catch (IntrospectionException e) {
            // Only the message of the introspection failure is kept, not the exception itself.
            throw new IllegalArgumentException("Cannot introspect " + c.getName() + ": " + e.getMessage());
        }
    }

    /** Readable, not indexed, and of a type that shows as one value (primitive, wrapper, String, Date). */
    public static boolean isSimpleProperty(PropertyDescriptor pd) {
        Class t = pd.getPropertyType();
        // Indexed, write-only and untyped properties are never simple, whatever their type.
        if (pd instanceof IndexedPropertyDescriptor || pd.getReadMethod() == null || t == null) return false;
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
            || t == Character.class || Date.class.isAssignableFrom(t);
    }

    /** Neither hidden nor meant for experts only. */
    public static boolean isVisibleProperty(PropertyDescriptor pd) {
        return !pd.isHidden() && !pd.isExpert();
    }

    /** Gives the cell the property's short description (where it says more than its name) as its title. */
    public static TableDataElement adorn(TableDataElement cell, PropertyDescriptor pd) {
        String d = pd.getShortDescription();
        if (d != null && !d.equals(pd.getDisplayName()) && !d.equals(pd.getName())) cell.setQuotedAttribute("TITLE", d);
        return cell;
    }
}
