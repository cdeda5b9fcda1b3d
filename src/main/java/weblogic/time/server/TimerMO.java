package weblogic.time.server;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.MetaData;
import weblogic.rmi.RemoteException;
import weblogic.time.common.internal.TimeEventGenerator;
import weblogic.utils.I18nString;

/** The server's time service in the console: when it started and how many triggers wait to fire. */
public class TimerMO extends ManagedObject {
  private static final ManagedPropertyInfo STARTED =
    new ManagedPropertyInfo("TimerStarted", "Started", "Date and time the time service started");
  private static final ManagedPropertyInfo SCHEDULED =
    new ManagedPropertyInfo("ScheduledTriggers", "Scheduled triggers", "Number of triggers waiting to fire");
  private final TimeEventGenerator timer;

  public TimerMO(TimeEventGenerator timer) {
    this.timer = timer;
  }

  protected MetaData getManagedObjectMetaData() {
    // Built anew on each call.
    return new MetaData(I18nString.create("TimeService", "Time"), "/weblogic/admin/images/timer.gif", (Object) null);
  }

  public Object getParentRelativeId() throws RemoteException {
    return "TimeService";
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    return filterProperties(new BaseManagedPropertyDef[] {
      new InfoManagedProperty(STARTED, TimeEventGenerator.getLaunch().toString()),
      new InfoManagedProperty(SCHEDULED, new Integer(timer == null ? 0 : timer.getTriggerCount())) },
      getReadPermission());
  }
}
