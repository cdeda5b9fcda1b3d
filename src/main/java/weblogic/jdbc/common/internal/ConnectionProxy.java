package weblogic.jdbc.common.internal;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import weblogic.common.T3Exception;
import weblogic.common.T3Executable;
import weblogic.t3.srvr.ExecutionContext;
import weblogic.workspace.server.Workspace;

/**
 * The connection-level calls of a t3 client (StatementMsg.method, conncontextid as DriverProxy
 * returned it): making statements (their ids are then used with StatementProxy), transactions,
 * close, and fetching a result set handle's rows (sqlstring names the handle) as a CachedRowSet.
 */
public class ConnectionProxy implements T3Executable, Msg {
  public static final int CREATE_STATEMENT = 1, PREPARE_STATEMENT = 2, PREPARE_CALL = 3, COMMIT = 4,
    ROLLBACK = 5, SET_AUTOCOMMIT = 6, GET_AUTOCOMMIT = 7, CLOSE = 8, FETCH = 9, DROP_RESULTSET = 10,
    SET_READONLY = 11, IS_READONLY = 12, SET_CATALOG = 13, GET_CATALOG = 14, SET_ISOLATION = 15,
    GET_ISOLATION = 16, GET_WARNINGS = 17, CLEAR_WARNINGS = 18, NATIVE_SQL = 19,
    // on a Blob, Clob or Array handle (sqlstring) the server keeps for the client; colpos/scale: position/length
    LOB_LENGTH = 20, BLOB_BYTES = 21, CLOB_STRING = 22, LOB_POSITION = 23, ARRAY_CONTENT = 24;

  public Object execute(ExecutionContext ctx, Object arg) throws Exception {
    StatementMsg m = (StatementMsg) arg;
    Workspace ws = (Workspace) ctx;
    ConnectionEnv env = (ConnectionEnv) ws.get(m.conncontextid);
    if (env == null) throw new T3Exception("Missing ConnectionEnv " + m.conncontextid + " - " + m.method);
    try {
      synchronized (env) {
        if (m.method == CLOSE) {
          ws.remove(m.conncontextid);
          if (env.isCached()) env.cleanup(); // stays for the next client asking for its id
          else env.destroy();
          return "OK";
        }
        if (env.isPooled()) env.checkIfEnabled();
        Connection c = env.conn.jconn;
        switch (m.method) {
        case CREATE_STATEMENT: return env.addStatement(holder(c.createStatement()));
        case PREPARE_STATEMENT: {
          StatementHolder h = env.getStatementHolderForCachedPrepared(m.sqlstring);
          return env.addStatement(h != null ? h : holder(c.prepareStatement(m.sqlstring)));
        }
        case PREPARE_CALL: {
          StatementHolder h = env.getStatementHolderForCachedCallable(m.sqlstring);
          return env.addStatement(h != null ? h : holder(c.prepareCall(m.sqlstring)));
        }
        case COMMIT: c.commit(); return "OK";
        case ROLLBACK: c.rollback(); return "OK";
        case SET_AUTOCOMMIT: c.setAutoCommit(m.boolval); return "OK";
        case GET_AUTOCOMMIT: return new Boolean(c.getAutoCommit());
        case FETCH: {
          ResultSetHolder rs = env.getResultSet(m.sqlstring);
          if (rs == null) throw new T3Exception("Missing ResultSet " + m.sqlstring);
          env.dropResultSet(m.sqlstring);
          try {
            CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
            rows.populate(rs.jresultset);
            return rows;
          } finally {
            rs.jresultset.close();
          }
        }
        case DROP_RESULTSET: {
          ResultSetHolder rs = env.getResultSet(m.sqlstring);
          env.dropResultSet(m.sqlstring);
          if (rs != null) rs.jresultset.close();
          return "OK";
        }
        case SET_READONLY: c.setReadOnly(m.boolval); return "OK";
        case IS_READONLY: return new Boolean(c.isReadOnly());
        case SET_CATALOG: c.setCatalog(m.sqlstring); return "OK";
        case GET_CATALOG: return c.getCatalog();
        case SET_ISOLATION: c.setTransactionIsolation(m.colpos); env.setDirtyIsolationLevel(m.colpos); return "OK";
        case GET_ISOLATION: return new Integer(c.getTransactionIsolation());
        case GET_WARNINGS: return DriverProxy.getWLSQLFromSQLWarning(c.getWarnings());
        case CLEAR_WARNINGS: c.clearWarnings(); return "OK";
        case NATIVE_SQL: return c.nativeSQL(m.sqlstring);
        case LOB_LENGTH: {
          IBlobHolder b = env.getBlob(m.sqlstring);
          return new Long(b != null ? b.getBlob().length() : clob(env, m).length());
        }
        case BLOB_BYTES: return blob(env, m).getBytes(m.colpos, m.scale);
        case CLOB_STRING: return clob(env, m).getSubString(m.colpos, m.scale);
        case LOB_POSITION: return new Long(m.setval instanceof byte[] ? blob(env, m).position((byte[]) m.setval, m.colpos)
                                           : clob(env, m).position((String) m.setval, m.colpos));
        case ARRAY_CONTENT: {
          IArrayHolder h = env.getArray(m.sqlstring);
          if (h == null) throw new T3Exception("Missing Array " + m.sqlstring);
          java.sql.Array a = h.getArray();
          return new Object[] {new Integer(a.getBaseType()), a.getBaseTypeName(), a.getArray()};
        }
        }
        throw new T3Exception("Illegal method: " + m.method);
      }
    } catch (SQLWarning w) {
      throw DriverProxy.getWLSQLFromSQLWarning(w);
    } catch (SQLException e) {
      throw DriverProxy.getWLSQLFromSQLException(e);
    }
  }

  private static java.sql.Blob blob(ConnectionEnv env, StatementMsg m) throws T3Exception {
    IBlobHolder h = env.getBlob(m.sqlstring);
    if (h == null) throw new T3Exception("Missing Blob " + m.sqlstring);
    return h.getBlob();
  }

  private static java.sql.Clob clob(ConnectionEnv env, StatementMsg m) throws T3Exception {
    IClobHolder h = env.getClob(m.sqlstring);
    if (h == null) throw new T3Exception("Missing Clob " + m.sqlstring);
    return h.getClob();
  }

  private static StatementHolder holder(Statement s) {
    StatementHolder h = new StatementHolder();
    h.jstmt = s;
    return h;
  }

  public String executeClassName() {
    return null;
  }
}
