package weblogic.rmi.internal;

import java.io.IOException;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Map;

import weblogic.rjvm.RJVM;
import weblogic.rjvm.RJVMManager;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.RemoteException;
import weblogic.rmi.extensions.BasicRemoteRef;
import weblogic.rmi.extensions.BasicRequestDispatcher;
import weblogic.rmi.extensions.BasicRuntimeDescriptor;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RequestDispatcher;
import weblogic.rmi.extensions.RuntimeDescriptor;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.SmartStubInfo;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * The table of exported objects by object id. Ids up to END_OF_INITIAL_REF_RANGE are the well-known
 * initial references; other objects get the next free id when first exported (which happens
 * the first time they are marshalled: replaceObject swaps a remote object for its stub).
 */
public final class OIDManager implements InitialReferenceConstants {
  private static final OIDManager manager = new OIDManager();

  private final Hashtable byOID = new Hashtable();
  private final Map byImpl = new IdentityHashMap();
  private final Hashtable descriptors = new Hashtable();
  private final Hashtable infos = new Hashtable();
  private final Hashtable invokables = new Hashtable();
  private int nextOID = END_OF_INITIAL_REF_RANGE;

  private OIDManager() {}

  public static OIDManager getOIDManager() { return manager; }

  /** What RemoteObjectHelperImpl swaps a remote object for its stub with. */
  public static OIDManager findReplacer() { return manager; }

  public void initialize() {}

  public synchronized int nextObjectID() { return ++nextOID; }

  /** A class with a generated stub gets a BasicRuntimeDescriptor (served through BasicRequestDispatcher), others RemoteClassInfo. */
  public RuntimeDescriptor getDescriptor(Class c) {
    RuntimeDescriptor d = (RuntimeDescriptor)descriptors.get(c);
    if (d == null) {
      d = info(c);
      if (info(c).getStubClass() != null) try { d = new BasicRuntimeDescriptor(c); } catch (Exception e) {}
      descriptors.put(c, d);
    }
    return d;
  }

  private RemoteClassInfo info(Class c) {
    RemoteClassInfo i = (RemoteClassInfo)infos.get(c);
    if (i == null) infos.put(c, i = new RemoteClassInfo(c));
    return i;
  }

  private ServerObjectReference newRef(int oid, Object impl) throws RemoteException {
    boolean d = getDescriptor(impl.getClass()) instanceof BasicRuntimeDescriptor;
    return oid < 0 ? (d ? new BasicRequestDispatcher(impl) : new BasicServerRef(impl))
      : (d ? new BasicRequestDispatcher(oid, impl) : new BasicServerRef(oid, impl));
  }

  /** Puts ref in the table under its own id. */
  public synchronized void ensureExported(ServerObjectReference ref) {
    byOID.put(new Integer(ref.getObjectID()), ref);
    if (ref.getImplementation() != null) byImpl.put(ref.getImplementation(), ref);
  }

  /** Sends the calls for oid to dispatcher (see BasicRemoteInvokable). */
  public void registerInvokable(int oid, RequestDispatcher dispatcher) {
    invokables.put(new Integer(oid), dispatcher);
  }

  /** Exports impl under a well-known id (replacing what was there). */
  public synchronized ServerObjectReference exportObject(Object impl, int oid) throws RemoteException {
    ServerObjectReference old = (ServerObjectReference)byOID.get(new Integer(oid));
    if (old != null) removeObject(old);
    ServerObjectReference ref = newRef(oid, impl);
    ensureExported(ref);
    return ref;
  }

  /** The reference of impl, exporting it under a new id if it is not yet exported. */
  public synchronized ServerObjectReference getServerObjectReference(Object impl) throws RemoteException {
    ServerObjectReference ref = (ServerObjectReference)byImpl.get(impl);
    if (ref == null) {
      if (!Utilities.isRemote(impl)) throw new RemoteException(impl.getClass().getName() + " is not a remote object");
      ref = newRef(-1, impl);
      ensureExported(ref);
    }
    return ref;
  }

  /** The object exported under oid; NoSuchObjectException if there is none. */
  public ServerObjectReference getServerObjectReference(int oid) throws NoSuchObjectException {
    ServerObjectReference ref = (ServerObjectReference)byOID.get(new Integer(oid));
    if (ref == null) throw new NoSuchObjectException("Object " + oid + " is not exported");
    return ref;
  }

  public boolean isExported(int oid) {
    return byOID.get(new Integer(oid)) != null;
  }

  public synchronized boolean removeObject(ServerObjectReference ref) throws NoSuchObjectException {
    Integer key = new Integer(ref.getObjectID());
    if (byOID.get(key) != ref) throw new NoSuchObjectException("Object " + ref.getObjectID() + " is not exported");
    byOID.remove(key);
    invokables.remove(key);
    if (ref.getImplementation() != null && byImpl.get(ref.getImplementation()) == ref) byImpl.remove(ref.getImplementation());
    return true;
  }

  /** What o travels as: a remote object as its stub (or smart stub), anything else as itself. */
  public Object replaceObject(Object o) throws IOException {
    if (o == null || o instanceof Stub || DynamicStub.of(o) != null || !Utilities.isRemote(o)) return o;
    ServerObjectReference ref = getServerObjectReference(o);
    Object stub = info(o.getClass()).newStub(ref.getRemoteObjectReference());
    return o instanceof SmartStubInfo ? ((SmartStubInfo)o).getSmartStub(stub) : stub;
  }

  /** The reference a stub or dynamic stub calls through, or null. */
  public static RemoteObjectReference getRemoteObjectReference(Object stub) {
    if (stub instanceof Stub) return Stub.getRemoteObjectReference((Stub)stub);
    DynamicStub d = DynamicStub.of(stub);
    return d == null ? null : d.getRemoteObjectReference();
  }

  /** Serves a call that arrived: hands it to the object's dispatcher. */
  public void dispatch(InboundRequest req) {
    Object ref = invokables.get(new Integer(req.getObjectID()));
    if (ref == null) ref = byOID.get(new Integer(req.getObjectID()));
    if (!(ref instanceof RequestDispatcher)) {
      OutgoingResponse out = req.getResponseStream();
      out.sendThrowable(new NoSuchObjectException("No object " + req.getObjectID() + " is exported here"));
      return;
    }
    try {
      if (ref instanceof BasicRequestDispatcher && req.getOperationID() == BasicServerRef.STUB_METHOD_ID) {
        MarshalOutput out = (MarshalOutput)req.getResponseStream(); // the adapter answers ids -2..-6 only
        out.writeObject(((ServerObjectReference)ref).getImplementation(), Object.class);
        ((OutgoingResponse)out).send();
        return;
      }
      ((RequestDispatcher)ref).dispatch(req);
    } catch (Throwable t) {
      req.getResponseStream().sendThrowable(t);
    }
  }

  /** The stub of the object exported under oid in the JVM rjvm. */
  public Object getInitialReference(RJVM rjvm, int oid) throws RemoteException {
    OutboundRequest r = new OutboundRequest(new BasicRemoteRef(oid, rjvm.getID()), BasicServerRef.STUB_METHOD_ID);
    try {
      WRMIInputStream in = r.sendReceive();
      return in.readObject(Object.class);
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable t) {
      throw new RemoteException("Could not get initial reference " + oid, t);
    }
  }

  /** The stub of the object exported under oid by the server listening at host:port. */
  public Object getInitialReference(String host, int port, int oid) throws RemoteException {
    return getInitialReference("t3", host, port, oid);
  }

  /** As above, over protocol (t3 or t3s). */
  public Object getInitialReference(String protocol, String host, int port, int oid) throws RemoteException {
    RJVM rjvm;
    try {
      rjvm = RJVMManager.getRJVMManager().findOrCreate(protocol, host, port);
    } catch (RemoteException e) {
      throw e;
    } catch (IOException e) {
      throw new weblogic.rmi.ConnectException("Could not connect to " + host + ":" + port, e);
    }
    return getInitialReference(rjvm, oid);
  }
}
