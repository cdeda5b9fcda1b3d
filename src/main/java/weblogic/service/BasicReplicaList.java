package weblogic.service;

import java.util.Vector;

import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.HostID;
import weblogic.rmi.extensions.RemoteHelper;

/**
 * The replicas (stubs) of one service. The copy in the naming service (bound under the service
 * name + "[]") is the master; the copy a stub carries refreshes itself from it at most every
 * refreshInterval ms.
 */
public class BasicReplicaList implements ReplicaList {
  private static final long serialVersionUID = -2390478290847251037L;
  /**
   * Vector guards single calls; steps that must happen together synchronize on this.
   */
  private final Vector replicas = new Vector();
  protected String name;
  protected long refreshInterval;
  protected long refreshTime;

  public BasicReplicaList() {}

  public BasicReplicaList(ServiceDescriptor sd) {
    name = sd.getServiceName() == null ? null : sd.getServiceName().toString();
    // The interval is given in seconds: 30 becomes 30000 ms.
    refreshInterval = sd.getReplicaListRefreshInterval() * 1000L;
  }

  /** A list of the one member stateData (none if null), refreshed from name like its origin. */
  public BasicReplicaList(Object stateData, String name, long refreshInterval, long refreshTime) {
    if (stateData != null) replicas.addElement(stateData);
    this.name = name;
    this.refreshInterval = refreshInterval;
    this.refreshTime = refreshTime;
  }

  public int size() { return replicas.size(); }

  public void add(Object member) throws IncompatibleServiceException {
    add(replicas.size(), member);
  }

  /** Inserts member at index (not twice: a member already there moves). */
  protected synchronized void add(int index, Object member) throws IncompatibleServiceException {
    ServiceType t = getServiceType();
    // The type comes from the first member, so any member is accepted into an empty list.
    if (t != null && !t.isInstance(member))
      throw new IncompatibleServiceException(member + " is not a " + t);
    replicas.removeElement(member);
    // The index counts after the removal, and an index past the end adds at the end: in a list of
    // 3, re-adding a member at 3 puts it at 2.
    replicas.insertElementAt(member, Math.min(index, replicas.size()));
  }

  public Object get(int index) { return replicas.elementAt(index); }
  public void clear() { replicas.removeAllElements(); }
  public void remove(Object replica) { replicas.removeElement(replica); }

  public synchronized Object removeOne(HostID host) {
    Object r = findReplicaHostedBy(host);
    if (r != null) replicas.removeElement(r);
    return r;
  }

  public synchronized Object[] toArray() {
    Object[] a = new Object[replicas.size()];
    replicas.copyInto(a);
    return a;
  }

  /** The type of the members (of the first one); null while the list is empty. */
  public ServiceType getServiceType() {
    return replicas.isEmpty() ? null : ServiceFactory.getType(replicas.elementAt(0));
  }

  public synchronized Object findReplicaHostedBy(HostID host) {
    for (int i = 0; i < replicas.size(); i++) {
      Object r = replicas.elementAt(i);
      // host must not be null.
      if (host.equals(RemoteHelper.getHostID(r))) return r;
    }
    return null;
  }

  /**
   * Takes the members of the master list in the naming service, if the refresh interval has
   * passed since the last refresh. The master itself (isMaster) has nothing to refresh from.
   * Returns whether the list was refreshed.
   */
  public boolean refresh(boolean isMaster) throws NamingException {
    long now = System.currentTimeMillis();
    // Skips the master, an unnamed list, and calls within the interval: after a refresh at T with
    // a 30000 ms interval, a call at T+10000 does nothing.
    if (isMaster || name == null || now - refreshTime < refreshInterval) return false;
    // The lookup runs outside the lock, so a slow naming call does not block the list's other
    // users.
    ReplicaList master = (ReplicaList) new Environment().getInitialContext().lookup(name + "[]");
    // Takes a snapshot of the master, so its later changes do not show here.
    Object[] members = master.toArray();
    synchronized (this) {
      replicas.removeAllElements();
      for (int i = 0; i < members.length; i++) replicas.addElement(members[i]);
      refreshTime = now;
    }
    return true;
  }

  public ReplicaList getListWithLocalRefOnly() {
    // Holds only the local replica, or nothing if none is hosted here. It keeps the name and
    // refresh state, so it can still refresh.
    return new BasicReplicaList(findReplicaHostedBy(JVMID.localID()), name, refreshInterval, refreshTime);
  }

  public String toString() {
    return "ReplicaList[" + name + ": " + replicas + "]";
  }
}
