package weblogic.ui.def;

import weblogic.utils.ObjectNotFoundException;

/** A framework element placed in a containment hierarchy. */
public interface NamingDef {
    /** The nearest enclosing container that is an instance of c; ObjectNotFoundException if none. */
    Object getAncestorDerivedFrom(Class c) throws ObjectNotFoundException;
}
