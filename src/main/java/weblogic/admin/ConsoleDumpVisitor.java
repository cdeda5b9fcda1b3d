package weblogic.admin;

/** Writes the console's displays (each object's path in the tree) to the console log and System.out. */
public class ConsoleDumpVisitor implements ManagedObjectVisitor {
  private final ConsolePanel console;

  public ConsoleDumpVisitor(ConsolePanel console) { this.console = console; }

  public void dump() {
    // Visits every display; null is passed as the visit argument, which visit ignores.
    console.traverseManagedObjects(this, null);
  }

  public void visit(ManagedObjectContainerDef box, Object arg) {
    String line = "display: " + new ManagedObjectPath(box.getManagedObjectNode());
    // Printed as well as logged, so the list is seen without the console window.
    System.out.println(line);
    console.logToConsole(line);
  }
}
