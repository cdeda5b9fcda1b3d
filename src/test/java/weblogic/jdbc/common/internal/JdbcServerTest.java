package weblogic.jdbc.common.internal;

import static org.junit.Assert.*;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.JavaRemoteManageable;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.ManagedPropertyDef;
import weblogic.jdbc.common.Pool;
import weblogic.rmi.extensions.ForkedServer;

/** The server's JDBC over t3, one server (pool jdbcpool, its DataSource and TXDataSource) for all. */
public class JdbcServerTest {
  private static final String PG = "jdbc:postgresql://127.0.0.1:5432/test";
  private static ForkedServer server;
  private static Context ctx;

  @BeforeClass
  public static void startServer() throws Exception {
    java.sql.Connection c = DriverManager.getConnection(PG, "postgres", "");
    c.createStatement().execute("drop table if exists jdbc_i9_tx");
    c.createStatement().execute("create table jdbc_i9_tx (tag varchar(10))");
    c.close();
    server = ForkedServer.behind("weblogic.jdbc.connectionPool.jdbcpool=url=" + PG
        + ",driver=org.postgresql.Driver,initialCapacity=1,maxCapacity=2,props=user=postgres",
        "weblogic.allow.reserve.weblogic.jdbc.connectionPool.jdbcpool=everyone",
        "weblogic.jdbc.DataSource.jdbcds=jdbcpool", "weblogic.jdbc.TXDataSource.jdbctx=jdbcpool",
        "weblogic.jdbc.connectionPool.ocipool=url=jdbc:weblogic:oracle:ocipool,driver=weblogic.jdbc.oci.Driver,"
            + "initialCapacity=1,maxCapacity=1,props=user=postgres",
        "-Dweblogic.oci.server.ocipool=host=127.0.0.1 port=5432 dbname=test", "weblogic.jdbc.DataSource.ocids=ocipool",
        "weblogic.jdbc.enableLogFile=true", "weblogic.jdbc.logFileName=" + new java.io.File(java.nio.file.Files.createTempDirectory("jdbclog").toFile(), "jdbc.log"),
        "weblogic.jdbc.rotateLog=true", "weblogic.jdbc.logRotationPeriodMins=43200");
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    env.put(Context.PROVIDER_URL, "t3://127.0.0.1:" + server.port);
    ctx = new InitialContext(env);
  }

  @AfterClass
  public static void stopServer() {
    if (server != null) server.stop();
  }

  private static ManagedObjectDef pool() throws Exception {
    ManagedObjectDef mo = (ManagedObjectDef) ((JavaRemoteManageable) ctx.lookup("weblogic.server.myserver")).getManagedObject();
    mo = (ManagedObjectDef) mo.getManagedSubObject("Database");
    mo = (ManagedObjectDef) mo.getManagedSubObject("JDBC Connection Pools");
    return (ManagedObjectDef) mo.getManagedSubObject("jdbcpool");
  }

  private static Object property(String id) throws Exception {
    return ((ManagedPropertyDef) pool().getManagedProperty(id)).getValue();
  }

  @Test
  public void txDataSourceCommitsAndRollsBack() throws Exception {
    DataSource ds = (DataSource) ctx.lookup("jdbctx");
    UserTransaction ut = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
    for (String end : new String[] {"commit", "rollback"}) {
      ut.begin();
      for (int i = 0; i < 4; i++) { // each call hands out the connection that joined the transaction
        java.sql.Connection conn = ds.getConnection();
        conn.createStatement().executeUpdate("insert into jdbc_i9_tx values ('" + end + "')");
        conn.close();
      }
      if (end.equals("commit")) ut.commit(); else ut.rollback();
    }
    java.sql.Connection c = DriverManager.getConnection(PG, "postgres", "");
    ResultSet rs = c.createStatement().executeQuery("select tag, count(*) from jdbc_i9_tx group by tag");
    assertTrue(rs.next());
    assertEquals("commit", rs.getString(1));
    assertEquals(4, rs.getInt(2));
    assertFalse("rolled back rows kept", rs.next());
    c.close();
    assertEquals(0, property("InUse"));
  }

  @Test
  public void remoteMetaData() throws Exception {
    java.sql.Connection c = ((DataSource) ctx.lookup("jdbcds")).getConnection();
    java.sql.DatabaseMetaData md = c.getMetaData();
    assertEquals("PostgreSQL", md.getDatabaseProductName());
    ResultSet rs = md.getTables(null, null, "jdbc_i9_tx", null);
    assertTrue(rs.next());
    assertEquals("jdbc_i9_tx", rs.getString("TABLE_NAME"));
    c.close();
  }

  @Test
  public void ociPoolMetaDataOverDataSource() throws Exception {
    java.sql.Connection c = ((DataSource) ctx.lookup("ocids")).getConnection();
    java.sql.ResultSetMetaData md = c.createStatement().executeQuery("select 7 as id, 'seven' as name").getMetaData();
    assertEquals(2, md.getColumnCount());
    assertEquals("name", md.getColumnName(2));
    assertEquals(java.sql.Types.INTEGER, md.getColumnType(1));
    assertEquals(java.sql.Types.VARCHAR, md.getColumnType(2));
    try {
      md.getColumnClassName(1);
      fail("the OCI driver has no getColumnClassName");
    } catch (java.sql.SQLException e) {
      assertEquals("This JDBC 2.0 method is not implemented", e.getMessage());
    }
    c.close();
  }

  /** A jdbc:weblogic:t3 connection to the server's pool of that name. */
  private java.sql.Connection t3Connection(String pool) throws Exception {
    Properties props = new Properties();
    props.put("weblogic.t3.serverURL", "t3://127.0.0.1:" + server.port);
    props.put("weblogic.t3.connectionPoolID", pool);
    Class.forName("weblogic.jdbc.t3.Driver");
    return DriverManager.getConnection("jdbc:weblogic:t3", props);
  }

  /** A pool over the OCI driver (weblogic.jdbc.oci.Driver on the native stand-in) starts in the server and serves t3 clients. */
  @Test
  public void poolOverOciDriverStartsInTheServer() throws Exception {
    java.sql.Connection t3 = t3Connection("ocipool");
    ResultSet rs = t3.createStatement().executeQuery("select current_database()");
    assertTrue(rs.next());
    assertEquals("test", rs.getString(1));
    t3.close();
  }

  @Test
  public void t3dbpingRefusesBadUrl() throws Exception {
    List<String> cmd = ForkedServer.javaCommand("-cp", System.getProperty("java.class.path"), "utils.t3dbping",
        "t3://127.0.0.1:" + server.port, "postgres", "", "", "org.postgresql.Driver", "jdbc:nosuch:test");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    String out = new String(p.getInputStream().readAllBytes());
    assertFalse(out, out.contains("Success"));
    assertTrue(out, out.contains("No suitable driver"));
  }

  /** Each execute of a t3 (prepared) statement forgets the result set getResultSet gave for the one before. */
  @Test
  public void eachExecuteForgetsTheEarlierResultSet() throws Exception {
    java.sql.Connection t3 = t3Connection("jdbcpool");
    try {
      java.sql.PreparedStatement ps = t3.prepareStatement("select ?::int * 10");
      for (int i = 1; i <= 2; i++) {
        ps.setInt(1, i);
        assertTrue(ps.execute());
        ResultSet rs = ps.getResultSet();
        assertTrue("no row after execute " + i, rs.next());
        assertEquals(i * 10, rs.getInt(1));
      }
      java.sql.Statement st = t3.createStatement();
      st.executeQuery("select 1");
      assertEquals(0, st.executeUpdate("update jdbc_i9_tx set tag = tag where false"));
      assertNull(st.getResultSet());
    } finally {
      t3.close();
    }
  }

  @Test(timeout = 60000) // reserve() waits for a free connection
  public void poolReserveFromClient() throws Exception {
    java.sql.Connection c = (java.sql.Connection) ((Pool) pool()).reserve();
    ResultSet rs = c.createStatement().executeQuery("select 41 + 1");
    assertTrue(rs.next());
    assertEquals(42, rs.getInt(1));
    c.close();
  }

  @Test
  public void poolPropertiesOverT3() throws Exception {
    BaseManagedPropertyDef[] ps = pool().getManagedProperties();
    assertTrue(ps.length > 0);
    assertEquals(2, property("MaxCapacity"));
    assertEquals(0, property("InUse"));
  }

  /** A month's rotation period (43200 minutes) schedules the first rotation a month ahead. */
  @Test
  public void jdbcLogRotationOfAMonthStartsAMonthAhead() throws Exception {
    String said = server.awaitLog(0, "Log rotation taking place every", 60);
    String at = said.substring(said.indexOf("Log rotation scheduled to begin at : ") + 37);
    java.util.Date first = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US)
        .parse(at.substring(0, at.indexOf('\n')).trim());
    assertTrue("first rotation at " + first, first.getTime() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
  }
}
