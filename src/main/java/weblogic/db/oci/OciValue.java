package weblogic.db.oci;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * One select column: its description (internal DBMS type, external fetch type, precision, scale)
 * and the rows of the current array fetch (data[row], ind[row] &lt; 0 for NULL), filled by the native
 * layer. atRow picks the row the conversions read. Text and numbers arrive as text in the client
 * codeset (numbers with the session's decimal separator), DATE as the 7-byte form, RAW as bytes,
 * LOBs as locators.
 */
public class OciValue {
  public static final int VARCHAR2 = 1, NUMBER = 2, INTEGER = 3, LONG = 8, STRING = 5, ROWID = 11, DATE = 12,
    RAW = 23, LONGRAW = 24, CHAR = 96, MLSLABEL = 105, CLOB = 112, BLOB = 113;

  public String name;
  public int itype, etype, precision, scale, maxlen;
  public boolean nullable = true;
  public byte[][] data;
  public short[] ind;
  public String codeset;
  public char decimalSeparator = '.';
  private int row;

  public OciValue(String name, int itype, int etype, int precision, int scale, int maxlen, int rows, String codeset) {
    this.name = name;
    this.itype = itype;
    this.etype = etype;
    this.precision = precision;
    this.scale = scale;
    this.maxlen = maxlen;
    this.codeset = codeset;
    data = new byte[rows][];
    ind = new short[rows];
  }

  public int internalType() { return itype; }

  public int externalType() { return etype; }

  public OciValue atRow(int r) {
    if (r < 0 || r >= data.length) throw new IndexOutOfBoundsException("row " + r + " of " + data.length);
    row = r;
    return this;
  }

  /** Called by the native layer for each fetched row. */
  public void set(int r, byte[] b, short indicator) {
    data[r] = b;
    ind[r] = indicator;
  }

  public boolean isNull() {
    return ind[row] < 0 || data[row] == null;
  }

  private String text() throws UnsupportedEncodingException {
    byte[] b = data[row];
    int len = b.length;
    if (etype == STRING) while (len > 0 && b[len - 1] == 0) len--;
    return codeset == null ? new String(b, 0, len) : new String(b, 0, len, codeset);
  }

  private String numberText() throws UnsupportedEncodingException {
    String s = text().trim();
    return decimalSeparator == '.' ? s : s.replace(decimalSeparator, '.');
  }

  public DateHolder asDateHolder() {
    if (etype != DATE) throw new IllegalStateException("column " + name + " is not a DATE");
    return new DateHolder(data[row], 0);
  }

  public String toString(int max) throws UnsupportedEncodingException {
    String s;
    if (etype == DATE) s = asDateHolder().toString();
    else if (etype == RAW || etype == LONGRAW) {
      StringBuffer sb = new StringBuffer();
      byte[] b = data[row];
      for (int i = 0; i < b.length; i++) {
        sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
      }
      s = sb.toString().toUpperCase();
    }
    else if (itype == NUMBER) s = numberText();
    else s = text();
    return (max > 0 && s.length() > max) ? s.substring(0, max) : s;
  }

  public byte[] asBytes(int max) throws UnsupportedEncodingException {
    byte[] b = (etype == RAW || etype == LONGRAW || etype == CLOB || etype == BLOB) ? data[row]
      : (codeset == null ? toString(0).getBytes() : toString(0).getBytes(codeset));
    if (max <= 0 || b.length <= max) return b;
    byte[] r = new byte[max];
    System.arraycopy(b, 0, r, 0, max);
    return r;
  }

  /** The value as two-byte big-endian Unicode, as a JDBC unicode stream gives it. */
  public byte[] asUnicodeBytes() throws UnsupportedEncodingException {
    return toString(0).getBytes("UTF-16BE");
  }

  public int asInt() throws UnsupportedEncodingException {
    return (int) asLong();
  }

  public long asLong() throws UnsupportedEncodingException {
    if (etype == DATE || etype == RAW || etype == LONGRAW) throw new NumberFormatException("column " + name + " is not numeric");
    String s = numberText();
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException e) {
      return new BigDecimal(s).longValue(); // fractions are truncated
    }
  }

  public double asDouble() throws UnsupportedEncodingException {
    if (etype == DATE || etype == RAW || etype == LONGRAW) throw new NumberFormatException("column " + name + " is not numeric");
    return Double.valueOf(numberText()).doubleValue();
  }

  public float asFloat() throws UnsupportedEncodingException {
    return (float) asDouble();
  }

  /**
   * NUMBER with scale 0 gives Integer (precision up to 9), Long (up to 18) or BigDecimal; other
   * NUMBERs Double; DATE a java.util.Date; RAW bytes; character types String.
   */
  public Object asObject(int max) throws UnsupportedEncodingException {
    switch (itype) {
    case NUMBER:
      if (scale == 0 && precision > 0) {
        if (precision <= 9) return new Integer(asInt());
        if (precision <= 18) return new Long(asLong());
        return new BigDecimal(numberText());
      }
      return new Double(asDouble());
    case DATE:
      return new java.util.Date(asDateHolder().getTime(null));
    case RAW:
    case LONGRAW:
      return asBytes(max);
    case CLOB:
    case BLOB:
      throw new IllegalStateException("LOB column " + name + ": use getBlob/getClob");
    default:
      return toString(max);
    }
  }
}
