package weblogic.jdbc.t3;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.common.internal.T3GateImpl;
import weblogic.rmi.extensions.ForkedServer;

/** PostgreSQL through the t3 driver: the connection lives in a second JVM serving T3Clients. */
public class T3DriverTest {
  /** The server JVM: the T3Client gate on a loopback port. */
  public static void main(String[] args) throws Exception {
    ServerSocket ss = ForkedServer.listen();
    T3GateImpl.export();
    ForkedServer.serve(ss);
  }

  private ForkedServer server;
  private int port;

  @Before
  public void startServer() throws Exception {
    // A fresh server JVM for each test, stopped in stopServer.
    server = new ForkedServer(T3DriverTest.class);
    port = server.port;
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void queryThroughTheServer() throws Exception {
    Properties dbprops = new Properties();
    dbprops.put("user", "postgres");
    Properties props = new Properties();
    // The database login travels as a nested Properties; the driver class and URL below name the
    // driver loaded in the server.
    props.put("weblogic.t3.dbprops", dbprops);
    props.put("weblogic.t3.serverURL", "t3://127.0.0.1:" + port);
    props.put("weblogic.t3.driverClassName", "org.postgresql.Driver");
    props.put("weblogic.t3.driverURL", "jdbc:postgresql://127.0.0.1:5432/test");
    // Loading the class registers the t3 driver with DriverManager.
    Class.forName("weblogic.jdbc.t3.Driver").newInstance();
    java.sql.Connection c = DriverManager.getConnection("jdbc:weblogic:t3", props);
    try {
      assertTrue(c instanceof Connection);
      // The ::int cast tells PostgreSQL the parameter's type.
      java.sql.PreparedStatement ps = c.prepareStatement("select ?::int + 1 as n, 'abc' as s");
      ps.setInt(1, 41);
      java.sql.ResultSet rs = ps.executeQuery();
      assertTrue(rs.next());
      assertEquals(42, rs.getInt("n"));
      assertEquals("abc", rs.getString(2));
      assertFalse(rs.next());
      ps.setInt(1, 1); // parameters are sent again with each execute
      rs = ps.executeQuery();
      assertTrue(rs.next());
      assertEquals(2, rs.getInt(1));

      // A call escape with a return value yields the JDBC 2.0 callable statement class.
      java.sql.CallableStatement cs = c.prepareCall("{? = call upper(?)}");
      assertTrue(cs instanceof weblogic.jdbc20.t3.CallableStatement);
      cs.registerOutParameter(1, java.sql.Types.VARCHAR);
      cs.setString(2, "abc");
      cs.execute();
      assertEquals("ABC", cs.getString(1)); // OUT values come back with the execute
      assertEquals("ABC", cs.getObject(1, new java.util.HashMap())); // a JDBC 2.0 call, read in the server

      try {
        c.createStatement().executeQuery("select * from no_such_table_here");
        fail("no exception came back");
      } catch (SQLException e) {
        // 42P01 is PostgreSQL's undefined-table state, passed back through the server.
        assertEquals("42P01", e.getSQLState());
      }
    } finally {
      c.close();
    }
    try {
      // Once closed, the connection must refuse to make statements.
      c.createStatement();
      fail("a closed connection made a statement");
    } catch (SQLException expected) {
    }
  }
}
