package weblogic.ejb.ui.jarbuilder;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal dialog editing the files of a jar: shows the jar spec's files each time it opens, lets the
 * user add (files or directories) and remove, and on OK hands the whole list to the listener.
 */
public class FileSupplementDialog extends JDialog implements ActionListener {
  private final EJBJarSpec jarSpec;
  private final FileSetListener listener;
  private final Vector helpListeners = new Vector();
  private final DefaultListModel files = new DefaultListModel();
  private final JList list = new JList(files);
  private final JButton add = new JButton("Add..."), remove = new JButton("Remove"),
    ok = new JButton("OK"), cancel = new JButton("Cancel"), help = new JButton("Help");

  public FileSupplementDialog(Frame owner, EJBJarSpec jarSpec, FileSetListener listener) {
    // The owner is blocked while the dialog is open.
    super(owner, "Files of " + jarSpec.getJarEntry().getName(), true);
    this.jarSpec = jarSpec;
    this.listener = listener;
    getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton[] bs = { add, remove, ok, cancel, help };
    for (int i = 0; i < bs.length; i++) {
      bs[i].addActionListener(this);
      buttons.add(bs[i]);
    }
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(500, 350);
    setLocationRelativeTo(owner);
  }

  public void addHelpListener(HelpListener l) { helpListeners.addElement(l); }
  public void removeHelpListener(HelpListener l) { helpListeners.removeElement(l); }

  public void setVisible(boolean b) {
    if (b) {
      // The list is rebuilt from the jar spec each time the dialog opens, so edits dropped with
      // Cancel do not carry over.
      files.clear();
      try {
        Collection all = jarSpec.getAllFiles();
        if (all != null) for (Iterator i = all.iterator(); i.hasNext();) files.addElement(i.next());
      } catch (FileNotFoundException e) {
        // a file that went away is simply not listed
      }
    }
    super.setVisible(b);
  }

  public void actionPerformed(ActionEvent e) {
    Object src = e.getSource();
    if (src == add) {
      JFileChooser fc = new JFileChooser();
      fc.setMultiSelectionEnabled(true);
      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        File[] fs = fc.getSelectedFiles();
        // Files already listed, compared with File.equals, are not added again.
        for (int i = 0; i < fs.length; i++) if (!files.contains(fs[i])) files.addElement(fs[i]);
      }
    } else if (src == remove) {
      Object[] sel = list.getSelectedValues();
      for (int i = 0; i < sel.length; i++) files.removeElement(sel[i]);
    } else if (src == ok) {
      Collection c = new ArrayList();
      for (int i = 0; i < files.size(); i++) c.add(files.elementAt(i));
      // The dialog is hidden before the listener runs, and the listener receives the full list
      // rather than the changes.
      super.setVisible(false);
      listener.newFileSet(this, c);
    } else if (src == cancel) {
      super.setVisible(false);
    } else if (src == help) {
      // Every help listener is told, with the topic "fileSet".
      for (int i = 0; i < helpListeners.size(); i++) ((HelpListener) helpListeners.elementAt(i)).helpRequested(this, "fileSet");
    }
  }
}
