package weblogic.ejb.ui.deployer;

import com.sun.java.util.collections.Iterator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import weblogic.ejb.ui.common.BasicTreeNode;
import weblogic.ejb.ui.common.BeanDescriptorAdapter;
import weblogic.ejb.ui.common.Cleanable;
import weblogic.ejb.ui.common.DeploymentUnitAdapter;
import weblogic.ejb.ui.common.EntityDescriptorAdapter;
import weblogic.ejb.ui.customizers.PrimaryKeyPanel;

/**
 * An EJB jar project in the tree: one child per bean, rebuilt when the project's beans change.
 * An entity bean's editor is its primary key panel.
 */
public abstract class AbstractEJBJarProjectNode extends AbstractProjectNode {

  protected AbstractEJBJarProjectNode(DeployerFrame deployerFrame, AbstractEJBJarProject project, DeployerTree deployerTree) {
    super(deployerFrame, project, deployerTree);
    // Built once at construction; later rebuilds follow "beans" property changes.
    buildBeanNodes();
  }

  /** A bean of the jar; its editor is made when first shown. */
  class BeanNode extends BasicTreeNode {
    BeanNode(BeanDescriptorAdapter bean) { super(bean); }

    public Component getComponent() {
      // Made on first request and kept until cleanup() drops it.
      if (super.getComponent() == null) {
        BeanDescriptorAdapter bean = (BeanDescriptorAdapter) getUserObject();
        JPanel p = new JPanel(new BorderLayout());
        p.add(new JLabel("Bean class: " + bean.getBeanClassName()), BorderLayout.NORTH);
        if (bean instanceof EntityDescriptorAdapter) {
          // Only entity beans get the primary key panel; other beans show the class label alone.
          p.add(new PrimaryKeyPanel(deployerFrame, project, (EntityDescriptorAdapter) bean), BorderLayout.CENTER);
        }
        setComponent(p);
      }
      return super.getComponent();
    }

    void cleanup() {
      Component c = super.getComponent();
      // Only direct children of the panel are cleaned. Cleanable components nested deeper are not
      // reached.
      if (c instanceof JPanel) {
        Component[] cs = ((JPanel) c).getComponents();
        for (int i = 0; i < cs.length; i++) if (cs[i] instanceof Cleanable) ((Cleanable) cs[i]).cleanup();
      }
      setComponent(null);
    }
  }

  void buildBeanNodes() {
    // Each child is cast to BeanNode, so this node must hold no other kind of child. Cleanup runs
    // before removal, while the children are still reachable.
    for (int i = 0; i < getChildCount(); i++) ((BeanNode) getChildAt(i)).cleanup();
    removeAllChildren();
    DeploymentUnitAdapter dua = project.getDeploymentUnitAdapter();
    // Without a deployment unit the node keeps no children.
    if (dua == null) return;
    for (Iterator i = dua.getAllBeanDescriptorAdapters().iterator(); i.hasNext();) {
      add(new BeanNode((BeanDescriptorAdapter) i.next()));
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    if ("beans".equals(e.getPropertyName())) {
      // Children are rebuilt before super.propertyChange, so the update it triggers sees the new
      // bean nodes.
      buildBeanNodes();
      updateStructure();
    }
    super.propertyChange(e);
  }
}
