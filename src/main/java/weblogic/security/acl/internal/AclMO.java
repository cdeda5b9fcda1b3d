package weblogic.security.acl.internal;

import java.security.acl.Acl;
import java.security.acl.AclEntry;
import java.util.Enumeration;
import java.util.Vector;

import weblogic.common.internal.QuickSort;
import weblogic.common.internal.Sortable;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.MetaData;
import weblogic.security.acl.ListableRealm;
import weblogic.utils.I18nString;
import weblogic.utils.model.I18nStringDef;

/** One ACL of a realm as a managed object: its entries ("principal: permissions"), read afresh; sorted by ACL name. */
public class AclMO extends ManagedObject implements Sortable {
  private static final MetaData META =
    new MetaData(I18nString.create("ACL", "ACL"), "/weblogic/admin/images/lock.gif", (InterfaceInfo[]) null);
  private static final ManagedPropertyInfo ENTRIES_INFO =
    new ManagedPropertyInfo("Entries", "Entries", "Who is granted (or, with '-', denied) which permissions");
  private final Acl acl;
  private final ListableRealm realm;

  public AclMO(Acl acl, ListableRealm realm) {
    this.acl = acl;
    this.realm = realm;
  }

  protected MetaData getManagedObjectMetaData() { return META; }

  public Object getParentRelativeId() { return acl.getName(); }

  public I18nStringDef getInstanceDisplayName() { return I18nString.create(acl.getName()); }

  public BaseManagedPropertyDef[] getManagedProperties() {
    Vector v = new Vector();
    for (Enumeration e = acl.entries(); e.hasMoreElements();) {
      AclEntry entry = (AclEntry) e.nextElement();
      Vector perms = new Vector();
      // Permissions are taken as their toString text and sorted, so the line is the same whatever
      // order the ACL keeps them in.
      for (Enumeration p = entry.permissions(); p.hasMoreElements();) perms.addElement(p.nextElement().toString());
      String[] ps = new String[perms.size()];
      perms.copyInto(ps);
      QuickSort.sort(ps);
      // A leading '-' marks a negative entry, one that denies the permissions.
      v.addElement((entry.isNegative() ? "-" : "") + entry.getPrincipal().getName() + ": " + RealmMO.concat(ps, ","));
    }
    String[] lines = new String[v.size()];
    v.copyInto(lines);
    // Lines are sorted, so the entries appear in the same order on every read.
    QuickSort.sort(lines);
    return new BaseManagedPropertyDef[] {new InfoManagedProperty(ENTRIES_INFO, lines)};
  }

  public int compareTo(Sortable obj) {
    // Ordered by ACL name. obj must be an AclMO; any other Sortable throws ClassCastException.
    return acl.getName().compareTo(((AclMO) obj).acl.getName());
  }
}
