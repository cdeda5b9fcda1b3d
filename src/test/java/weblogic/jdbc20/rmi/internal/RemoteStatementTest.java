package weblogic.jdbc20.rmi.internal;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.rjvm.JVMID;
import weblogic.rmi.extensions.InitialReferenceConstants;
import weblogic.rmi.internal.OIDManager;
import weblogic.socket.JVMSocketManager;

/** A PostgreSQL statement served from a second JVM: query, meta data, a column stream in blocks, an error. */
public class RemoteStatementTest {
  /** The server JVM: a StatementImpl over PostgreSQL exported under TEST_INVOKABLE, t3 on a loopback port. */
  public static void main(String[] args) throws Exception {
    ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    JVMID.setLocalID(InetAddress.getLoopbackAddress(), new int[] {ss.getLocalPort()});
    java.sql.Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
    OIDManager.getOIDManager().exportObject(new StatementImpl(c.createStatement(), false, 4),
                                            InitialReferenceConstants.TEST_INVOKABLE);
    System.out.println("PORT " + ss.getLocalPort());
    System.out.flush();
    while (true) {
      Socket s = ss.accept();
      s.setSoTimeout(5000);
      JVMSocketManager.accept(s);
    }
  }

  private Process server;
  private int port;

  @Before
  public void startServer() throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), RemoteStatementTest.class.getName())
      .redirectErrorStream(true).start();
    String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    assertTrue("server said " + line, line != null && line.startsWith("PORT "));
    port = Integer.parseInt(line.substring(5).trim());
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

    java.sql.ResultSet rs = st.executeQuery("select 'abc' as s, 42 as n, decode('00010203040506070809', 'hex') as b");
    assertTrue("the result set comes as its smart stub", rs instanceof ResultSetStub);
    assertEquals("n", rs.getMetaData().getColumnName(2));
    assertEquals(java.sql.Types.INTEGER, rs.getMetaData().getColumnType(2));
    assertTrue(rs.next());
    assertEquals("abc", rs.getString(1));
    assertEquals(42, rs.getInt("n"));
    InputStream in = rs.getBinaryStream(3); // read in blocks of 4 through the server's BlockGetter
    for (int i = 0; i < 10; i++) assertEquals(i, in.read());
    assertEquals(-1, in.read());
    assertFalse(rs.next());

    try {
      st.executeQuery("select * from no_such_table_here");
      fail("no exception came back");
    } catch (SQLException e) {
      assertEquals("42P01", e.getSQLState());
    }
  }
}
