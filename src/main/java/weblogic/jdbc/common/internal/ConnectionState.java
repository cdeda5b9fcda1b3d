package weblogic.jdbc.common.internal;

/** Who holds a pooled connection and since when; travels back to the client that reserved it. */
public class ConnectionState implements java.io.Serializable {
  public String user;
  public long reserved = System.currentTimeMillis();
  /** The id the connection has in its t3 client's workspace. */
  public String sessionid;

  public ConnectionState() {}

  public ConnectionState(java.security.Principal user) { this.user = user == null ? null : user.getName(); }

  public String toString() { return "reserved by " + user + " at " + new java.util.Date(reserved); }
}
