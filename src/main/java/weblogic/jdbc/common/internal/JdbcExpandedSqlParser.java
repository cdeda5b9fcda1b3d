package weblogic.jdbc.common.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;

/**
 * Rewrites the JDBC escape syntax ({fn ...}, {d ...}, {t ...}, {ts ...}, {call ...}, {? = call ...},
 * {oj ...}, {escape ...}) into a DBMS's own SQL through its JdbcSqlExpander. Braces inside quoted
 * literals are left alone. The first escape is replaced, then the text is scanned again, so nested
 * escapes are expanded outside in.
 */
public class JdbcExpandedSqlParser {
  private JdbcSqlExpander expander;

  public JdbcExpandedSqlParser(JdbcSqlExpander expander) {
    this.expander = expander;
  }

  /** Index of the first '{' outside single or double quotes, or -1. */
  public static int findFirstBraceIn(String sql) {
    return findOutsideQuotes(sql, 0, '{');
  }

  private static int findOutsideQuotes(String sql, int from, char c) {
    boolean inSingle = false, inDouble = false;
    for (int i = from; i < sql.length(); i++) {
      char ch = sql.charAt(i);
      if (ch == '\'' && !inDouble) inSingle = !inSingle;
      else if (ch == '"' && !inSingle) inDouble = !inDouble;
      else if (ch == c && !inSingle && !inDouble) return i;
    }
    return -1;
  }

  /** The '}' closing the '{' at start, counting nested braces outside quotes; -1 if none. */
  static int findMatchingBrace(String sql, int start) {
    boolean inSingle = false, inDouble = false;
    int level = 0;
    for (int i = start; i < sql.length(); i++) {
      char ch = sql.charAt(i);
      if (ch == '\'' && !inDouble) inSingle = !inSingle;
      else if (ch == '"' && !inSingle) inDouble = !inDouble;
      else if (!inSingle && !inDouble) {
        if (ch == '{') level++;
        else if (ch == '}' && --level == 0) return i;
      }
    }
    return -1;
  }

  public String parse(String sql) throws SQLException {
    if (sql == null) return null;
    int start;
    while ((start = findFirstBraceIn(sql)) != -1) {
      int end = findMatchingBrace(sql, start);
      if (end == -1) throw new SQLException("No matching '}' for the '{' at position " + start + " in: " + sql);
      String clause = expandClause(sql.substring(start + 1, end).trim());
      sql = sql.substring(0, start) + clause + sql.substring(end + 1);
    }
    return sql;
  }

  private String expandClause(String clause) throws SQLException {
    int i = 0;
    while (i < clause.length() && Character.isLetter(clause.charAt(i))) i++;
    String keyword = clause.substring(0, i).toLowerCase();
    if (clause.startsWith("?")) return expander.expandCallWithRetClause(clause);
    if (keyword.equals("call")) return expander.expandCallClause(clause);
    if (keyword.equals("d")) return expander.expandDateClause(clause);
    if (keyword.equals("t")) return expander.expandTimeClause(clause);
    if (keyword.equals("ts")) return expander.expandTimestampClause(clause);
    if (keyword.equals("oj")) return expander.expandOuterJoinClause(clause.substring(i).trim());
    if (keyword.equals("escape")) return expander.expandEscapeClause(clause);
    if (keyword.equals("fn")) return expandFunction(clause.substring(i).trim());
    throw new SQLException("Unknown JDBC escape clause: {" + clause + "}");
  }

  // "NAME(args) rest" -> expander.expandNAME("(args) rest"); only the functions JdbcSqlExpander declares.
  private String expandFunction(String fn) throws SQLException {
    int i = 0;
    while (i < fn.length() && Character.isLetterOrDigit(fn.charAt(i))) i++;
    String name = fn.substring(0, i).toUpperCase();
    Method m;
    try {
      m = JdbcSqlExpander.class.getMethod("expand" + name, new Class[] { String.class });
    } catch (NoSuchMethodException e) {
      m = null;
    }
    if (name.length() == 0 || m == null || !name.equals(m.getName().substring(6)))
      throw new SQLException("Unknown JDBC scalar function '" + name + "' in {fn " + fn + "}");
    try {
      return (String) m.invoke(expander, new Object[] { fn.substring(i).trim() });
    } catch (InvocationTargetException e) {
      Throwable t = e.getTargetException();
      if (t instanceof SQLException) throw (SQLException) t;
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      throw new SQLException(t.toString());
    } catch (IllegalAccessException e) {
      throw new SQLException(e.toString());
    }
  }
}
