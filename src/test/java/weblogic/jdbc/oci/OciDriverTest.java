package weblogic.jdbc.oci;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** jdbc:weblogic:oracle on the native stand-in (stubs/native), which runs the SQL on PostgreSQL. */
public class OciDriverTest {
  static final String PG = "host=127.0.0.1 port=5432 dbname=test";
  private Connection c;

  @Before
  public void connect() throws Exception {
    System.setProperty("weblogic.oci.server.ocitest", PG);
    Class.forName("weblogic.jdbc.oci.Driver");
    Properties p = new Properties();
    p.put("user", "postgres");
    c = DriverManager.getConnection("jdbc:weblogic:oracle:ocitest", p);
    c.createStatement().executeUpdate("create temp table oci_rows (id int, name varchar(20), price numeric(6,2), day date)");
  }

  @After
  public void close() throws SQLException {
    c.close();
  }

  @Test
  public void insertsWithBindsAndReadsBackTyped() throws Exception {
    PreparedStatement ins = c.prepareStatement("insert into oci_rows values (?, ?, ?, ?)");
    for (int i = 1; i <= 3; i++) {
      ins.setInt(1, i);
      ins.setString(2, "row " + i);
      ins.setBigDecimal(3, new java.math.BigDecimal(i + ".25"));
      ins.setDate(4, java.sql.Date.valueOf("2024-01-0" + i));
      assertEquals(1, ins.executeUpdate());
    }
    PreparedStatement q = c.prepareStatement("select id, name, price, day from oci_rows where id >= :1 order by id");
    q.setInt(1, 2);
    ResultSet rs = q.executeQuery();
    assertTrue(rs.next());
    assertEquals(Integer.valueOf(2), rs.getObject(1));
    assertEquals("row 2", rs.getObject(2));
    assertEquals(Double.valueOf(2.25), rs.getObject(3));
    assertEquals(java.sql.Timestamp.valueOf("2024-01-02 00:00:00"), rs.getObject(4));
    assertEquals(java.sql.Types.INTEGER, rs.getMetaData().getColumnType(1));
    assertTrue(rs.next());
    assertEquals(3, rs.getInt("id"));
    assertFalse(rs.next());
  }

  @Test
  public void rollbackUndoesInsert() throws Exception {
    c.setAutoCommit(false);
    c.createStatement().executeUpdate("insert into oci_rows (id) values (7)");
    c.rollback();
    ResultSet rs = c.createStatement().executeQuery("select count(*) from oci_rows");
    assertTrue(rs.next());
    assertEquals(0, rs.getInt(1));
  }

  @Test
  public void badSqlGivesTheDatabaseErrorText() throws Exception {
    try {
      c.createStatement().executeQuery("selec id from oci_rows");
      fail("bad SQL ran");
    } catch (SQLException e) {
      assertEquals("42601: syntax error at or near \"selec\"", e.getMessage());
    }
  }

  @Test
  public void unicodeStreamKeepsACharacterSplitBetweenPieces() throws Exception {
    c.setAutoCommit(false); // the large object goes with the rollback
    String text = new String(new char[4095]).replace('\0', 'a') + "\u00e9";
    PreparedStatement q = c.prepareStatement("select lo_from_bytea(0, convert_to(?, 'UTF8'))");
    q.setString(1, text);
    ResultSet rs = q.executeQuery();
    assertTrue(rs.next());
    assertEquals(text, new String(rs.getUnicodeStream(1).readAllBytes(), "UTF-16BE"));
    c.rollback();
  }

  @Test
  public void callWithReturnAcceptsTheMarkerJoinedToAnUpperCaseCall() throws Exception {
    assertEquals(c.nativeSQL("{? = CALL f(?)}"), c.nativeSQL("{?=CALL f(?)}"));
  }

  @Test
  public void radiansEscapeConvertsDegrees() throws Exception {
    ResultSet rs = c.createStatement().executeQuery(c.nativeSQL("select {fn RADIANS(180)}"));
    assertTrue(rs.next());
    assertEquals(3.1415927, rs.getDouble(1), 1e-6);
  }

  @Test
  public void hourEscapeGivesTheHourOfTheDay() throws Exception {
    ResultSet rs = c.createStatement().executeQuery(c.nativeSQL("select {fn HOUR(cast('2024-01-02 15:30:00' as timestamp))}"));
    assertTrue(rs.next());
    assertEquals(15, rs.getInt(1));
  }
}
