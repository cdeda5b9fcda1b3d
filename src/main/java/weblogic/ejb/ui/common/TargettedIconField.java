package weblogic.ejb.ui.common;

import java.io.File;

/** The icon field for one icon of one bean: its tool tip names the kind of icon and the bean. */
public class TargettedIconField extends IconField {
  public TargettedIconField(File root, String beanName, Object filename, String fileTypeName) {
    super(root, filename);
    // Example: "Small icon" and "Account" give the tip "Small icon for Account".
    setToolTipText(fileTypeName + " for " + beanName);
  }
}
