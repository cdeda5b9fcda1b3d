package weblogic.ui.def;

/** A visible element of the GUI framework (met by any AWT component). */
public interface ComponentDef {
    /**
     * These match java.awt.Component's own methods, so a component subclass needs no extra code.
     */
    String getName();
    void setName(String name);
    boolean isVisible();
    void setVisible(boolean visible);
    boolean isShowing();
}
