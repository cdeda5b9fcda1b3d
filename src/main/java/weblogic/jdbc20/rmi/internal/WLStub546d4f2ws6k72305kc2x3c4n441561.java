/*
 * Forwards every call on a JDBC statement object to a remote implementation. Each public method
 * gets a Request from the RemoteObjectReference held in the Stub base, keyed by a reflected
 * interface Method and that Method's slot number in the shared methods table. It then writes its
 * arguments onto the request in signature order, calls sendReceive and, for calls that return a
 * value, reads the result from the returned stream. The reflected Methods are static state shared
 * by every instance; ensureInitialized fills them once, and both constructors run it before any
 * forwarding call can use them. Every forwarding method ends in the same catch, so callers see
 * only SQLException, unchecked throwables, or a RemoteRuntimeException wrapping anything else.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * PreparedStatement and Statement are not imported from java.sql, so here they resolve to types of
 * this package. The reflected Methods come from java.sql.Statement and java.sql.PreparedStatement,
 * except the three BlockGetter overloads, which are looked up on this package's PreparedStatement.
 * Externalizable requires a public no-argument constructor, which is the second constructor below.
 */
public class WLStub546d4f2ws6k72305kc2x3c4n441561 extends Stub implements PreparedStatement, Statement, Remote, Externalizable {
    /**
     * One static field per remote call, 66 in all, each holding the interface Method that
     * identifies the call to getRequest. They have no initializers and stay null until
     * ensureInitialized runs. The forwarding methods read them without any check, so they depend
     * on a constructor having run ensureInitialized first.
     */
    private static Method executeStringMethod;
    private static Method executeMethod;
    private static Method getMoreResultsMethod;
    private static Method executeBatchMethod;
    private static Method getWarningsMethod;
    private static Method executeUpdateStringMethod;
    private static Method executeUpdateMethod;
    private static Method getFetchDirectionMethod;
    private static Method getFetchSizeMethod;
    private static Method getMaxFieldSizeMethod;
    private static Method getMaxRowsMethod;
    private static Method getQueryTimeoutMethod;
    private static Method getResultSetConcurrencyMethod;
    private static Method getResultSetTypeMethod;
    private static Method getUpdateCountMethod;
    private static Method getConnectionMethod;
    private static Method executeQueryStringMethod;
    private static Method executeQueryMethod;
    private static Method getResultSetMethod;
    private static Method getMetaDataMethod;
    private static Method addBatchStringMethod;
    private static Method addBatchMethod;
    private static Method cancelMethod;
    private static Method clearBatchMethod;
    private static Method clearParametersMethod;
    private static Method clearWarningsMethod;
    private static Method closeMethod;
    private static Method setArrayMethod;
    private static Method setAsciiStreamMethod;
    /**
     * Holds setAsciiStream(int, BlockGetter, int, int) from this package's PreparedStatement, not
     * the java.sql InputStream overload in the field above. setBinaryStreamBlockMethod and
     * setUnicodeStreamBlockMethod pair with their java.sql neighbours the same way.
     */
    private static Method setAsciiStreamBlockMethod;
    private static Method setBigDecimalMethod;
    private static Method setBinaryStreamMethod;
    private static Method setBinaryStreamBlockMethod;
    private static Method setBlobMethod;
    private static Method setBooleanMethod;
    private static Method setByteMethod;
    private static Method setBytesMethod;
    private static Method setCharacterStreamMethod;
    private static Method setClobMethod;
    private static Method setCursorNameMethod;
    private static Method setDateMethod;
    /**
     * Holds the setDate overload with a trailing Calendar parameter. It is a different Method from
     * setDateMethod and has its own slot, 41 against 40.
     */
    private static Method setDateCalendarMethod;
    private static Method setDoubleMethod;
    private static Method setEscapeProcessingMethod;
    private static Method setFetchDirectionMethod;
    private static Method setFetchSizeMethod;
    private static Method setFloatMethod;
    private static Method setIntMethod;
    private static Method setLongMethod;
    private static Method setMaxFieldSizeMethod;
    private static Method setMaxRowsMethod;
    private static Method setNullMethod;
    private static Method setNullStringMethod;
    private static Method setObjectMethod;
    /**
     * Holds setObject(int, Object, int), slot 54; the forwarding method writes its third argument
     * as targetSqlType.
     */
    private static Method setObjectScaleMethod;
    /**
     * Holds the four-parameter setObject(int, Object, int, int), slot 55; its two trailing ints
     * are written as targetSqlType and then scale.
     */
    private static Method setObjectScaleLengthMethod;
    private static Method setQueryTimeoutMethod;
    private static Method setRefMethod;
    private static Method setShortMethod;
    private static Method setStringMethod;
    private static Method setTimeMethod;
    private static Method setTimeCalendarMethod;
    private static Method setTimestampMethod;
    private static Method setTimestampCalendarMethod;
    private static Method setUnicodeStreamMethod;
    private static Method setUnicodeStreamBlockMethod;
    /**
     * Slot table shared by all instances and returned by get_weblogic_methods; slot i holds the
     * Method whose forwarding call passes i to getRequest, so slot 47 holds setInt and setInt
     * passes 47. Slots 0 to 19 are the calls that return a value, grouped by return type: boolean,
     * int[], SQLWarning, int, Connection, ResultSet, ResultSetMetaData. Slots 20 to 65 are the
     * void calls in alphabetical order. Each index appears in the literal below, in
     * ensureInitialized and in the forwarding method, and all three must agree.
     */
    private static Method[] methods;

    static {
        // Static initializers run in textual order, and the Method fields above have no
        // initializers, so every element copied here is still null. The literal only fixes the
        // length at 66 and the order of the names; ensureInitialized later writes the real Method
        // into each slot by index.
        methods = new Method[] {executeStringMethod, executeMethod, getMoreResultsMethod, executeBatchMethod, getWarningsMethod, executeUpdateStringMethod, executeUpdateMethod, getFetchDirectionMethod, getFetchSizeMethod, getMaxFieldSizeMethod, getMaxRowsMethod, getQueryTimeoutMethod, getResultSetConcurrencyMethod, getResultSetTypeMethod, getUpdateCountMethod, getConnectionMethod, executeQueryStringMethod, executeQueryMethod, getResultSetMethod, getMetaDataMethod, addBatchStringMethod, addBatchMethod, cancelMethod, clearBatchMethod, clearParametersMethod, clearWarningsMethod, closeMethod, setArrayMethod, setAsciiStreamMethod, setAsciiStreamBlockMethod, setBigDecimalMethod, setBinaryStreamMethod, setBinaryStreamBlockMethod, setBlobMethod, setBooleanMethod, setByteMethod, setBytesMethod, setCharacterStreamMethod, setClobMethod, setCursorNameMethod, setDateMethod, setDateCalendarMethod, setDoubleMethod, setEscapeProcessingMethod, setFetchDirectionMethod, setFetchSizeMethod, setFloatMethod, setIntMethod, setLongMethod, setMaxFieldSizeMethod, setMaxRowsMethod, setNullMethod, setNullStringMethod, setObjectMethod, setObjectScaleMethod, setObjectScaleLengthMethod, setQueryTimeoutMethod, setRefMethod, setShortMethod, setStringMethod, setTimeMethod, setTimeCalendarMethod, setTimestampMethod, setTimestampCalendarMethod, setUnicodeStreamMethod, setUnicodeStreamBlockMethod};
    }

    /**
     * Monitor that serializes the one-time lookups in ensureInitialized; nothing else in this
     * class synchronizes on it.
     */
    private static volatile Object lock = new Object();
    /**
     * Set once the lookups in ensureInitialized are done, under the lock, and never reset.
     */
    private static volatile boolean initialized = false;
    private static final boolean verbose_methods;
    /**
     * Holds 4, the same number that get_weblogic_template_version returns as a literal, so
     * changing one does not change the other.
     */
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Class objects resolved by name on first use. They serve as parameter types for getMethod and
     * as the declared type handed to writeObject and readObject. Every use goes through x != null
     * ? x : (x = loadClass(name)), including uses in the forwarding methods outside the lock, so
     * two threads may both resolve the same name. Class.forName then yields the same Class for
     * both, and the second write only repeats the value.
     */
    static Class statementClass;
    static Class stringClass;
    static Class preparedStatementClass;
    static Class arrayClass;
    static Class inputStreamClass;
    /**
     * This package's PreparedStatement, used only for the three BlockGetter lookups;
     * preparedStatementClass above holds java.sql.PreparedStatement.
     */
    static Class weblogicPreparedStatementClass;
    static Class blockGetterClass;
    static Class bigDecimalClass;
    static Class blobClass;
    /**
     * Resolved from the binary name "[B", which Class.forName accepts for array types. The result,
     * byte[], serves both the setBytes lookup and the writing of its argument.
     */
    static Class byteArrayClass;
    static Class readerClass;
    static Class clobClass;
    static Class dateClass;
    static Class calendarClass;
    static Class objectClass;
    static Class refClass;
    static Class timeClass;
    static Class timestampClass;
    /**
     * int[], resolved from the binary name "[I"; only executeBatch uses it, as the expected class
     * when reading its reply.
     */
    static Class intArrayClass;
    static Class sqlWarningClass;
    static Class connectionClass;
    static Class resultSetClass;
    static Class resultSetMetaDataClass;

    static {
        // As a static final with no initializer of its own, the field gets its value here, false,
        // and keeps it for the life of the class.
        verbose_methods = false;
    }

    /**
     * Binds the instance to a remote object through the Stub base, then fills the shared Method
     * table. The declared RemoteException can come only from the Stub constructor, since
     * ensureInitialized throws no checked exception.
     */
    public WLStub546d4f2ws6k72305kc2x3c4n441561(RemoteObjectReference ror) throws RemoteException {
        super(ror);
        // Runs after super so the static Method fields are set before any forwarding method on
        // this instance hands them to getRequest. Once the first instance has been built, this
        // costs a single volatile read.
        ensureInitialized();
    }

    /**
     * Public no-argument constructor, which Externalizable needs to rebuild an instance from a
     * stream. It sets no remote reference itself, yet still fills the Method table, because the
     * forwarding methods read those static fields whichever constructor ran.
     */
    public WLStub546d4f2ws6k72305kc2x3c4n441561() {
        ensureInitialized();
    }

    /**
     * Resolves a name with Class.forName, so array types must be written in binary form, for
     * example "[I" for int[]. A ClassNotFoundException becomes NoClassDefFoundError carrying the
     * same message. Being an Error, it lets the lazy class caches be filled inside expressions in
     * methods that declare no such checked exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * One-time lookup of every reflected Method, shared by all instances. The unlocked read of the
     * volatile flag keeps later calls cheap, and the second read under the lock stops a thread
     * that waited on the monitor from redoing the work. Each step looks up one Method, stores it
     * in its named field, then stores the same object in methods at the slot its forwarding call
     * uses. The steps run in slot order, from 0 to 65.
     */
    private static void ensureInitialized() {
        if (!initialized) {
            try {
                synchronized(lock) {
                    // Another thread completed the lookups while this one was blocked on the lock,
                    // so every field and slot is already set.
                    if (initialized) {
                        return;
                    }

                // Slot 0 is Statement.execute(String). getMethod matches the name and the exact
                // parameter types, so passing the String class picks this overload, not the
                // no-argument execute looked up next on java.sql.PreparedStatement for slot 1.
                executeStringMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("execute", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[0] = executeStringMethod;
                executeMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("execute");
                methods[1] = executeMethod;
                // A lookup with no parameter types, as for getMoreResults here, matches only the
                // zero-argument method of that name.
                getMoreResultsMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getMoreResults");
                methods[2] = getMoreResultsMethod;
                executeBatchMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("executeBatch");
                methods[3] = executeBatchMethod;
                getWarningsMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getWarnings");
                methods[4] = getWarningsMethod;
                executeUpdateStringMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("executeUpdate", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[5] = executeUpdateStringMethod;
                // The no-argument executeUpdate comes from java.sql.PreparedStatement for slot 6,
                // while the String form in the step before comes from java.sql.Statement for slot
                // 5. executeQuery (slots 16 and 17) and addBatch (slots 20 and 21) are split
                // across the two interfaces the same way.
                executeUpdateMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("executeUpdate");
                methods[6] = executeUpdateMethod;
                getFetchDirectionMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getFetchDirection");
                methods[7] = getFetchDirectionMethod;
                getFetchSizeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getFetchSize");
                methods[8] = getFetchSizeMethod;
                getMaxFieldSizeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getMaxFieldSize");
                methods[9] = getMaxFieldSizeMethod;
                getMaxRowsMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getMaxRows");
                methods[10] = getMaxRowsMethod;
                getQueryTimeoutMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getQueryTimeout");
                methods[11] = getQueryTimeoutMethod;
                getResultSetConcurrencyMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getResultSetConcurrency");
                methods[12] = getResultSetConcurrencyMethod;
                getResultSetTypeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getResultSetType");
                methods[13] = getResultSetTypeMethod;
                getUpdateCountMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getUpdateCount");
                methods[14] = getUpdateCountMethod;
                getConnectionMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getConnection");
                methods[15] = getConnectionMethod;
                executeQueryStringMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("executeQuery", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[16] = executeQueryStringMethod;
                executeQueryMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("executeQuery");
                methods[17] = executeQueryMethod;
                getResultSetMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("getResultSet");
                methods[18] = getResultSetMethod;
                // getMetaData is looked up on java.sql.PreparedStatement for slot 19, the last
                // value-returning call; from slot 20 on, every call is void.
                getMetaDataMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("getMetaData");
                methods[19] = getMetaDataMethod;
                addBatchStringMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("addBatch", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[20] = addBatchStringMethod;
                addBatchMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("addBatch");
                methods[21] = addBatchMethod;
                cancelMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("cancel");
                methods[22] = cancelMethod;
                clearBatchMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("clearBatch");
                methods[23] = clearBatchMethod;
                clearParametersMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("clearParameters");
                methods[24] = clearParametersMethod;
                clearWarningsMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("clearWarnings");
                methods[25] = clearWarningsMethod;
                closeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("close");
                methods[26] = closeMethod;
                // Primitive parameters are passed as Integer.TYPE, Boolean.TYPE and the like,
                // because getMethod compares parameter types exactly and would not match a
                // declared int against Integer.class.
                setArrayMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setArray", Integer.TYPE, arrayClass != null ? arrayClass : (arrayClass = loadClass("java.sql.Array")));
                methods[27] = setArrayMethod;
                setAsciiStreamMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setAsciiStream", Integer.TYPE, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")), Integer.TYPE);
                methods[28] = setAsciiStreamMethod;
                // setAsciiStream(int, BlockGetter, int, int) is taken from this package's
                // PreparedStatement, which declares this overload. Its slot, 29, follows the
                // java.sql InputStream overload in slot 28.
                setAsciiStreamBlockMethod = (weblogicPreparedStatementClass != null ? weblogicPreparedStatementClass : (weblogicPreparedStatementClass = loadClass("weblogic.jdbc20.rmi.internal.PreparedStatement"))).getMethod("setAsciiStream", Integer.TYPE, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")), Integer.TYPE, Integer.TYPE);
                methods[29] = setAsciiStreamBlockMethod;
                setBigDecimalMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setBigDecimal", Integer.TYPE, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")));
                methods[30] = setBigDecimalMethod;
                setBinaryStreamMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setBinaryStream", Integer.TYPE, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")), Integer.TYPE);
                methods[31] = setBinaryStreamMethod;
                setBinaryStreamBlockMethod = (weblogicPreparedStatementClass != null ? weblogicPreparedStatementClass : (weblogicPreparedStatementClass = loadClass("weblogic.jdbc20.rmi.internal.PreparedStatement"))).getMethod("setBinaryStream", Integer.TYPE, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")), Integer.TYPE, Integer.TYPE);
                methods[32] = setBinaryStreamBlockMethod;
                setBlobMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setBlob", Integer.TYPE, blobClass != null ? blobClass : (blobClass = loadClass("java.sql.Blob")));
                methods[33] = setBlobMethod;
                setBooleanMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setBoolean", Integer.TYPE, Boolean.TYPE);
                methods[34] = setBooleanMethod;
                setByteMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setByte", Integer.TYPE, Byte.TYPE);
                methods[35] = setByteMethod;
                // byte[] is found through loadClass by its binary name "[B", giving the exact
                // parameter type of setBytes(int, byte[]).
                setBytesMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setBytes", Integer.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                methods[36] = setBytesMethod;
                setCharacterStreamMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setCharacterStream", Integer.TYPE, readerClass != null ? readerClass : (readerClass = loadClass("java.io.Reader")), Integer.TYPE);
                methods[37] = setCharacterStreamMethod;
                setClobMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setClob", Integer.TYPE, clobClass != null ? clobClass : (clobClass = loadClass("java.sql.Clob")));
                methods[38] = setClobMethod;
                // setCursorName comes from java.sql.Statement and takes only a String, so unlike
                // the PreparedStatement setters around it, its lookup has no leading int index.
                setCursorNameMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setCursorName", stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[39] = setCursorNameMethod;
                setDateMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setDate", Integer.TYPE, dateClass != null ? dateClass : (dateClass = loadClass("java.sql.Date")));
                methods[40] = setDateMethod;
                // The Calendar form of setDate is a separate Method from the plain form looked up
                // just before, so it gets its own slot, 41. setTime and setTimestamp pair up the
                // same way, in slots 60/61 and 62/63.
                setDateCalendarMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setDate", Integer.TYPE, dateClass != null ? dateClass : (dateClass = loadClass("java.sql.Date")), calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                methods[41] = setDateCalendarMethod;
                setDoubleMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setDouble", Integer.TYPE, Double.TYPE);
                methods[42] = setDoubleMethod;
                // setEscapeProcessing, setFetchDirection and setFetchSize come from
                // java.sql.Statement and each take a single primitive, with no parameter index.
                setEscapeProcessingMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setEscapeProcessing", Boolean.TYPE);
                methods[43] = setEscapeProcessingMethod;
                setFetchDirectionMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setFetchDirection", Integer.TYPE);
                methods[44] = setFetchDirectionMethod;
                setFetchSizeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setFetchSize", Integer.TYPE);
                methods[45] = setFetchSizeMethod;
                setFloatMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setFloat", Integer.TYPE, Float.TYPE);
                methods[46] = setFloatMethod;
                setIntMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setInt", Integer.TYPE, Integer.TYPE);
                methods[47] = setIntMethod;
                setLongMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setLong", Integer.TYPE, Long.TYPE);
                methods[48] = setLongMethod;
                setMaxFieldSizeMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setMaxFieldSize", Integer.TYPE);
                methods[49] = setMaxFieldSizeMethod;
                setMaxRowsMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setMaxRows", Integer.TYPE);
                methods[50] = setMaxRowsMethod;
                // Two setNull overloads take neighbouring slots: (int, int) in 51 here, and (int,
                // int, String) in 52 next.
                setNullMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setNull", Integer.TYPE, Integer.TYPE);
                methods[51] = setNullMethod;
                setNullStringMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setNull", Integer.TYPE, Integer.TYPE, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[52] = setNullStringMethod;
                setObjectMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setObject", Integer.TYPE, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                methods[53] = setObjectMethod;
                // The three setObject overloads in slots 53 to 55 share the name and the leading
                // (int, Object) and differ only in trailing int parameters. The parameter type
                // lists passed to getMethod are all that tells them apart.
                setObjectScaleMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setObject", Integer.TYPE, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")), Integer.TYPE);
                methods[54] = setObjectScaleMethod;
                setObjectScaleLengthMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setObject", Integer.TYPE, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")), Integer.TYPE, Integer.TYPE);
                methods[55] = setObjectScaleLengthMethod;
                setQueryTimeoutMethod = (statementClass != null ? statementClass : (statementClass = loadClass("java.sql.Statement"))).getMethod("setQueryTimeout", Integer.TYPE);
                methods[56] = setQueryTimeoutMethod;
                setRefMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setRef", Integer.TYPE, refClass != null ? refClass : (refClass = loadClass("java.sql.Ref")));
                methods[57] = setRefMethod;
                setShortMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setShort", Integer.TYPE, Short.TYPE);
                methods[58] = setShortMethod;
                setStringMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setString", Integer.TYPE, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                methods[59] = setStringMethod;
                setTimeMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setTime", Integer.TYPE, timeClass != null ? timeClass : (timeClass = loadClass("java.sql.Time")));
                methods[60] = setTimeMethod;
                setTimeCalendarMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setTime", Integer.TYPE, timeClass != null ? timeClass : (timeClass = loadClass("java.sql.Time")), calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                methods[61] = setTimeCalendarMethod;
                setTimestampMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setTimestamp", Integer.TYPE, timestampClass != null ? timestampClass : (timestampClass = loadClass("java.sql.Timestamp")));
                methods[62] = setTimestampMethod;
                setTimestampCalendarMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setTimestamp", Integer.TYPE, timestampClass != null ? timestampClass : (timestampClass = loadClass("java.sql.Timestamp")), calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                methods[63] = setTimestampCalendarMethod;
                setUnicodeStreamMethod = (preparedStatementClass != null ? preparedStatementClass : (preparedStatementClass = loadClass("java.sql.PreparedStatement"))).getMethod("setUnicodeStream", Integer.TYPE, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")), Integer.TYPE);
                methods[64] = setUnicodeStreamMethod;
                // The last lookup, slot 65, again targets this package's PreparedStatement, for
                // the BlockGetter form of setUnicodeStream.
                setUnicodeStreamBlockMethod = (weblogicPreparedStatementClass != null ? weblogicPreparedStatementClass : (weblogicPreparedStatementClass = loadClass("weblogic.jdbc20.rmi.internal.PreparedStatement"))).getMethod("setUnicodeStream", Integer.TYPE, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")), Integer.TYPE, Integer.TYPE);
                methods[65] = setUnicodeStreamBlockMethod;
                    // Written last and under the lock. Because the flag is volatile, a thread that
                    // later reads true on the unlocked check also sees every field and slot stored
                    // before this write.
                    initialized = true;
                }
            } catch (NoSuchMethodException e) {
                // A failed lookup leaves initialized false, so the next call repeats all lookups
                // from slot 0. The failure is rethrown as NoSuchMethodError, an Error, which
                // passes out of both constructors without a throws clause.
                throw new NoSuchMethodError(e.toString());
            }
        }
    }

    /**
     * Forwards PreparedStatement.addBatch() with no arguments under slot 21. Nothing is written
     * onto the request, and the stream that sendReceive returns is not read, since the call
     * returns nothing.
     */
    public void addBatch() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                // The second argument to getRequest is this call's slot in methods. A
                // RemoteException from getRequest passes on as itself; any other IOException is
                // reported as MarshalException.
                request = super.ror.getRequest(addBatchMethod, 21);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            // Sends the request and receives a reply stream, which this void call discards;
            // anything sendReceive throws is sorted by the catch below.
            request.sendReceive();
        } catch (Throwable t) {
            // Exception mapping shared by every forwarding method: Error, RuntimeException and
            // SQLException are rethrown unchanged. Any other throwable, which the JDBC signature
            // cannot declare, is wrapped in RemoteRuntimeException along with the original. A
            // MarshalException or UnmarshalException raised above therefore reaches the caller as
            // itself only if it is unchecked; otherwise it arrives inside the wrapper.
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.addBatch(String) under slot 20, one slot before the no-argument addBatch
     * that a prepared statement uses.
     */
    public void addBatch(String sql) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(addBatchStringMethod, 20);
                // The Request also serves as the output stream for arguments. If getRequest
                // returned a Request that is not a WRMIOutputStream, the cast would throw
                // ClassCastException, which the catch below rethrows unchanged as a
                // RuntimeException.
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    // The SQL text is the only argument and goes through writeString, not
                    // writeObject, the same as every other String argument in this class.
                    out.writeString(sql);
                } catch (RemoteException e) {
                    // Writing fails the same way getRequest does: a RemoteException passes
                    // through, and any other IOException while writing becomes MarshalException.
                    // The outer handlers then repeat this mapping for getRequest itself.
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.cancel() under slot 22 with no arguments. Like every other call it goes
     * through sendReceive, and it returns only once sendReceive has returned.
     */
    public void cancel() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                // Slot 22 pairs with cancelMethod in methods; nothing else identifies which remote
                // call this request stands for.
                request = super.ror.getRequest(cancelMethod, 22);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.clearBatch() under slot 23. This class keeps no batch of its own, so
     * statements queued by addBatch are cleared only on the remote object.
     */
    public void clearBatch() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(clearBatchMethod, 23);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards PreparedStatement.clearParameters() under slot 24. Every setter in this class sends
     * its value at once and keeps nothing locally, so clearing parameters is also purely a remote
     * call.
     */
    public void clearParameters() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(clearParametersMethod, 24);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.clearWarnings() under slot 25. getWarnings reads warnings back from the
     * reply each time, with no local copy, so nothing here needs clearing.
     */
    public void clearWarnings() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(clearWarningsMethod, 25);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.close() under slot 26. Only the remote call is made: the instance keeps
     * its reference, and no local flag marks it closed, so later calls on this object are still
     * sent.
     */
    public void close() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(closeMethod, 26);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards PreparedStatement.execute() under slot 1 and returns the boolean read from the
     * reply.
     */
    public boolean execute() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeMethod, 1);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            // The stream returned by sendReceive carries the return value.
            WRMIInputStream in = request.sendReceive();
            try {
                // readBoolean consumes that value; an IOException while reading becomes
                // UnmarshalException, the read-side counterpart of MarshalException.
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.execute(String) under slot 0. It writes the SQL with writeString and
     * reads back a boolean, taking the same reply path as the no-argument execute in slot 1.
     */
    public boolean execute(String sql) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeStringMethod, 0);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeString(sql);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            // Reading starts only after the SQL has been written and sendReceive has returned, so
            // a marshalling failure never reaches the read step.
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.executeBatch() under slot 3 and returns the int[] read from the reply.
     * The batch itself lives on the remote object, filled there by earlier addBatch calls.
     */
    public int[] executeBatch() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeBatchMethod, 3);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // readObject gets int[] as the expected class, and its result is cast to int[]. A
                // ClassNotFoundException from readObject becomes UnmarshalException, while a
                // failed cast would be a ClassCastException that the outer catch rethrows
                // unchanged.
                return (int[])in.readObject(intArrayClass != null ? intArrayClass : (intArrayClass = loadClass("[I")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards PreparedStatement.executeQuery() under slot 17 and returns the object read from the
     * reply, typed as java.sql.ResultSet. The fully qualified name is needed because
     * java.sql.ResultSet is not imported.
     */
    public java.sql.ResultSet executeQuery() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeQueryMethod, 17);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // java.sql.ResultSet, lazily resolved and cached, is the expected class handed to
                // readObject. IOException and ClassNotFoundException both become
                // UnmarshalException with the same message.
                return (java.sql.ResultSet)in.readObject(resultSetClass != null ? resultSetClass : (resultSetClass = loadClass("java.sql.ResultSet")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.executeQuery(String) under slot 16. The SQL is the sole argument, and the
     * result is read exactly as in the no-argument form.
     */
    public java.sql.ResultSet executeQuery(String sql) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeQueryStringMethod, 16);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    // writeString is used for the SQL here, as in execute(String) and
                    // executeUpdate(String); only the slot number differs between the three.
                    out.writeString(sql);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // Shares resultSetClass with executeQuery() and getResultSet, so whichever of the
                // three runs first resolves it for the others.
                return (java.sql.ResultSet)in.readObject(resultSetClass != null ? resultSetClass : (resultSetClass = loadClass("java.sql.ResultSet")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards PreparedStatement.executeUpdate() under slot 6 and returns the int read from the
     * reply, unchanged.
     */
    public int executeUpdate() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeUpdateMethod, 6);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // readInt consumes one int from the reply; if the reply ends early or cannot be
                // read, the IOException becomes UnmarshalException.
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.executeUpdate(String) under slot 5. For a reply holding 3, the call
     * returns 3; no check is made here on the sign or range of the count.
     */
    public int executeUpdate(String sql) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(executeUpdateStringMethod, 5);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeString(sql);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            // The reply is read only after the SQL string has been marshalled and sent, and the
            // result is a primitive int, so no class lookup is involved.
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getConnection() under slot 15 and returns the object read from the reply,
     * typed as java.sql.Connection, fully qualified because it is not imported.
     */
    public java.sql.Connection getConnection() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getConnectionMethod, 15);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // java.sql.Connection, resolved once into connectionClass, is the expected class
                // for readObject; if the object read is not a Connection, the cast throws
                // ClassCastException, which passes through unchanged.
                return (java.sql.Connection)in.readObject(connectionClass != null ? connectionClass : (connectionClass = loadClass("java.sql.Connection")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getFetchDirection() under slot 7 and returns the int read from the reply,
     * with no local range check on the direction value.
     */
    public int getFetchDirection() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getFetchDirectionMethod, 7);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getFetchSize() under slot 8. No fetch size is cached here, so each call
     * is a round trip, and the value set by setFetchSize is not consulted.
     */
    public int getFetchSize() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getFetchSizeMethod, 8);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getMaxFieldSize() under slot 9 and returns the reply's int as is;
     * setMaxFieldSize keeps no local copy to compare with.
     */
    public int getMaxFieldSize() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getMaxFieldSizeMethod, 9);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getMaxRows() under slot 10, one round trip per call, returning the int
     * read from the reply.
     */
    public int getMaxRows() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getMaxRowsMethod, 10);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards PreparedStatement.getMetaData() under slot 19, the highest value-returning slot,
     * and returns the object read from the reply as ResultSetMetaData.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getMetaDataMethod, 19);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // ResultSetMetaData is imported from java.sql, so unlike ResultSet and Connection
                // it appears here by its simple name; resultSetMetaDataClass is the expected class
                // handed to readObject.
                return (ResultSetMetaData)in.readObject(resultSetMetaDataClass != null ? resultSetMetaDataClass : (resultSetMetaDataClass = loadClass("java.sql.ResultSetMetaData")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getMoreResults() under slot 2 and returns the boolean read from the
     * reply, as execute does for slots 0 and 1.
     */
    public boolean getMoreResults() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getMoreResultsMethod, 2);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getQueryTimeout() under slot 11 and returns the int read from the reply,
     * with no local conversion of units.
     */
    public int getQueryTimeout() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getQueryTimeoutMethod, 11);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getResultSet() under slot 18 and returns the object read from the reply
     * as java.sql.ResultSet, the same read path as both executeQuery forms.
     */
    public java.sql.ResultSet getResultSet() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetMethod, 18);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return (java.sql.ResultSet)in.readObject(resultSetClass != null ? resultSetClass : (resultSetClass = loadClass("java.sql.ResultSet")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getResultSetConcurrency() under slot 12 and returns the reply's int
     * unchanged.
     */
    public int getResultSetConcurrency() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetConcurrencyMethod, 12);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getResultSetType() under slot 13 and returns the reply's int unchanged;
     * no type is recorded when the statement is created here.
     */
    public int getResultSetType() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetTypeMethod, 13);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getUpdateCount() under slot 14. The caller receives exactly the int sent
     * back, with no local interpretation of special values.
     */
    public int getUpdateCount() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getUpdateCountMethod, 14);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.getWarnings() under slot 4 and returns the object read from the reply as
     * SQLWarning, the only slot whose return type is SQLWarning.
     */
    public SQLWarning getWarnings() throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(getWarningsMethod, 4);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            WRMIInputStream in = request.sendReceive();
            try {
                // sqlWarningClass is the expected class for readObject; both IOException and
                // ClassNotFoundException are reported as UnmarshalException.
                return (SQLWarning)in.readObject(sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = loadClass("java.sql.SQLWarning")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Calls ensureInitialized itself rather than relying on a constructor having run, so the table
     * is filled even on the first use. It returns the shared static array, not a copy, so writing
     * into it would change the slot table seen by every instance.
     */
    public Method[] get_weblogic_methods() {
        ensureInitialized();
        return methods;
    }

    /**
     * Reports the literal 4, equal to WEBLOGIC_TEMPLATE_VERSION. Being final, it cannot be
     * overridden to report another value.
     */
    protected final int get_weblogic_template_version() {
        return 4;
    }

    /**
     * Forwards PreparedStatement.setArray under slot 27. The writes follow the order of the
     * getMethod lookup, (int, Array): the index first, then the Array.
     */
    public void setArray(int parameterIndex, Array x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setArrayMethod, 27);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // The Array goes through writeObject with java.sql.Array as its declared
                    // class, resolved once into arrayClass.
                    out.writeObject(x, arrayClass != null ? arrayClass : (arrayClass = loadClass("java.sql.Array")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the java.sql setAsciiStream(int, InputStream, int) under slot 28. For
     * setAsciiStream(1, in, 100), it writes 1, then the stream object, then 100, in that order.
     */
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setAsciiStreamMethod, 28);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // The InputStream is handed to writeObject as an object with InputStream as
                    // its declared class; the stream is not read here and no byte count is checked
                    // against length.
                    out.writeObject(x, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")));
                    out.writeInt(length);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards this package's setAsciiStream(int, BlockGetter, int, int) under slot 29. The
     * BlockGetter replaces the InputStream of the java.sql overload, and two ints follow it
     * instead of one.
     */
    public void setAsciiStream(int parameterIndex, BlockGetter getter, int firstInt, int secondInt) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setAsciiStreamBlockMethod, 29);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // The getter is written with BlockGetter as its declared class;
                    // blockGetterClass is shared with the binary and unicode block forms.
                    out.writeObject(getter, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")));
                    // firstInt and secondInt are written after the getter in parameter order, with
                    // nothing computed from them here.
                    out.writeInt(firstInt);
                    out.writeInt(secondInt);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setBigDecimal under slot 30: the index as an int, then the BigDecimal as an object
     * with java.math.BigDecimal as its declared class.
     */
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setBigDecimalMethod, 30);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the java.sql setBinaryStream(int, InputStream, int) under slot 31, writing the same
     * index, stream, length sequence as setAsciiStream in slot 28.
     */
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setBinaryStreamMethod, 31);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // inputStreamClass is shared by the ascii, binary and unicode InputStream
                    // overloads, so whichever is called first resolves it for the others.
                    out.writeObject(x, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")));
                    out.writeInt(length);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards this package's setBinaryStream(int, BlockGetter, int, int) under slot 32, writing
     * the index, the getter, firstInt and secondInt in that order.
     */
    public void setBinaryStream(int parameterIndex, BlockGetter getter, int firstInt, int secondInt) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                // Slot 32 pairs with setBinaryStreamBlockMethod, which was looked up on this
                // package's PreparedStatement, not on java.sql.PreparedStatement.
                request = super.ror.getRequest(setBinaryStreamBlockMethod, 32);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(getter, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")));
                    out.writeInt(firstInt);
                    out.writeInt(secondInt);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setBlob under slot 33: the index, then the Blob written as an object with
     * java.sql.Blob as its declared class.
     */
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setBlobMethod, 33);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, blobClass != null ? blobClass : (blobClass = loadClass("java.sql.Blob")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setBoolean under slot 34. The value goes through writeBoolean as a primitive, so no
     * class lookup is needed for it.
     */
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setBooleanMethod, 34);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeBoolean(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setByte under slot 35. The index is written as a full int but the value with
     * writeByte, so the two arguments differ in width on the stream.
     */
    public void setByte(int parameterIndex, byte x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setByteMethod, 35);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeByte(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setBytes under slot 36. The byte[] travels through writeObject with byte[] as its
     * declared class, unlike setByte's primitive write.
     */
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setBytesMethod, 36);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // byteArrayClass is resolved from "[B" on first use here if the lookup in
                    // ensureInitialized has not already cached it.
                    out.writeObject(x, byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setCharacterStream under slot 37: the index, the Reader as an object with
     * java.io.Reader as its declared class, then the length.
     */
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setCharacterStreamMethod, 37);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // The Reader is not consumed here; it is handed to writeObject as it stands,
                    // and length is written separately after it.
                    out.writeObject(reader, readerClass != null ? readerClass : (readerClass = loadClass("java.io.Reader")));
                    out.writeInt(length);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setClob under slot 38: the index, then the Clob written as an object with
     * java.sql.Clob as its declared class.
     */
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setClobMethod, 38);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, clobClass != null ? clobClass : (clobClass = loadClass("java.sql.Clob")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setCursorName under slot 39. The name is the only argument and is written
     * with writeString; there is no parameter index, since this is a statement-level call.
     */
    public void setCursorName(String name) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setCursorNameMethod, 39);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeString(name);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the two-argument setDate under slot 40, writing the index and then the
     * java.sql.Date as an object.
     */
    public void setDate(int parameterIndex, Date x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setDateMethod, 40);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    // dateClass is java.sql.Date, imported directly, so Date here is not
                    // java.util.Date.
                    out.writeObject(x, dateClass != null ? dateClass : (dateClass = loadClass("java.sql.Date")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setDate with a Calendar under slot 41, writing the index, the Date, then the
     * Calendar, in the order of the getMethod lookup (int, Date, Calendar).
     */
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setDateCalendarMethod, 41);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, dateClass != null ? dateClass : (dateClass = loadClass("java.sql.Date")));
                    // The Calendar is written as an object with java.util.Calendar as its declared
                    // class; calendarClass is shared with the Calendar forms of setTime and
                    // setTimestamp.
                    out.writeObject(cal, calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setDouble under slot 42; writeDouble writes the value as a primitive, so no class
     * lookup is needed.
     */
    public void setDouble(int parameterIndex, double x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setDoubleMethod, 42);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeDouble(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setEscapeProcessing under slot 43. The flag is the only argument, written
     * with writeBoolean, with no parameter index.
     */
    public void setEscapeProcessing(boolean enable) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setEscapeProcessingMethod, 43);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeBoolean(enable);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setFetchDirection under slot 44. The direction is written as one int and
     * is not checked here, so any value reaches the remote side.
     */
    public void setFetchDirection(int direction) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setFetchDirectionMethod, 44);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(direction);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setFetchSize under slot 45. The row count is written as one int, with no
     * local check and no cached copy for getFetchSize.
     */
    public void setFetchSize(int rows) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setFetchSizeMethod, 45);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(rows);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setFloat under slot 46; writeFloat keeps the value as a float rather than widening
     * it to double.
     */
    public void setFloat(int parameterIndex, float x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setFloatMethod, 46);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeFloat(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setInt under slot 47. Both arguments are ints, so setInt(3, 42) writes 3 and then
     * 42; only their order tells index and value apart.
     */
    public void setInt(int parameterIndex, int x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setIntMethod, 47);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeInt(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setLong under slot 48: an int index followed by a long written with writeLong.
     */
    public void setLong(int parameterIndex, long x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setLongMethod, 48);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeLong(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setMaxFieldSize under slot 49, writing the single int limit with no
     * parameter index and no local range check.
     */
    public void setMaxFieldSize(int max) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setMaxFieldSizeMethod, 49);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(max);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setMaxRows under slot 50, writing the single int limit; getMaxRows reads
     * the value back from the remote side, not from here.
     */
    public void setMaxRows(int max) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setMaxRowsMethod, 50);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(max);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the two-argument setNull under slot 51. The index and the SQL type code are both
     * ints, written in that order.
     */
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setNullMethod, 51);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeInt(sqlType);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setNull with a type name under slot 52, writing the index, the SQL type code, then
     * the name with writeString.
     */
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setNullStringMethod, 52);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeInt(sqlType);
                    out.writeString(typeName);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setObject(int, Object) under slot 53. The value is written with Object as its
     * declared class, the widest declared type passed to writeObject in this class.
     */
    public void setObject(int parameterIndex, Object x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setObjectMethod, 53);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setObject(int, Object, int) under slot 54, writing the index, the value, then
     * targetSqlType as an int after the object.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setObjectScaleMethod, 54);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                    out.writeInt(targetSqlType);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setObject(int, Object, int, int) under slot 55. The four writes follow the lookup
     * order: index, value, targetSqlType, scale.
     */
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setObjectScaleLengthMethod, 55);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
                    out.writeInt(targetSqlType);
                    out.writeInt(scale);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards Statement.setQueryTimeout under slot 56, writing the seconds as a single int, with
     * no local check on negative values.
     */
    public void setQueryTimeout(int seconds) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setQueryTimeoutMethod, 56);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(seconds);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setRef under slot 57: the index, then the Ref written as an object with
     * java.sql.Ref as its declared class.
     */
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setRefMethod, 57);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, refClass != null ? refClass : (refClass = loadClass("java.sql.Ref")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setShort under slot 58. The index is written as an int and the value with
     * writeShort, so it keeps its 16-bit width.
     */
    public void setShort(int parameterIndex, short x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setShortMethod, 58);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeShort(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setString under slot 59. The index goes through writeInt and the value through
     * writeString, the same method used for SQL text and type names.
     */
    public void setString(int parameterIndex, String x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setStringMethod, 59);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeString(x);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the two-argument setTime under slot 60, writing the index and then the
     * java.sql.Time as an object.
     */
    public void setTime(int parameterIndex, Time x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setTimeMethod, 60);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, timeClass != null ? timeClass : (timeClass = loadClass("java.sql.Time")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setTime with a Calendar under slot 61, writing the index, the Time, then the
     * Calendar, as the Calendar forms of setDate and setTimestamp do.
     */
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setTimeCalendarMethod, 61);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, timeClass != null ? timeClass : (timeClass = loadClass("java.sql.Time")));
                    out.writeObject(cal, calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the two-argument setTimestamp under slot 62, writing the index and then the
     * java.sql.Timestamp as an object with timestampClass as its declared class.
     */
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setTimestampMethod, 62);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, timestampClass != null ? timestampClass : (timestampClass = loadClass("java.sql.Timestamp")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards setTimestamp with a Calendar under slot 63. The Calendar is written after the
     * Timestamp, matching the lookup order (int, Timestamp, Calendar).
     */
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setTimestampCalendarMethod, 63);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, timestampClass != null ? timestampClass : (timestampClass = loadClass("java.sql.Timestamp")));
                    out.writeObject(cal, calendarClass != null ? calendarClass : (calendarClass = loadClass("java.util.Calendar")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards the java.sql setUnicodeStream(int, InputStream, int) under slot 64, writing the
     * same index, stream, length sequence as the ascii and binary InputStream forms.
     */
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                request = super.ror.getRequest(setUnicodeStreamMethod, 64);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(x, inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("java.io.InputStream")));
                    out.writeInt(length);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }

    /**
     * Forwards this package's setUnicodeStream(int, BlockGetter, int, int) under slot 65, the
     * highest slot in the table. It writes the index, the getter, firstInt and secondInt in that
     * order.
     */
    public void setUnicodeStream(int parameterIndex, BlockGetter getter, int firstInt, int secondInt) throws SQLException {
        Object[] args = null;

        try {
            Request request;
            try {
                // Slot 65 is the last entry of methods, so any call added to the table would take
                // slot 66 onward and grow the array literal to match.
                request = super.ror.getRequest(setUnicodeStreamBlockMethod, 65);
                WRMIOutputStream out = (WRMIOutputStream)request;

                try {
                    out.writeInt(parameterIndex);
                    out.writeObject(getter, blockGetterClass != null ? blockGetterClass : (blockGetterClass = loadClass("weblogic.jdbc.common.internal.BlockGetter")));
                    out.writeInt(firstInt);
                    out.writeInt(secondInt);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }

            request.sendReceive();
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error)t;
            } else if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof SQLException) {
                throw (SQLException)t;
            } else {
                throw new RemoteRuntimeException("Undeclared checked exception", t);
            }
        }
    }
}
