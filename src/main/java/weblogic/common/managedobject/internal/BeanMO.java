package weblogic.common.managedobject.internal;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayType;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.common.managedobject.PropertyValidator;
import weblogic.utils.I18nString;

/**
 * Manages any Java bean through its bean info: the "name" and "icon" properties
 * name the object and its icon, Enumeration properties give the sub-objects
 * (beans among them are wrapped in BeanMOs), the others are its properties,
 * settable where the bean has a setter.
 */
public class BeanMO extends ManagedObject {
    /**
     * The bean's properties are looked up again through its bean info on every call, so nothing
     * here goes stale.
     */
    private final Object bean;
    /**
     * Maps each sub-object that is not already managed to its BeanMO, so repeated calls return the
     * same wrapper. Keys use the element's equals and hashCode, and entries are never removed.
     */
    private final Hashtable wrapped = new Hashtable();

    public BeanMO(Object bean) {
        this.bean = bean;
    }

    public Object getBean() { return bean; }

    /**
     * If introspection fails or yields no descriptor list, the result is empty, and the object
     * shows no properties or sub-objects.
     */
    private PropertyDescriptor[] descriptors() {
        try {
            BeanInfo bi = Introspector.getBeanInfo(bean.getClass());
            PropertyDescriptor[] pds = bi.getPropertyDescriptors();
            return pds == null ? new PropertyDescriptor[0] : pds;
        } catch (IntrospectionException e) {
            return new PropertyDescriptor[0];
        }
    }

    /**
     * Returns null both when there is no getter and when the getter throws, so callers cannot tell
     * these from a null value.
     */
    private Object read(PropertyDescriptor pd) {
        Method m = pd.getReadMethod();
        if (m == null) return null;
        try {
            return m.invoke(bean, (Object[]) null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name match is exact and case-sensitive, and the first match wins. Returns null when no
     * property has that name.
     */
    private Object readNamed(String name) {
        PropertyDescriptor[] pds = descriptors();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equals(name)) return read(pds[i]);
        }
        return null;
    }

    /**
     * These are left out of both the sub-object list and the property list. name and icon feed the
     * metadata, and class comes from Object.getClass.
     */
    private static boolean isSpecial(PropertyDescriptor pd) {
        return pd.getName().equals("name") || pd.getName().equals("icon") || pd.getName().equals("class")
            || pd.isHidden();
    }

    protected MetaData getManagedObjectMetaData() {
        Object name = readNamed("name");
        Object icon = readNamed("icon");
        String cls = bean.getClass().getName();
        // Falls back to the simple class name, so "a.b.Foo" gives "Foo". A class in the default
        // package has no dot, lastIndexOf returns -1, and the whole name is used.
        return new MetaData(I18nString.create(name != null ? name.toString() : cls.substring(cls.lastIndexOf('.') + 1)),
                            icon == null ? null : icon.toString(), null);
    }

    /**
     * Prefers the id property, then name, then the bean's toString.
     */
    public Object getParentRelativeId() {
        Object id = readNamed("id");
        if (id == null) id = readNamed("name");
        return id != null ? id : bean.toString();
    }

    /**
     * Synchronized because it fills the wrapper cache. Only properties declared as Enumeration are
     * read, and elements that are already BaseManagedObjectDef are used as they are.
     */
    public synchronized BaseManagedObjectDef[] getManagedSubObjects() {
        Vector subs = new Vector();
        PropertyDescriptor[] pds = descriptors();
        for (int i = 0; i < pds.length; i++) {
            if (isSpecial(pds[i]) || pds[i].getPropertyType() == null
                || !Enumeration.class.isAssignableFrom(pds[i].getPropertyType())) continue;
            Enumeration e = (Enumeration) read(pds[i]);
            while (e != null && e.hasMoreElements()) {
                Object o = e.nextElement();
                if (!(o instanceof BaseManagedObjectDef)) {
                    Object mo = wrapped.get(o);
                    if (mo == null) wrapped.put(o, mo = new BeanMO(o));
                    o = mo;
                }
                subs.addElement(o);
            }
        }
        BaseManagedObjectDef[] r = new BaseManagedObjectDef[subs.size()];
        subs.copyInto(r);
        return r;
    }

    public BaseManagedPropertyDef[] getManagedProperties() {
        Vector props = new Vector();
        PropertyDescriptor[] pds = descriptors();
        for (int i = 0; i < pds.length; i++) {
            PropertyDescriptor pd = pds[i];
            if (isSpecial(pd) || pd.getReadMethod() == null || pd.getPropertyType() == null
                || Enumeration.class.isAssignableFrom(pd.getPropertyType())) continue;
            boolean settable = pd.getWriteMethod() != null;
            // Display types set in the bean info take precedence over the ones derived from the
            // property type.
            DisplayType[] types = (DisplayType[]) pd.getValue(MOBeanInfo.POSSIBLE_DISPLAY_TYPES);
            if (types == null) types = defaultTypes(pd.getPropertyType(), settable);
            Object v = read(pd);        // a value that can't travel to a client goes as its text
            if (v != null && !(v instanceof java.io.Serializable)) v = v.toString();
            props.addElement(new ManagedProperty(pd.getName(), pd.getDisplayName(), v, 2, settable ? 2 : 0,
                                                 types, (DisplayType) pd.getValue(MOBeanInfo.DEFAULT_DISPLAY_TYPE),
                                                 pd.getShortDescription(), null,
                                                 (PropertyValidator) pd.getValue(MOBeanInfo.VALIDATOR)));
        }
        BaseManagedPropertyDef[] r = new BaseManagedPropertyDef[props.size()];
        props.copyInto(r);
        return r;
    }

    /**
     * Booleans are tested first because boolean.class is also primitive and would otherwise show
     * as a number. char is primitive too, so it counts as a number. Arrays are never settable.
     */
    private static DisplayType[] defaultTypes(Class t, boolean settable) {
        if (t == boolean.class || t == Boolean.class) {
            return settable ? DisplayTypeDictionary.settableBoolean : DisplayTypeDictionary.nonSettableBoolean;
        }
        if (t.isPrimitive() || Number.class.isAssignableFrom(t)) {
            return settable ? DisplayTypeDictionary.settableNumber : DisplayTypeDictionary.nonSettableNumber;
        }
        if (t.isArray()) return DisplayTypeDictionary.nonSettableText;
        return settable ? DisplayTypeDictionary.settableString : DisplayTypeDictionary.nonSettableString;
    }

    /** Calls the bean's setter with the checked value. */
    protected void applyManagedPropertyValue(ManagedPropertyDef p, Object value) throws PropertyChangeException {
        // Only a descriptor with the same name and a setter is used. The value is passed
        // unconverted, so a wrong type makes reflection throw, which is reported as SetFailed.
        PropertyDescriptor[] pds = descriptors();
        for (int i = 0; i < pds.length; i++) {
            if (!pds[i].getName().equals(p.getId()) || pds[i].getWriteMethod() == null) continue;
            try {
                pds[i].getWriteMethod().invoke(bean, new Object[] { value });
                return;
            } catch (InvocationTargetException e) {
                // Reports the setter's own exception rather than the reflection wrapper.
                throw new PropertyChangeException("SetFailed", "Setting {0} failed: {1}",
                                                  new Object[] { p.getId(), e.getTargetException() });
            } catch (Exception e) {
                throw new PropertyChangeException("SetFailed", "Setting {0} failed: {1}", new Object[] { p.getId(), e });
            }
        }
        // Reached when no property of that name has a setter.
        throw new PropertyChangeException("PropertyNotSettable", "Property {0} cannot be set", new Object[] { p.getId() });
    }
}
