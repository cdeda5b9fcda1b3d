package weblogic.jdbc20.common.internal;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Calendar;
import java.util.Map;

import weblogic.common.T3Exception;
import weblogic.common.T3Executable;
import weblogic.common.internal.Manufacturable;
import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.DriverProxy;
import weblogic.jdbc.common.internal.IArrayHolder;
import weblogic.jdbc.common.internal.IBlobHolder;
import weblogic.jdbc.common.internal.IClobHolder;
import weblogic.jdbc.common.internal.StatementMsg;
import weblogic.t3.srvr.ExecutionContext;
import weblogic.workspace.server.Workspace;

/**
 * The JDBC 2.0 calls of a t3 callable statement (codes from Msg.JDBC20_BASE, sent on by
 * StatementProxy). Blobs, Clobs and Arrays stay in the server: the client gets their handle (or
 * "NULL") and reads them through ConnectionProxy.
 */
public class StatementProxy20 implements T3Executable, Manufacturable {
  public void initialize() {}

  public void destroy() {}

  /**
   * Runs one JDBC 2.0 call on the statement named by stmtcontextid, within the connection named by
   * conncontextid. Both must exist in the caller's workspace; otherwise a T3Exception naming the
   * method is thrown.
   */
  public Object execute(ExecutionContext ctx, Object arg) throws Exception {
    StatementMsg m = (StatementMsg) arg;
    ConnectionEnv env = (ConnectionEnv) ((Workspace) ctx).get(m.conncontextid);
    if (env == null) throw new T3Exception("Missing ConnectionEnv " + m.conncontextid + " - " + m.method);
    if (env.getStatement(m.stmtcontextid) == null)
      throw new T3Exception("Missing StatementEnv " + m.stmtcontextid + " - " + m.method);
    try {
      // Locking env serialises calls on one connection. A pooled connection must still be enabled
      // before its statement is used.
      synchronized (env) {
        if (env.isPooled()) env.checkIfEnabled();
        CallableStatement cs = (CallableStatement) env.getStatement(m.stmtcontextid).stmt.jstmt;
        switch (m.method) {
        case 10000: return cs.getBigDecimal(m.colpos);
        case 10001: return cs.getObject(m.colpos, (Map) m.input);
        case 10002: return cs.getRef(m.colpos);
        // A null LOB goes back as the string "NULL" rather than null. Otherwise env keeps the Blob
        // and the client gets what addBlob returns; the Clob and Array cases follow the same rule.
        case 10003: {
          final java.sql.Blob b = cs.getBlob(m.colpos);
          return b == null ? "NULL" : env.addBlob(new IBlobHolder() { public java.sql.Blob getBlob() { return b; } });
        }
        case 10004: {
          final java.sql.Clob c = cs.getClob(m.colpos);
          return c == null ? "NULL" : env.addClob(new IClobHolder() { public java.sql.Clob getClob() { return c; } });
        }
        case 10005: {
          final java.sql.Array a = cs.getArray(m.colpos);
          return a == null ? "NULL" : env.addArray(new IArrayHolder() { public java.sql.Array getArray() { return a; } });
        }
        // textptr carries the Calendar here, while the type map for getObject travels in input.
        case 10006: return cs.getDate(m.colpos, (Calendar) m.textptr);
        case 10007: return cs.getTime(m.colpos, (Calendar) m.textptr);
        case 10008: return cs.getTimestamp(m.colpos, (Calendar) m.textptr);
        // scale carries the SQL type and columnname carries the type name. "OK" only acknowledges
        // the call.
        case 10009: cs.registerOutParameter(m.colpos, m.scale, m.columnname); return "OK";
        }
        // Any code without a case above ends here.
        throw new T3Exception("Illegal method: " + m.method);
      }
    } catch (SQLWarning w) {
      // SQLWarning must be caught before SQLException because it is a subclass of it. DriverProxy
      // converts both before they go back.
      throw DriverProxy.getWLSQLFromSQLWarning(w);
    } catch (SQLException e) {
      throw DriverProxy.getWLSQLFromSQLException(e);
    }
  }

  public String executeClassName() {
    return null;
  }
}
