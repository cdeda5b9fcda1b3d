package weblogic.security.acl.internal;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.acl.Acl;
import java.security.acl.NotOwnerException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import weblogic.security.acl.DefaultUserInfoImpl;

/**
 * The server's default realm, made from weblogic.properties: users and passwords from
 * weblogic.password.*, groups from weblogic.security.group.*, ACLs from weblogic.allow.*.
 * Unless weblogic.security.disableGuest is set, the user "guest" (password "guest") exists.
 */
public class WLPropertyRealm extends TableRealm {

    public static final String URL_ACL = "weblogic.url";

    protected void init(String name, Object credential) {
        // super.init runs first because it sets owner, which load makes the owner of new ACLs.
        super.init(name, credential);
        Hashtable users = new Hashtable();
        // Guest goes in before the property users, so a weblogic.password.guest entry replaces its
        // password.
        if (!Security.disableGuest.getValue()) users.put("guest", "guest");
        for (Enumeration e = Security.userProp.keys(); e.hasMoreElements();) {
            String n = (String) e.nextElement();
            DefaultUserInfoImpl ui = Security.userProp.getT3UserValue(n);
            // Users whose value gives null are left out.
            if (ui != null) users.put(n, ui.getPassword());
        }
        Hashtable allow = (Hashtable) ((weblogic.t3.services.HashtableProperty)
            weblogic.t3.srvr.T3Srvr.getT3Srvr().getConfig().findProperty("weblogic.allow")).getValue();
        try {
            load(users, Security.groupProp.getValue(), allow);
        } catch (NotOwnerException e) {
            // load fails this way when owner does not own an existing ACL it must add to.
            throw new SecurityException("Realm " + name + " is not owned by " + owner);
        }
    }

    /**
     * Reads the file named by weblogic.security.URLAclFile, a properties file of lines
     * PATH=PRINCIPAL,... , into the ACL weblogic.url: each principal gets the permission named
     * by the path. Without the property nothing is read.
     */
    public void loadURLAcls(DefaultUserInfoImpl system) throws NotOwnerException {
        String file = Security.urlAclFile.getValue();
        if (file == null) return;
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            // The stream is closed even when reading fails.
            try { p.load(in); } finally { in.close(); }
        } catch (IOException e) {
            throw new SecurityException("Cannot read URL ACL file " + file + ": " + e);
        }
        Acl acl = getAcl(URL_ACL);
        // Reuses any weblogic.url ACL that load made from weblogic.allow.PERMISSION.weblogic.url.
        if (acl == null) acl = newAcl(owner, URL_ACL);
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String path = (String) e.nextElement();
            for (StringTokenizer st = new StringTokenizer(p.getProperty(path), ", \t"); st.hasMoreTokens();) {
                // The path is the permission name: "/admin=system,ops" gives system and ops the
                // permission "/admin".
                grant(acl, principal(st.nextToken()), getPermission(path), false);
            }
        }
    }
}
