/*
 * Wraps a server-side java.sql.ResultSet for remote clients. Nearly every JDBC call is forwarded
 * unchanged to the wrapped result set t2_rs, and the wrapper adds the remote handling around it.
 * getSmartStub hands out a cached ResultSetStub built on the remote reference, getMetaData returns
 * a ResultSetMetaDataImpl wrapper, and close both closes t2_rs and unexports this object. Large
 * column values go through registerStream, which opens an ASCII, Unicode or binary stream on a
 * column and registers it with the shared BlockGetter, the same object getBlockGetter returns,
 * using chunkSize. handleDeathOfPeer runs the same close path when the remote peer goes away.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.EventObject;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.BlockGetterImpl;
import weblogic.rmi.extensions.DeathOfPeerListener;
import weblogic.rmi.extensions.SmartStubInfo;
import weblogic.utils.Debug;

/**
 * <p>
 * This is an RMI wrapper class for JDBC2.0 ResultSet.
 *
 * @see java.sql.ResultSet
 */
public class ResultSetImpl implements ResultSet, SmartStubInfo,
        DeathOfPeerListener {

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // ***************************************************** private members //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    private java.sql.ResultSet    t2_rs = null;
    /**
     * Shared by registerStream and getBlockGetter, so streams registered through registerStream
     * are held by this one object. It starts non-null, and both methods re-create it under the
     * object lock if it is ever found null.
     */
    private BlockGetter           bg    = new BlockGetterImpl();
    /**
     * When true, getBlockGetter and registerStream log a timestamped trace line through Debug.say.
     * It is also handed to the ResultSetStub built in getSmartStub.
     */
    private boolean               verbose = false;
    /**
     * Passed as the second argument to bg.register for every stream registered here. It is 256
     * unless the three-argument constructor supplies another value.
     */
    private int                   chunkSize = 256;
    /**
     * Stream-type codes tested by registerStream: 1 selects getAsciiStream, 2 getUnicodeStream and
     * 3 getBinaryStream, and any other value makes registerStream throw SQLException before a
     * stream is opened.
     */
    public static int             ASCII_STREAM   = 1;
    public static int             UNICODE_STREAM = 2;
    public static int             BINARY_STREAM  = 3;

    /**
     * Built on the first getSmartStub call and returned by every later call. Because it is
     * transient, it is left out of this object's serialized state.
     */
    private transient ResultSetStub rstub = null;

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // ************************************************** public constructor //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    public ResultSetImpl() {
        // Leaves t2_rs null, and no shown method assigns it later, so every delegating call on an
        // instance built this way throws NullPointerException.
        this(null, false, 256);
    }

    /**
     * trs is the result set all calls are forwarded to, v turns on tracing, and cs is the chunk
     * size for registered streams. StatementImpl passes its own verbose and chunkSize values here.
     */
    public ResultSetImpl(java.sql.ResultSet trs, boolean v, int cs) {
        t2_rs = trs;
        verbose = v;
	chunkSize = cs;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // ***************************************** ResultSet interface methods //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    public boolean absolute(int row) throws SQLException {
        // This and the cursor, getter and updater methods below forward straight to t2_rs.
        // Positioning, type conversion, null handling and thrown SQLExceptions are therefore
        // exactly those of the wrapped driver result set.
        return t2_rs.absolute(row);
    }

    public void afterLast() throws SQLException {
        t2_rs.afterLast();
    }

    public void beforeFirst() throws SQLException {
        t2_rs.beforeFirst();
    }

    public void cancelRowUpdates() throws SQLException {
        t2_rs.cancelRowUpdates();
    }

    public void clearWarnings() throws SQLException {
        t2_rs.clearWarnings();
    }

    public void close() throws SQLException {
        // t2_rs is closed first. If that throws SQLException, the unexport step below is never
        // reached and this object stays exported.
        t2_rs.close();
	try {
	    // The true argument is the force flag of the unexport. NoSuchObjectException is ignored,
	    // so closing an object that is already unexported, for example by
	    // StatementImpl.clearCache, does not fail.
	    weblogic.rmi.server.RemoteServer.unexportObject(this, true);
	} catch (weblogic.rmi.NoSuchObjectException e) {
	} 
    }

    public void deleteRow() throws SQLException {
        t2_rs.deleteRow();
    }

    public int findColumn(String columnName) throws SQLException {
        return t2_rs.findColumn(columnName);
    }

    public boolean first() throws java.sql.SQLException {
        return t2_rs.first();
    }

    public Array getArray(int i) throws java.sql.SQLException {
        return t2_rs.getArray(i);
    }

    public Array getArray(String colName) throws java.sql.SQLException {
        return t2_rs.getArray(colName);
    }

    /**
     * Returns the driver's stream directly. registerStream obtains the stream it registers through
     * this same method, and through its Unicode and binary counterparts.
     */
    public java.io.InputStream getAsciiStream(int columnIndex)
            throws java.sql.SQLException {
        return t2_rs.getAsciiStream(columnIndex);
    }

    public java.io.InputStream getAsciiStream(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getAsciiStream(columnName);
    }

    public BigDecimal getBigDecimal(int columnIndex)
            throws java.sql.SQLException {
        return t2_rs.getBigDecimal(columnIndex);
    }

    public BigDecimal getBigDecimal(int columnIndex, int scale)
            throws java.sql.SQLException {
        return t2_rs.getBigDecimal(columnIndex, scale);
    }

    public BigDecimal getBigDecimal(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getBigDecimal(columnName);
    }

    public BigDecimal getBigDecimal(String columnName, int scale)
            throws java.sql.SQLException {
        return t2_rs.getBigDecimal(columnName, scale);
    }

    public java.io.InputStream getBinaryStream(int columnIndex)
            throws java.sql.SQLException {
       return t2_rs.getBinaryStream(columnIndex);
    }

    public java.io.InputStream getBinaryStream(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getBinaryStream(columnName);
    }

    public Blob getBlob(int i) throws java.sql.SQLException {
        return t2_rs.getBlob(i);
    }

    public Blob getBlob(String colName) throws java.sql.SQLException {
        return t2_rs.getBlob(colName);
    }

    public BlockGetter getBlockGetter() throws java.sql.SQLException {
	// Returns the same bg instance that registerStream registers streams with. The trace line is
	// written only when verbose was set at construction.
	if(verbose)
	    Debug.say("time=" + System.currentTimeMillis() + " : getBlockGetter");
	// The null check and creation run under the lock on this, the same lock registerStream uses,
	// so concurrent callers do not each create a separate getter.
	synchronized(this) {
	    if(bg == null)
		bg = new BlockGetterImpl();
	}
	return (BlockGetter)bg;
    }

    public boolean getBoolean(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getBoolean(columnIndex);
    }

    public boolean getBoolean(String columnName) throws java.sql.SQLException {
        return t2_rs.getBoolean(columnName);
    }

    public byte getByte(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getByte(columnIndex);
    }

    public byte getByte(String columnName) throws java.sql.SQLException {
        return t2_rs.getByte(columnName);
    }

    public byte[] getBytes(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getBytes(columnIndex);
    }

    public byte[] getBytes(String columnName) throws java.sql.SQLException {
        return t2_rs.getBytes(columnName);
    }

    public java.io.Reader getCharacterStream(int columnIndex)
            throws java.sql.SQLException {
       return t2_rs.getCharacterStream(columnIndex);
    }

    public java.io.Reader getCharacterStream(String columnName)
            throws java.sql.SQLException {
	return t2_rs.getCharacterStream(columnName);
    }

    public Clob getClob(int i) throws java.sql.SQLException {
        return t2_rs.getClob(i);
    }

    public Clob getClob(String colName) throws java.sql.SQLException {
        return t2_rs.getClob(colName);
    }

    public int getConcurrency() throws java.sql.SQLException {
        return t2_rs.getConcurrency();
    }

    public String getCursorName() throws java.sql.SQLException {
        return t2_rs.getCursorName();
    }

    public java.sql.Date getDate(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getDate(columnIndex);
    }

    public java.sql.Date getDate(int columnIndex, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getDate(columnIndex, cal);
    }

    public java.sql.Date getDate(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getDate(columnName);
    }

    public java.sql.Date getDate(String columnName, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getDate(columnName, cal);
    }

    public double getDouble(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getDouble(columnIndex);
    }

    public double getDouble(String columnName) throws java.sql.SQLException {
        return t2_rs.getDouble(columnName);
    }

    public int getFetchDirection() throws java.sql.SQLException {
        return t2_rs.getFetchDirection();
    }

    public int getFetchSize() throws java.sql.SQLException {
        return t2_rs.getFetchSize();
    }

    public float getFloat(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getFloat(columnIndex);
    }

    public float getFloat(String columnName) throws java.sql.SQLException {
        return t2_rs.getFloat(columnName);
    }

    public int getInt(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getInt(columnIndex);
    }

    public int getInt(String columnName) throws java.sql.SQLException {
        return t2_rs.getInt(columnName);
    }

    public long getLong(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getLong(columnIndex);
    }

    public long getLong(String columnName) throws java.sql.SQLException {
        return t2_rs.getLong(columnName);
    }

    public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException {
        // A new ResultSetMetaDataImpl wraps the driver's metadata on every call, so callers get
        // the wrapper rather than the driver object.
        return (ResultSetMetaData) new ResultSetMetaDataImpl(t2_rs.getMetaData());
    }

    public Object getObject(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getObject(columnIndex);
    }

    public Object getObject(int i, java.util.Map map)
            throws java.sql.SQLException {
        return t2_rs.getObject(i, map);
    }

    public Object getObject(String columnName) throws java.sql.SQLException {
	return t2_rs.getObject(columnName);
    }

    public Object getObject(String colName, java.util.Map map)
            throws java.sql.SQLException {
	return t2_rs.getObject(colName, map);
    }

    public Ref getRef(int i) throws java.sql.SQLException {
        return t2_rs.getRef(i);
    }

    public Ref getRef(String colName) throws java.sql.SQLException {
        return t2_rs.getRef(colName);
    }

    public int getRow() throws java.sql.SQLException {
        return t2_rs.getRow();
    }

    public short getShort(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getShort(columnIndex);
    }

    public short getShort(String columnName) throws java.sql.SQLException {
        return t2_rs.getShort(columnName);
    }

    public Object getSmartStub(Object remote) {
	// remote is used only on the first call, to build the stub. Later calls return that same stub
	// whatever argument they pass.
	if(rstub == null)
	    rstub = new ResultSetStub((ResultSet)remote, verbose);
	return (Object)rstub;
    }

    public java.sql.Statement getStatement() throws java.sql.SQLException {
        return t2_rs.getStatement();
    }
    public String getString(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getString(columnIndex);
    }

    public String getString(String columnName) throws java.sql.SQLException {
        return t2_rs.getString(columnName);
    }

    public java.sql.Time getTime(int columnIndex) throws java.sql.SQLException {
        return t2_rs.getTime(columnIndex);
    }

    public java.sql.Time getTime(int columnIndex, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getTime(columnIndex, cal);
    }

    public java.sql.Time getTime(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getTime(columnName);
    }

    public java.sql.Time getTime(String columnName, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getTime(columnName, cal);
    }

    public java.sql.Timestamp getTimestamp(int columnIndex)
            throws java.sql.SQLException {
        return t2_rs.getTimestamp(columnIndex);
    }

    public java.sql.Timestamp getTimestamp(int columnIndex, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getTimestamp(columnIndex, cal);
    }

    public java.sql.Timestamp getTimestamp(String columnName)
            throws java.sql.SQLException {
        return t2_rs.getTimestamp(columnName);
    }

    public java.sql.Timestamp getTimestamp(String columnName, Calendar cal)
            throws java.sql.SQLException {
        return t2_rs.getTimestamp(columnName, cal);
    }

    public int getType() throws java.sql.SQLException {
        return t2_rs.getType();
    }

    public java.io.InputStream getUnicodeStream(int columnIndex)
            throws SQLException {
        return t2_rs.getUnicodeStream(columnIndex);
    }

    public java.io.InputStream getUnicodeStream(String columnName)
            throws SQLException {
       return t2_rs.getUnicodeStream(columnName);
    }

    public SQLWarning getWarnings() throws java.sql.SQLException {
        return t2_rs.getWarnings();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    // ******************************* DeathOfPeerListenerInterface methods  //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////

    public void handleDeathOfPeer(EventObject event) {
        // The event is logged, then the underlying result set is closed and this object is
        // unexported when the peer dies.
        Debug.say("FIXME: DEATH OF PEER");
        // close declares the checked SQLException, but handleDeathOfPeer declares none, so a
        // failure is only logged here. If it was t2_rs.close that failed, close also skipped the
        // unexport.
        try {
            close();
        } catch (SQLException e) {
            Debug.say("close on death of peer failed: " + e);
        }
    }

    /**
     * Under JDBC rules this applies only after moveToInsertRow; the wrapped driver enforces that
     * rule and raises any error.
     */
    public void insertRow() throws java.sql.SQLException {
        t2_rs.insertRow();
    }

    public boolean isAfterLast() throws java.sql.SQLException {
        return t2_rs.isAfterLast();
    }

    public boolean isBeforeFirst() throws java.sql.SQLException {
        return t2_rs.isBeforeFirst();
    }

    public boolean isFirst() throws java.sql.SQLException {
        return t2_rs.isFirst();
    }

    public boolean isLast() throws java.sql.SQLException {
        return t2_rs.isLast();
    }

    public boolean last() throws java.sql.SQLException {
        return t2_rs.last();
    }

    public void moveToCurrentRow() throws java.sql.SQLException {
        t2_rs.moveToCurrentRow();
    }

    public void moveToInsertRow() throws java.sql.SQLException {
        t2_rs.moveToInsertRow();
    }

    /**
     * Each call is a single forwarded call with no caching or prefetching here. The return value
     * is the driver's answer, false once the cursor moves past the last row.
     */
    public boolean next() throws java.sql.SQLException {
        return t2_rs.next();
    }

    public boolean previous() throws java.sql.SQLException {
        return t2_rs.previous();
    }

    public void refreshRow() throws java.sql.SQLException {
        t2_rs.refreshRow();
    }

    public int registerStream(int columnIndex, int streamType)
      throws SQLException {
    	// Opens a stream on the column through this wrapper's own getters, registers it with bg in
    	// chunkSize pieces, and returns the int that bg.register gives back. Example:
    	// registerStream(3, BINARY_STREAM) calls getBinaryStream(3) and then bg.register(stream,
    	// 256) with the default chunk size.
    	if(verbose)
            Debug.say("time=" + System.currentTimeMillis() + 
	    		" : registerStream");
	InputStream is = null;
	// Same null recovery as getBlockGetter. It is done before the stream is opened so that bg is
	// non-null at the register call.
	synchronized(this) {
	    // recovery code
	    if(bg == null)
	        bg = new BlockGetterImpl();
	}
	// streamType is compared with the three static codes in turn. A value such as 0 or 4 matches
	// none of them and reaches the SQLException below.
	if(streamType == ASCII_STREAM) 
            is = getAsciiStream(columnIndex);
	else if(streamType == UNICODE_STREAM)
            is = getUnicodeStream(columnIndex);
	else if(streamType == BINARY_STREAM)
            is = getBinaryStream(columnIndex);
	else {
            throw new SQLException("Invalid stream type: " +streamType);
	}
	return bg.register(is, chunkSize);
    }

    public int registerStream(String columnName, int streamType)
            throws SQLException {
	// Column-name version of the method above, with the same recovery step, type codes and chunk
	// size. Only the stream lookup is done by name instead of index.
	if(verbose)
            Debug.say("time=" + System.currentTimeMillis() +
			" : registerStream");
	InputStream is = null;
	synchronized(this) {
	    // recovery code
	    if(bg == null)
	        bg = new BlockGetterImpl();
	}
	// As above, an unknown streamType throws before any stream is opened on the named column.
	if(streamType == ASCII_STREAM) 
            is = getAsciiStream(columnName);
	else if(streamType == UNICODE_STREAM)
            is = getUnicodeStream(columnName);
	else if(streamType == BINARY_STREAM)
            is = getBinaryStream(columnName);
	else {
            throw new SQLException("Invalid stream type: " +streamType);
	}
	return bg.register(is, chunkSize);
    }

    public boolean relative(int rows) throws SQLException {
        return t2_rs.relative(rows);
    }

    public boolean rowDeleted() throws java.sql.SQLException {
        return t2_rs.rowDeleted();
    }

    public boolean rowInserted() throws java.sql.SQLException {
        return t2_rs.rowInserted();
    }

    public boolean rowUpdated() throws java.sql.SQLException {
        return t2_rs.rowUpdated();
    }

    /**
     * Fetch hints go only to the wrapped driver result set. They do not change chunkSize, which
     * governs only registered streams.
     */
    public void setFetchDirection(int direction) throws SQLException {
        t2_rs.setFetchDirection(direction);
    }

    public void setFetchSize(int rows) throws SQLException {
        t2_rs.setFetchSize(rows);
    }

    /**
     * Updater methods change only the current row of t2_rs. Under JDBC rules the changes reach the
     * database when updateRow or insertRow is forwarded.
     */
    public void updateAsciiStream(int columnIndex, InputStream x, int length)
            throws SQLException {
        t2_rs.updateAsciiStream(columnIndex, x, length);
    }

    public void updateAsciiStream(String columnName, InputStream x, int length)
            throws java.sql.SQLException {
	t2_rs.updateAsciiStream(columnName, x, length);
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x)
            throws SQLException {
        t2_rs.updateBigDecimal(columnIndex, x);
    }

    public void updateBigDecimal(String columnName, BigDecimal x)
            throws java.sql.SQLException {
       t2_rs.updateBigDecimal(columnName, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length)
            throws SQLException {
        t2_rs.updateBinaryStream(columnIndex, x, length);
    }

    public void updateBinaryStream(String columnName, InputStream x, int length)
            throws java.sql.SQLException {
	t2_rs.updateBinaryStream(columnName, x, length);
    }

    public void updateBoolean(int columnIndex, boolean x)
            throws SQLException {
        t2_rs.updateBoolean(columnIndex, x);
    }

    public void updateBoolean(String columnName, boolean x)
            throws java.sql.SQLException {
	t2_rs.updateBoolean(columnName, x);
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        t2_rs.updateByte(columnIndex, x);
    }

    public void updateByte(String columnName, byte x)
            throws java.sql.SQLException {
	t2_rs.updateByte(columnName, x);
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        t2_rs.updateBytes(columnIndex, x);
    }

    public void updateBytes(String columnName, byte[] x)
            throws java.sql.SQLException {
	t2_rs.updateBytes(columnName, x);
    }

    public void updateCharacterStream(int columnIndex, java.io.Reader x,
				int length) throws java.sql.SQLException {
        t2_rs.updateCharacterStream(columnIndex, x, length);
    }

    public void updateCharacterStream(String columnName, java.io.Reader reader,
                                        int length)
              throws java.sql.SQLException {
	t2_rs.updateCharacterStream(columnName, reader, length);
    }

    public void updateDate(int columnIndex, java.sql.Date x)
            throws SQLException {
        t2_rs.updateDate(columnIndex, x);
    }

    public void updateDate(String columnName, java.sql.Date x)
            throws java.sql.SQLException {
	t2_rs.updateDate(columnName, x);
    }

    public void updateDouble(int columnIndex, double x)
            throws SQLException {
        t2_rs.updateDouble(columnIndex, x);
    }

    public void updateDouble(String columnName, double x)
            throws java.sql.SQLException {
	t2_rs.updateDouble(columnName, x);
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        t2_rs.updateFloat(columnIndex, x);
    }

    public void updateFloat(String columnName, float x)
            throws java.sql.SQLException {
	t2_rs.updateFloat(columnName, x);
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        t2_rs.updateInt(columnIndex, x);
    }

    public void updateInt(String columnName, int x)
            throws java.sql.SQLException {
	t2_rs.updateInt(columnName, x);
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        t2_rs.updateLong(columnIndex, x);
    }

    public void updateLong(String columnName, long x)
            throws java.sql.SQLException {
	t2_rs.updateLong(columnName, x);
    }

    public void updateNull(int columnIndex) throws SQLException {
        t2_rs.updateNull(columnIndex);
    }

    public void updateNull(String columnName)
            throws java.sql.SQLException {
	t2_rs.updateNull(columnName);
    }

    public void updateObject(int columnIndex, Object x)
            throws SQLException {
        t2_rs.updateObject(columnIndex, x);
    }

    public void updateObject(int columnIndex, Object x, int scale)
            throws java.sql.SQLException {
       t2_rs.updateObject(columnIndex, x); 
    }

    public void updateObject(String columnName, Object x)
            throws java.sql.SQLException {
	t2_rs.updateObject(columnName, x);
    }

    public void updateObject(String columnName, Object x, int scale)
            throws java.sql.SQLException {
	t2_rs.updateObject(columnName, x);
    }

    /**
     * Writes the pending update* changes of the current row through the driver. cancelRowUpdates
     * discards them instead.
     */
    public void updateRow() throws SQLException {
        t2_rs.updateRow();
    }

    public void updateShort(int columnIndex, short x)
            throws SQLException {
        t2_rs.updateShort(columnIndex, x);
    }

    public void updateShort(String columnName, short x)
            throws java.sql.SQLException {
	t2_rs.updateShort(columnName, x);
    }

    public void updateString(int columnIndex, String x)
            throws SQLException {
        t2_rs.updateString(columnIndex, x);
    }

    public void updateString(String columnName, String x)
            throws java.sql.SQLException {
	t2_rs.updateString(columnName, x);
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        t2_rs.updateTime(columnIndex, x);
    }

    public void updateTime(String columnName, Time x)
            throws java.sql.SQLException {
	t2_rs.updateTime(columnName, x);
    }

    public void updateTimestamp(int columnIndex, Timestamp x)
            throws SQLException {
        t2_rs.updateTimestamp(columnIndex, x);
    }

    public void updateTimestamp(String columnName, Timestamp x)
            throws java.sql.SQLException {
	t2_rs.updateTimestamp(columnName, x);
    }

    public boolean wasNull() throws java.sql.SQLException {
        // Refers to the last getter call made on t2_rs. For calls through this wrapper, that is
        // the last getter forwarded above.
        return t2_rs.wasNull();
    }
}
