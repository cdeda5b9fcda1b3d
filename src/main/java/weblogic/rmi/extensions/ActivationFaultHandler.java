package weblogic.rmi.extensions;

/** Chooses where an activatable object is reached, and where next when that fails. */
public interface ActivationFaultHandler {
  /** The reference to try now, or null if none is left. */
  public RemoteObjectReference getReference();
  /** Notes that ref failed with t; returns the reference to try next, or null. */
  public RemoteObjectReference handleFault(RemoteObjectReference ref, Throwable t);
}
