package weblogic.jdbc.common;

/** The server's JDBC service, bound in naming as "weblogic.jdbc.JdbcServices". */
public interface JdbcServices extends JdbcServicesDef {
}
