package weblogic.security.acl.internal;

import java.security.acl.Acl;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.security.acl.BasicRealm;
import weblogic.security.acl.ListableRealm;
import weblogic.security.acl.Realm;
import weblogic.security.acl.RealmsMO;
import weblogic.utils.I18nString;

/** The console's security folder: its sub-objects are the managed realms (RealmsMO). */
public final class SecurityMO extends ManagedObject {
  private static final MetaData META =
    new MetaData(I18nString.create("Security", "Security"), "/weblogic/admin/images/lock.gif", (InterfaceInfo[]) null);
  /**
   * Made lazily by getMO, which is synchronized so only one is ever created.
   */
  private static SecurityMO mo;

  private SecurityMO() {}

  public static synchronized SecurityMO getMO() {
    if (mo == null) mo = new SecurityMO();
    return mo;
  }

  protected MetaData getManagedObjectMetaData() { return META; }

  /** In an array of the declared type, which a client can fill with the realms' stubs. */
  public BaseManagedObjectDef[] getManagedSubObjects() {
    RealmMO[] r = RealmsMO.getRealmMOs();
    BaseManagedObjectDef[] a = new BaseManagedObjectDef[r.length];
    // The copy matters: returning the RealmMO[] itself would make storing any other element type
    // throw ArrayStoreException.
    System.arraycopy(r, 0, a, 0, r.length);
    return a;
  }

  /** The managed object of the named ACL in the named realm, or null when either is missing. */
  public static AclMO getAclMO(String realmName, String aclName) {
    BasicRealm r = Realm.getRealm(realmName);
    // A missing realm and a realm that cannot list its contents both give null.
    if (!(r instanceof ListableRealm)) return null;
    Acl acl = r.getAcl(aclName);
    // A new AclMO is made on every call.
    return acl == null ? null : new AclMO(acl, (ListableRealm) r);
  }
}
