package weblogic.jdbc20.common.internal;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.jdbc.common.internal.ConnectionPool;
import weblogic.rmi.extensions.ForkedServer;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;

/** A DataSource over a one-connection pool, served from a second JVM: remote connection, prepared and call statements. */
public class RemoteDataSourceTest {
  /** The server JVM: pool "rds" over PostgreSQL, its RmiDataSource exported under TEST_INVOKABLE. */
  public static void main(String[] args) throws Exception {
    ServerSocket ss = ForkedServer.listen();
    Properties p = new Properties();
    p.put("poolName", "rds");
    p.put("driver", "org.postgresql.Driver");
    p.put("url", "jdbc:postgresql://127.0.0.1:5432/test");
    p.put("props", "user=postgres");
    // With one connection, the second getConnection in the test works only if close returned the
    // first.
    p.put("maxCapacity", "1");
    new ConnectionPool().startup(p);
    // Exported under a fixed initial reference so the client finds it by host and port alone.
    OIDManager.getOIDManager().exportObject(new RmiDataSource("rds"), InitialReferenceConstants.TEST_INVOKABLE);
    ForkedServer.serve(ss);
  }

  private Process server;
  private int port;

  @Before
  public void startServer() throws Exception {
    ForkedServer f = new ForkedServer(RemoteDataSourceTest.class);
    server = f.process;
    port = f.port;
  }

  @After
  public void stopServer() {
    // The server JVM is killed rather than shut down.
    server.destroy();
  }

  @Test
  public void pooledConnectionThroughRemoteDataSource() throws Exception {
    javax.sql.DataSource ds = (javax.sql.DataSource)
      OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE);
    java.sql.Connection c = ds.getConnection();
    assertTrue(c instanceof weblogic.jdbc20.rmi.internal.Connection_WLStub);
    // Both parameters are bound below: an int and a 1000-byte stream whose length the server
    // computes.
    java.sql.PreparedStatement ps = c.prepareStatement("select ? + 1, length(?)");
    assertTrue("prepared statements come as their smart stub", ps instanceof weblogic.jdbc20.rmi.internal.PreparedStatementStub);
    ps.setInt(1, 41);
    ps.setBinaryStream(2, new ByteArrayInputStream(new byte[1000]), 1000); // read from here by the server in blocks
    java.sql.ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(42, rs.getInt(1));
    // All 1000 zero bytes of the stream must have reached the server.
    assertEquals(1000, rs.getInt(2));
    java.sql.CallableStatement cs = c.prepareCall("{? = call upper(?)}");
    // Callable statements come as SerialCallableStatement, not as a smart stub.
    assertTrue(cs instanceof weblogic.jdbc20.rmi.SerialCallableStatement);
    cs.registerOutParameter(1, java.sql.Types.VARCHAR);
    cs.setString(2, "abc");
    cs.execute();
    assertEquals("ABC", cs.getString(1));
    c.close();
    // The pool's only connection came back with close: a second one is served.
    java.sql.Connection c2 = ds.getConnection();
    assertTrue(c2.createStatement().executeQuery("select 1").next());
    c2.close();
  }
}
