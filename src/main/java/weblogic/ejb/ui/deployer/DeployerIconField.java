/*
 * Icon-file picker for one bean in a deployer project, built on the shared targeted icon field and
 * extended with a "(none)" choice whose name is reported as null. For provider projects it
 * subscribes to the project's EJB jar spec. On each file-set change it rebuilds its entries and
 * reselects the previous choice by key. cleanup must be called to unsubscribe and release the
 * project.
 */
package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.Collection;

import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.IconField;
import weblogic.ejb.ui.common.MappedComboBox;
import weblogic.ejb.ui.common.TargettedIconField;
import weblogic.ejb.ui.jarbuilder.EJBJarSpec;
import weblogic.ejb.ui.jarbuilder.EJBJarSpecListener;
import weblogic.ejb.ui.jarbuilder.EJBSpec;

public class DeployerIconField
  extends TargettedIconField
  implements EJBJarSpecListener {

  private final static boolean debug
    = DebugManager.get("DeployerIconField.debug");

  private Project project;

  public DeployerIconField(Project project,
                           String beanName,
                           Object filename,
                           String fileTypeName) {
    super(project.getDestDir(), beanName, filename, fileTypeName);

    this.project = project;

    if (project instanceof ProviderProject)
      ((ProviderProject) project).getEJBJarSpec().addEJBJarSpecListener(this);
  }

  public void beanAdded(EJBJarSpec spec, EJBSpec bean) { }

  public void beanRemoved(EJBJarSpec spec, String deletedBeanName) { }

  public void fileSetChanged(EJBJarSpec spec,
                             Collection added,
                             Collection removed) {
    // Captured before refresh, which rebuilds the entries. A null selection is then reselected as
    // "(none)" through the selectKeyedEntry override below.
    MappedComboBox.MapEntry selectedEntry = 
      (IconField.FileEntry) getSelectedItem();
    refresh();
    selectKeyedEntry(selectedEntry != null ? selectedEntry.toString() : null);
  }

  public String resolveHome(EJBJarSpec spec, String beanName, Collection homes)
  { return null; }

  protected MappedComboBox.Map buildMap() {
    MappedComboBox.Map map = super.buildMap();

    // Added after the inherited file entries, so the no-icon choice is present even when the file
    // set is empty.
    map.addEntry(new NoFileEntry(this));

    return map;
  }

  /**
   * Entry standing for "no icon"; its name is reported as null.
   */
  static class NoFileEntry extends IconField.FileEntry {
    private DeployerIconField owner;

    NoFileEntry(DeployerIconField owner) {
      super(NO_ICON_KEY, null);

      this.owner = owner;
    }

    public String getName() {
      String name = super.getName();

      // Maps the placeholder key back to null, so callers get no icon name instead of the literal
      // "(none)".
      if (name.equals(NO_ICON_KEY)) name = null;

      return name;
    }
  }

  private static final String NO_ICON_KEY = "(none)";

  public void selectKeyedEntry(String key) {
    if (key == null) key = NO_ICON_KEY;
    super.selectKeyedEntry(key);
  }

  public void cleanup() {
    if (debug) System.out.println("DeployerIconField.cleanup");

    super.cleanup();

    if (project instanceof ProviderProject)
      ((ProviderProject) project).getEJBJarSpec()
        .removeEJBJarSpecListener(this);

    // Cleared after the listener is removed, so this field no longer refers to the project.
    project = null;
  }
}
