package weblogic.jdbc.common.internal;

/** An OUT parameter of a call: registered with its SQL type and scale, its value read back after execute. */
public class CachedGetData implements java.io.Serializable {
  public int paramindex, type, scale;
  public Object value;
  public boolean wasnull;

  public CachedGetData() {}

  /**
   * value and wasnull stay null and false until they are read back after execute.
   */
  public CachedGetData(int paramindex, int type, int scale) {
    this.paramindex = paramindex;
    this.type = type;
    this.scale = scale;
  }
}
