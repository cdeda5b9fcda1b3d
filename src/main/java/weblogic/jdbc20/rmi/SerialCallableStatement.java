package weblogic.jdbc20.rmi;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import weblogic.common.WLObjectInput;
import weblogic.common.WLObjectOutput;
import weblogic.common.WLSerializable;
import weblogic.jdbc.common.OracleCallableStatement;

/** 
*  SerialCallableStatement provides a means of wrapping a CallableStatement.<p>
*/

public class SerialCallableStatement extends SerialPreparedStatement
	implements java.sql.CallableStatement, weblogic.jdbc.common.internal.JDBC4.CallableStatement, OracleCallableStatement,
		WLSerializable 
{
	/**
	 * This is the same reference handed to the superclass, kept here with its CallableStatement
	 * type so the methods below need no cast. After the no-arg constructor it stays null until
	 * readObject assigns it. Any call before then ends in an SQLException built from a
	 * NullPointerException.
	 */
	private java.sql.CallableStatement rmi_cstmt = null;

	/**
	* Construct CallableStatement wrapper with a null CallableStatement 
	*  reference. <p>
        */
	public SerialCallableStatement() {
		// This form leaves the statement null so that readObject can fill it in afterwards.
		this(null);
	}

	/**
	* Construct CallableStatement wrapper with a given CallableStatement
        *       reference. <p> 
         */
	public SerialCallableStatement(java.sql.CallableStatement cstmt) {
		super(cstmt);
		// The superclass and this field must refer to the same statement, so that
		// prepared-statement calls and callable calls act on one object.
		rmi_cstmt = cstmt;
	}

	//****************************************************************
	// Implementation of JDBC API
	//****************************************************************

	/**
	 * Registers the OUT parameter in ordinal position
	 * <code>p</code> to the JDBC type 
	 * <code>t</code>.  All OUT parameters must be registered
	 * before a stored procedure is executed.
	 * <p>
	 * The JDBC type specified by <code>t</code> for an OUT
	 * parameter determines the Java type that must be used
	 * in the <code>get</code> method to read the value of that parameter.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @param t SQL type code defined by <code>java.sql.Types</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public void registerOutParameter(int p, int t) 
		throws java.sql.SQLException 
	{
		// Every method in this class uses this pattern. An SQLException passes through untouched.
		// Any other exception, runtime or remote, becomes a new SQLException carrying only its
		// toString text, so the original stack trace and cause are not kept. Callers only ever see
		// SQLException.
		try { 
			rmi_cstmt.registerOutParameter(p,t);
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * You must also specify the scale for a numeric column.
	 * This is the number of digits after the decimal.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @param t use either java.sql.Types.NUMERIC or java.sql.Types.DECIMAL
	 * @param s a value greater than or equal to zero representing the desired number
	 * of digits after the decimal point.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public void registerOutParameter(int p, int t, int s) 
		throws java.sql.SQLException 
	{
		try { 
			// The scale is handed on unchanged. A negative value is left for the driver to reject.
			rmi_cstmt.registerOutParameter(p,t,s);
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Registers the OUT parameter in ordinal position
	 * <code>p</code> to the user-named type
	 * <code>s</code>.  All OUT parameters
	 * must be registered before a stored procedure is executed.
	 *
	 * <p>The JDBC type specified by <code>t</code> for an OUT
	 * parameter determines the Java type that must be used in the 
	 * <code>get</code> method to read the value of that parameter.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @param t a value from <code>java.sql.Types</code>
	 * @param s the fully-qualified name of the SQL type of the parameter
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public void registerOutParameter (int p, int t, String s) 
		throws java.sql.SQLException 
	{
		try { 
			// The type name in s goes to the driver exactly as given, with no check here.
			rmi_cstmt.registerOutParameter(p,t,s);
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Reports whether the last column read had a value of SQL
	 * <code>NULL</code>. Note that you must first call one
	 * of the getter methods on a column to try to read its value and then
	 * call the method <code>wasNull</code> to see if the value read was
	 * SQL <code>NULL</code>. 
	 *
	 * @return <code>true</code> if the last column value read was SQL
	 * <code>NULL</code> and <code>false</code> otherwise
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public boolean wasNull() 
		throws java.sql.SQLException 
	{
		try { 
			// wasNull reports on the last get made on the underlying statement. It must follow a
			// getter call through this same wrapper, with no other get in between.
			return (rmi_cstmt.wasNull());
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1,...
	 * @return the parameter value.  
	 * @exception SQLException throw by RDBMS JDBC driver.
	*/
	public String getString(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getString(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value.  If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>false</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public boolean getBoolean(int p) 
		throws java.sql.SQLException 
	{
		try { 
			// A SQL NULL comes back as false, just as a stored false does. Only wasNull tells them
			// apart.
			return (rmi_cstmt.getBoolean(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is
         *          2, ...
	 * @return the parameter value.  If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public byte getByte(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getByte(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value. If the value is SQL <code>NULL</code>, 
	 *          the result
         *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public short getShort(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getShort(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value.  If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public int getInt(int p) 
		throws java.sql.SQLException 
	{
		try { 
			// As with every primitive getter here, 0 may be a real value or SQL NULL. Call wasNull
			// to tell the two apart.
			return (rmi_cstmt.getInt(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value. If the value is SQL <code>NULL</code>, the 
	 *         result
	 *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public long getLong(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getLong(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value. If the value is SQL <code>NULL</code>, the 
	 *         result
	 *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public float getFloat(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getFloat(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value.  If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>0</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public double getDouble(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getDouble(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * @deprecated
	 **/
	public java.math.BigDecimal getBigDecimal(int p, int s) 
		throws java.sql.SQLException 
	{
		try { 
			// This deprecated form is still required by java.sql.CallableStatement. Both p and s
			// are passed on unchanged.
			return (rmi_cstmt.getBigDecimal(p, s));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Retrieves the value of a JDBC <code>NUMERIC</code> 
	 * parameter as a java.math.BigDecimal object
	 * with full precision and with arbitrary scale.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value (full precision);
	 * if the value is SQL <code>NULL</code>, the result is <code>null</code>
	 * @exception SQLException if the parameter is not found in the statement
	 **/
	public java.math.BigDecimal getBigDecimal(int p) 
		throws SQLException 
	{
		try { 
			return (rmi_cstmt.getBigDecimal(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @return the parameter value  If the value is SQL <code>NULL</code>, the 
	 *          result
         *          is <code>null</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public byte[] getBytes(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getBytes(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value. If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>null</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.Date getDate(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getDate(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value. If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>null</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.Time getTime(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getTime(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value.  If the value is SQL <code>NULL</code>, 
	 *         the result
         *          is <code>null</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public java.sql.Timestamp getTimestamp(int p) 
		throws java.sql.SQLException 
	{
		try { 
			return (rmi_cstmt.getTimestamp(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	// Advanced features:

	/**
	 * The value can be null.
	 *
	 * @param p the first parameter is 1, the second is 2, ...
	 * @return the parameter value as an <code>Object</code> in the Java 
	 *         programming language.  If the value was a SQL <code>NULL</code>, the 
	 *         driver returns a Java <code>null</code>.
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public Object getObject(int p) 
		throws java.sql.SQLException 
	{
		try { 
			// The Java type returned depends on the driver and the registered OUT type. No
			// conversion is done here.
			return (rmi_cstmt.getObject(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Returns an object representing the value of OUT parameter 
	 * <code>p</code> and uses <code>map</code> for the custom
	 * mapping of the parameter value.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @param map the mapping from SQL type names to Java classes
	 * @return an object representing the SQL value 
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public Object getObject(int p, java.util.Map map) 
		throws java.sql.SQLException 
	{
		try { 
			// Per JDBC, this map applies to this call only and does not change the connection's
			// type map.
			return (rmi_cstmt.getObject(p,map));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Returns an object representing the value of OUT parameter 
	 * <code>p</code>
	 * as a <code>REF</code>.  If the value was SQL <code>NULL</code>, the value
	 * <code>null</code> is returned.
	 * @param p the first parameter is 1, the second is 2,...
	 * @return an object representing the SQL <code>REF</code> value 
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public Ref getRef (int p) throws SQLException {
		try { 
			return (rmi_cstmt.getRef(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Returns an <code>ARRAY</code>, which is an object representing 
	 * the value of OUT parameter <code>p</code>.
	 * If the value is SQL <code>NULL</code>,
	 * the value <code>null</code> is returned.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @return an object representing the SQL <code>ARRAY</code> value 
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public Array getArray (int p) throws SQLException {
		try { 
			return (rmi_cstmt.getArray(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Returns an object representing the value of OUT parameter 
	 * <code>p</code> as a <code>Blob</code>.
	 * If the value is SQL <code>NULL</code>, the 
	 * value <code>null</code> is returned.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @return an object representing the SQL <code>BLOB</code> value 
	 * @exception SQLException thrown by the RDMBS JDBC driver
	 */
	public Blob getBlob (int p) throws SQLException {
		try { 
			return (rmi_cstmt.getBlob(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * Returns an object representing the value of OUT parameter 
	 * <code>p</code> as a <code>Clob</code>.
	 * If the value is SQL <code>NULL</code>, the 
	 * value <code>null</code> is returned.
	 *
	 * @param p the first parameter is 1, the second is 2,...
	 * @return an object representing the SQL <code>CLOB</code> value 
	 * @exception SQLException thrown by RDBMS JDBC driver.
	 */
	public Clob getClob (int p) throws SQLException {
		try { 
			return (rmi_cstmt.getClob(p));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	/**
	 * The Calendar is passed through, and the driver uses it to build the date when the stored
	 * value carries no time zone.
	 */
	public java.sql.Date getDate(int parameterIndex, 
			Calendar cal) throws SQLException {
		try { 
			return (rmi_cstmt.getDate(parameterIndex, cal));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	public java.sql.Time getTime(int parameterIndex, 
		 		     Calendar cal) throws SQLException {
		try { 
			return (rmi_cstmt.getTime(parameterIndex, cal));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	public java.sql.Timestamp getTimestamp(int parameterIndex,
		 	Calendar cal) throws SQLException {
		try { 
			return (rmi_cstmt.getTimestamp(parameterIndex, cal));
		} catch (Exception z) {
			if (z instanceof java.sql.SQLException)
				throw (java.sql.SQLException)z;
			throw new java.sql.SQLException(z.toString());
		}
	}

	public ResultSet getResultSet(int index) throws SQLException {
		try {
			// Only an OracleCallableStatement underneath can return a result set by parameter
			// index. For any other class, the call fails with an SQLException naming that class.
			if (rmi_cstmt instanceof OracleCallableStatement) {
				ResultSet rs = 
					((OracleCallableStatement)rmi_cstmt).getResultSet(index);
				// The driver result set is wrapped in a SerialResultSet, so the caller gets a
				// wrapper of the same family as this class.
				return new SerialResultSet(rs);
			} else {
				throw new SQLException("CallableStatement.getResultSet(int) "+
					"not implemented for "+rmi_cstmt.getClass().getName());
			}
		} catch (Exception z) {
			// The SQLException thrown in the else branch is caught here too and rethrown
			// unchanged, so its message survives.
			if (z instanceof SQLException)
				throw (SQLException)z;
			throw new SQLException(z.toString());
		}
	}
                

	/**
	* weblogic.common.WLSerializable implementation
	* @param inp the input to readObjectWL.  It has the state of
	* an internal.CallableStatement.
	*/
	public void readObject(WLObjectInput inp)
		throws java.io.IOException,
			java.lang.ClassNotFoundException
	{
		// The cast requires the stream to hold a weblogic.jdbc20.rmi.internal.CallableStatement.
		// Any other object raises ClassCastException, which is not an IOException.
		rmi_cstmt = (weblogic.jdbc20.rmi.internal.CallableStatement) inp.readObjectWL();
		rmi_stmt = rmi_pstmt = rmi_cstmt; // the prepared-statement calls act on the same statement
	}


	/**
	* weblogic.common.WLSerializable implementation
	*/
	public void writeObject(WLObjectOutput out)
		throws java.io.IOException
	{
		// Exactly one object is written, and readObject reads exactly one back, so both sides must
		// change together.
		out.writeObjectWL(rmi_cstmt);
	}
}
