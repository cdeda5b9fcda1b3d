package weblogic.jdbc20.pool;

import static org.junit.Assert.*;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jdbc.common.internal.ConnectionPool;

/** A one-connection pool over PostgreSQL, used through the pool driver. */
public class PoolDriverTest {
  static final String URL = "jdbc20:weblogic:pool:pgtest";

  @BeforeClass
  public static void startPool() throws Exception {
    // Loading the class registers the pool driver for the jdbc20:weblogic:pool: URLs.
    Class.forName("weblogic.jdbc20.pool.Driver");
    Properties p = new Properties();
    p.put("poolName", "pgtest");
    p.put("driver", "org.postgresql.Driver");
    p.put("url", "jdbc:postgresql://127.0.0.1:5432/test");
    p.put("props", "user=postgres");
    p.put("initialCapacity", "1");
    p.put("maxCapacity", "1");
    p.put("testTable", "pg_class");
    new ConnectionPool().startup(p);
  }

  @AfterClass
  public static void stopPool() throws Exception {
    // The pool lives for the whole class and is shut down once after all tests.
    ConnectionPool.shutdown("pgtest");
  }

  @Test
  public void queryThroughPoolAndReleaseRollsBack() throws Exception {
    // The URL names the pool pgtest after the jdbc20:weblogic:pool: prefix.
    java.sql.Connection c = DriverManager.getConnection(URL, new Properties());
    assertTrue(c instanceof Connection);
    c.setAutoCommit(false);
    java.sql.PreparedStatement ps = c.prepareStatement("select ? + 1");
    ps.setInt(1, 41);
    ResultSet rs = ps.executeQuery();
    assertTrue(rs.next());
    assertEquals(42, rs.getInt(1));
    // Created inside the open transaction, so it exists only until that transaction is rolled
    // back.
    c.createStatement().executeUpdate("create temp table pooltest(x int)");

    // The only connection is held: no-wait reservation fails.
    Properties nowait = new Properties();
    // Fail at once instead of waiting for the only connection to come back.
    nowait.put("weblogic.t3.waitForConnection", "false");
    try {
      DriverManager.getConnection(URL, nowait);
      fail("pool of one handed out a second connection");
    } catch (SQLException expected) {
    }

    c.close();
    try {
      // The handed-out wrapper stays unusable after close even though its physical connection goes
      // back to the pool.
      c.createStatement();
      fail("closed pool connection still used");
    } catch (SQLException expected) {
    }

    // Same physical connection again: the open transaction was rolled back, autocommit is back on.
    java.sql.Connection c2 = DriverManager.getConnection(URL, nowait);
    assertTrue(c2.getAutoCommit());
    // pg_tables lists temp tables too, so 0 shows the table is gone.
    ResultSet t = c2.createStatement().executeQuery("select count(*) from pg_tables where tablename = 'pooltest'");
    t.next();
    assertEquals(0, t.getInt(1));
    try {
      c2.createStatement().executeQuery("select * from pooltest");
      fail("table of the rolled-back transaction still exists");
    } catch (SQLException expected) {
    }
    c2.close();
  }
}
