/*
 * Wraps a java.sql.Statement, and through casts its PreparedStatement and CallableStatement forms,
 * so every JDBC call first passes two gates: the owning transactional connection must not have
 * been rolled back, and the connection environment must be enabled. Each method then hands the
 * call to the wrapped driver statement and returns its result unchanged, except when a ResultSet
 * comes back. That result set is registered with the connection environment under a handle string
 * and passed to the subclass's newResultSet for wrapping. Failures are handled the same way
 * everywhere: the rollback check runs again, an SQLException passes through as is, and any other
 * exception becomes a new SQLException carrying its stack trace text. All methods share the four
 * fields, which must be set before the first call.
 */
package weblogic.jdbcbase.jts;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

import weblogic.jdbc.common.internal.ConnectionEnv;
import weblogic.jdbc.common.internal.ResultSetHolder;
import weblogic.jdbc.common.internal.Textable;
import weblogic.utils.StackTraceUtils;

/**
 * Subclasses decide only how a result set is wrapped. Every statement, parameter and out-parameter
 * call lives here, so one instance can serve plain, prepared and callable statements as long as
 * stmt has the matching runtime type.
 */
public abstract class Statement {
	/**
	 * Transactional connection this statement belongs to. Every method dereferences it before its
	 * try block, so a null here surfaces to the caller as a NullPointerException, not as an
	 * SQLException.
	 */
	protected Connection		conn;
	/**
	 * Connection environment that gates each call through checkIfEnabled, records result sets
	 * through addResultSet and releases this statement through dropStatement. Like conn, it is
	 * dereferenced outside every try block.
	 */
	protected	ConnectionEnv	cc;
	/**
	 * Handle under which cc tracks this statement. close passes it to dropStatement, so it must
	 * match the entry cc holds for this statement.
	 */
	protected	String			key;
	/**
	 * Driver statement that every call goes to. Methods that cast it to PreparedStatement or
	 * CallableStatement rely on its runtime type; when the type does not match, the cast fails
	 * inside the try and is reported as an SQLException.
	 */
	protected java.sql.Statement		stmt;

	/**
	 * Builds the object returned to callers from four things: the raw driver result set, the
	 * environment it was registered in, the handle addResultSet returned for it, and this
	 * statement's connection. The three result-producing methods call it only after registration
	 * has succeeded.
	 */
	public abstract	ResultSet	newResultSet(ResultSet root, ConnectionEnv resultSetParent,
				String key, Connection conn) throws SQLException;

	/**
	 * Runs ad hoc SQL and returns a registered wrapper built by newResultSet, not the driver's own
	 * result set.
	 */
	public ResultSet executeQuery(String sql)
	throws SQLException
	{
		// Both gates run before the try block, so any exception they throw reaches the caller
		// directly and skips the rollback recheck and the wrapping in the catch below.
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			ResultSet rs = stmt.executeQuery(sql);
			// cc keeps the holder, not the raw result set. The string returned next is the only
			// link between the wrapper and its registered entry.
			ResultSetHolder rsh = new ResultSetHolder(rs);
			// Registration comes before wrapping. If newResultSet throws, the result set is
			// already recorded in cc under rsHandle when the catch runs.
			String rsHandle = cc.addResultSet(rsh);
			ResultSet result = newResultSet(rs, cc, rsHandle, conn);
			return result;
                }
                catch (Exception e) {
                        // The rollback check runs again because the transaction's state may have
                        // changed while the driver call ran. If this check throws, its exception
                        // leaves the method in place of the one caught here.
                        conn.checkIfRolledBack();
                        // A driver SQLException is rethrown as the same object, so its SQL state,
                        // vendor code and chained exceptions reach the caller intact.
                        if ( e instanceof SQLException) throw (SQLException) e;
                        // Any other exception, such as a ClassCastException from a cast on stmt or
                        // a runtime error from the driver or from cc, becomes an SQLException
                        // whose message is the full stack trace text. This keeps every method
                        // within its declared throws clause.
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Returns the driver's row count untouched. Unlike the query paths, nothing is registered
         * with cc here.
         */
        public int executeUpdate(String sql)
	throws SQLException
	{
		conn.checkIfRolledBack();
		cc.checkIfEnabled();
		try {
                        return stmt.executeUpdate(sql);
		}
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Parameterless form for prepared statements. If stmt is a plain Statement, the cast
         * throws ClassCastException, and the catch turns it into an SQLException holding that
         * trace.
         */
        public ResultSet executeQuery()
	throws SQLException
	{
		conn.checkIfRolledBack();
		cc.checkIfEnabled();
		try {
			ResultSet rs = ((PreparedStatement)stmt).executeQuery();
			ResultSetHolder rsh = new ResultSetHolder(rs);
			String rsHandle = cc.addResultSet(rsh);
			ResultSet result = newResultSet(rs, cc, rsHandle, conn);
			return result;
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Closing goes through cc by key instead of calling stmt.close here, so releasing the
         * driver statement and its bookkeeping is left to the environment.
         */
        public void close() throws SQLException {
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			cc.dropStatement(key);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Cancel passes through the same gates. Once the connection is marked rolled back or cc is
         * disabled, the gate's exception ends the call before the cancel reaches the driver.
         */
        public void cancel() throws SQLException {
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.cancel();
                }
                catch	( Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The cursor name is stored only on the driver statement. As with every setter below, a
         * failed gate leaves the driver's setting unchanged.
         */
        public void setCursorName(String name)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.setCursorName(name);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The limit is read from the driver on each call, not cached here. A value of zero means
         * no limit under the JDBC contract.
         */
        public int getMaxFieldSize()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getMaxFieldSize();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * max goes straight to the driver, which decides whether a negative value is rejected. Its
         * SQLException reaches the caller after the rollback recheck.
         */
        public void setMaxFieldSize(int max)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.setMaxFieldSize(max);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The row limit lives on the driver statement. It therefore also applies to result sets
         * handed out through executeQuery and getResultSet.
         */
        public int getMaxRows()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getMaxRows();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The value is not validated here. The driver alone decides whether an out-of-range value
         * is rejected.
         */
        public void setMaxRows(int max)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.setMaxRows(max);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The timeout is measured in seconds and is held by the driver statement, not by this
         * wrapper.
         */
        public int getQueryTimeout()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getQueryTimeout();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The value goes to the driver unchanged. Zero means no timeout under the JDBC contract.
         */
        public void setQueryTimeout(int seconds)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.setQueryTimeout(seconds);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Warnings come from the driver statement only. Nothing from conn or cc is merged into the
         * chain returned.
         */
        public SQLWarning getWarnings()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getWarnings();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Clears only the driver statement's warning chain.
         */
        public void clearWarnings()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.clearWarnings();
                }
                catch (Exception e) {
                    conn.checkIfRolledBack();
                    if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Returns the driver's flag unchanged. When it is true, the caller should fetch the result
         * through getResultSet below, which registers and wraps it.
         */
        public boolean execute(String sql)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.execute(sql);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Uses the same registration path as the query methods: a holder is added to cc, and the
         * returned handle is passed with the raw result set to newResultSet.
         */
        public ResultSet getResultSet()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			// Each call builds and registers a new holder, even if the driver hands back the same
			// result set as on an earlier call.
			ResultSet rs = stmt.getResultSet();
			ResultSetHolder rsh = new ResultSetHolder(rs);
			String rsHandle = cc.addResultSet(rsh);
			ResultSet result = newResultSet(rs, cc, rsHandle, conn);
			return result;
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Under the JDBC contract, -1 means the current result is a result set or there are no
         * more results.
         */
        public int getUpdateCount()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getUpdateCount();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Advances only the driver statement. A following getResultSet call is what registers and
         * wraps the new current result.
         */
        public boolean getMoreResults()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return stmt.getMoreResults();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The escape-processing flag is applied to the driver statement only. This wrapper does
         * not rewrite SQL itself.
         */
        public void setEscapeProcessing(boolean enable)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			stmt.setEscapeProcessing(enable);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Prepared form of execute. It needs stmt to be a PreparedStatement, and as elsewhere a
         * failed cast comes back as an SQLException.
         */
        public boolean execute()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((PreparedStatement)stmt).execute();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Prepared form of executeUpdate. The row count comes back from the driver unchanged, and
         * nothing is registered with cc.
         */
        public int executeUpdate()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((PreparedStatement)stmt).executeUpdate();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The parameter setters from here on cast stmt to PreparedStatement; a CallableStatement
         * also qualifies. parameterIndex is 1-based under JDBC and is checked only by the driver.
         */
        public void setNull(int parameterIndex, int typeCode)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setNull(parameterIndex,typeCode);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setBoolean(int parameterIndex, boolean aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setBoolean(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setByte(int parameterIndex, byte aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setByte(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setShort(int parameterIndex, short aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setShort(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Example: setInt(1, 42) when stmt is a plain Statement. Both gates pass, the cast throws
         * ClassCastException, and the catch reruns the rollback check. Because that exception is
         * not an SQLException, it is rethrown as a new SQLException whose message is its stack
         * trace.
         */
        public void setInt(int parameterIndex, int aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setInt(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setLong(int parameterIndex, long aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setLong(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setFloat(int parameterIndex, float aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setFloat(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setDouble(int parameterIndex, double aValue)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setDouble(parameterIndex,aValue);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The array reference goes to the driver as given. This method does not check it for null
         * or examine its length.
         */
        public void setBytes(int parameterIndex, byte x[])
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setBytes(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The BigDecimal goes to the driver unchanged. No rounding or scale change happens here.
         */
        public void setBigDecimal(int parameterIndex, BigDecimal x)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setBigDecimal(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setString(int parameterIndex, String s)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setString(parameterIndex,s);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The Time, Date and Timestamp setters pass the java.sql value through without any
         * time-zone handling here. Any conversion is up to the driver.
         */
        public void setTime(int parameterIndex, Time x)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setTime(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setDate(int parameterIndex, Date x)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setDate(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public void setTimestamp(int parameterIndex, Timestamp x)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setTimestamp(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The stream and its length go to the driver untouched. This wrapper neither reads nor
         * closes the stream, so the caller keeps ownership of it.
         */
        public void setAsciiStream(int parameterIndex, InputStream x, int length)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setAsciiStream(parameterIndex,x,length);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Behaves the same way as setAsciiStream. The length is passed as given, and the stream is
         * neither read nor closed here.
         */
        public void setUnicodeStream(int parameterIndex, InputStream x, int length)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setUnicodeStream(parameterIndex,x,length);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The binary stream and its byte length go to the driver unchanged, so the rules of
         * setAsciiStream apply.
         */
        public void setBinaryStream(int parameterIndex, InputStream x, int length)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setBinaryStream(parameterIndex,x,length);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Clears the values held by the driver statement. This wrapper keeps no copy of earlier
         * parameter values to reset.
         */
        public void clearParameters()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).clearParameters();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Full form of setObject. The driver converts x to targetSqlType, and scale matters for
         * numeric and decimal types.
         */
        public void setObject(int parameterIndex, Object x, int targetSqlType, int scale)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setObject(parameterIndex,x,targetSqlType,scale);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Same as the form above but without a scale, so the driver applies its default for the
         * target type.
         */
        public void setObject(int parameterIndex, Object x, int targetSqlType)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setObject(parameterIndex,x,targetSqlType);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * With no target type, the driver infers the SQL type from the Java class of x.
         */
        public void setObject(int parameterIndex, Object x)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((PreparedStatement)stmt).setObject(parameterIndex,x);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Out-parameter calls cast stmt to CallableStatement. On a plain or prepared statement the
         * cast fails and is reported as an SQLException with the trace.
         */
        public void registerOutParameter(int parameterIndex, int sqlType)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((CallableStatement) stmt).registerOutParameter(parameterIndex,sqlType);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Scale variant of registerOutParameter, used for numeric and decimal out parameters.
         */
        public void registerOutParameter(int paramIndex, int sqlType, int scale)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			((CallableStatement) stmt).registerOutParameter(paramIndex,sqlType,scale);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Refers to the last out parameter read from stmt. It must therefore be called right after
         * one of the getters below and before any other read.
         */
        public boolean wasNull()
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).wasNull();
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The getters from here on read out parameters registered above, after the statement has
         * run. Each value comes straight from the driver.
         */
        public String getString (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getString(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public boolean getBoolean (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getBoolean(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public byte getByte (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getByte(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public short getShort(int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getShort(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * A SQL NULL out parameter comes back from the driver as zero. Call wasNull next to tell
         * it apart from a real zero.
         */
        public int getInt (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getInt(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public long getLong (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getLong(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public float getFloat (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getFloat(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public double getDouble (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getDouble(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public Date getDate (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getDate(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public Time getTime (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getTime(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        public Timestamp getTimestamp (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getTimestamp(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The scale is passed to the driver, which returns the value at that scale.
         */
        public BigDecimal getBigDecimal(int parameterIndex, int scale)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getBigDecimal(parameterIndex,scale);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * Returns the driver's array without copying or wrapping it.
         */
        public byte[] getBytes (int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getBytes(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

        /**
         * The object comes back as the driver built it, with no registration in cc and no wrapping
         * through newResultSet.
         */
        public Object getObject(int parameterIndex)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			return ((CallableStatement) stmt).getObject(parameterIndex);
                }
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }

	/**
	 * Writes text or image data through the driver's Textable extension when stmt implements it.
	 * The offset and length select the slice of buffer that is passed on, and the driver's int
	 * result is returned unchanged.
	 */
	public int	executeWriteText(String tableName, String columnName, byte[] textPointer,
		boolean useLogging, byte[] buffer, int offset, int length, byte[] textTimestamp)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			// Example: when stmt does not implement Textable, the else branch throws an
			// SQLException. The catch below takes it, reruns the rollback check, and rethrows that
			// same SQLException with its message unchanged.
			if (stmt instanceof Textable)
				return ((Textable)stmt).executeWriteText(tableName, columnName, textPointer,
					useLogging, buffer, offset, length, textTimestamp);
			else throw new SQLException("Statement.executeWriteText() not implemented");
                }
                catch (Exception e) {
                        // This catch also handles the not-implemented SQLException from the else
                        // branch. A rollback detected here therefore takes precedence over it.
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }


	/**
	 * Stream variant of the method above. The Textable check and the error handling are the same,
	 * and length is passed along with the stream unchanged.
	 */
	public int	executeWriteText(String tableName, String columnName, byte[] textPointer,
		boolean useLogging, InputStream stream, int length, byte[] textTimestamp)
	throws SQLException
	{
		conn.checkIfRolledBack();
                cc.checkIfEnabled();
		try {
			// The Textable test is made on every call, so the same wrapper can work with driver
			// statements of either kind.
			if (stmt instanceof Textable)
				return ((Textable)stmt).executeWriteText(tableName, columnName, textPointer,
					useLogging, stream, length, textTimestamp);
			else throw new SQLException("Statement.executeWriteText() not implemented");
		}
                catch (Exception e) {
                        conn.checkIfRolledBack();
                        if ( e instanceof SQLException) throw (SQLException) e;
                        throw new SQLException(StackTraceUtils.throwable2StackTrace(e));
                }
        }


	/**
	 * Convenience overload: it calls the eight-argument form with textTimestamp set to null, so it
	 * passes the same gates, the Textable test and the error handling.
	 */
	public int	executeWriteText(String tableName, String columnName, byte[] textPointer,
		boolean useLogging, byte[] buffer, int offset, int length)
	throws SQLException
	{
		return (executeWriteText(tableName, columnName, textPointer,
					useLogging, buffer, offset, length, null));
	}


	/**
	 * Stream counterpart of the overload above. It passes a null textTimestamp to the
	 * seven-argument stream form.
	 */
	public int	executeWriteText(String tableName, String columnName, byte[] textPointer,
		boolean useLogging, InputStream stream, int length)
	throws SQLException
	{
		return (executeWriteText(tableName, columnName, textPointer,
					useLogging, stream, length, null));
	}
}
