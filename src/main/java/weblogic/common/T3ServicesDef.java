package weblogic.common;

import weblogic.beans.common.T3BeanServicesDef;
import weblogic.event.common.EventServicesDef;
import weblogic.io.common.IOServicesDef;
import weblogic.jdbc.common.JdbcServicesDef;
import weblogic.remote.common.RemoteServicesDef;
import weblogic.time.common.TimeServicesDef;

/**
 * This is the client interface to obtain Weblogic services.
 * <p>
 * Call weblogic.common.T3Services.getT3Services() to get
 * this interface. Once you have a T3ServicesDef, you can obtain a
 * service simply by calling one of its methods like <code>jdbc()</code>.
 */
public interface T3ServicesDef {

  /**
   * This value is the fully qualified name of the T3Services class, not of this interface.
   */
  String NAME = "weblogic.common.T3Services";

  /**
   * Get the weblogic.common.AdminServicesDef object for this service.
   */
  AdminServicesDef admin();

  /**
   * Get the weblogic.common.ConfigServicesDef object for this service.
   */
  ConfigServicesDef config();

  /**
   * Get the weblogic.event.common.EventServicesDef object for this service.
   */
  EventServicesDef events();

  /**
   * Get the weblogic.jdbc.common.JdbcServicesDef
   * object for this service.
   */
  JdbcServicesDef jdbc();

  /**
   * Get the weblogic.common.LogServicesDef object for this service.
   */
  LogServicesDef log();

  /**
   * Get the weblogic.common.NameServicesDef object for this service.
   */
  NameServicesDef name();

  /**
   * Get the weblogic.remote.common.RemoteServicesDef
   * object for this service.
   */
  RemoteServicesDef remote();

  /**
   * Get the weblogic.common.WorkspaceServicesDef
   * object for this service.
   */
  WorkspaceServicesDef workspace();

  /**
   * Get the weblogic.beans.common.T3BeanServicesDef
   * object for this service.
   */
  T3BeanServicesDef beans();

  /**
   * Get the weblogic.io.common.IOServicesDef
   * object for this service.
   */
  IOServicesDef io();

  /**
   * Get the weblogic.time.common.TimeServicesDef
   * object for this service.
   */
  TimeServicesDef time();
}
