/*
 * Client-side callable statement whose output-parameter getters and registerOutParameter forward
 * each call as a request rather than reading data locally. Every method first calls checkIfClosed,
 * then loads the shared stmtargs object with a numeric verb code and the call's arguments, and
 * hands it to executeRequest, casting what comes back to the expected type. Array, Blob and Clob
 * results arrive as strings and are rebuilt into local wrappers bound to this statement's
 * connection and stmtargs.conncontextid.
 */
package weblogic.jdbc20.t3;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import weblogic.jdbc.common.OracleCallableStatement;
import weblogic.jdbc.common.internal.Msg;

public class
CallableStatement
    extends PreparedStatement
    implements java.sql.CallableStatement,
    Msg,
    OracleCallableStatement
{



    /**
     * Only passes psql to the PreparedStatement constructor; nothing else is set up here.
     */
    public
    CallableStatement(String psql)
    {
	super(psql);
    }

    /*
     * getArray
     * <P>A normal client statement.
     */
    public java.sql.Array
    getArray(int colpos)
	throws SQLException
    {
	checkIfClosed();
	// Verb codes select the requested operation: 10005 here, 10000 BigDecimal, 10001 object, 10002
	// ref, 10003 blob, 10004 clob, 10006 date, 10007 time, 10008 timestamp and 10009 out-parameter
	// registration.
	stmtargs.verb((short) 10005);
	stmtargs.colpos = colpos;
	String value = (String)executeRequest(stmtargs);
	// The reply string "NULL" stands for a SQL null and becomes a Java null; any other string is
	// passed to the Array constructor together with the connection and conncontextid.
	Array array =
	  value.equals("NULL") ? null : 
               new Array((Connection) conn, stmtargs.conncontextid, value);
	return array;
    }

    /*
     * getBigDecimal
     * <P>A normal client statement.
     */
    public BigDecimal
    getBigDecimal(int colpos)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10000);
	stmtargs.colpos = colpos;
	return (BigDecimal) executeRequest(stmtargs);
    }

    /*
     * getBlob
     * <P>A normal client statement.
     */
    public java.sql.Blob
    getBlob(int colpos)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10003);
	stmtargs.colpos = colpos;
	String value = (String)executeRequest(stmtargs);
	// Same "NULL" rule as getArray; getClob below follows it too.
	Blob blob = 
	   value.equals("NULL") ? null : 
              new Blob((Connection) conn, stmtargs.conncontextid, value);
	return blob;
    }

    /*
     * getClob
     * <P>A normal client statement.
     */
    public java.sql.Clob
    getClob(int colpos)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10004);
	stmtargs.colpos = colpos;
	String value = (String)executeRequest(stmtargs);
	Clob clob = 
	    value.equals("NULL") ? null : 
                new Clob((Connection) conn, stmtargs.conncontextid, value);
	return clob;   
    }

    /*
     * getDate
     * <P>A normal client statement.
     */
    public Date
    getDate(int colpos, Calendar textptr)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10006);
	stmtargs.colpos = colpos;
	// The Calendar is sent with the request in the textptr field; getTime and getTimestamp use the
	// same field.
	stmtargs.textptr = textptr;
	return (Date) executeRequest(stmtargs);
    }

    /*
     * getObject
     * <P>A normal client statement.
     */
    public Object
    getObject(int colpos, Map input)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10001);
	stmtargs.colpos = colpos;
	// The type map travels in stmtargs.input, and whatever executeRequest returns is handed back
	// without a cast.
	stmtargs.input = input;
	return executeRequest(stmtargs);
    }

    /*
     * getRef
     * <P>A normal client statement.
     */
    public Ref
    getRef(int colpos)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10002);
	stmtargs.colpos = colpos;
	return (Ref) executeRequest(stmtargs);
    }

    /*
     * getTime
     * <P>A normal client statement.
     */
    public Time
    getTime(int colpos, Calendar textptr)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10007);
	stmtargs.colpos = colpos;
	stmtargs.textptr = textptr;
	return (Time) executeRequest(stmtargs);
    }

    /*
     * getTimestamp
     * <P>A normal client statement.
     */
    public Timestamp
    getTimestamp(int colpos, Calendar textptr)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10008);
	stmtargs.colpos = colpos;
	stmtargs.textptr = textptr;
	return (Timestamp) executeRequest(stmtargs);
    }

    /*
     * registerOutParameter
     * <P>A normal client statement.
     */
    public void
    registerOutParameter(int colpos, int sqltype, String typename)
	throws SQLException
    {
	checkIfClosed();
	stmtargs.verb((short) 10009);
	stmtargs.colpos = colpos;  
	// The SQL type code travels in the scale field and the type name in columnname; the reply from
	// executeRequest is discarded.
	stmtargs.scale = sqltype;  
	stmtargs.columnname = typename;
	executeRequest(stmtargs);
    }
}
