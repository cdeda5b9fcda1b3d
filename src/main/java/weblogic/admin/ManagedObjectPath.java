package weblogic.admin;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The parent-relative ids from a top-level managed object down to one of its sub-objects.
 * Its text form joins the ids' texts with '/'.
 */
public class ManagedObjectPath {
  private final Object[] ids;

  /**
   * The array is cloned, so later changes to the caller's array leave the path unchanged.
   */
  public ManagedObjectPath(Object[] ids) { this.ids = (Object[]) ids.clone(); }

  /** The path of node in its graph (the graph root itself has none). */
  public ManagedObjectPath(ManagedObjectNode node) {
    Vector v = new Vector();
    // Walks up to the graph root, but not including it; inserting at the front keeps the order
    // top-down, e.g. root > A > B gives [idA, idB].
    for (ManagedObjectNode n = node; n != null && !(n instanceof ManagedObjectGraph);
         n = (ManagedObjectNode) n.getParent()) {
      v.insertElementAt(n.getParentRelativeId(), 0);
    }
    ids = new Object[v.size()];
    v.copyInto(ids);
  }

  public static ManagedObjectPath parse(String text) {
    // Empty tokens are skipped, so "a//b" and "/a/b/" both give [a, b]; every parsed id is a
    // String.
    StringTokenizer st = new StringTokenizer(text, "/");
    Object[] a = new Object[st.countTokens()];
    for (int i = 0; i < a.length; i++) a[i] = st.nextToken();
    return new ManagedObjectPath(a);
  }

  public int length() { return ids.length; }

  public Object getId(int i) { return ids[i]; }

  /** The first i + 1 ids of this path. */
  public ManagedObjectPath getAncestorPath(int i) {
    // i must be below length(); i = 0 gives the top-level id alone.
    Object[] a = new Object[i + 1];
    System.arraycopy(ids, 0, a, 0, i + 1);
    return new ManagedObjectPath(a);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < ids.length; i++) {
      if (i > 0) sb.append('/');
      sb.append(ids[i]);
    }
    return sb.toString();
  }
}
