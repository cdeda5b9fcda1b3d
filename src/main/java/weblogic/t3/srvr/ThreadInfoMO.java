package weblogic.t3.srvr;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.rmi.RemoteException;

/** The server's threads as the console shows them: how many, and each one's name, state and priority. */
public class ThreadInfoMO extends ServerManagedObject {
  private static final ManagedPropertyInfo COUNT =
    new ManagedPropertyInfo("ThreadCount", "Threads", "Number of live threads in the server");
  private static final ManagedPropertyInfo THREADS =
    new ManagedPropertyInfo("Threads", "Thread list", "Name, state and priority of each live thread");

  public ThreadInfoMO() {
    super("Threads", "Threads", "/weblogic/admin/images/threads.gif");
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    // Climbs to the root group so the list covers every thread in the JVM, not only this group.
    ThreadGroup root = Thread.currentThread().getThreadGroup();
    while (root.getParent() != null) root = root.getParent();
    // Sixteen spare slots allow for threads started between activeCount and enumerate. Threads
    // beyond the array are dropped, so n counts only those that fit.
    Thread[] ts = new Thread[root.activeCount() + 16];
    int n = root.enumerate(ts, true);
    String[] list = new String[n];
    for (int i = 0; i < n; i++) {
      list[i] = ts[i].getName() + " [" + ts[i].getState() + ", priority " + ts[i].getPriority()
        + (ts[i].isDaemon() ? ", daemon]" : "]");
    }
    return filterProperties(new BaseManagedPropertyDef[] {
      new InfoManagedProperty(COUNT, new Integer(n)), new InfoManagedProperty(THREADS, list) }, getReadPermission());
  }
}
