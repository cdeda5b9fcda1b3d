package weblogic.db.oci;

import java.util.Calendar;

/**
 * A DATE value in the DBMS's 7-byte external form: century+100, year-of-century+100, month, day,
 * hour+1, minute+1, second+1. Converts to and from Java dates in a given Calendar's zone (the
 * default zone when the Calendar is null).
 */
public class DateHolder {
  public int year, month, day, hour, minute, second; // month 1..12

  public DateHolder(byte[] b, int off) {
    // The bytes 120,124,3,15,11,31,1 give 2024-03-15 10:30:00. No field is range checked.
    year = ((b[off] & 0xff) - 100) * 100 + ((b[off + 1] & 0xff) - 100);
    month = b[off + 2];
    day = b[off + 3];
    hour = b[off + 4] - 1;
    minute = b[off + 5] - 1;
    second = b[off + 6] - 1;
  }

  public DateHolder(java.util.Date d, Calendar cal) {
    // Cloned so that setTime and clear do not change the caller's Calendar.
    Calendar c = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
    c.setTime(d);
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH) + 1;
    day = c.get(Calendar.DAY_OF_MONTH);
    hour = c.get(Calendar.HOUR_OF_DAY);
    minute = c.get(Calendar.MINUTE);
    second = c.get(Calendar.SECOND);
  }

  public byte[] toBytes() {
    return new byte[] { (byte) (year / 100 + 100), (byte) (year % 100 + 100), (byte) month, (byte) day,
                        (byte) (hour + 1), (byte) (minute + 1), (byte) (second + 1) };
  }

  public long getTime(Calendar cal) {
    Calendar c = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
    // clear() also zeroes the milliseconds, so the results hold whole seconds.
    c.clear();
    c.set(year, month - 1, day, hour, minute, second);
    return c.getTime().getTime();
  }

  public java.sql.Date toDate(Calendar cal) {
    Calendar c = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
    c.clear();
    c.set(year, month - 1, day);
    return new java.sql.Date(c.getTime().getTime());
  }

  public java.sql.Time toTime(Calendar cal) {
    Calendar c = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
    c.clear();
    // Times sit on 1970-01-01 in the Calendar's zone.
    c.set(1970, 0, 1, hour, minute, second);
    return new java.sql.Time(c.getTime().getTime());
  }

  public java.sql.Timestamp toTimestamp(Calendar cal) {
    return new java.sql.Timestamp(getTime(cal));
  }

  public String toString() {
    return year + "-" + two(month) + "-" + two(day) + " " + two(hour) + ":" + two(minute) + ":" + two(second);
  }

  private static String two(int i) {
    return i < 10 ? "0" + i : String.valueOf(i);
  }
}
