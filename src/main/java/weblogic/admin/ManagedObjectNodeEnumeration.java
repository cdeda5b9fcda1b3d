package weblogic.admin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/** An enumeration of managed object nodes, filled by append before it is read. */
public class ManagedObjectNodeEnumeration implements Enumeration {
  private final Vector nodes = new Vector();
  private int next;

  /**
   * Nodes may be appended after reading has begun; they are still returned, since hasMoreElements
   * checks the current size.
   */
  public void append(ManagedObjectNode node) { nodes.addElement(node); }

  public boolean hasMoreElements() { return next < nodes.size(); }

  public Object nextElement() {
    if (next >= nodes.size()) throw new NoSuchElementException();
    return nodes.elementAt(next++);
  }
}
