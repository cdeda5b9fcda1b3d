/*
 * OCI statement that reports fixed forward-only, read-only, FETCH_FORWARD behavior, keeps the
 * fetch size in the base class, and binds typed nulls. setNull picks a bind overload from the SQL
 * type group under the ociconn lock, and rejects BLOB, CLOB and unknown types. Result sets come
 * from this package's ResultSet through makeNewResultSet.
 */
package weblogic.jdbc20.oci;

import java.sql.Connection;
import java.sql.SQLException;

import weblogic.db.oci.DateHolder;

/**
 * JDBC 2.0 Methods:
 *  public Connection getConnection()
 *  public void 	setFetchDirection(int)
 *  public int	getFetchDirection()
 *  public void 	setFetchSize(int)
 *  public int 	getFetchSize()
 *  public int	getResultSetType()
 *  public int	getResultSetConcurrency()
 *
 */


public class Statement extends weblogic.jdbcbase.oci.Statement  implements java.sql.Statement{

    /**
     * Public pass-through to the base fetchSize setter; setFetchSize uses the same call.
     */
    public void fetchSize (int size) {
        super.fetchSize (size);
    }

	
	// java.sql.Statement implementation

	/**
	 * The connection which created this statement.
	 *
	 */
	public Connection getConnection() throws SQLException {
		return super.private_connection();
	}
    public int getFetchDirection() throws SQLException {
		return java.sql.ResultSet.FETCH_FORWARD;
    }

    public int getFetchSize() throws SQLException {
		return super.fetchSize();
    }

	/**
	 * ResultSets are reported as read-only, so we return CONCUR_READ_ONLY.
	 */
    public int getResultSetConcurrency() throws SQLException {
		return java.sql.ResultSet.CONCUR_READ_ONLY;
    }

    public int getResultSetType() throws SQLException {
		return java.sql.ResultSet.TYPE_FORWARD_ONLY;
    }

	protected java.sql.ResultSet makeNewResultSet() throws SQLException{
		return new ResultSet();
	}

    public void setFetchDirection(int t) throws SQLException {
		// FETCH_FORWARD is accepted and ignored; FETCH_REVERSE or FETCH_UNKNOWN throws.
		if (t == java.sql.ResultSet.FETCH_FORWARD)
			return ;
		else
			throw new SQLException("Oracle ResultSets can only scroll forward");
    }

    public void setFetchSize(int t) throws SQLException {
        // No range check here; any value, zero or negative included, goes straight to the base
        // fetchSize.
        super.fetchSize(t);
    }


	 /* setNull method */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
	    // The closed check runs before the lock is taken, so a closed statement never waits on
	    // ociconn.
	    checkIfClosed();

	    synchronized(ociconn){
       		switch (sqlType) {
           	case java.sql.Types.CHAR:
           	case java.sql.Types.LONGVARCHAR:
           	case java.sql.Types.VARCHAR:
                // Character types bind a null String, passing sqlType through unchanged.
                super.ocicursor.bindVariableByPosition(parameterIndex,(String)null,
	                                   		true, sqlType, true);
                 		// Each group returns right after its bind, so no case falls into the next
                 		// group's bind.
                 		return;
	
           	case java.sql.Types.BINARY:
           	case java.sql.Types.VARBINARY:
           	case java.sql.Types.LONGVARBINARY:
           		super.ocicursor.bindVariableByPosition(parameterIndex,(byte[])null,
	                                   true,false, sqlType, true);
                return;
	
           	case java.sql.Types.BIT:
           	case java.sql.Types.TINYINT:
           	case java.sql.Types.SMALLINT:
           	case java.sql.Types.INTEGER:
               	// Small integer types use the int overload with a placeholder 0 instead of an
               	// object.
               	super.ocicursor.bindVariableByPosition(parameterIndex,0,
	                                   		   true, sqlType, true);
                return;
	
           	case java.sql.Types.BIGINT:
           	case java.sql.Types.NUMERIC:
           	case java.sql.Types.DECIMAL:
				// BIGINT, NUMERIC and DECIMAL go through the String overload, like the character
				// types, rather than a numeric one.
				super.ocicursor.bindVariableByPosition(parameterIndex,(String)null,
                                   		true, sqlType, true);
                return;
	
           	case java.sql.Types.DOUBLE:
           	case java.sql.Types.REAL:
				// DOUBLE and REAL use the double overload; only FLOAT, below, uses the float
				// overload.
				super.ocicursor.bindVariableByPosition(parameterIndex,0.0,
                                   		true, sqlType, true);
                return;
	
           	case java.sql.Types.FLOAT:
                super.ocicursor.bindVariableByPosition(parameterIndex, (float)0.0,
                                   		true, sqlType, true);
                return;
	
          case java.sql.Types.TIME:
           	case java.sql.Types.DATE:
           	case java.sql.Types.TIMESTAMP:
            	// All three date and time types share one null DateHolder bind.
            	super.ocicursor.bindVariableByPosition(parameterIndex,(DateHolder)null,
                                   			true, sqlType, true);
                return;
	
           	case java.sql.Types.BLOB:
            	throw new SQLException("setNull using java.sql.Types.Blob - not supported");
	
           	case java.sql.Types.CLOB:
            	throw new SQLException("setNull using java.sql.Types.Clob - not supported");
	
           	// Any other type, such as Types.ARRAY, throws with the numeric type code in the
           	// message.
           	default:
            	throw new SQLException("Unknown type: " + sqlType);
        	}
    	}
    }

}
