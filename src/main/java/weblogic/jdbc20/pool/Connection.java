package weblogic.jdbc20.pool;

import java.sql.SQLException;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.StatementHolder;

/* 
* A wrapper for a JDBC Connection.
*
* Description: This is the standard JDBC Connection implementation for
*  interfaces java.sql.Connection.
*/

public class Connection extends weblogic.jdbcbase.pool.Connection
	implements java.sql.Connection, weblogic.jdbc.common.internal.JDBC4.Connection  {

	//*****************************************************************
	// Constructors
	//*****************************************************************

	/**
	 * Creates a JDBC 2.0 Connection implementation of java.sql.Connection.
	 *
	 * @param env a weblogic.jdbc*.pool.ConnectionEnv containing the 
	 *  physical connection and reference to this connection.
	 */
	public Connection(ConnectionEnv env) { super(env); }

	//*****************************************************************
	// Public methods
	//*****************************************************************

	/**
	 * Creates a Statement object for sending
	 * SQL statements to the database.
	 * SQL statements without parameters are normally
	 * executed using Statement objects. If the same SQL statement 
	 * is executed many times, it is more efficient to use a 
	 * PreparedStatement object.
	 *
	 * @return a new Statement object.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.Statement createStatement()
		throws SQLException
	{
		// Both checks run before the driver is asked for anything. A closed or disabled connection
		// therefore fails without creating a driver statement or adding a holder.
		checkIfClosed();
		cc.checkIfEnabled();
		// The holder's statement is set before addStatement is called, so every added holder
		// carries a live statement. If conn.createStatement throws, nothing has been added.
		StatementHolder jsh = new StatementHolder();
		jsh.jstmt = conn.createStatement();

		// The id returned here travels with the wrapper and ties the returned Statement to the
		// holder just added.
		String id = cc.addStatement(jsh);
		// Callers receive the pool wrapper, never the driver statement itself.
		return new Statement(jsh.jstmt, cc, id, this);
	}

	/**
	 * Creates a Statement object that will generate
	 * ResultSet objects with the given type and concurrency.
	 * This method is the same as the createStatement method
	 * above, but allows the default result set
	 * type and result set concurrency type to be overridden.
	 *
	 * @param resultSetType result set type, one of
	 *   <code>ResultSet.TYPE_FORWARD_ONLY</code>,
	 *   <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>, or
	 *   <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
	 * @param resultSetConcurrency concurrency type; one of 
	 *   <code>ResultSet.CONCUR_READ_ONLY</code> or
	 *   <code>ResultSet.CONCUR_UPDATABLE</code>
	 * @return a new Statement object.
	 * @exception SQLException if a database access error occurs
	 *  or the given parameters are not ResultSet constants 
	 *  indicating type and concurrency. 
	 * @see ResultSet
	 */
	public java.sql.Statement createStatement(
			int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();

		StatementHolder jsh = new StatementHolder();
		// Type and concurrency are passed through unchecked. The driver rejects bad values with an
		// SQLException, and in that case no holder is added.
		jsh.jstmt = conn.createStatement(resultSetType, resultSetConcurrency);

		String id = cc.addStatement(jsh);
		return new Statement(jsh.jstmt, cc, id, this);
	}

	/**
	 * Gets the metadata regarding this
	 *   connection's database.  A Connection's database is
         *   able to provide information describing its tables,
	 *   its supported SQL grammar, its stored procedures,
	 *   the capabilities of this connection, and so on. This 
	 *   information is made available through a 
	 *   DatabaseMetaData object.
	 *
	 * @return a DatabaseMetaData object for this Connection
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.DatabaseMetaData getMetaData()
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// The driver metadata is wrapped together with this wrapper connection rather than the
		// physical one.
		return new DatabaseMetaData(conn.getMetaData(), cc, this);
	}

	/**
	 * Retrieves a type map for mapping abstract data types to object types.
	 * Any SQL structured or distinct type that does not have a type
	 * entry in the returned type map will result in the JDBC driver using
	 * the default mapping.
	 *
	 * @return a java.util.Map object that is the associated type map
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.util.Map getTypeMap()
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// The driver's map is returned as is, not wrapped or copied here.
		return conn.getTypeMap();
	}

	/**
	 * Creates a CallableStatement object for calling
	 * database stored procedures.
	 * The CallableStatement provides
	 * methods for setting up its IN and OUT parameters, and
	 * methods for executing the call to a stored procedure.
	 *
	 * <P><B>Note:</B> This method is optimized for handling stored
	 * procedure call statements. Some drivers may send the call
	 * statement to the database when the method <code>prepareCall</code> is done;
	 * others may wait until the CallableStatement
	 * object<code>execute</code> method is called.
	 * </P>
	 * @param sql a SQL statement that may contain one or more '?' parameter
	 *   placeholders. Typically this statement is a JDBC
	 *   function call escape string.
	 * @return a new CallableStatement object containing the 
	 * pre-compiled SQL statement
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.CallableStatement prepareCall(String sql)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// A null result means no reusable holder was found, and only then is a new statement
		// prepared on the driver. A hit and a miss both go on to addStatement, so a reused holder
		// is added again and receives a fresh id.
		StatementHolder jsh = cc.getStatementHolderForCachedCallable(sql);
		if (jsh == null) {
			jsh = new StatementHolder();
			jsh.jstmt = conn.prepareCall(sql);
		}
		String id = cc.addStatement(jsh);
		// The cast assumes any holder from the cached-callable lookup holds a CallableStatement.
		// Anything else fails here with ClassCastException.
		return new CallableStatement((java.sql.CallableStatement)jsh.jstmt,
			cc, id, this);
	}

	/**
	 * Creates a CallableStatement object that will generate
	 * ResultSet objects with the given type and concurrency.
	 * This method is the same as the prepareCall method
	 * above, but allows the default result set
	 * type and result set concurrency type to be overridden.
	 * @param sql a SQL statement that may contain one or more '?' parameter
	 *   placeholders. Typically this statement is a JDBC
	 *   function call escape string.
	 * @param resultSetType result set type, one of
	 *   <code>ResultSet.TYPE_FORWARD_ONLY</code>, 
	 *   <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>, or
	 *   <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
	 * @param resultSetConcurrency concurrency type; one of 
	 *   <code>ResultSet.CONCUR_READ_ONLY</code> or
	 *   <code>ResultSet.CONCUR_UPDATABLE</code>
	 * @return a new CallableStatement object containing the 
	 *  pre-compiled SQL statement
	 * @exception SQLException if a database access error occurs
	 *  or the given parameters are not ResultSet constants 
	 *  indicating type and concurrency. 
	 */
	public java.sql.CallableStatement prepareCall(String sql, 
			int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// The lookup receives type and concurrency as well as the SQL, so the key is not just the
		// SQL text.
		StatementHolder jsh = cc.getStatementHolderForCachedCallable(
					sql, resultSetType, resultSetConcurrency);
		if (jsh == null) {
			jsh = new StatementHolder();
			jsh.jstmt = conn.prepareCall(sql, 
					resultSetType, resultSetConcurrency);
		}
		String id = cc.addStatement(jsh);
		return new CallableStatement((java.sql.CallableStatement)jsh.jstmt, 
			cc, id, this);
	}
	
	/**
	 * Creates a PreparedStatement object for sending
	 * parameterized SQL statements to the database.
	 * <P>
	 * A SQL statement with or without IN parameters can be
	 * pre-compiled and stored in a PreparedStatement object. This object
	 * can then be used to efficiently execute this statement
	 * multiple times.
	 *
	 * <P><B>Note:</B> This method is optimized for handling
	 * parametric SQL statements that benefit from precompilation if
	 * the driver supports precompilation. In this case, the statement
	 * is not sent to the database until the PreparedStatement is
	 * executed.  This has no 
	 * direct effect on users; however it does affect which
	 * method throws certain SQLExceptions.
	 *
	 * Result sets created using the returned PreparedStatement object 
	 * will by default be type TYPE_FORWARD_ONLY and have a concurrency
	 * level of CONCUR_READ_ONLY. 
	 *
	 * @param sql a SQL statement that may contain one or more '?' IN
	 *   parameter placeholders
	 * @return a new PreparedStatement object containing the
	 * pre-compiled statement.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.PreparedStatement prepareStatement(String sql)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// This follows the same miss-then-prepare rule as prepareCall: only a null lookup result
		// reaches the driver.
		StatementHolder jsh = cc.getStatementHolderForCachedPrepared(sql);
		if (jsh == null) {
			jsh = new StatementHolder();
			jsh.jstmt = conn.prepareStatement(sql);
		}

		String id = cc.addStatement(jsh);
		// The cast relies on the cached-prepared lookup returning holders whose statement is a
		// PreparedStatement.
		return new PreparedStatement((java.sql.PreparedStatement)jsh.jstmt, 
			cc, id, this);
	}

	/**
	 * Creates a PreparedStatement object that will generate
	 * ResultSet objects with the given type and concurrency.
	 * This method is the same as the prepareStatement method
	 * above, but allows the default result set
	 * type and result set concurrency type to be overridden.
	 *
	 * @param sql a SQL statement that may contain one or more '?' IN
	 *   parameter placeholders
	 * @param resultSetType result set type, one of
	 *   <code>ResultSet.TYPE_FORWARD_ONLY</code>,
	 *   <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>, or
	 *   <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
	 * @param resultSetConcurrency concurrency type; one of 
	 *   <code>ResultSet.CONCUR_READ_ONLY</code> or
	 *   <code>ResultSet.CONCUR_UPDATABLE</code>
	 * @return a new PreparedStatement object containing the
	 * pre-compiled SQL statement
	 * @exception SQLException if a database access error occurs
	 *  or the given parameters are not ResultSet constants 
	 *  indicating type and concurrency. 
	 */
	public java.sql.PreparedStatement prepareStatement(
			String sql, int resultSetType, int resultSetConcurrency)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// As in the three-argument prepareCall, the lookup is given type and concurrency alongside
		// the SQL.
		StatementHolder jsh = 
			cc.getStatementHolderForCachedPrepared(sql, resultSetType, resultSetConcurrency);
		if (jsh == null) {
			jsh = new StatementHolder();
			jsh.jstmt = 
				conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
		}

		String id = cc.addStatement(jsh);
		return new PreparedStatement((java.sql.PreparedStatement)jsh.jstmt, 
			cc, id, this);
	}

	/**
	 * Installs a type map for this connection.  As with the 
	 * driver type map, this type map completely replaces any 
	 * existing map.
	 *
	 * @param map the java.util.Map object to install
	 *  as the replacement for this Connection
	 *        object's default type map
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public void setTypeMap(java.util.Map map)
		throws SQLException
	{
		checkIfClosed();
		cc.checkIfEnabled();
		// Per JDBC, the map replaces the connection's whole existing type map rather than merging
		// with it.
		conn.setTypeMap(map);
	}

}
