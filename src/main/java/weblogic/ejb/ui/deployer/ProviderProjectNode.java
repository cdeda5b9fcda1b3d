/*
 * A deployer tree node for a provider project that puts an "Edit file set" action on the menu and
 * toolbar and opens a file supplement dialog for it. As that dialog's FileSetListener, the node
 * receives the chosen file set back through newFileSet. It hands the files to the project, shows
 * any unresolved class references recorded in the jar spec, and saves the project when it has no
 * XML yet but the spec lists beans. resolveHome and missingClass pass their questions to the user
 * through dialog panels built from deployerFrame.
 */
package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;

import weblogic.ejb.ui.common.Action;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.Menu;
import weblogic.ejb.ui.common.ToolBar;
import weblogic.ejb.ui.jarbuilder.EJBJarSpec;
import weblogic.ejb.ui.jarbuilder.FileSetListener;
import weblogic.ejb.ui.jarbuilder.FileSupplementDialog;
import weblogic.ejb.ui.jarbuilder.HelpListener;

public class ProviderProjectNode extends AbstractEJBJarProjectNode
    implements FileSetListener
{

    private static final boolean debug =
	DebugManager.get("ProviderProjectNode.debug");

    private Action addRemoveFilesAction;

    private FileSupplementDialog fileSupplementDialog;

    public ProviderProjectNode (DeployerFrame deployer,
			 ProviderProject project,
			 DeployerTree tree) {
	super(deployer, project, tree);
	if (debug)
	    System.err.println("ProviderProjectNode");

	// The action must exist before setupMenu or setupToolBar run, because both add the field
	// directly.
	initActions();
    }

    public void initActions() {
	// The string "addRemoveFiles" matches the name of the handler method on this node, so renaming
	// that method means changing this argument too.
	addRemoveFilesAction =
	    new Action("Edit file set ...",
		       "Add or remove files from a jar file",
		       "/weblogic/graphics/ejbgui/addRemoveFiles.gif", 
		       this, "addRemoveFiles", true);
    }

    public void setupMenu(Menu menu) {
	menu.add(addRemoveFilesAction).setMnemonic('F');
    }

    public void setupToolBar(ToolBar toolBar) {
	toolBar.add(addRemoveFilesAction);
    }

    public void addRemoveFiles(ActionEvent ev) {

	if(debug) {
	    System.err.println("ProviderProjectNode.addRemoveFiles");
	}

	// The dialog is built once and reused, so later clicks only show it again, still bound to the
	// jar spec fetched on first use. The deployer must be both a Frame and a HelpListener, or
	// these casts throw ClassCastException.
	if(fileSupplementDialog == null) {
	    fileSupplementDialog =
		new FileSupplementDialog((Frame)deployer, getJarSpec(),
					 this);
	    fileSupplementDialog.addHelpListener((HelpListener)deployer);
	}

	fileSupplementDialog.setVisible(true);
    }

    private EJBJarSpec getJarSpec() {
	if(debug) {
	    System.err.println("ProviderProjectNode.getJarSpec");
	}
	return ((ProviderProject)project).getEJBJarSpec();
    }

    public void newFileSet(Object source, Collection fileSet) {
	
	if(debug) {
	    System.err.println("ProviderProjectNode.newFileSet");
	}

	// A failure to load the file set is only printed, and the method goes on to inspect whatever
	// the jar spec now holds.
	try {
	    ((ProviderProject)project).newFileSet(fileSet);

	} catch (ClassNotFoundException cnfe) {

	    cnfe.printStackTrace();

	} catch (FileNotFoundException fnfe) {

	    fnfe.printStackTrace();
	}

	EJBJarSpec jarSpec = getJarSpec();
	if(jarSpec.hasMissingClasses()) {

	    // For a project named "p" whose missing-class map holds A mapped to {B, C}, the text lists
	    // "p.jar", then "A requires" with B and C indented beneath it.
	    String ms = "The set of files for\n    "
		+ project.getName() + ".jar\n"
		+ "contains unresolved references for the following classes:";
	    Map mcMap = jarSpec.getMissingClassMap();
	    Iterator it = mcMap.keySet().iterator();
	    Collection c;
	    Iterator cit;
	    while(it.hasNext()) {

		String className = (String)it.next();
		c = (Collection)mcMap.get(className);
		cit = c.iterator();
		ms += "\n    " + className + " requires";
		while(cit.hasNext()) {
		    ms += "\n      " + cit.next();
		}	
	    }
	    ms += "\nPlease add the additional files necessary to obtain these classes,\n"
		+ "or remove the files which reference them.";
	
		// The error dialog only reports the problem; the file set already given to the project is
		// kept.
		JOptionPane.showMessageDialog(deployerFrame, ms,
		    deployerFrame.getTitle(),
		    JOptionPane.ERROR_MESSAGE);
	}

	// A first save happens only when the project has no XML yet and the spec produced bean specs;
	// the node then marks the project modified.
	if(!((ProviderProject)project).xmlExists() &&
	   jarSpec.getEJBSpecs() != null) {
	    try {
		((ProviderProject)project).save();
		project.setModified(true);
	    }
	    catch(java.io.IOException ioe ) {
		// On a write failure the error is reported and logged to the frame, and the modified flag
		// is left unchanged.
		deployerFrame.reportError(ioe);
		deployerFrame.appendMessage("error writing " + 
							"'" + 
							project.getName() + 
							"'");
	    }
	}
    }

    public String resolveHome (EJBJarSpec jarSpec,
                               String beanClassName,
                               Collection possibleHomes) {
      if (debug) {
        System.err.println("ProviderProjectNode.resolveHome");
        System.err.println("  beanClassName=" + beanClassName);

        System.err.println("  possibleHomes:");
        for (Iterator i=possibleHomes.iterator(); i.hasNext(); ) {
          System.err.println("    " + i.next());
        }
      }

      String beanHome = null;
      // This is null when the user cancels or selects nothing.
      beanHome = SelectBeanHomePanel.selectHome(deployerFrame,
                                                beanClassName,
                                                possibleHomes);
      if (debug) {
        System.err.println("  beanHome=" + beanHome);
      }

      return beanHome;
    }

    void missingClass(String missingClassName) {
      if (debug) {
        System.err.println("ProviderProjectNode.missingClass");
        System.err.println("  missingClassName=" + missingClassName);
      }
      MissingClassPanel.notifyUser(deployerFrame, missingClassName);
    }
}
