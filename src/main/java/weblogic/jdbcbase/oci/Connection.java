package weblogic.jdbcbase.oci;

import java.io.InputStream;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Properties;
import java.util.Vector;

import weblogic.db.oci.OciConnection;
import weblogic.jdbc.common.internal.JDBC4;

/**
 * JDBC connection of the OCI driver over an OciConnection. open() loads the native layer first, so
 * without it every open throws UnsatisfiedLinkError (reported by the pool as "native layers not
 * installed"). Subclasses make the statements of their JDBC level.
 */
public abstract class Connection implements JDBC4.Connection {
  public static final String NATIVE_LIBRARY = "weblogicoci";

  public OciConnection ociconn;
  public int insPieceLength = 0;
  /**
   * Streams registered by addLob are closed when the connection closes.
   */
  private Vector lobs = new Vector();
  /**
   * A connection starts closed and becomes usable only after a successful open().
   */
  private boolean closed = true;
  private boolean autoCommit = true;
  private int isolation = TRANSACTION_READ_COMMITTED;
  private SQLWarning warnings;

  protected abstract Statement makeStatement();

  protected abstract Statement makePreparedStatement();

  /** Properties: weblogic.codeset, weblogic.ncodeset, weblogic.oci.insertPieceLength, weblogic.oci.minBindSize. */
  public void open(String user, String password, String server, Properties props) throws Exception {
    // Loading comes first, so a missing native layer fails here before any state changes.
    System.loadLibrary(NATIVE_LIBRARY);
    String piece = props.getProperty("weblogic.oci.insertPieceLength");
    if (piece != null) insPieceLength = Integer.parseInt(piece);
    // Non-numeric values for minBindSize or insertPieceLength throw NumberFormatException out of
    // open.
    String minbind = props.getProperty("weblogic.oci.minBindSize", "1234");
    ociconn = new OciConnection(this, true, props.getProperty("weblogic.codeset"), 0,
                                props.getProperty("weblogic.ncodeset"), 0, false, true, Integer.parseInt(minbind));
    // login returns true on failure, as autoCommit, commit and rollback do below; the error is
    // read before the native connection is freed.
    if (ociconn.login(user, password, server == null ? "" : server, true)) {
      SQLException e = ociconn.getLDAException("login as " + user + (server == null ? "" : "@" + server));
      ociconn.finalize();
      throw e;
    }
    // Set only after a successful login, so checkIfClosed refuses a half-opened connection.
    closed = false;
    if (!ociconn.autoCommitOn()) autoCommit = true;
  }

  public void addLob(InputStream lob) {
    lobs.addElement(lob);
  }

  void checkIfClosed() throws SQLException {
    if (closed) throw new SQLException("Connection has already been closed");
  }

  public java.sql.Statement createStatement() throws SQLException {
    checkIfClosed();
    Statement st = makeStatement();
    // private_setup must precede prepare, which parses on the statement's ociconn.
    st.private_setup(this);
    return st;
  }

  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
    checkIfClosed();
    Statement st = makePreparedStatement();
    st.private_setup(this);
    st.prepare(sql);
    return (java.sql.PreparedStatement) st;
  }

  public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
    throw new SQLException("CallableStatements are not supported by this driver; use a PreparedStatement with {call ...}");
  }

  public java.sql.Statement createStatement(int type, int concurrency) throws SQLException {
    // Only forward-only, read-only result sets are accepted.
    checkForwardReadOnly(type, concurrency);
    return createStatement();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
    checkForwardReadOnly(type, concurrency);
    return prepareStatement(sql);
  }

  public java.sql.CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException {
    // Type and concurrency are not checked because prepareCall always throws.
    return prepareCall(sql);
  }

  private void checkForwardReadOnly(int type, int concurrency) throws SQLException {
    if (type != java.sql.ResultSet.TYPE_FORWARD_ONLY || concurrency != java.sql.ResultSet.CONCUR_READ_ONLY)
      throw new SQLException("Only forward-only, read-only ResultSets are supported");
  }

  public String nativeSQL(String sql) throws SQLException {
    // Before open, the SQL comes back unchanged.
    return ociconn == null ? sql : ociconn.exp_parser.parse(sql);
  }

  public void setAutoCommit(boolean on) throws SQLException {
    checkIfClosed();
    // Native calls lock the OciConnection, so they cannot interleave with statements' cursor
    // calls.
    synchronized (ociconn) {
      if (ociconn.autoCommit(on)) throw ociconn.getLDAException();
    }
    // The cached flag changes only after the native call succeeds.
    autoCommit = on;
  }

  public boolean getAutoCommit() throws SQLException {
    return autoCommit;
  }

  public void commit() throws SQLException {
    checkIfClosed();
    synchronized (ociconn) {
      if (ociconn.commit()) throw ociconn.getLDAException();
    }
  }

  public void rollback() throws SQLException {
    checkIfClosed();
    synchronized (ociconn) {
      if (ociconn.rollback()) throw ociconn.getLDAException();
    }
  }

  public void close() throws SQLException {
    // A second close does nothing.
    if (closed) return;
    // Marked closed first, so later calls fail checkIfClosed even if logout throws.
    closed = true;
    for (int i = 0; i < lobs.size(); i++) {
      // Close failures are ignored so every stream is tried and logout still runs.
      try { ((InputStream) lobs.elementAt(i)).close(); } catch (Exception ignore) {}
    }
    lobs.removeAllElements();
    synchronized (ociconn) {
      ociconn.logout();
    }
    // Native resources are freed after logout.
    ociconn.finalize();
  }

  public boolean isClosed() throws SQLException {
    return closed;
  }

  public java.sql.DatabaseMetaData getMetaData() throws SQLException {
    throw new SQLException("DatabaseMetaData is not implemented by this driver");
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    checkIfClosed();
  }

  public boolean isReadOnly() throws SQLException {
    return false;
  }

  public void setCatalog(String catalog) throws SQLException {
  }

  public String getCatalog() throws SQLException {
    return null;
  }

  /** The DBMS offers READ COMMITTED and SERIALIZABLE; the level is set with SQL for the next transaction. */
  public void setTransactionIsolation(int level) throws SQLException {
    String sql;
    if (level == TRANSACTION_READ_COMMITTED) sql = "SET TRANSACTION ISOLATION LEVEL READ COMMITTED";
    else if (level == TRANSACTION_SERIALIZABLE) sql = "SET TRANSACTION ISOLATION LEVEL SERIALIZABLE";
    else throw new SQLException("Unsupported transaction isolation level " + level);
    // Goes through createStatement, so a closed connection is refused; the level is recorded only
    // after the SQL succeeds.
    java.sql.Statement st = createStatement();
    try {
      st.execute(sql);
    } finally {
      st.close();
    }
    isolation = level;
  }

  public int getTransactionIsolation() throws SQLException {
    return isolation;
  }

  public SQLWarning getWarnings() throws SQLException {
    return warnings;
  }

  public void clearWarnings() throws SQLException {
    warnings = null;
  }

  public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }

  public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException {
    throw new SQLException("This JDBC 2.0 method is not implemented");
  }
}
