package weblogic.jms.common;

/** A destination that lives only as long as the connection whose session made it. */
public interface TemporaryDestination {
  /** The server session that created it (a remote reference on the client side). */
  JMSSessionRemote getSession();
}
