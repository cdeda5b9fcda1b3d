package weblogic.jdbc20.pool;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.JDBC4;

/** The driver's meta data, answered while the pool Connection is open and enabled. */
public class DatabaseMetaData implements JDBC4.DatabaseMetaData {
  /**
   * Every answer comes from this object; this class adds only the checks.
   */
  private final java.sql.DatabaseMetaData md;
  /**
   * chk() asks this whether the pool is enabled.
   */
  private final ConnectionEnv cc;
  private final weblogic.jdbcbase.pool.Connection conn;

  public DatabaseMetaData(java.sql.DatabaseMetaData md, ConnectionEnv cc, weblogic.jdbcbase.pool.Connection conn) {
    this.md = md;
    this.cc = cc;
    this.conn = conn;
  }

  /**
   * Every forwarding method calls this first, so a closed pool Connection or a disabled pool fails
   * before the driver is touched. The Connection is checked before the pool, so when both checks
   * would fail, the Connection's exception is the one thrown.
   */
  private void chk() throws java.sql.SQLException {
    conn.checkIfClosed();
    cc.checkIfEnabled();
  }

  public boolean allProceduresAreCallable() throws java.sql.SQLException {
    chk(); return md.allProceduresAreCallable();
  }
  public boolean allTablesAreSelectable() throws java.sql.SQLException {
    chk(); return md.allTablesAreSelectable();
  }
  public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
    chk(); return md.dataDefinitionCausesTransactionCommit();
  }
  public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
    chk(); return md.dataDefinitionIgnoredInTransactions();
  }
  /**
   * p0 is a ResultSet type, e.g. ResultSet.TYPE_SCROLL_INSENSITIVE. The same holds for
   * insertsAreDetected, updatesAreDetected and the own/others*AreVisible methods.
   */
  public boolean deletesAreDetected(int p0) throws java.sql.SQLException {
    chk(); return md.deletesAreDetected(p0);
  }
  public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
    chk(); return md.doesMaxRowSizeIncludeBlobs();
  }
  /**
   * The ResultSet-returning methods hand back the driver's ResultSet unwrapped, so calls on that
   * ResultSet run without chk(). The arguments are catalog, schema and table, then scope (a
   * bestRow* constant), then whether nullable columns count.
   */
  public java.sql.ResultSet getBestRowIdentifier(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, boolean p4) throws java.sql.SQLException {
    chk(); return md.getBestRowIdentifier(p0, p1, p2, p3, p4);
  }
  public java.lang.String getCatalogSeparator() throws java.sql.SQLException {
    chk(); return md.getCatalogSeparator();
  }
  public java.lang.String getCatalogTerm() throws java.sql.SQLException {
    chk(); return md.getCatalogTerm();
  }
  public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
    chk(); return md.getCatalogs();
  }
  /**
   * In these catalog methods a null catalog or schema leaves it out of the filter, while ""
   * matches objects that have none. Name arguments that are patterns take % and _ wildcards,
   * escaped with getSearchStringEscape().
   */
  public java.sql.ResultSet getColumnPrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
    chk(); return md.getColumnPrivileges(p0, p1, p2, p3);
  }
  public java.sql.ResultSet getColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
    chk(); return md.getColumns(p0, p1, p2, p3);
  }
  /**
   * This returns the pool Connection this object was built with, not the driver's connection, so
   * closing it goes through the pool wrapper. conn must also implement java.sql.Connection, or the
   * cast throws ClassCastException.
   */
  public java.sql.Connection getConnection() throws java.sql.SQLException {
    chk(); return (java.sql.Connection) conn;
  }
  /**
   * The first three strings name the parent (primary key) table, the last three the foreign key
   * table.
   */
  public java.sql.ResultSet getCrossReference(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) throws java.sql.SQLException {
    chk(); return md.getCrossReference(p0, p1, p2, p3, p4, p5);
  }
  public java.lang.String getDatabaseProductName() throws java.sql.SQLException {
    chk(); return md.getDatabaseProductName();
  }
  public java.lang.String getDatabaseProductVersion() throws java.sql.SQLException {
    chk(); return md.getDatabaseProductVersion();
  }
  /**
   * This is one of the Connection.TRANSACTION_* constants. It is the driver's default, not
   * necessarily the level the pool connection now runs at.
   */
  public int getDefaultTransactionIsolation() throws java.sql.SQLException {
    chk(); return md.getDefaultTransactionIsolation();
  }
  /**
   * There is no chk() here or in getDriverMinorVersion. The JDBC interface declares both without
   * SQLException, so the checked exception chk() throws could not escape. The version is therefore
   * answered even after close or disable.
   */
  public int getDriverMajorVersion() {
    return md.getDriverMajorVersion();
  }
  public int getDriverMinorVersion() {
    return md.getDriverMinorVersion();
  }
  public java.lang.String getDriverName() throws java.sql.SQLException {
    chk(); return md.getDriverName();
  }
  public java.lang.String getDriverVersion() throws java.sql.SQLException {
    chk(); return md.getDriverVersion();
  }
  public java.sql.ResultSet getExportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getExportedKeys(p0, p1, p2);
  }
  public java.lang.String getExtraNameCharacters() throws java.sql.SQLException {
    chk(); return md.getExtraNameCharacters();
  }
  public java.lang.String getIdentifierQuoteString() throws java.sql.SQLException {
    chk(); return md.getIdentifierQuoteString();
  }
  public java.sql.ResultSet getImportedKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getImportedKeys(p0, p1, p2);
  }
  /**
   * p3 true limits the result to unique indexes; p4 true lets the driver answer with approximate
   * statistics.
   */
  public java.sql.ResultSet getIndexInfo(java.lang.String p0, java.lang.String p1, java.lang.String p2, boolean p3, boolean p4) throws java.sql.SQLException {
    chk(); return md.getIndexInfo(p0, p1, p2, p3, p4);
  }
  /**
   * For the getMax* methods a result of 0 means no limit or unknown.
   */
  public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
    chk(); return md.getMaxBinaryLiteralLength();
  }
  public int getMaxCatalogNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxCatalogNameLength();
  }
  public int getMaxCharLiteralLength() throws java.sql.SQLException {
    chk(); return md.getMaxCharLiteralLength();
  }
  public int getMaxColumnNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxColumnNameLength();
  }
  public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
    chk(); return md.getMaxColumnsInGroupBy();
  }
  public int getMaxColumnsInIndex() throws java.sql.SQLException {
    chk(); return md.getMaxColumnsInIndex();
  }
  public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
    chk(); return md.getMaxColumnsInOrderBy();
  }
  public int getMaxColumnsInSelect() throws java.sql.SQLException {
    chk(); return md.getMaxColumnsInSelect();
  }
  public int getMaxColumnsInTable() throws java.sql.SQLException {
    chk(); return md.getMaxColumnsInTable();
  }
  /**
   * This is the database's own connection limit, unrelated to the size of the pool.
   */
  public int getMaxConnections() throws java.sql.SQLException {
    chk(); return md.getMaxConnections();
  }
  public int getMaxCursorNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxCursorNameLength();
  }
  public int getMaxIndexLength() throws java.sql.SQLException {
    chk(); return md.getMaxIndexLength();
  }
  public int getMaxProcedureNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxProcedureNameLength();
  }
  public int getMaxRowSize() throws java.sql.SQLException {
    chk(); return md.getMaxRowSize();
  }
  public int getMaxSchemaNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxSchemaNameLength();
  }
  public int getMaxStatementLength() throws java.sql.SQLException {
    chk(); return md.getMaxStatementLength();
  }
  public int getMaxStatements() throws java.sql.SQLException {
    chk(); return md.getMaxStatements();
  }
  public int getMaxTableNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxTableNameLength();
  }
  public int getMaxTablesInSelect() throws java.sql.SQLException {
    chk(); return md.getMaxTablesInSelect();
  }
  public int getMaxUserNameLength() throws java.sql.SQLException {
    chk(); return md.getMaxUserNameLength();
  }
  public java.lang.String getNumericFunctions() throws java.sql.SQLException {
    chk(); return md.getNumericFunctions();
  }
  public java.sql.ResultSet getPrimaryKeys(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getPrimaryKeys(p0, p1, p2);
  }
  public java.sql.ResultSet getProcedureColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) throws java.sql.SQLException {
    chk(); return md.getProcedureColumns(p0, p1, p2, p3);
  }
  public java.lang.String getProcedureTerm() throws java.sql.SQLException {
    chk(); return md.getProcedureTerm();
  }
  public java.sql.ResultSet getProcedures(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getProcedures(p0, p1, p2);
  }
  public java.lang.String getSQLKeywords() throws java.sql.SQLException {
    chk(); return md.getSQLKeywords();
  }
  public java.lang.String getSchemaTerm() throws java.sql.SQLException {
    chk(); return md.getSchemaTerm();
  }
  public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
    chk(); return md.getSchemas();
  }
  /**
   * This string escapes _ and % in the pattern arguments of the catalog methods.
   */
  public java.lang.String getSearchStringEscape() throws java.sql.SQLException {
    chk(); return md.getSearchStringEscape();
  }
  public java.lang.String getStringFunctions() throws java.sql.SQLException {
    chk(); return md.getStringFunctions();
  }
  public java.lang.String getSystemFunctions() throws java.sql.SQLException {
    chk(); return md.getSystemFunctions();
  }
  public java.sql.ResultSet getTablePrivileges(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getTablePrivileges(p0, p1, p2);
  }
  public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
    chk(); return md.getTableTypes();
  }
  /**
   * A null p3 returns tables of every type; otherwise each entry must be a name that
   * getTableTypes() lists.
   */
  public java.sql.ResultSet getTables(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String[] p3) throws java.sql.SQLException {
    chk(); return md.getTables(p0, p1, p2, p3);
  }
  public java.lang.String getTimeDateFunctions() throws java.sql.SQLException {
    chk(); return md.getTimeDateFunctions();
  }
  public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException {
    chk(); return md.getTypeInfo();
  }
  /**
   * A null p3 returns every user-defined type; otherwise it holds java.sql.Types codes such as
   * Types.STRUCT or Types.DISTINCT.
   */
  public java.sql.ResultSet getUDTs(java.lang.String p0, java.lang.String p1, java.lang.String p2, int[] p3) throws java.sql.SQLException {
    chk(); return md.getUDTs(p0, p1, p2, p3);
  }
  /**
   * This is the URL of the driver's connection, not the pool URL passed to Driver.connect.
   */
  public java.lang.String getURL() throws java.sql.SQLException {
    chk(); return md.getURL();
  }
  public java.lang.String getUserName() throws java.sql.SQLException {
    chk(); return md.getUserName();
  }
  public java.sql.ResultSet getVersionColumns(java.lang.String p0, java.lang.String p1, java.lang.String p2) throws java.sql.SQLException {
    chk(); return md.getVersionColumns(p0, p1, p2);
  }
  public boolean insertsAreDetected(int p0) throws java.sql.SQLException {
    chk(); return md.insertsAreDetected(p0);
  }
  public boolean isCatalogAtStart() throws java.sql.SQLException {
    chk(); return md.isCatalogAtStart();
  }
  public boolean isReadOnly() throws java.sql.SQLException {
    chk(); return md.isReadOnly();
  }
  /**
   * This is true when concatenating NULL with a non-NULL value gives NULL.
   */
  public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
    chk(); return md.nullPlusNonNullIsNull();
  }
  /**
   * AtEnd/AtStart place NULLs regardless of sort direction; High/Low say whether NULL sorts above
   * or below every value.
   */
  public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
    chk(); return md.nullsAreSortedAtEnd();
  }
  public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
    chk(); return md.nullsAreSortedAtStart();
  }
  public boolean nullsAreSortedHigh() throws java.sql.SQLException {
    chk(); return md.nullsAreSortedHigh();
  }
  public boolean nullsAreSortedLow() throws java.sql.SQLException {
    chk(); return md.nullsAreSortedLow();
  }
  public boolean othersDeletesAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.othersDeletesAreVisible(p0);
  }
  public boolean othersInsertsAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.othersInsertsAreVisible(p0);
  }
  public boolean othersUpdatesAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.othersUpdatesAreVisible(p0);
  }
  public boolean ownDeletesAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.ownDeletesAreVisible(p0);
  }
  public boolean ownInsertsAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.ownInsertsAreVisible(p0);
  }
  public boolean ownUpdatesAreVisible(int p0) throws java.sql.SQLException {
    chk(); return md.ownUpdatesAreVisible(p0);
  }
  /**
   * The stores* methods tell in which case the database keeps unquoted and quoted identifiers.
   * That decides the case of names to pass to the catalog methods.
   */
  public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesLowerCaseIdentifiers();
  }
  public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesLowerCaseQuotedIdentifiers();
  }
  public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesMixedCaseIdentifiers();
  }
  public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesMixedCaseQuotedIdentifiers();
  }
  public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesUpperCaseIdentifiers();
  }
  public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
    chk(); return md.storesUpperCaseQuotedIdentifiers();
  }
  public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
    chk(); return md.supportsANSI92EntryLevelSQL();
  }
  public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
    chk(); return md.supportsANSI92FullSQL();
  }
  public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
    chk(); return md.supportsANSI92IntermediateSQL();
  }
  public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
    chk(); return md.supportsAlterTableWithAddColumn();
  }
  public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
    chk(); return md.supportsAlterTableWithDropColumn();
  }
  public boolean supportsBatchUpdates() throws java.sql.SQLException {
    chk(); return md.supportsBatchUpdates();
  }
  public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
    chk(); return md.supportsCatalogsInDataManipulation();
  }
  public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsCatalogsInIndexDefinitions();
  }
  public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsCatalogsInPrivilegeDefinitions();
  }
  public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
    chk(); return md.supportsCatalogsInProcedureCalls();
  }
  public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsCatalogsInTableDefinitions();
  }
  public boolean supportsColumnAliasing() throws java.sql.SQLException {
    chk(); return md.supportsColumnAliasing();
  }
  public boolean supportsConvert() throws java.sql.SQLException {
    chk(); return md.supportsConvert();
  }
  /**
   * p0 and p1 are java.sql.Types codes; this asks whether CONVERT can turn the first type into the
   * second.
   */
  public boolean supportsConvert(int p0, int p1) throws java.sql.SQLException {
    chk(); return md.supportsConvert(p0, p1);
  }
  public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
    chk(); return md.supportsCoreSQLGrammar();
  }
  public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
    chk(); return md.supportsCorrelatedSubqueries();
  }
  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
    chk(); return md.supportsDataDefinitionAndDataManipulationTransactions();
  }
  public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
    chk(); return md.supportsDataManipulationTransactionsOnly();
  }
  public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
    chk(); return md.supportsDifferentTableCorrelationNames();
  }
  public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
    chk(); return md.supportsExpressionsInOrderBy();
  }
  public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
    chk(); return md.supportsExtendedSQLGrammar();
  }
  public boolean supportsFullOuterJoins() throws java.sql.SQLException {
    chk(); return md.supportsFullOuterJoins();
  }
  public boolean supportsGroupBy() throws java.sql.SQLException {
    chk(); return md.supportsGroupBy();
  }
  public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
    chk(); return md.supportsGroupByBeyondSelect();
  }
  public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
    chk(); return md.supportsGroupByUnrelated();
  }
  public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
    chk(); return md.supportsIntegrityEnhancementFacility();
  }
  public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
    chk(); return md.supportsLikeEscapeClause();
  }
  public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
    chk(); return md.supportsLimitedOuterJoins();
  }
  public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
    chk(); return md.supportsMinimumSQLGrammar();
  }
  public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
    chk(); return md.supportsMixedCaseIdentifiers();
  }
  public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
    chk(); return md.supportsMixedCaseQuotedIdentifiers();
  }
  public boolean supportsMultipleResultSets() throws java.sql.SQLException {
    chk(); return md.supportsMultipleResultSets();
  }
  public boolean supportsMultipleTransactions() throws java.sql.SQLException {
    chk(); return md.supportsMultipleTransactions();
  }
  public boolean supportsNonNullableColumns() throws java.sql.SQLException {
    chk(); return md.supportsNonNullableColumns();
  }
  public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
    chk(); return md.supportsOpenCursorsAcrossCommit();
  }
  public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
    chk(); return md.supportsOpenCursorsAcrossRollback();
  }
  public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
    chk(); return md.supportsOpenStatementsAcrossCommit();
  }
  public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
    chk(); return md.supportsOpenStatementsAcrossRollback();
  }
  public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
    chk(); return md.supportsOrderByUnrelated();
  }
  public boolean supportsOuterJoins() throws java.sql.SQLException {
    chk(); return md.supportsOuterJoins();
  }
  public boolean supportsPositionedDelete() throws java.sql.SQLException {
    chk(); return md.supportsPositionedDelete();
  }
  public boolean supportsPositionedUpdate() throws java.sql.SQLException {
    chk(); return md.supportsPositionedUpdate();
  }
  /**
   * p0 is a ResultSet type, p1 a concurrency such as ResultSet.CONCUR_UPDATABLE.
   */
  public boolean supportsResultSetConcurrency(int p0, int p1) throws java.sql.SQLException {
    chk(); return md.supportsResultSetConcurrency(p0, p1);
  }
  public boolean supportsResultSetType(int p0) throws java.sql.SQLException {
    chk(); return md.supportsResultSetType(p0);
  }
  public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
    chk(); return md.supportsSchemasInDataManipulation();
  }
  public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsSchemasInIndexDefinitions();
  }
  public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsSchemasInPrivilegeDefinitions();
  }
  public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
    chk(); return md.supportsSchemasInProcedureCalls();
  }
  public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
    chk(); return md.supportsSchemasInTableDefinitions();
  }
  public boolean supportsSelectForUpdate() throws java.sql.SQLException {
    chk(); return md.supportsSelectForUpdate();
  }
  public boolean supportsStoredProcedures() throws java.sql.SQLException {
    chk(); return md.supportsStoredProcedures();
  }
  public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
    chk(); return md.supportsSubqueriesInComparisons();
  }
  public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
    chk(); return md.supportsSubqueriesInExists();
  }
  public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
    chk(); return md.supportsSubqueriesInIns();
  }
  public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
    chk(); return md.supportsSubqueriesInQuantifieds();
  }
  public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
    chk(); return md.supportsTableCorrelationNames();
  }
  /**
   * p0 is one of the Connection.TRANSACTION_* constants.
   */
  public boolean supportsTransactionIsolationLevel(int p0) throws java.sql.SQLException {
    chk(); return md.supportsTransactionIsolationLevel(p0);
  }
  public boolean supportsTransactions() throws java.sql.SQLException {
    chk(); return md.supportsTransactions();
  }
  public boolean supportsUnion() throws java.sql.SQLException {
    chk(); return md.supportsUnion();
  }
  public boolean supportsUnionAll() throws java.sql.SQLException {
    chk(); return md.supportsUnionAll();
  }
  public boolean updatesAreDetected(int p0) throws java.sql.SQLException {
    chk(); return md.updatesAreDetected(p0);
  }
  public boolean usesLocalFilePerTable() throws java.sql.SQLException {
    chk(); return md.usesLocalFilePerTable();
  }
  public boolean usesLocalFiles() throws java.sql.SQLException {
    chk(); return md.usesLocalFiles();
  }
}
