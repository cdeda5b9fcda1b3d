package weblogic.rmi.extensions;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import weblogic.rmi.RemoteException;

/**
 * Base of the generated client stubs: holds the reference every call is made through.
 * A stub travels as its reference.
 */
public abstract class Stub implements Externalizable {
  /**
   * Fixed so that serialized stubs still read after recompiling.
   */
  private static final long serialVersionUID = 3924850231829378620L;
  protected RemoteObjectReference ror;

  /**
   * Externalizable needs a public no-arg constructor; readExternal sets ror afterwards.
   */
  public Stub() {}

  public Stub(RemoteObjectReference ror) throws RemoteException {
    // Refused here, because every call goes through ror.
    if (ror == null) throw new RemoteException("Stub made without a reference");
    this.ror = ror;
  }

  /** The methods in the order of the ids the stub sends. */
  public abstract Method[] get_weblogic_methods();

  /**
   * Generated stubs report the template they were generated from.
   */
  protected abstract int get_weblogic_template_version();

  public static RemoteObjectReference getRemoteObjectReference(Stub stub) {
    return stub.ror;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // Only the reference is written; readExternal must read exactly this one object back.
    out.writeObject(ror);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    ror = (RemoteObjectReference)in.readObject();
  }

  public boolean equals(Object o) {
    // Stubs of different classes are equal when their references are equal.
    return o instanceof Stub && ror != null && ror.equals(((Stub)o).ror);
  }

  /**
   * Consistent with equals: the hash depends only on the reference.
   */
  public int hashCode() { return ror == null ? 0 : ror.hashCode(); }

  public String toString() { return getClass().getName() + "[" + ror + "]"; }
}
