package weblogic.jdbc.common.internal;

/** A parameter a t3 client set: action is the set call's code, applied on the server before execute. */
public class CachedSetData implements java.io.Serializable {
  /**
   * scale stays -1 and targetSqlType stays 0 unless they are set after construction.
   */
  public int action, column, scale = -1, targetSqlType;
  public Object value;

  public CachedSetData() {}

  public CachedSetData(int action, int column, Object value) {
    this.action = action;
    this.column = column;
    this.value = value;
  }
}
