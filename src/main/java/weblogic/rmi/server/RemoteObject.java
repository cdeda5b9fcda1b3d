package weblogic.rmi.server;

import java.io.Serializable;

import weblogic.rmi.Remote;

/** Base of remote object implementations; ref is set when one is made from a reference. */
public abstract class RemoteObject implements Remote, Serializable {
  /**
   * Transient, so after deserialization it is null until set again.
   */
  protected transient RemoteRef ref;

  protected RemoteObject() {}

  protected RemoteObject(RemoteRef ref) { this.ref = ref; }

  public RemoteRef getRef() { return ref; }

  public String toString() {
    // With no ref, only the class name is printed.
    return getClass().getName() + (ref == null ? "" : "[" + ref.remoteToString() + "]");
  }
}
