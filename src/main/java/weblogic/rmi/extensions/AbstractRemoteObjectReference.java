package weblogic.rmi.extensions;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.rjvm.JVMID;

/** A reference by object id and host JVM; subclasses decide how requests are made. */
public abstract class AbstractRemoteObjectReference implements RemoteObjectReference {
  private static final long serialVersionUID = 6519392735385838563L;
  protected int oid;
  protected JVMID host;

  protected AbstractRemoteObjectReference() {}

  protected AbstractRemoteObjectReference(int oid, JVMID host) {
    this.oid = oid;
    this.host = host;
  }

  public HostID getHostID() { return host; }

  public int getObjectID() { return oid; }

  /**
   * For example "7@" followed by the host's objectToString. host must not be null.
   */
  public String referenceToString() { return oid + "@" + host.objectToString(); }

  public boolean equals(Object o) {
    // Requires the same concrete class, so two subclasses referring to one object differ.
    return o instanceof AbstractRemoteObjectReference && o.getClass() == getClass()
      && ((AbstractRemoteObjectReference)o).oid == oid && ((AbstractRemoteObjectReference)o).host.equals(host);
  }

  /**
   * Uses the same fields as equals, keeping equal references in one hash bucket.
   */
  public int hashCode() { return oid ^ host.hashCode(); }

  public String toString() { return getClass().getName() + "[" + referenceToString() + "]"; }

  public void writeExternal(ObjectOutput out) throws IOException {
    // Write order int then JVMID; readExternal must read in the same order.
    out.writeInt(oid);
    out.writeObject(host);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    oid = in.readInt();
    host = (JVMID)in.readObject();
  }
}
