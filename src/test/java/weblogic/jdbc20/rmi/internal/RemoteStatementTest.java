package weblogic.jdbc20.rmi.internal;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.rmi.extensions.ForkedServer;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;

/** A PostgreSQL statement served from a second JVM: query, meta data, a column stream in blocks, an error. */
public class RemoteStatementTest {
  /** The server JVM: a StatementImpl over PostgreSQL exported under TEST_INVOKABLE, t3 on a loopback port. */
  public static void main(String[] args) throws Exception {
    ServerSocket ss = ForkedServer.listen();
    java.sql.Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
    OIDManager.getOIDManager().exportObject(new StatementImpl(c.createStatement(), false, 4),
                                            InitialReferenceConstants.TEST_INVOKABLE);
    ForkedServer.serve(ss);
  }

  private Process server;
  private int port;

  @Before
  public void startServer() throws Exception {
    ForkedServer f = new ForkedServer(RemoteStatementTest.class);
    server = f.process;
    port = f.port;
  }

  @After
  public void stopServer() {
    server.destroy();
  }

  @Test
  public void queryThroughStubsInAnotherJVM() throws Exception {
    Object o = OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE);
    assertTrue(o instanceof Statement_WLStub);
    java.sql.Statement st = (java.sql.Statement) o;

    // The hex string decodes to 10 bytes with values 0 to 9.
    java.sql.ResultSet rs = st.executeQuery("select 'abc' as s, 42 as n, decode('00010203040506070809', 'hex') as b");
    assertTrue("the result set comes as its smart stub", rs instanceof ResultSetStub);
    assertEquals("n", rs.getMetaData().getColumnName(2));
    assertEquals(java.sql.Types.INTEGER, rs.getMetaData().getColumnType(2));
    assertTrue(rs.next());
    assertEquals("abc", rs.getString(1));
    assertEquals(42, rs.getInt("n"));
    InputStream in = rs.getBinaryStream(3); // read in blocks of 4 through the server's BlockGetter
    // Ten bytes arrive over three blocks of 4, 4 and 2; -1 follows the last.
    for (int i = 0; i < 10; i++) assertEquals(i, in.read());
    assertEquals(-1, in.read());
    assertFalse(rs.next());

    try {
      st.executeQuery("select * from no_such_table_here");
      fail("no exception came back");
    } catch (SQLException e) {
      // 42P01 is PostgreSQL's undefined-table state, carried back from the server.
      assertEquals("42P01", e.getSQLState());
    }
  }

  @Test
  public void getResultSetAfterGetMoreResultsGivesTheNextResult() throws Exception {
    // The server-side statement is shared by every test; each lookup only makes a new stub.
    java.sql.Statement st = (java.sql.Statement) OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE);
    // Two statements in one string; execute returns true because the first result is a result set.
    assertTrue(st.execute("select 1; select 2"));
    java.sql.ResultSet rs = st.getResultSet();
    assertTrue(rs.next());
    assertEquals(1, rs.getInt(1));
    // True because the next result is also a result set; getResultSet must then give that one, not
    // the first again.
    assertTrue(st.getMoreResults());
    rs = st.getResultSet();
    assertTrue(rs.next());
    assertEquals(2, rs.getInt(1));
  }
}
