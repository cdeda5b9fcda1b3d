package weblogic.jdbc.common.internal;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

import weblogic.common.ResourceException;

public class JdbcExpandedSqlParserTest {
  // An expander that writes each call as <methodName:argument>, so the parser's dispatch is visible.
  private static JdbcExpandedSqlParser parser() {
    // The handler echoes the first argument, so every expander method used must take at least one.
    JdbcSqlExpander e = (JdbcSqlExpander) Proxy.newProxyInstance(JdbcSqlExpander.class.getClassLoader(),
      new Class[] { JdbcSqlExpander.class }, (p, m, a) -> "<" + m.getName() + ":" + a[0] + ">");
    return new JdbcExpandedSqlParser(e);
  }

  @Test
  public void expandsEscapesOutsideQuotesNestedFirstOuter() throws SQLException {
    JdbcExpandedSqlParser p = parser();
    // The inner escape is expanded first and its result handed to the outer one; braces inside a
    // quoted literal are left as they are.
    assertEquals("select <expandUCASE:(<expandLTRIM:(name)>)> from t where d = <expandDateClause:d '2000-01-02'> and s = '{fn x}'",
      p.parse("select {fn ucase({fn ltrim(name)})} from t where d = {d '2000-01-02'} and s = '{fn x}'"));
    // Braces are stripped and a call with a return value goes to its own expander method.
    assertEquals("<expandCallWithRetClause:? = call f(?)>", p.parse("{? = call f(?)}"));
    // Spaces just inside the braces are trimmed.
    assertEquals("<expandCallClause:call p(?, ?)>", p.parse("{ call p(?, ?) }"));
    // Braces inside single or double quotes do not count; -1 means none was found.
    assertEquals(-1, JdbcExpandedSqlParser.findFirstBraceIn("x = '{' and \"{\""));
  }

  @Test
  public void rejectsUnknownFunctionsAndUnclosedBraces() {
    // An unknown function, a clause name used as a function, a missing closing brace and an
    // unknown escape keyword must each raise SQLException.
    for (String bad : new String[] { "{fn NOSUCH(1)}", "{fn DateClause(1)}", "{fn ABS(1)", "{zz 1}" }) {
      try {
        parser().parse(bad);
        fail(bad);
      } catch (SQLException expected) {
      }
    }
  }

  @Test
  public void poolReportsDatabaseErrorOfOciDriver() throws Exception {
    Properties p = new Properties();
    p.put("user", "postgres");
    // The database named in the URL does not exist, so the refresh must fail and carry the
    // server's own message.
    ConnectionEnvFactory f = new ConnectionEnvFactory("ocipool", "weblogic.jdbc.oci.Driver", "jdbc:weblogic:oracle:postgresql://127.0.0.1:5432/oci_no_such_db", 0, p);
    try {
      f.refreshResource(new ConnectionEnv());
      fail("connected to a database that does not exist");
    } catch (ResourceException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("database \"oci_no_such_db\" does not exist"));
    }
  }
}
