package weblogic.t3.services;

import weblogic.security.acl.DefaultUserInfoImpl;

/** User name to password table (weblogic.password.NAME=PASSWORD). */
public class PasswordHashtableProperty extends HashtableProperty {
  public PasswordHashtableProperty(String key, String description, java.util.Hashtable defaultValue) {
    super(key, description, defaultValue);
  }

  /** The user with its password, or null if the password is unset or too short. */
  public DefaultUserInfoImpl getT3UserValue(String user) {
    String pw = (String) getValue(user);
    // The minimum length applies to each entry, so a user with a short password gets no user info.
    return PasswordProperty.isValid(pw) ? new DefaultUserInfoImpl(user, pw) : null;
  }

  public String getStringValue(int level) {
    java.util.Hashtable t = level == 0 ? getValue() : (java.util.Hashtable) getLevelValue(level);
    // Only the count is shown, so the passwords never reach logs or views.
    return t == null ? null : "{" + t.size() + " passwords}";
  }
}
