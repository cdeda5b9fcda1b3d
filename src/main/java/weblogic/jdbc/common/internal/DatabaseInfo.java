/*
 * Acts as the single managed-object node for database administration, listing the children shown
 * beneath it. getDatabaseInfo lazily creates the one shared instance. getManagedSubObjects looks
 * up the connection pool info through JNDI the first time, creating a new ConnectionPool if the
 * lookup fails, and keeps it together with a DriverInfo in fields for later calls. The returned
 * children are the dynamic entries, the pool, the driver info and the JDBC log, in that order,
 * filtered by read permission.
 */
package weblogic.jdbc.common.internal;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.MetaData;
import weblogic.common.managedobject.internal.LogManagedObject;
import weblogic.rmi.RemoteException;
import weblogic.t3.services.Property;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;

//---------------------------------------------------------------------------
public class DatabaseInfo extends ManagedObject {
  private static DatabaseInfo databaseInfo;

  private LogManagedObject log;

  private static InterfaceInfo[] notifyTypes = {
    new InterfaceInfo(BaseManagedObjectDef.class.getName(),
    2)
  };

  /**
   * Gives the node its display name, icon path and notification types.
   */
  private static MetaData moMetaData =
    new MetaData(I18nString.create("Database", "Database"), "/weblogic/admin/images/dbFolder.gif", notifyTypes);
  
  private ConnectionPool jdbcConnectionPoolInfo;
  private DriverInfo jdbcDriverInfo;

  public LogManagedObject getLog() {
    return log;
  }
  
  /**
   * Copied at the start of every getManagedSubObjects call, so additions made there never change
   * this vector.
   */
  private Vector dynamicMOs = new Vector();

  //---------------------------------------------------------------------------
  private DatabaseInfo() {
    super();
    
    log = new LogManagedObject(I18nString.create("JDBCLog", "JDBC log"));
  }

  //---------------------------------------------------------------------------
  public synchronized static DatabaseInfo getDatabaseInfo() {
    // Synchronized, so concurrent first calls still create only one instance.
    if (databaseInfo == null) {
      databaseInfo = new DatabaseInfo();
    }
    return databaseInfo;
  }

  //---------------------------------------------------------------------------
  protected MetaData getManagedObjectMetaData() {
    return moMetaData;
  }

  //---------------------------------------------------------------------------
  public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException
  {
    Vector subMOs = (Vector) dynamicMOs.clone();
    // The lookup runs only while no pool info is held; once set, the field is reused.
    if (jdbcConnectionPoolInfo == null) {
      try {
        InitialContext ic = null;
        try {
          Hashtable ht = new Hashtable();
          // The factory class is loaded once and kept in the static field; a missing class becomes
          // NoClassDefFoundError, which is an Error and is not caught below.
          ht.put(Context.INITIAL_CONTEXT_FACTORY,
            (DatabaseInfo.initialContextFactoryClass != null ?
              DatabaseInfo.initialContextFactoryClass : (DatabaseInfo.initialContextFactoryClass =
                DatabaseInfo.classForName("weblogic.jndi.WLInitialContextFactory"))).getName());

          ht.put("weblogic.jndi.createIntermediateContexts", "true");

          ic = new InitialContext(ht);
          this.jdbcConnectionPoolInfo =
            (ConnectionPool) ic.lookup("weblogic.jdbc.JdbcServices");

        } catch (NamingException e) {
          // lookup failed, so create a new pool info
          this.jdbcConnectionPoolInfo = new ConnectionPool();
        } finally {
          // The context is closed whether or not the lookup succeeded; a close failure is only
          // logged.
          if (ic != null) {
            try {
              ic.close();
            } catch (Exception e) {
              T3Srvr.getT3Srvr().getLog().log(
                "Unable to close jndi Context", e);
            }
          }
        }
      } catch (Exception ee) {
        // Other failures, such as a bound object that is not a ConnectionPool, are logged and
        // leave the field null, so the next call tries again.
        T3Srvr.getT3Srvr().getLog().log("Unable to create jdbcConnectionPoolInfo", ee);
      }
    } // else fall through and pass back cached version
    if (this.jdbcConnectionPoolInfo != null) {
      subMOs.addElement(jdbcConnectionPoolInfo.getManagedObject());
    }

    if (jdbcDriverInfo == null) {
      jdbcDriverInfo = new DriverInfo();
    }
    subMOs.addElement(jdbcDriverInfo);

    // The log file properties are set again on every call.
    Property[] props = new Property[2];
    props[0] = JdbcLogManager.logfileProp;
    props[1] = JdbcLogManager.logfileEnableProp;
    log.setLogFileProps(props);
    subMOs.addElement(log);
    BaseManagedObjectDef[] subMOArray = new BaseManagedObjectDef[subMOs.size()];
    subMOs.copyInto(subMOArray);
    return filterSubObjects(subMOArray, getReadPermission());
  }
  
  // cached class of the initial context factory, loaded on first use
  static Class initialContextFactoryClass;
  static Class classForName(String name){
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
