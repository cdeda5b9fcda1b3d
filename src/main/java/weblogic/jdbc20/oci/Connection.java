package weblogic.jdbc20.oci;

/** JDBC 2.0 connection of the OCI driver: makes this package's statements. */
public class Connection extends weblogic.jdbcbase.oci.Connection {
  /**
   * Overrides the factories so the statements made are this package's JDBC 2.0 kind.
   */
  protected weblogic.jdbcbase.oci.Statement makeStatement() {
    return new Statement();
  }

  protected weblogic.jdbcbase.oci.Statement makePreparedStatement() {
    return new PreparedStatement();
  }
}
