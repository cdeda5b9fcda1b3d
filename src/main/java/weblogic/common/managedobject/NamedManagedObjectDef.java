package weblogic.common.managedobject;

import weblogic.rmi.RemoteException;
import weblogic.utils.model.I18nStringDef;

/** A managed object with a display name for its kind and for itself. */
public interface NamedManagedObjectDef extends BaseManagedObjectDef {
    I18nStringDef getClassDisplayName() throws RemoteException;

    /**
     * ManagedObject defaults both names to the meta data display name.
     */
    I18nStringDef getInstanceDisplayName() throws RemoteException;
}
