package weblogic.rmi.extensions;

/** Identifies the JVM an object lives in. */
public interface HostID {
}
