package weblogic.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;

import weblogic.common.managedobject.BaseManagedObject;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.PropertyChangeException;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 * Configures a server that is not running: the user picks the server's properties file, which
 * is shown as a managed object whose properties are the file's entries; setting one writes the
 * file back.
 */
public class ServerConfigurer {
  private final ConsolePanel console;

  public ServerConfigurer(ConsolePanel console) { this.console = console; }

  /** The object of the chosen file, or null if none was chosen or it cannot be read. */
  public BaseManagedObjectDef getMO() {
    // Starts in the working directory with weblogic.properties already selected.
    JFileChooser chooser = new JFileChooser(new File("."));
    chooser.setSelectedFile(new File("weblogic.properties"));
    // Cancelling or closing the dialog gives null without reading any file.
    if (chooser.showOpenDialog(console.getDialogParent()) != JFileChooser.APPROVE_OPTION) return null;
    try {
      return new PropertiesObject(chooser.getSelectedFile());
    } catch (IOException e) {
      // A read error is logged rather than thrown, and the result is null.
      console.logToConsole(e.toString());
      return null;
    }
  }

  /**
   * A managed object with no sub-objects whose properties are the entries of one properties file,
   * all kept as strings.
   */
  static class PropertiesObject extends BaseManagedObject {
    private final File file;
    private final Properties props = new Properties();

    PropertiesObject(File file) throws IOException {
      this.file = file;
      // The file is read only once, here; changes made to it by others afterwards are not seen.
      FileInputStream in = new FileInputStream(file);
      try { props.load(in); } finally { in.close(); }
    }

    /**
     * The path as the chooser returned it serves as the id.
     */
    public Object getParentRelativeId() { return file.getPath(); }
    public I18nStringDef getClassDisplayName() { return I18nString.create("ServerPropertiesClass", "Server properties"); }
    public I18nStringDef getInstanceDisplayName() { return I18nString.create("ServerPropertiesInstance", "{0}", new Object[] { file.getName() }); }
    public BaseManagedObjectDef[] getManagedSubObjects() { return new BaseManagedObjectDef[0]; }

    public BaseManagedObjectDef getManagedSubObject(Object id) throws ObjectNotFoundException {
      throw new ObjectNotFoundException("NoSubObject", "No sub-object {0}", new Object[] { id });
    }

    /**
     * Synchronized with the setters, so a listing never sees a half-applied batch.
     */
    public synchronized BaseManagedPropertyDef[] getManagedProperties() {
      Vector v = new Vector();
      for (Enumeration e = props.propertyNames(); e.hasMoreElements(); ) {
        String k = (String) e.nextElement();
        v.addElement(new ManagedProperty(k, props.getProperty(k), 0, 0, null));
      }
      BaseManagedPropertyDef[] a = new BaseManagedPropertyDef[v.size()];
      v.copyInto(a);
      return a;
    }

    public synchronized BaseManagedPropertyDef getManagedProperty(Object id) throws ObjectNotFoundException {
      // Ids are matched by their text.
      String v = props.getProperty(String.valueOf(id));
      if (v == null) throw new ObjectNotFoundException("NoProperty", "No property {0}", new Object[] { id });
      return new ManagedProperty(String.valueOf(id), v, 0, 0, null);
    }

    public void setManagedPropertyValue(Object id, Object value) throws PropertyChangeException {
      setManagedPropertyValues(new Object[] { id }, new Object[] { value });
    }

    public synchronized void setManagedPropertyValues(Object[] ids, Object[] values) throws PropertyChangeException {
      // Every value is stored as its text, so null becomes "null"; values needs at least as many
      // entries as ids.
      for (int i = 0; i < ids.length; i++) props.put(String.valueOf(ids[i]), String.valueOf(values[i]));
      try {
        FileOutputStream out = new FileOutputStream(file);
        // Rewrites the whole file from props, so the comments and entry order of the original are
        // not kept.
        try { props.store(out, null); } finally { out.close(); }
      } catch (IOException e) {
        // props already holds the new values when this is thrown, and updateManagedProperty is
        // then not called.
        throw new PropertyChangeException("CannotWrite", "Cannot write {0}", new Object[] { file });
      }
      // Runs only after the file was written.
      for (int i = 0; i < ids.length; i++) updateManagedProperty(ids[i]);
    }

    public InterfaceInfo[] getInterfaceInfo() { return new InterfaceInfo[0]; }
    public Object getIconRepresentation() { return null; }
  }
}
