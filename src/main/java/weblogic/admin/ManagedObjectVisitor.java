package weblogic.admin;

/** Visits each managed object display of the console (see ConsolePanel.traverseManagedObjects). */
public interface ManagedObjectVisitor {
  /**
   * arg is the value given to the traversal, passed to every display unchanged.
   */
  void visit(ManagedObjectContainerDef box, Object arg);
}
