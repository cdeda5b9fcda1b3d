package weblogic.ui.def;

/** A framework element that holds other elements (panels, frames). */
public interface ContainerDef extends ComponentDef {
    /**
     * JfcFrame and JfcPanel take this from java.awt.Container.
     */
    int getComponentCount();
}
