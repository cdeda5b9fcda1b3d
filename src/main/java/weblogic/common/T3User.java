package weblogic.common;

import java.util.Vector;

import weblogic.security.SSL.SSLCertificate;
import weblogic.security.acl.DefaultUserInfoImpl;

/**
 * User information in the "weblogic" realm, identified by a username
 * and password or by an SSL certificate.
 */

public final class T3User extends DefaultUserInfoImpl {

  /**
   * Shared instance. username() and password() change the object they are called on, so calling
   * them on GUEST changes it for every holder.
   */
  public static final T3User GUEST = new T3User("guest", "guest");

  public T3User() {
    super();
  }

  /**
   * Constructs a T3User from a username and password, assuming a
   * realmName of "weblogic".
   */
  public T3User(String username, String password) {
    super(username, password, "weblogic");
  }


  /**
   * Constructs a T3User from an SSLCertificate, with no username
   * and a realmName of "weblogic".
   */
  public T3User(SSLCertificate sslCert) {
    // A certificate user has a null name, so equals never matches it, because equals requires a
    // non-empty name.
    super(null, sslCert, "weblogic"); 
  }


  public T3User username(String name) {
    setName(name);
    return this;
  }

  public T3User password(String pass) {
    setCredential(pass);
    return this;
  }

  public String getUsername() {
    return super.getName();
  }
	
  public Vector getCertificates() {
    // Returns null, not an empty Vector, when there are no certificates.
    if (hasCertificates()) return super.getCertificates();
    return null;
  }


  /**
   * Determines equality of this User to another based on username,
   * password, and realm.
   */
  public boolean equals(Object other) {
    if (!(other instanceof T3User)) {
      return false;
    }
    T3User otheruser = (T3User)other;
    return equals(otheruser.getName(), otheruser.getPassword(), 
		  otheruser.getRealmName());
  }

  /**
   * A match requires this user's name, password and realm to be non-null and non-empty, and each
   * must equal the matching argument. Any null or empty field on this user gives false.
   */
  public boolean equals(String user, String pass, String realm) {
    String pw = getPassword();
    String r = getRealmName();
    String un = getName();
    
    if (un!=null && un.length()>0 && un.equals(user) &&
	pw!=null && pw.length()>0 && pw.equals(pass) &&
	r!=null &&  r.length()>0 && r.equals(realm))
      return true;

    return false;
  }

  /**
   * Adheres to the hashCode method contract by basically taking the
   * OR of the hashcodes of all of the relevant fields.
   * Since OR is commutative, we can ignore order.
   */
  public int hashCode() {
    return ((this.getName() == null)?0:getName().hashCode()) | 
           ((this.getPassword() == null)?0:getPassword().hashCode()) |
           ((this.getRealmName() == null)?0:getRealmName().hashCode());
  }

}
