package weblogic.t3.srvr;

import java.util.Collections;

import weblogic.beans.common.T3BeanServicesDef;
import weblogic.common.AdminServicesDef;
import weblogic.common.ConfigServicesDef;
import weblogic.common.LogServicesDef;
import weblogic.common.NameServicesDef;
import weblogic.common.T3Exception;
import weblogic.common.T3ServicesDef;
import weblogic.common.WorkspaceServicesDef;
import weblogic.event.common.EventServicesDef;
import weblogic.io.common.IOServicesDef;
import weblogic.jdbc.common.JdbcServicesDef;
import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.logging.LogOutputStream;
import weblogic.remote.common.RemoteServicesDef;
import weblogic.t3.services.Config;
import weblogic.t3.services.PasswordProperty;
import weblogic.t3.services.PropertyDef;
import weblogic.time.common.TimeServicesDef;
import weblogic.time.server.TimeServicesImpl;

/**
 * The services as code inside the server gets them (T3Srvr.getT3Services()): events, JDBC pools,
 * time and the log are the server's own; the services no caller asks anything of are this object.
 * Exported under BOOT_SERVICES_ID, it is what clients get from RemoteVM.getT3Services().
 */
final class T3ServerServices implements RemoteT3Services {
  private final LogOutputStream log = new LogOutputStream("T3Services");
  private final JdbcServicesDef jdbc = new ConnectionPool();
  private final TimeServicesDef time = new TimeServicesImpl();

  public AdminServicesDef admin() { return this; }
  public ConfigServicesDef config() { return this; }
  public EventServicesDef events() { return EventManager.getEventManager().getEventServices(); }
  public JdbcServicesDef jdbc() { return jdbc; }
  public LogServicesDef log() { return this; }
  public NameServicesDef name() { return this; }
  public RemoteServicesDef remote() { return this; }
  public WorkspaceServicesDef workspace() { return this; }
  public T3BeanServicesDef beans() { return this; }
  public IOServicesDef io() { return this; }
  public TimeServicesDef time() { return time; }

  /**
   * A private property or a password gives null; of the JVM's properties only the undeclared
   * weblogic.* ones the server read (the command line's) answer.
   */
  public String getProperty(String name) throws T3Exception {
    T3Srvr srvr = T3Srvr.getT3Srvr();
    Config c = srvr == null ? null : srvr.getConfig();
    if (c == null) throw new T3Exception("The server has no configuration yet");
    PropertyDef p = c.findProperty(name);
    if (p != null) return p.isPrivate() || p instanceof PasswordProperty ? null : p.getStringValue();
    Object v = c.getValue(name, 0);
    return v != null ? v.toString() : Collections.list(c.extraProps()).contains(name) ? System.getProperty(name) : null;
  }

  public void error(Throwable t) {
    log.error(t);
  }
}
