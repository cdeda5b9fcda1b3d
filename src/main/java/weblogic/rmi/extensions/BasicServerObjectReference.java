package weblogic.rmi.extensions;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import weblogic.rjvm.JVMID;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.internal.OIDManager;

/**
 * Server-side handle of an exported object: its id, implementation and class descriptor.
 * The OIDManager keeps the table of these; subclasses answer the calls.
 */
public abstract class BasicServerObjectReference implements ServerObjectReference {
  private int oid;
  private Object implementation;
  private RuntimeDescriptor descriptor;
  private RemoteObjectReference ror;
  private int refCount;
  /**
   * Set at construction and by renewLease; getLastUse reports it.
   */
  private long lastUse = System.currentTimeMillis();

  /** A reference under a fixed id without an implementation yet. */
  protected BasicServerObjectReference(int oid) {
    // Implementation and descriptor stay null until setImplementation.
    this.oid = oid;
  }

  protected BasicServerObjectReference(Object impl) throws RemoteException {
    // Takes a fresh id from OIDManager.
    this(OIDManager.getOIDManager().nextObjectID(), impl);
  }

  protected BasicServerObjectReference(int oid, Object impl) throws RemoteException {
    this.oid = oid;
    setImplementation(impl);
  }

  protected void setImplementation(Object impl) throws RemoteException {
    // Rejects null before any field changes.
    if (impl == null) throw new RemoteException("Cannot export null");
    implementation = impl;
    // The descriptor follows the implementation's runtime class, not a declared interface.
    descriptor = OIDManager.getOIDManager().getDescriptor(impl.getClass());
  }

  public Object getImplementation() { return implementation; }

  public int getObjectID() { return oid; }

  public RuntimeDescriptor getDescriptor() { return descriptor; }

  /**
   * Synchronized, so the client reference is created once and then reused.
   */
  public synchronized RemoteObjectReference getRemoteObjectReference() {
    if (ror == null) {
      try {
        ror = descriptor.getRemoteReference(oid, implementation);
      } catch (RemoteException e) {
        // Unchecked, because callers such as writeReplace and writeExternal cannot throw
        // RemoteException.
        throw new RemoteRuntimeException("No reference for " + this, e);
      }
    }
    return ror;
  }

  // As a RemoteObjectReference it is the client reference of this JVM's object (local path).
  public Request getRequest(Method method, int methodId) throws IOException {
    return getRemoteObjectReference().getRequest(method, methodId);
  }

  public HostID getHostID() { return JVMID.localID(); }

  public String referenceToString() { return getRemoteObjectReference().referenceToString(); }

  public RemoteObjectReference referenceFromString(String ref) throws RemoteException {
    return getRemoteObjectReference().referenceFromString(ref);
  }

  /** Travels as its client reference. */
  protected Object writeReplace() { return getRemoteObjectReference(); }

  public void writeExternal(ObjectOutput out) throws IOException {
    getRemoteObjectReference().writeExternal(out);
  }

  public void readExternal(ObjectInput in) throws IOException {
    throw new InvalidObjectException("A server reference is not read back");
  }

  public boolean unexportObject(boolean force) throws NoSuchObjectException {
    return OIDManager.getOIDManager().removeObject(this);
  }

  public synchronized void incrementRefCount() { refCount++; }

  /** Drops one hold; the object is unexported when none are left. */
  public void decrementRefCount() {
    boolean last;
    // Decrements under the lock but unexports outside it. Every decrement that leaves the count at
    // zero or below unexports again.
    synchronized (this) { last = --refCount <= 0; }
    if (last) {
      try {
        // NoSuchObjectException means the object is already unexported, so it is ignored.
        unexportObject(true);
      } catch (NoSuchObjectException e) {
        // already gone
      }
    }
  }

  /** Reads a value of the given type (primitives come boxed). */
  protected Object unmarshal(IncomingRequest in, Class type) throws IOException, ClassNotFoundException {
    // in must be a WRMIInputStream. Primitive types are matched by identity with TYPE, so
    // Integer.class falls through to readObject.
    WRMIInputStream s = (WRMIInputStream)in;
    if (type == Integer.TYPE) return new Integer(s.readInt());
    if (type == Boolean.TYPE) return Boolean.valueOf(s.readBoolean());
    if (type == Long.TYPE) return new Long(s.readLong());
    if (type == Short.TYPE) return new Short((short)s.readShort());
    if (type == Byte.TYPE) return new Byte(s.readByte());
    if (type == Character.TYPE) return new Character(s.readChar());
    if (type == Float.TYPE) return new Float(s.readFloat());
    if (type == Double.TYPE) return new Double(s.readDouble());
    if (type == String.class) return s.readString();
    return s.readObject(type);
  }

  /** Writes a value of the given type (primitives given boxed). */
  protected void marshal(OutgoingResponse out, Class type, Object v) throws IOException {
    // v must be the matching wrapper for a primitive type; null there throws NullPointerException.
    WRMIOutputStream s = (WRMIOutputStream)out;
    if (type == Integer.TYPE) s.writeInt(((Integer)v).intValue());
    else if (type == Boolean.TYPE) s.writeBoolean(((Boolean)v).booleanValue());
    else if (type == Long.TYPE) s.writeLong(((Long)v).longValue());
    else if (type == Short.TYPE) s.writeShort(((Short)v).shortValue());
    else if (type == Byte.TYPE) s.writeByte(((Byte)v).byteValue());
    else if (type == Character.TYPE) s.writeChar(((Character)v).charValue());
    else if (type == Float.TYPE) s.writeFloat(((Float)v).floatValue());
    else if (type == Double.TYPE) s.writeDouble(((Double)v).doubleValue());
    else if (type == String.class) s.writeString((String)v);
    else s.writeObject(v, type);
  }

  public void renewLease() { lastUse = System.currentTimeMillis(); }

  public long getLastUse() { return lastUse; }

  public String toString() {
    return getClass().getName() + "[" + oid + ", " + (implementation == null ? "-" : implementation.getClass().getName()) + "]";
  }
}
