package weblogic.security.acl;

import java.util.Vector;

import weblogic.security.acl.internal.RealmMO;

/** The realms the console manages: one RealmMO per realm, in the order they were registered. */
public final class RealmsMO {
  private static final Vector realms = new Vector();
  /**
   * Kept parallel to realms: names[i] is the realm name of realms[i].
   */
  private static final Vector names = new Vector();

  private RealmsMO() {}

  /** Manages the realm registered under realmName, shown as displayName; a second call for it is ignored. */
  public static synchronized void manageRealm(String realmName, String displayName) {
    if (names.contains(realmName)) return;
    realms.addElement(new RealmMO(realmName, displayName));
    names.addElement(realmName);
  }

  /** The managed object of the named realm, or null if it is not managed. */
  public static synchronized RealmMO getRealmMO(String realmName) {
    int i = names.indexOf(realmName);
    return i < 0 ? null : (RealmMO) realms.elementAt(i);
  }

  public static synchronized RealmMO[] getRealmMOs() {
    RealmMO[] r = new RealmMO[realms.size()];
    // Hands out a copy, so callers cannot change the managed list.
    realms.copyInto(r);
    return r;
  }
}
