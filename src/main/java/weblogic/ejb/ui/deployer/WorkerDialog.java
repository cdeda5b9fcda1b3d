package weblogic.ejb.ui.deployer;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Shows that background work is going on (its title says what) and runs Workers on their own
 * thread; a worker's failure goes to the frame's error report.
 */
public class WorkerDialog extends JDialog {
  private final DeployerFrame frame;
  private final JLabel label = new JLabel(" ");

  public WorkerDialog(DeployerFrame frame) {
    super(frame, false);
    this.frame = frame;
    label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    getContentPane().add(label, BorderLayout.CENTER);
    JProgressBar bar = new JProgressBar();
    bar.setIndeterminate(true);
    getContentPane().add(bar, BorderLayout.SOUTH);
    setSize(350, 100);
    setLocationRelativeTo(frame);
  }

  public void setTitle(final String title) {
    // Loaders set the title from the worker thread, so the call is reposted to the event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() { public void run() { setTitle(title); } });
      return;
    }
    super.setTitle(title);
    label.setText(title);
  }

  public void start(final Worker worker, boolean modal) {
    Thread t = new Thread("Deployer worker") {
      public void run() {
        boolean ok = false;
        try {
          worker.work();
          ok = true;
        } catch (Throwable th) {
          frame.reportError(th);
        }
        final boolean success = ok;
        // done runs on the event thread after the work has finished, successful or not.
        SwingUtilities.invokeLater(new Runnable() { public void run() { worker.done(success); } });
      }
    };
    // A daemon thread does not keep the application alive if it exits mid-load.
    t.setDaemon(true);
    // The thread starts before the dialog is shown, since a modal setVisible does not return until
    // the dialog is hidden.
    t.start();
    // a modal dialog would block here until the worker's done() hides it
    setModal(modal);
    setVisible(true);
  }
}
