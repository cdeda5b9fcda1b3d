package weblogic.security.acl.internal;

import java.security.MessageDigest;
import java.security.Principal;
import java.security.acl.Acl;
import java.security.acl.Group;
import java.security.acl.NotOwnerException;
import java.security.acl.Permission;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import weblogic.security.acl.AclEntryImpl;
import weblogic.security.acl.AclImpl;
import weblogic.security.acl.DefaultUserInfoImpl;
import weblogic.security.acl.GroupImpl;
import weblogic.security.acl.ManageableRealm;
import weblogic.security.acl.PermissionImpl;
import weblogic.security.acl.Realm;
import weblogic.security.acl.User;
import weblogic.security.acl.UserInfo;

/**
 * A realm held in memory: users with passwords, groups, permissions and ACLs. load() fills it
 * from tables shaped like the server's properties (weblogic.password.USER=PASSWORD,
 * weblogic.security.group.GROUP=MEMBER,..., weblogic.allow.PERMISSION.ACL=PRINCIPAL,...).
 * The group "everyone" always exists and holds every principal.
 */
public class TableRealm extends Realm implements ManageableRealm {

    public static final String EVERYONE = "everyone";

    private final Hashtable users = new Hashtable();
    private final Hashtable passwords = new Hashtable();
    private final Hashtable groups = new Hashtable();
    private final Hashtable acls = new Hashtable();
    private final Hashtable permissions = new Hashtable();
    /** Owner of the ACLs load() makes: the user the realm was initialised with. */
    protected User owner;

    public TableRealm() {
        // Overriding isMember makes every principal a member without listing any.
        groups.put(EVERYONE, new GroupImpl(EVERYONE) {
            public boolean isMember(Principal p) { return true; }
        });
    }

    protected void init(String name, Object credential) {
        super.init(name, credential);
        // owner stays null unless the credential is a UserInfo, and ACLs made by load then have a
        // null owner.
        if (credential instanceof UserInfo) owner = new User(((UserInfo) credential).getName(), this);
    }

    /**
     * Adds the users (name to password), groups (name to comma-separated member names, each a
     * group if one has that name, else a user) and ACL entries ("permission.aclName" to
     * comma-separated principals). A later call adds to what is there.
     */
    public synchronized void load(Hashtable userTable, Hashtable groupTable, Hashtable allowTable)
        throws NotOwnerException {
        for (Enumeration e = keys(userTable); e.hasMoreElements();) {
            String n = (String) e.nextElement();
            Object pw = userTable.get(n);
            users.put(n, new User(n, this));
            // A DefaultUserInfoImpl gives its password; any other value is kept as it is, and only
            // String passwords can later authenticate.
            passwords.put(n, (pw instanceof DefaultUserInfoImpl) ? ((DefaultUserInfoImpl) pw).getPassword() : pw);
        }
        // All groups exist before any member is added, so a member naming a group listed later
        // resolves to that group, not a new user.
        for (Enumeration e = keys(groupTable); e.hasMoreElements();) {
            newGroup((String) e.nextElement());
        }
        for (Enumeration e = keys(groupTable); e.hasMoreElements();) {
            String g = (String) e.nextElement();
            Group group = getGroup(g);
            for (Enumeration m = names(groupTable.get(g)); m.hasMoreElements();) {
                group.addMember(principal((String) m.nextElement()));
            }
        }
        for (Enumeration e = keys(allowTable); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            int dot = key.indexOf('.');
            // Keys with no dot, a leading dot or a trailing dot are skipped. Only the first dot
            // splits: "read.a.b" gives permission "read" on ACL "a.b".
            if (dot <= 0 || dot == key.length() - 1) continue;
            Permission perm = getPermission(key.substring(0, dot));
            String aclName = key.substring(dot + 1);
            Acl acl = getAcl(aclName);
            // An ACL is made on first use; a later load adds to it.
            if (acl == null) acl = newAcl(owner, aclName);
            for (Enumeration m = names(allowTable.get(key)); m.hasMoreElements();) {
                grant(acl, principal((String) m.nextElement()), perm, false);
            }
        }
    }

    /** Adds the permission to the principal's positive or negative entry in the ACL. */
    public void grant(Acl acl, Principal p, Permission perm, boolean negative) throws NotOwnerException {
        // The ACL must be an AclImpl. Granting twice to the same principal and sign adds to one
        // entry.
        AclEntryImpl entry = (AclEntryImpl) ((AclImpl) acl).findEntry(p, negative);
        if (entry == null) {
            entry = new AclEntryImpl(p);
            if (negative) entry.setNegativePermissions();
            // A new entry is added as owner, so this throws NotOwnerException when owner does not
            // own the ACL.
            acl.addEntry(owner, entry);
        }
        entry.addPermission(perm);
    }

    private static Enumeration keys(Hashtable t) {
        // A null table counts as empty.
        return (t == null) ? new Hashtable().keys() : t.keys();
    }

    private static Enumeration names(Object list) {
        // Commas, spaces and tabs separate names: "a, b" gives a and b, and null gives none.
        return new StringTokenizer(list == null ? "" : list.toString(), ", \t");
    }

    /** The group of that name, else the user, else a new user of this realm. */
    protected Principal principal(String n) {
        Group g = getGroup(n);
        if (g != null) return g;
        User u = getUser(n);
        // The new User is not stored, so getUser cannot find it and it cannot authenticate.
        return (u != null) ? u : new User(n, this);
    }

    public User getUser(String name) {
        return (name == null) ? null : (User) users.get(name);
    }

    public User authenticate(UserInfo info) {
        if (info == null || info.getName() == null) return null;
        Object stored = passwords.get(info.getName());
        Object given = (info instanceof DefaultUserInfoImpl) ? ((DefaultUserInfoImpl) info).getPassword() : null;
        // Only a String password and the password of a DefaultUserInfoImpl caller are compared;
        // anything else fails.
        if (!(stored instanceof String) || given == null) return null;
        try {
            // Compares the UTF-8 bytes of the two passwords.
            if (!MessageDigest.isEqual(((String) stored).getBytes("UTF-8"), ((String) given).getBytes("UTF-8")))
                return null;
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return getUser(info.getName());
    }

    public Group getGroup(String name) {
        return (name == null) ? null : (Group) groups.get(name);
    }

    public synchronized Permission getPermission(String name) {
        Permission p = (Permission) permissions.get(name);
        // Never null: an unknown name creates the permission.
        return (p != null) ? p : newPermission(name);
    }

    public Acl getAcl(String name) {
        return (name == null) ? null : (Acl) acls.get(name);
    }

    public Enumeration getUsers() { return users.elements(); }

    public Enumeration getGroups() { return groups.elements(); }

    public Enumeration getAcls() { return acls.elements(); }

    public Enumeration getPermissions() { return permissions.elements(); }

    /**
     * A duplicate name throws. A null credential stores no password, so that user cannot log in.
     */
    public synchronized User newUser(String name, Object credential, Object constraints) {
        if (users.containsKey(name)) throw new SecurityException("User " + name + " already exists");
        User u = new User(name, this);
        users.put(name, u);
        if (credential != null) passwords.put(name, credential);
        return u;
    }

    /**
     * Returns an existing group, so repeated loads reuse it.
     */
    public synchronized Group newGroup(String name) {
        Group g = getGroup(name);
        if (g == null) {
            g = new GroupImpl(name);
            groups.put(name, g);
        }
        return g;
    }

    /**
     * An existing ACL is returned with its first owner, and aclOwner is then ignored.
     */
    public synchronized Acl newAcl(Principal aclOwner, String name) {
        Acl a = getAcl(name);
        if (a == null) {
            a = new AclImpl(aclOwner, name);
            acls.put(name, a);
        }
        return a;
    }

    public synchronized Permission newPermission(String name) {
        Permission p = (Permission) permissions.get(name);
        if (p == null) {
            p = new PermissionImpl(name);
            permissions.put(name, p);
        }
        return p;
    }

    public synchronized void deleteUser(User user) {
        users.remove(user.getName());
        passwords.remove(user.getName());
    }

    public synchronized void deleteGroup(Group group) {
        // "everyone" can never be removed.
        if (!EVERYONE.equals(group.getName())) groups.remove(group.getName());
    }

    public synchronized void deleteAcl(Principal caller, Acl acl) throws NotOwnerException {
        // Only an owner of the ACL may delete it.
        if (!acl.isOwner(caller)) throw new NotOwnerException();
        acls.remove(acl.getName());
    }
}
