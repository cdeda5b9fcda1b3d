/*
 * Implements java.sql.PreparedStatement by handing calls to a wrapped PreparedStatement from this
 * package. Most methods forward their arguments and return its result unchanged. The ASCII, binary
 * and Unicode stream setters work differently when given a non-null stream with a positive length.
 * They register the stream with a BlockGetter created lazily under a lock on this object, then
 * pass the getter and the returned id instead of the stream itself. Because the getter is
 * transient it is not serialized, so after deserialization it is null again and is recreated on
 * the next such call.
 */
package weblogic.jdbc20.rmi.internal;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.jdbc.common.internal.BlockGetterImpl;
import weblogic.rmi.extensions.StubInfo;
import weblogic.utils.Debug;

public class PreparedStatementStub
        implements java.sql.PreparedStatement, weblogic.jdbc.common.internal.JDBC4.PreparedStatement, java.io.Serializable, StubInfo {
    /**
     * Target of every delegated call, and getStub also returns it. It is set only by the
     * constructor, so a null value fails on the first call.
     */
    PreparedStatement pstmt;

    /**
     * One getter is shared by every stream registered through this stub. It stays null until the
     * first stream setter receives a non-null stream with a positive length.
     */
    private transient BlockGetter bg = null;
    /**
     * When true, the stream setters print a line with the current time in milliseconds before they
     * do any work.
     */
    private boolean verbose = false;        // debugging flag
    /**
     * The value 256 is overwritten by the constructor. It is passed with each stream registered on
     * bg.
     */
    private int chunkSize = 256;

    /**
     * chunkSize is stored exactly as given and is not checked here.
     */
    public PreparedStatementStub(PreparedStatement pstmt,
            boolean verbose, int chunkSize) {
        this.pstmt = pstmt;
        this.verbose = verbose;
        this.chunkSize = chunkSize;
    }

    public void addBatch() throws SQLException {
        pstmt.addBatch();
    }

    public void addBatch(String sql) throws SQLException {
        pstmt.addBatch(sql);
    }

    public void cancel() throws SQLException {
        pstmt.cancel();
    }

    public void clearBatch() throws SQLException {
        pstmt.clearBatch();
    }

    public void clearParameters() throws SQLException {
        pstmt.clearParameters();
    }

    public void clearWarnings() throws SQLException {
        pstmt.clearWarnings();
    }

    public void close() throws SQLException {
        pstmt.close();
    }

    public boolean execute() throws SQLException {
        return pstmt.execute();
    }

    public boolean execute(String sql) throws SQLException {
        return pstmt.execute(sql);
    }

    public int[] executeBatch() throws SQLException {
        return pstmt.executeBatch();
    }

    public java.sql.ResultSet executeQuery() throws SQLException {
        return pstmt.executeQuery();
    }

    public java.sql.ResultSet executeQuery(String sql) throws SQLException {
        return pstmt.executeQuery(sql);
    }

    public int executeUpdate() throws SQLException {
        return pstmt.executeUpdate();
    }

    public int executeUpdate(String sql) throws SQLException {
        return pstmt.executeUpdate(sql);
    }

    public java.sql.Connection getConnection() throws SQLException {
        return pstmt.getConnection();
    }

    public int getFetchDirection() throws SQLException {
        return pstmt.getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return pstmt.getFetchSize();
    }

    public int getMaxFieldSize() throws SQLException {
        return pstmt.getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        return pstmt.getMaxRows();
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        return pstmt.getMetaData();
    }

    public boolean getMoreResults() throws SQLException {
        return pstmt.getMoreResults();
    }

    public int getQueryTimeout() throws SQLException {
        return pstmt.getQueryTimeout();
    }

    public java.sql.ResultSet getResultSet() throws SQLException {
        return pstmt.getResultSet();
    }

    public int getResultSetConcurrency() throws SQLException {
        return pstmt.getResultSetConcurrency();
    }

    public int getResultSetType() throws SQLException {
        return pstmt.getResultSetType();
    }

    /**
     * Returns the wrapped pstmt rather than this wrapper.
     */
    public Object getStub() {
        return pstmt;
    }

    public int getUpdateCount() throws SQLException {
        return pstmt.getUpdateCount();
    }

    public SQLWarning getWarnings() throws SQLException {
        return pstmt.getWarnings();
    }

    public void setArray(int arg0, java.sql.Array arg1) throws SQLException {
        pstmt.setArray(arg0, arg1);
    }

    /**
     * A null stream or a length of 0 or less skips the BlockGetter. For example, len 0 passes the
     * stream straight to pstmt, while len 100 with a stream registers it and sends the id.
     */
    public void setAsciiStream(int colIndex, java.io.InputStream reader,
            int len) throws SQLException {
        if (verbose)
            Debug.say("time=" + System.currentTimeMillis()
                    + " : setAsciiStream");
        if ((reader == null) || (len <= 0))
            pstmt.setAsciiStream(colIndex, reader, len);
        else {
            // All three stream setters check for null and create the getter while holding this
            // lock, so concurrent first calls end up with a single BlockGetter.
            synchronized (this) {
                if (bg == null)
                    bg = new BlockGetterImpl();
            }

            // The id names this stream inside the shared getter, so several streams can be
            // registered at once and told apart.
            int id = bg.register(reader, chunkSize);
            // This overload takes the getter and the id in place of the stream, and len is passed
            // unchanged.
            pstmt.setAsciiStream(colIndex, bg, id, len);
        }
    }

    public void setBigDecimal(int arg0, java.math.BigDecimal arg1)
            throws SQLException {
        pstmt.setBigDecimal(arg0, arg1);
    }

    /**
     * Follows the same rule as setAsciiStream: null or len <= 0 goes straight through, and
     * otherwise the stream is registered on bg.
     */
    public void setBinaryStream(int colIndex, java.io.InputStream reader,
            int len) throws SQLException {
        if (verbose)
            Debug.say("time=" + System.currentTimeMillis()
                    + " : setBinaryStream");
        if ((reader == null) || (len <= 0))
            pstmt.setBinaryStream(colIndex, reader, len);
        else {
            synchronized (this) {
                if (bg == null)
                    bg = new BlockGetterImpl();
            }

            int id = bg.register(reader, chunkSize);
            pstmt.setBinaryStream(colIndex, bg, id, len);
        }
    }

    public void setBlob(int arg0, Blob arg1) throws SQLException {
        pstmt.setBlob(arg0, arg1);
    }

    public void setBoolean(int arg0, boolean arg1) throws SQLException {
        pstmt.setBoolean(arg0, arg1);
    }

    public void setByte(int arg0, byte arg1) throws SQLException {
        pstmt.setByte(arg0, arg1);
    }

    public void setBytes(int arg0, byte[] arg1) throws SQLException {
        pstmt.setBytes(arg0, arg1);
    }

    /**
     * Unlike the three InputStream setters, the Reader is forwarded directly without going through
     * the BlockGetter.
     */
    public void setCharacterStream(int arg0, java.io.Reader arg1, int arg2)
            throws SQLException {
        pstmt.setCharacterStream(arg0, arg1, arg2);
    }

    public void setClob(int arg0, Clob arg1) throws SQLException {
        pstmt.setClob(arg0, arg1);
    }

    public void setCursorName(String arg0) throws SQLException {
        pstmt.setCursorName(arg0);
    }

    public void setDate(int arg0, java.sql.Date arg1) throws SQLException {
        pstmt.setDate(arg0, arg1);
    }

    public void setDate(int arg0, java.sql.Date arg1,
            java.util.Calendar arg2) throws SQLException {
        pstmt.setDate(arg0, arg1, arg2);
    }

    public void setDouble(int arg0, double arg1) throws SQLException {
        pstmt.setDouble(arg0, arg1);
    }

    public void setEscapeProcessing(boolean arg0) throws SQLException {
        pstmt.setEscapeProcessing(arg0);
    }

    public void setFetchDirection(int arg0) throws SQLException {
        pstmt.setFetchDirection(arg0);
    }

    public void setFetchSize(int arg0) throws SQLException {
        pstmt.setFetchSize(arg0);
    }

    public void setFloat(int arg0, float arg1) throws SQLException {
        pstmt.setFloat(arg0, arg1);
    }

    public void setInt(int arg0, int arg1) throws SQLException {
        pstmt.setInt(arg0, arg1);
    }

    public void setLong(int arg0, long arg1) throws SQLException {
        pstmt.setLong(arg0, arg1);
    }

    public void setMaxFieldSize(int arg0) throws SQLException {
        pstmt.setMaxFieldSize(arg0);
    }

    public void setMaxRows(int arg0) throws SQLException {
        pstmt.setMaxRows(arg0);
    }

    public void setNull(int arg0, int arg1) throws SQLException {
        pstmt.setNull(arg0, arg1);
    }

    public void setNull(int arg0, int arg1, String arg2)
            throws SQLException {
        pstmt.setNull(arg0, arg1, arg2);
    }

    public void setObject(int arg0, Object arg1) throws SQLException {
        pstmt.setObject(arg0, arg1);
    }

    public void setObject(int arg0, Object arg1, int arg2)
            throws SQLException {
        pstmt.setObject(arg0, arg1, arg2);
    }

    public void setObject(int arg0, Object arg1, int arg2, int arg3)
            throws SQLException {
        pstmt.setObject(arg0, arg1, arg2, arg3);
    }

    public void setQueryTimeout(int arg0) throws SQLException {
        pstmt.setQueryTimeout(arg0);
    }

    public void setRef(int arg0, Ref arg1) throws SQLException {
        pstmt.setRef(arg0, arg1);
    }

    public void setShort(int arg0, short arg1) throws SQLException {
        pstmt.setShort(arg0, arg1);
    }

    public void setString(int arg0, String arg1) throws SQLException {
        pstmt.setString(arg0, arg1);
    }

    public void setTime(int arg0, java.sql.Time arg1) throws SQLException {
        pstmt.setTime(arg0, arg1);
    }

    public void setTime(int arg0, java.sql.Time arg1,
            java.util.Calendar arg2) throws SQLException {
        pstmt.setTime(arg0, arg1, arg2);
    }

    public void setTimestamp(int arg0, java.sql.Timestamp arg1)
            throws SQLException {
        pstmt.setTimestamp(arg0, arg1);
    }

    public void setTimestamp(int arg0, java.sql.Timestamp arg1,
            java.util.Calendar arg2) throws SQLException {
        pstmt.setTimestamp(arg0, arg1, arg2);
    }

    /**
     * Same pattern as the other InputStream setters, using the Unicode overload that takes the
     * getter and the id.
     */
    public void setUnicodeStream(int colIndex, java.io.InputStream reader,
            int len) throws SQLException {
        if (verbose)
            Debug.say("time=" + System.currentTimeMillis()
                    + " : setUnicodeStream");
        if ((reader == null) || (len <= 0))
            pstmt.setUnicodeStream(colIndex, reader, len);
        else {
            synchronized (this) {
                if (bg == null)
                    bg = new BlockGetterImpl();
            }

            int id = bg.register(reader, chunkSize);
            pstmt.setUnicodeStream(colIndex, bg, id, len);
        }
    }

}
