package weblogic.jdbc.common.internal;

/** One JDBC call of a t3 client on a statement of one of its connections. */
public class StatementMsg implements Msg, java.io.Serializable {
  public String conncontextid, stmtcontextid;
  /** The call's code. */
  public int method;
  public int colpos, scale, targetSqlType;
  public boolean boolval;
  public String sqlstring, tablename, columnname;
  public Object setval, input, textptr, timestamp;
  /** Parameters set on the client since the last execute (CachedSetData), applied before it. */
  public Object[] cachedsets;
  /** OUT parameters (CachedGetData), registered before execute and read back after it. */
  public Object[] cachedgets;

  public void verb(short code) { method = code; }
}
