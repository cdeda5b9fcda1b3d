package weblogic.db.oci;

import java.util.Vector;

/** Parameter descriptions of a statement, filled by the native layer through addParam (describeParams). */
public class OciSchema {
  /**
   * Parallel vectors: entry i of names, types and sizes describes the same parameter, in the order
   * addParam was called.
   */
  public Vector names = new Vector();
  public Vector types = new Vector();
  public Vector sizes = new Vector();

  public void addParam(String name, int type, int size) {
    names.addElement(name);
    types.addElement(new Integer(type));
    sizes.addElement(new Integer(size));
  }

  public int size() {
    return names.size();
  }
}
