package weblogic.db.oci;

import static org.junit.Assert.*;

import org.junit.Test;

public class OciValueTest {
  @Test
  public void dateRoundTripsThroughSevenByteForm() {
    java.sql.Timestamp ts = java.sql.Timestamp.valueOf("1999-12-31 23:59:58");
    DateHolder d = new DateHolder(ts, null);
    // Century and year each take a byte, plus 100. Month and day are stored as they are. Hour,
    // minute and second each add 1, so 23 hours is stored as 24.
    assertArrayEquals(new byte[] { 119, (byte) 199, 12, 31, 24, 60, 59 }, d.toBytes());
    DateHolder back = new DateHolder(d.toBytes(), 0);
    assertEquals("1999-12-31 23:59:58", back.toString());
    assertEquals(ts, back.toTimestamp(null));
  }

  @Test
  public void numbersUseSessionDecimalSeparatorAndPrecision() throws Exception {
    OciValue v = new OciValue("N", OciValue.NUMBER, OciValue.STRING, 5, 2, 22, 2, "ISO-8859-1");
    v.decimalSeparator = ',';
    // Row 0 holds "12,5" with a NUL terminator; ',' is the session's decimal separator.
    v.set(0, "12,5\0".getBytes("ISO-8859-1"), (short) 0);
    // Indicator -1 marks row 1 as null.
    v.set(1, null, (short) -1);
    assertEquals(12.5, v.atRow(0).asDouble(), 0);
    // asLong gives 12 for 12.5, the fraction dropped.
    assertEquals(12L, v.asLong());
    assertEquals(new Double(12.5), v.asObject(0));
    assertTrue(v.atRow(1).isNull());
    // With 0 in the fifth argument instead of 2, the value comes back as an Integer, not a Double.
    OciValue i = new OciValue("I", OciValue.NUMBER, OciValue.STRING, 9, 0, 22, 1, null);
    i.set(0, "42".getBytes(), (short) 0);
    assertEquals(new Integer(42), i.atRow(0).asObject(0));
  }
}
