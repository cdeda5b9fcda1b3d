package weblogic.t3.srvr;

import java.util.Enumeration;
import java.util.Vector;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.rmi.RemoteException;
import weblogic.t3.services.Config;
import weblogic.t3.services.ConfigurationException;
import weblogic.t3.services.Property;

/**
 * The server's configuration in the console: every declared, non-private property with its
 * current value. A modifiable one can be set from the console (parsed as in a properties file).
 */
public class SrvrConfigMO extends ServerManagedObject {
  private static SrvrConfigMO theInstance;

  private SrvrConfigMO() {
    super("Configuration", "Configuration", "/weblogic/admin/images/config.gif");
  }

  /**
   * Synchronized so that concurrent first calls still create only one instance.
   */
  public static synchronized SrvrConfigMO theInstance() {
    if (theInstance == null) theInstance = new SrvrConfigMO();
    return theInstance;
  }

  public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
    Config config = Config.getConfig();
    Vector v = new Vector();
    // The configuration can be absent, and then the list is empty.
    if (config != null) {
      for (Enumeration e = config.elements(); e.hasMoreElements();) {
        Object o = e.nextElement();
        // Elements that are not a Property are skipped, and so are private ones, so a
        // setPrivate(true) property never appears here.
        if (!(o instanceof Property) || ((Property) o).isPrivate()) continue;
        Property p = (Property) o;
        v.addElement(new InfoManagedProperty(p.getMOPropInfo(), p.getStringValue()));
      }
    }
    // The array is sized to what was kept, not to the whole configuration.
    BaseManagedPropertyDef[] r = new BaseManagedPropertyDef[v.size()];
    v.copyInto(r);
    return filterProperties(r, getReadPermission());
  }

  protected void applyManagedPropertyValue(ManagedPropertyDef pd, Object value) throws PropertyChangeException {
    // The property is found by the id the console sends for it.
    Property p = (Property) Config.getConfig().findProperty((String) pd.getId());
    try {
      // A null value is passed on as null, not as the string "null".
      p.setStringValue(value == null ? null : value.toString(), 0);
    } catch (ConfigurationException e) {
      // A value that does not parse comes back to the console as BadValue, with the property's id
      // and the parse message.
      throw new PropertyChangeException("BadValue", "Property {0}: {1}", new Object[] { pd.getId(), e.getMessage() });
    }
  }
}
