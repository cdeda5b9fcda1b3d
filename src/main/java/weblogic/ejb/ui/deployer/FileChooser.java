package weblogic.ejb.ui.deployer;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

/** The platform file dialog, giving the chosen file as a File (null if cancelled). */
public class FileChooser extends FileDialog {
  public FileChooser(Frame parent, String title, int mode) {
    super(parent, title, mode);
  }

  /**
   * getFile is null when the dialog was cancelled; otherwise the name is joined to the chosen
   * directory.
   */
  public File getRealFile() {
    String f = getFile();
    return f == null ? null : new File(getDirectory(), f);
  }
}
