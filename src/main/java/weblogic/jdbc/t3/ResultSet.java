package weblogic.jdbc.t3;

/** A t3 result set: its rows, fetched from the server in one piece, read on the client. */
public class ResultSet extends weblogic.jdbc20.rmi.SerialResultSet {
  private final java.sql.Statement statement;

  /**
   * Only getStatement reads the statement kept here; the rows go to the superclass.
   */
  public ResultSet(java.sql.ResultSet rows, java.sql.Statement statement) {
    super(rows);
    this.statement = statement;
  }

  public java.sql.Statement getStatement() { return statement; }
}
