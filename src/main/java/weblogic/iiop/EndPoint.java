package weblogic.iiop;

/** One IIOP connection, as the messages received on it see it. */
public interface EndPoint {
}
