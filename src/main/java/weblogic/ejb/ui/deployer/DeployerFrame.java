package weblogic.ejb.ui.deployer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.ui.common.Action;
import weblogic.ejb.ui.common.BasicTreeNode;
import weblogic.ejb.ui.common.Menu;
import weblogic.ejb.ui.common.ToolBar;
import weblogic.ejb.ui.jarbuilder.HelpListener;

/**
 * The deployer's main window: the project tree on the left, the selected node's editor on the
 * right, messages below. The File menu opens, saves and closes jars; the open jars are reopened
 * at the next start. The deployer's files live in its home directory (property
 * "weblogic.ejb.deployer.home", else ~/.ejbdeployer).
 */
public class DeployerFrame extends JFrame implements Deployer, HelpListener, DeployerConstants {
  /**
   * Field initializers run before the constructor body, so home is set before the root nodes below
   * build their projects.
   */
  private final File home = defaultHome();
  private final BasicTreeNode treeRoot = new BasicTreeNode(PROJECTS_LABEL);
  private final DeployerTree tree = new DeployerTree(treeRoot);
  private final DeployerProjectRootNode deployerRoot;
  private final ProviderProjectRootNode providerRoot;
  private final JPanel editor = new JPanel(new BorderLayout());
  private final JTextArea messages = new JTextArea(6, 60);
  private final JLabel status = new JLabel(" ");
  private final Menu nodeMenu = new Menu("Selected");
  private final Menu recentMenu = new Menu("Reopen");
  private final ToolBar toolBar = new ToolBar();
  private final Vector recent = new Vector();
  private WorkerDialog workerDialog;
  private final ProjectLoaderWorker loaderWorker = new ProjectLoaderWorker();

  public static File defaultHome() {
    String h = System.getProperty("weblogic.ejb.deployer.home");
    return h != null ? new File(h) : new File(System.getProperty("user.home"), ".ejbdeployer");
  }

  public DeployerFrame() {
    super(FULL_DEPLOYER_TITLE);
    deployerRoot = new DeployerProjectRootNode(this, tree);
    providerRoot = new ProviderProjectRootNode(this, tree);
    treeRoot.add(deployerRoot);
    treeRoot.add(providerRoot);
    // The roots are added straight to the node, so the model is reloaded for the tree to show
    // them.
    tree.getTreeModel().reload();
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) { nodeSelected(); }
    });
    messages.setEditable(false);
    JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), editor);
    main.setDividerLocation(250);
    JSplitPane all = new JSplitPane(JSplitPane.VERTICAL_SPLIT, main, new JScrollPane(messages));
    all.setResizeWeight(0.8);
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(all, BorderLayout.CENTER);
    getContentPane().add(status, BorderLayout.SOUTH);
    JMenuBar bar = new JMenuBar();
    Menu file = new Menu("File");
    file.add(new Action(DEPLOYER_PROJECT_OPEN_LABEL, DEPLOYER_PROJECT_OPEN_TIP, null, this, "open", true));
    file.add(recentMenu);
    file.add(new Action("Save", "Save the selected jar", null, this, "save", true));
    file.add(new Action("Save as...", "Save the selected jar under another name", null, this, "saveAs", true));
    file.add(new Action("Close", "Close the selected jar", null, this, "close", true));
    file.add(new Action("Exit", "Leave the deployer", null, this, "exit", true));
    bar.add(file);
    bar.add(nodeMenu);
    setJMenuBar(bar);
    // Closing the window goes through exit(), which can ask to save and may refuse to quit.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { exit(null); }
    });
    setSize(900, 650);
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DeployerFrame f = new DeployerFrame();
        f.setVisible(true);
        // Runs after the window is shown, so projects from the last session load into a visible
        // frame.
        f.deployerRoot.startLoaderWorker(f.loadProperties(f.deployerRoot.getPropertiesFile()));
      }
    });
  }

  public File getHome() { return home; }
  DeployerProjectRootNode getDeployerProjectRootNode() { return deployerRoot; }

  // -- actions

  public void open(ActionEvent e) {
    FileChooser fc = new FileChooser(this, DEPLOYER_PROJECT_OPEN_TITLE, FileDialog.LOAD);
    fc.show();
    File f = fc.getRealFile();
    if (f != null) openJar(f);
  }

  void openJar(File f) {
    // The deployer root is asked first, so a jar both roots manage opens as a deployer project.
    if (deployerRoot.manages(f)) deployerRoot.loadProject(f);
    else if (providerRoot.manages(f)) providerRoot.loadProject(f);
    else appendMessage("Not an EJB jar: " + f.getAbsolutePath());
  }

  public void save(ActionEvent e) {
    AbstractProjectNode n = getSelectedProjectNode();
    if (n == null) return;
    try {
      if (rootOf(n).testSaveModifiedProjectNode(n)) rootOf(n).saveProjectNode(n);
      appendMessage("Saved " + n.getProject().getJarFile());
    } catch (IOException ioe) {
      reportError(ioe);
    }
  }

  public void saveAs(ActionEvent e) {
    AbstractProjectNode n = getSelectedProjectNode();
    if (n == null) return;
    try {
      rootOf(n).saveProjectNodeAs(n);
    } catch (IOException ioe) {
      reportError(ioe);
    }
  }

  public void close(ActionEvent e) {
    AbstractProjectNode n = getSelectedProjectNode();
    if (n != null) rootOf(n).closeProjectNode(n);
  }

  public void exit(ActionEvent e) {
    // Short-circuit: if the first root's save question is cancelled, the second is not asked and
    // the deployer stays open.
    if (!deployerRoot.testSaveProjectNodes() || !providerRoot.testSaveProjectNodes()) return;
    // Only the deployer root's open projects are stored for reopening at the next start.
    deployerRoot.storeProjects();
    dispose();
    System.exit(0);
  }

  /**
   * The action command carries the jar's path, as set in pushRecentProject.
   */
  public void reopen(ActionEvent e) { openJar(new File(e.getActionCommand())); }

  // -- what nodes and projects ask of the frame

  private static AbstractProjectRootNode rootOf(AbstractProjectNode n) { return (AbstractProjectRootNode) n.getParent(); }

  AbstractProjectNode getProjectNode(Project p) {
    AbstractProjectRootNode[] roots = { deployerRoot, providerRoot };
    for (int r = 0; r < roots.length; r++) {
      for (int i = 0; i < roots[r].getProjectNodeCount(); i++) {
        if (roots[r].getProjectAt(i) == p) return roots[r].getProjectNodeAt(i);
      }
    }
    return null;
  }

  /** The project node of the selected tree node (the node itself or the project above it). */
  AbstractProjectNode getSelectedProjectNode() {
    TreePath p = tree.getSelectionPath();
    // Walks from the selected node up toward the root; the nearest project node wins. No selection
    // gives null.
    for (int i = p == null ? -1 : p.getPathCount() - 1; i >= 0; i--) {
      if (p.getPathComponent(i) instanceof AbstractProjectNode) return (AbstractProjectNode) p.getPathComponent(i);
    }
    return null;
  }

  void projectChanged(AbstractProjectNode node) {
    // A node already removed from the tree has no root to update.
    if (node.getParent() != null) rootOf(node).jarTable.update();
  }

  private void nodeSelected() {
    TreePath p = tree.getSelectionPath();
    // Editor, menu and tool bar are emptied even when nothing new is selected, so a stale editor
    // never remains.
    editor.removeAll();
    nodeMenu.removeAll();
    toolBar.removeAll();
    if (p != null && p.getLastPathComponent() instanceof BasicTreeNode) {
      BasicTreeNode n = (BasicTreeNode) p.getLastPathComponent();
      Component c = n.getComponent();
      if (c != null) editor.add(c, BorderLayout.CENTER);
      n.setupMenu(nodeMenu);
      n.setupToolBar(toolBar);
    }
    // Components changed after layout, so revalidate and repaint are needed for the change to
    // show.
    editor.revalidate();
    editor.repaint();
    toolBar.revalidate();
    toolBar.repaint();
  }

  void pushRecentProject(String path) {
    recent.removeElement(path);
    recent.insertElementAt(path, 0);
    // Most recent first, with at most 4 entries. Reopening an entry moves it to the front instead
    // of duplicating it: [a,b,c,d] plus c gives [c,a,b,d].
    if (recent.size() > 4) recent.setSize(4);
    recentMenu.removeAll();
    for (int i = 0; i < recent.size(); i++) {
      Action a = new Action((String) recent.elementAt(i), "Open again", null, this, "reopen", true);
      a.putValue(Action.ACTION_COMMAND_KEY, recent.elementAt(i));
      recentMenu.add(a);
    }
  }

  DeploymentUnit loadDeploymentUnit(File f) {
    try {
      return DeployerProject.readDeploymentUnit(f);
    } catch (Exception e) {
      reportError(e);
      // After the error is reported, null tells the caller that the jar could not be read.
      return null;
    }
  }

  /** The properties in the file; empty if it can't be read. */
  Properties loadProperties(File f) {
    Properties p = new Properties();
    // A missing file yields empty properties and no error; an unreadable one is reported and still
    // yields what was loaded.
    if (f.exists()) {
      try {
        InputStream in = new FileInputStream(f);
        try {
          p.load(in);
        } finally {
          in.close();
        }
      } catch (IOException e) {
        reportError(e);
      }
    }
    return p;
  }

  void saveProperties(File f, Properties p) {
    try {
      OutputStream out = new FileOutputStream(f);
      try {
        p.store(out, SHORT_DEPLOYER_TITLE);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      reportError(e);
    }
  }

  synchronized WorkerDialog getWorkerDialog() {
    // Synchronized, so callers on different threads share one dialog.
    if (workerDialog == null) workerDialog = new WorkerDialog(this);
    return workerDialog;
  }

  /**
   * Every worker shares the same dialog; the argument does not affect the result.
   */
  WorkerDialog getWorkerDialog(Worker worker) { return getWorkerDialog(); }

  ProjectLoaderWorker getProjectLoaderWorker() { return loaderWorker; }

  void startWorkerDialog(Worker worker, boolean modal) { getWorkerDialog(worker).start(worker, modal); }

  // -- Deployer, HelpListener

  public void reportError(Throwable t) {
    // Falls back to toString() when the throwable has no message.
    appendMessage("Error: " + (t.getMessage() != null ? t.getMessage() : t.toString()));
    announceStatus(t.toString());
  }

  public void appendMessage(final String s) {
    // Deferred to the event dispatch thread, so any thread may log. The text appears after the
    // current event finishes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() { messages.append(s + "\n"); }
    });
  }

  public void announceStatus(final String s) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() { status.setText(s); }
    });
  }

  public void helpRequested(Object source, String topic) {
    // Help requests are only acknowledged in the message area.
    appendMessage("No help is installed for \"" + topic + "\".");
  }
}
