/*
 * Serves java.sql.ResultSet calls for a result set held on a remote side. Each ResultSet method
 * here builds a request on the remote reference kept by the Stub superclass, writes its arguments
 * into that request, sends it with sendReceive, and reads the typed return value from the reply
 * stream. The reflected Method objects for the 45 remote operations are looked up once, under a
 * lock, into static fields and into a shared table whose index doubles as the request id. Both
 * constructors run that setup first. Class objects needed for lookups and object reads are loaded
 * lazily through loadClass and cached in static fields. Failures are sorted so that callers see
 * only Errors, runtime exceptions or SQLException.
 */
package weblogic.jdbc.rmi.internal;

import java.lang.reflect.Method;

/**
 * The class declares no instance fields; apart from whatever Stub keeps, all of its state is
 * static and shared by every stub. Implementing Externalizable is why the public no-argument
 * constructor below must exist.
 */
public class ResultSet_WLStub extends weblogic.rmi.extensions.Stub implements weblogic.jdbc.rmi.internal.ResultSet, weblogic.rmi.Remote, java.io.Externalizable {
    /**
     * Reflected ResultSet.getBoolean(int). ensureInitialized fills it, it sits in slot 0 of
     * methods, and getBoolean(int) sends it with id 0.
     */
    private static java.lang.reflect.Method getBooleanIntMethod;
    /**
     * Reflected ResultSet.getBoolean(String). It sits in slot 1 and goes out with id 1 from the
     * name-based getBoolean.
     */
    private static java.lang.reflect.Method getBooleanStringMethod;
    /**
     * Reflected ResultSet.next(), taking no parameters. It sits in slot 2, and next() sends it
     * with id 2.
     */
    private static java.lang.reflect.Method nextMethod;
    /**
     * Reflected ResultSet.wasNull(). It sits in slot 3 and is sent with id 3.
     */
    private static java.lang.reflect.Method wasNullMethod;
    /**
     * Reflected ResultSet.getByte(int). It sits in slot 4 and is sent with id 4 by the index-based
     * getByte.
     */
    private static java.lang.reflect.Method getByteIntMethod;
    /**
     * Reflected ResultSet.getByte(String). It sits in slot 5 and is sent with id 5.
     */
    private static java.lang.reflect.Method getByteStringMethod;
    /**
     * Reflected ResultSet.getBytes(int), the byte-array getter. It sits in slot 6 and is sent with
     * id 6.
     */
    private static java.lang.reflect.Method getBytesIntMethod;
    /**
     * Reflected ResultSet.getBytes(String). It sits in slot 7 and is sent with id 7.
     */
    private static java.lang.reflect.Method getBytesStringMethod;
    /**
     * Reflected ResultSet.getAsciiStream(int). It sits in slot 8 and is sent with id 8.
     */
    private static java.lang.reflect.Method getAsciiStreamIntMethod;
    /**
     * Reflected ResultSet.getAsciiStream(String). It sits in slot 9 and is sent with id 9.
     */
    private static java.lang.reflect.Method getAsciiStreamStringMethod;
    /**
     * Reflected ResultSet.getBinaryStream(int). It sits in slot 10 and is sent with id 10.
     */
    private static java.lang.reflect.Method getBinaryStreamIntMethod;
    /**
     * Reflected ResultSet.getBinaryStream(String). It sits in slot 11 and is sent with id 11.
     */
    private static java.lang.reflect.Method getBinaryStreamStringMethod;
    /**
     * Reflected ResultSet.getUnicodeStream(int). It sits in slot 12 and is sent with id 12.
     */
    private static java.lang.reflect.Method getUnicodeStreamIntMethod;
    /**
     * Reflected ResultSet.getUnicodeStream(String). It sits in slot 13 and is sent with id 13.
     */
    private static java.lang.reflect.Method getUnicodeStreamStringMethod;
    /**
     * Reflected ResultSet.getObject(int). It sits in slot 14 and is sent with id 14.
     */
    private static java.lang.reflect.Method getObjectIntMethod;
    /**
     * Reflected ResultSet.getObject(String). It sits in slot 15 and is sent with id 15.
     */
    private static java.lang.reflect.Method getObjectStringMethod;
    /**
     * Reflected ResultSet.getCursorName(), taking no parameters. It sits in slot 16 and is sent
     * with id 16.
     */
    private static java.lang.reflect.Method getCursorNameMethod;
    /**
     * Reflected ResultSet.getString(int). It sits in slot 17 and is sent with id 17.
     */
    private static java.lang.reflect.Method getStringIntMethod;
    /**
     * Reflected ResultSet.getString(String). It sits in slot 18 and is sent with id 18.
     */
    private static java.lang.reflect.Method getStringStringMethod;
    /**
     * Reflected ResultSet.getBigDecimal(int, int), with the column index and then the scale. It
     * sits in slot 19 and is sent with id 19.
     */
    private static java.lang.reflect.Method getBigDecimalIntIntMethod;
    /**
     * Reflected ResultSet.getBigDecimal(String, int). It sits in slot 20 and is sent with id 20.
     */
    private static java.lang.reflect.Method getBigDecimalStringIntMethod;
    /**
     * Reflected ResultSet.getDate(int). It sits in slot 21 and is sent with id 21.
     */
    private static java.lang.reflect.Method getDateIntMethod;
    /**
     * Reflected ResultSet.getDate(String). It sits in slot 22 and is sent with id 22.
     */
    private static java.lang.reflect.Method getDateStringMethod;
    /**
     * Reflected ResultSet.getWarnings(). It sits in slot 23 and is sent with id 23.
     */
    private static java.lang.reflect.Method getWarningsMethod;
    /**
     * Reflected ResultSet.getTime(int). It sits in slot 24 and is sent with id 24.
     */
    private static java.lang.reflect.Method getTimeIntMethod;
    /**
     * Reflected ResultSet.getTime(String). It sits in slot 25 and is sent with id 25.
     */
    private static java.lang.reflect.Method getTimeStringMethod;
    /**
     * Reflected ResultSet.getTimestamp(int). It sits in slot 26 and is sent with id 26.
     */
    private static java.lang.reflect.Method getTimestampIntMethod;
    /**
     * Reflected ResultSet.getTimestamp(String). It sits in slot 27 and is sent with id 27.
     */
    private static java.lang.reflect.Method getTimestampStringMethod;
    /**
     * Reflected ResultSet.getDouble(int). It sits in slot 28 and is sent with id 28.
     */
    private static java.lang.reflect.Method getDoubleIntMethod;
    /**
     * Reflected ResultSet.getDouble(String). It sits in slot 29 and is sent with id 29.
     */
    private static java.lang.reflect.Method getDoubleStringMethod;
    /**
     * Reflected ResultSet.getFloat(int). It sits in slot 30 and is sent with id 30.
     */
    private static java.lang.reflect.Method getFloatIntMethod;
    /**
     * Reflected ResultSet.getFloat(String). It sits in slot 31 and is sent with id 31.
     */
    private static java.lang.reflect.Method getFloatStringMethod;
    /**
     * Reflected ResultSet.findColumn(String). It sits in slot 32 and is sent with id 32.
     */
    private static java.lang.reflect.Method findColumnStringMethod;
    /**
     * Reflected ResultSet.getInt(int). It sits in slot 33 and is sent with id 33.
     */
    private static java.lang.reflect.Method getIntIntMethod;
    /**
     * Reflected ResultSet.getInt(String). It sits in slot 34 and is sent with id 34.
     */
    private static java.lang.reflect.Method getIntStringMethod;
    /**
     * Reflected registerStream(int, int), looked up on weblogic.jdbc.rmi.internal.ResultSet rather
     * than java.sql.ResultSet. It sits in slot 35 and is sent with id 35.
     */
    private static java.lang.reflect.Method registerStreamIntIntMethod;
    /**
     * Reflected registerStream(String, int), also taken from the weblogic ResultSet type. It sits
     * in slot 36 and is sent with id 36.
     */
    private static java.lang.reflect.Method registerStreamStringIntMethod;
    /**
     * Reflected ResultSet.getMetaData(). It sits in slot 37 and is sent with id 37.
     */
    private static java.lang.reflect.Method getMetaDataMethod;
    /**
     * Reflected getBlockGetter() from the weblogic ResultSet type. It sits in slot 38 and is sent
     * with id 38.
     */
    private static java.lang.reflect.Method getBlockGetterMethod;
    /**
     * Reflected ResultSet.getLong(int). It sits in slot 39 and is sent with id 39.
     */
    private static java.lang.reflect.Method getLongIntMethod;
    /**
     * Reflected ResultSet.getLong(String). It sits in slot 40 and is sent with id 40.
     */
    private static java.lang.reflect.Method getLongStringMethod;
    /**
     * Reflected ResultSet.getShort(int). It sits in slot 41 and is sent with id 41.
     */
    private static java.lang.reflect.Method getShortIntMethod;
    /**
     * Reflected ResultSet.getShort(String). It sits in slot 42 and is sent with id 42.
     */
    private static java.lang.reflect.Method getShortStringMethod;
    /**
     * Reflected ResultSet.clearWarnings(). It sits in slot 43 and is sent with id 43.
     */
    private static java.lang.reflect.Method clearWarningsMethod;
    /**
     * Reflected ResultSet.close(), the last entry. It sits in slot 44 and is sent with id 44.
     */
    private static java.lang.reflect.Method closeMethod;
    /**
     * This table is handed out by get_weblogic_methods. Its initializer copies the Method fields
     * while they are still null, so it starts as 45 null slots, and ensureInitialized later writes
     * slot i for the method that sends id i. The order of this list, the assignments in
     * ensureInitialized and the literal ids in the stub methods must agree; changing one without
     * the others would pair a request id with the wrong table entry.
     */
    private static java.lang.reflect.Method[] methods = new java.lang.reflect.Method[]{
        getBooleanIntMethod,
        getBooleanStringMethod,
        nextMethod,
        wasNullMethod,
        getByteIntMethod,
        getByteStringMethod,
        getBytesIntMethod,
        getBytesStringMethod,
        getAsciiStreamIntMethod,
        getAsciiStreamStringMethod,
        getBinaryStreamIntMethod,
        getBinaryStreamStringMethod,
        getUnicodeStreamIntMethod,
        getUnicodeStreamStringMethod,
        getObjectIntMethod,
        getObjectStringMethod,
        getCursorNameMethod,
        getStringIntMethod,
        getStringStringMethod,
        getBigDecimalIntIntMethod,
        getBigDecimalStringIntMethod,
        getDateIntMethod,
        getDateStringMethod,
        getWarningsMethod,
        getTimeIntMethod,
        getTimeStringMethod,
        getTimestampIntMethod,
        getTimestampStringMethod,
        getDoubleIntMethod,
        getDoubleStringMethod,
        getFloatIntMethod,
        getFloatStringMethod,
        findColumnStringMethod,
        getIntIntMethod,
        getIntStringMethod,
        registerStreamIntIntMethod,
        registerStreamStringIntMethod,
        getMetaDataMethod,
        getBlockGetterMethod,
        getLongIntMethod,
        getLongStringMethod,
        getShortIntMethod,
        getShortStringMethod,
        clearWarningsMethod,
        closeMethod
    };
    /**
     * This object is the monitor for the one-time setup in ensureInitialized. It is never
     * reassigned, so every thread locks the same object.
     */
    private static volatile java.lang.Object lock = new java.lang.Object();
    /**
     * Set to true only after all 45 lookups succeed. Because it is volatile, a thread that reads
     * true also sees the Method fields and slots written before that write.
     */
    private static volatile boolean initialized = false;
    /**
     * <p>Resolves the remote methods once; each array index is the request id
     * used by the matching stub method.</p>
     */
    private static void ensureInitialized() {
        // Fast path. Once setup has finished, later constructions and table requests take no lock
        // at all.
        if (initialized) {
            return;
        }
        // The try encloses the whole locked block. A failing getMethod leaves the monitor as the
        // exception exits the synchronized block, and is then turned into an Error below.
        try {
            // Only one thread at a time runs the lookups; any others block here until it finishes.
            synchronized (lock) {
                // Checked again under the lock because a thread that waited here may find that the
                // thread ahead of it already finished. Without this second check, the 45 lookups
                // would run again and overwrite the fields.
                if (initialized) {
                    return;
                }
            // On the first lookup resultSetClass is still null, so the ternary loads
            // java.sql.ResultSet through loadClass and caches it; every later lookup in this block
            // reuses the cached Class. Integer.TYPE is the primitive int class, so this selects
            // getBoolean(int) rather than an overload taking Integer.
            getBooleanIntMethod = (resultSetClass!=null ?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBoolean", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    // Each field is copied into its slot right after its lookup. The stub methods
                    // use the field and get_weblogic_methods exposes the slot, so both must hold
                    // the same Method.
                    methods[0]=getBooleanIntMethod;
                    // The String overload needs java.lang.String as its parameter type.
                    // stringClass is loaded on this first use and reused by every later
                    // String-parameter lookup.
                    getBooleanStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBoolean", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[1]=getBooleanStringMethod;
                    // An empty parameter array matches only a method that takes no arguments.
                    nextMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("next", new java.lang.Class[]{
                        });
                    methods[2]=nextMethod;
                    wasNullMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("wasNull", new java.lang.Class[]{
                        });
                    methods[3]=wasNullMethod;
                    getByteIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getByte", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[4]=getByteIntMethod;
                    getByteStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getByte", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[5]=getByteStringMethod;
                    getBytesIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBytes", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[6]=getBytesIntMethod;
                    getBytesStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBytes", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[7]=getBytesStringMethod;
                    getAsciiStreamIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getAsciiStream", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[8]=getAsciiStreamIntMethod;
                    getAsciiStreamStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getAsciiStream", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[9]=getAsciiStreamStringMethod;
                    getBinaryStreamIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBinaryStream", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[10]=getBinaryStreamIntMethod;
                    getBinaryStreamStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBinaryStream", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[11]=getBinaryStreamStringMethod;
                    getUnicodeStreamIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getUnicodeStream", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[12]=getUnicodeStreamIntMethod;
                    getUnicodeStreamStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getUnicodeStream", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[13]=getUnicodeStreamStringMethod;
                    getObjectIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getObject", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[14]=getObjectIntMethod;
                    getObjectStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getObject", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[15]=getObjectStringMethod;
                    getCursorNameMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getCursorName", new java.lang.Class[]{
                        });
                    methods[16]=getCursorNameMethod;
                    getStringIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getString", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[17]=getStringIntMethod;
                    getStringStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getString", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[18]=getStringStringMethod;
                    // Two Integer.TYPE entries select the getBigDecimal overload that takes a
                    // column index and a scale, both as primitive ints.
                    getBigDecimalIntIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBigDecimal", new java.lang.Class[]{
                                            java.lang.Integer.TYPE,
                                            java.lang.Integer.TYPE
                        });
                    methods[19]=getBigDecimalIntIntMethod;
                    // Parameter types must be listed in declared order, String then int; reversing
                    // them would match no method and end in NoSuchMethodError.
                    getBigDecimalStringIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getBigDecimal", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),
                                            java.lang.Integer.TYPE
                        });
                    methods[20]=getBigDecimalStringIntMethod;
                    getDateIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getDate", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[21]=getDateIntMethod;
                    getDateStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getDate", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[22]=getDateStringMethod;
                    getWarningsMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getWarnings", new java.lang.Class[]{
                        });
                    methods[23]=getWarningsMethod;
                    getTimeIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getTime", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[24]=getTimeIntMethod;
                    getTimeStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getTime", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[25]=getTimeStringMethod;
                    getTimestampIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getTimestamp", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[26]=getTimestampIntMethod;
                    getTimestampStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getTimestamp", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[27]=getTimestampStringMethod;
                    getDoubleIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getDouble", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[28]=getDoubleIntMethod;
                    getDoubleStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getDouble", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[29]=getDoubleStringMethod;
                    getFloatIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getFloat", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[30]=getFloatIntMethod;
                    getFloatStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getFloat", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[31]=getFloatStringMethod;
                    findColumnStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("findColumn", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[32]=findColumnStringMethod;
                    getIntIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getInt", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[33]=getIntIntMethod;
                    getIntStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getInt", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[34]=getIntStringMethod;
                    // This operation is not part of java.sql.ResultSet, so it is resolved on
                    // weblogic.jdbc.rmi.internal.ResultSet, cached separately in
                    // rmiResultSetClass.
                    registerStreamIntIntMethod = (rmiResultSetClass!=null?rmiResultSetClass:(rmiResultSetClass=loadClass("weblogic.jdbc.rmi.internal.ResultSet"))).
                        getMethod("registerStream", new java.lang.Class[]{
                                            java.lang.Integer.TYPE,
                                            java.lang.Integer.TYPE
                        });
                    methods[35]=registerStreamIntIntMethod;
                    registerStreamStringIntMethod = (rmiResultSetClass!=null?rmiResultSetClass:(rmiResultSetClass=loadClass("weblogic.jdbc.rmi.internal.ResultSet"))).
                        getMethod("registerStream", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),
                                            java.lang.Integer.TYPE
                        });
                    methods[36]=registerStreamStringIntMethod;
                    getMetaDataMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getMetaData", new java.lang.Class[]{
                        });
                    methods[37]=getMetaDataMethod;
                    // Also resolved on the weblogic ResultSet type. By this point
                    // rmiResultSetClass has already been filled by the registerStream lookups, so
                    // no load happens here.
                    getBlockGetterMethod = (rmiResultSetClass!=null?rmiResultSetClass:(rmiResultSetClass=loadClass("weblogic.jdbc.rmi.internal.ResultSet"))).
                        getMethod("getBlockGetter", new java.lang.Class[]{
                        });
                    methods[38]=getBlockGetterMethod;
                    getLongIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getLong", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[39]=getLongIntMethod;
                    getLongStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getLong", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[40]=getLongStringMethod;
                    getShortIntMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getShort", new java.lang.Class[]{
                                            java.lang.Integer.TYPE
                        });
                    methods[41]=getShortIntMethod;
                    getShortStringMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("getShort", new java.lang.Class[]{
                                            stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))
                        });
                    methods[42]=getShortStringMethod;
                    clearWarningsMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("clearWarnings", new java.lang.Class[]{
                        });
                    methods[43]=clearWarningsMethod;
                    closeMethod = (resultSetClass!=null?resultSetClass:(resultSetClass=loadClass("java.sql.ResultSet"))).
                        getMethod("close", new java.lang.Class[]{
                        });
                    // This is the final slot; the table therefore holds exactly 45 entries, ids 0
                    // through 44.
                    methods[44]=closeMethod;
                // Written last, after every slot is filled. If any getMethod throws, this line is
                // skipped, so the flag stays false and the next caller repeats the whole setup.
                initialized = true;
            }
            } catch (NoSuchMethodException e) {
                // NoSuchMethodException is checked and this method declares nothing, so it is
                // rethrown as NoSuchMethodError carrying e.toString(). A constructor or
                // get_weblogic_methods that hits a missing method therefore fails with an Error. A
                // class that cannot be loaded is already a NoClassDefFoundError from loadClass and
                // passes through untouched.
                throw new NoSuchMethodError(e.toString());
            }
        }

        /**
         * Reports WEBLOGIC_TEMPLATE_VERSION. Being final, it cannot be overridden to report a
         * different value.
         */
        protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }
    
    /**
     * <p>Returns an array of remote methods supported by this class.</p>
     */
          public Method[] get_weblogic_methods() {
        // After the first setup this costs one volatile read and returns at once.
        ensureInitialized();
        // This returns the shared static array itself, not a copy. Its index order is the id order
        // that the stub methods send.
        return methods;
    }
    /**
     * <p>Creates a stub without a remote object reference.</p>
     */
    public ResultSet_WLStub() { ensureInitialized(); }
    /**
     * <p>Creates a stub bound to the given remote object reference.</p>
     */
    public ResultSet_WLStub(weblogic.rmi.extensions.RemoteObjectReference or) throws weblogic.rmi.RemoteException {
        // The reference is handed to Stub. The stub methods reach the remote side only through
        // super.ror afterwards.
        super(or);
        // Java requires super(or) to come first. Running setup next means the Method fields passed
        // to getRequest are filled before this stub can be used; if setup throws, construction
        // fails instead.
        ensureInitialized();
    }
    /**
     * Sends the column index as one int under id 0 and returns the boolean read from the reply.
     * Every stub method below keeps this shape: build the request, write the arguments in
     * parameter order, call sendReceive, read the typed result from the returned stream, and sort
     * any failure in the outer catch. The stub holds no column values, so each call is a separate
     * round trip.
     */
    public boolean getBoolean(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            // The inner try covers building the request and writing the arguments. Its failures
            // are reported as marshalling errors, separate from failures in reading the reply
            // further down.
            try {
                // The Method and its slot number together identify the call. The field was filled
                // by ensureInitialized, which the constructors ran.
                stub_rr = super.ror.getRequest(getBooleanIntMethod, 0);
                    // The request object doubles as the argument stream and is cast to
                    // WRMIOutputStream for the write. A request of another type would raise
                    // ClassCastException, which is a RuntimeException and passes the outer catch
                    // unchanged.
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        // A RemoteException raised while writing is passed on as it is rather than
                        // wrapped.
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        // Any other I/O failure while writing becomes a MarshalException with the
                        // original kept as its cause.
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                // Failures from getRequest itself are sorted the same way: RemoteException as is,
                // other I/O errors as MarshalException.
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            // This sends the request and yields the reply, cast to WRMIInputStream for reading.
            // Anything thrown here skips the read and goes straight to the outer catch.
            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                // The reply is read as exactly one boolean; the read type must match what the far
                // side writes for this id.
                return stub_wrstr.readBoolean();

            } catch (java.io.IOException stub_ex) {
                // A broken or short reply surfaces as UnmarshalException. This keeps reply
                // failures distinguishable from the MarshalException used for sending.
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            // Outer sorting begins here. Errors leave unchanged.
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            // Runtime exceptions leave unchanged too, including any ClassCastException raised by
            // the casts above.
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            // SQLException is the only checked type the signature declares, so it reaches the
            // caller with its own type.
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            // Any other checked throwable must be wrapped because the signature allows only
            // SQLException. That includes RemoteException and any of the marshalling wrappers that
            // are not runtime exceptions. It becomes a RemoteRuntimeException with the original as
            // its cause.
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Named-column form of getBoolean. It sends id 1 and writes the name with writeString instead
     * of an int; the reply is read as one boolean, as in the index form.
     */
    public boolean getBoolean(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBooleanStringMethod, 1);
                    // The name goes out exactly as given. The stub does no trimming, case folding
                    // or null check, so the far side sees what the caller passed.
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            // Nothing is cached between calls, so asking twice for the same column sends two
            // requests.
            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readBoolean();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 2 with no arguments, so no write step exists and the request goes out as getRequest built
     * it. The reply is one boolean. The stub tracks no row position, so every call to next is its
     * own round trip.
     */
    public boolean next()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                // Only getRequest can fail before sending here. Its RemoteException passes
                // through, and any other I/O error still becomes MarshalException even though no
                // argument is written.
                stub_rr = super.ror.getRequest(nextMethod, 2);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readBoolean();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 3, no arguments. The answer comes back from the remote side on each call; this stub
     * records nothing about values it has returned, so it cannot answer locally.
     */
    public boolean wasNull()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(wasNullMethod, 3);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readBoolean();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 4. Writes the column index as an int and reads a single byte back with readByte. No class
     * lookup is involved, since the value is a primitive.
     */
    public byte getByte(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getByteIntMethod, 4);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readByte();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 5. Same reply handling as getByte(int), with the column given by name through
     * writeString.
     */
    public byte getByte(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getByteStringMethod, 5);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readByte();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 6. Unlike the primitive getters, the reply is decoded as an object: readObject receives
     * the byte[] class and its result is cast to byte[]. A reply holding some other type would
     * raise ClassCastException, which passes the outer catch as a runtime exception.
     */
    public byte[] getBytes(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBytesIntMethod, 6);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                // byteArrayClass is loaded on first use from the name "[B", which Class.forName
                // resolves to the byte[] array class, and is reused after that.
                return (byte[])stub_wrstr.readObject(byteArrayClass!=null?byteArrayClass:(byteArrayClass=loadClass("[B")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                // readObject can also raise ClassNotFoundException while decoding. Since that
                // happens while reading the return value, it is reported as UnmarshalException,
                // the same as an I/O error.
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 7, the name-based getBytes. byteArrayClass is shared with getBytes(int), so whichever of
     * the two runs first does the load.
     */
    public byte[] getBytes(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBytesStringMethod, 7);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (byte[])stub_wrstr.readObject(byteArrayClass!=null?byteArrayClass:(byteArrayClass=loadClass("[B")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 8. Returns whatever InputStream object readObject rebuilds from the reply, decoded
     * against inputStreamClass. The stub itself adds no buffering and reads nothing from the
     * stream.
     */
    public java.io.InputStream getAsciiStream(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getAsciiStreamIntMethod, 8);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                // inputStreamClass is shared by all six stream getters in this class; the first of
                // them to run loads java.io.InputStream.
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 9. getAsciiStream by column name, with the same decoding as the index form.
     */
    public java.io.InputStream getAsciiStream(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getAsciiStreamStringMethod, 9);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 10. Decoded exactly like getAsciiStream(int); only the Method and the id differ between
     * the two calls.
     */
    public java.io.InputStream getBinaryStream(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBinaryStreamIntMethod, 10);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 11. getBinaryStream by column name.
     */
    public java.io.InputStream getBinaryStream(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBinaryStreamStringMethod, 11);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 12. getUnicodeStream by index, following the same shape as the other stream getters with
     * its own Method and id.
     */
    public java.io.InputStream getUnicodeStream(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getUnicodeStreamIntMethod, 12);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 13. getUnicodeStream by column name.
     */
    public java.io.InputStream getUnicodeStream(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getUnicodeStreamStringMethod, 13);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.io.InputStream)stub_wrstr.readObject(inputStreamClass!=null?inputStreamClass:(inputStreamClass=loadClass("java.io.InputStream")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 14. The reply is read against the Object class, so any decoded value is accepted and the
     * cast cannot fail. The runtime type the caller receives depends entirely on what arrives.
     */
    public java.lang.Object getObject(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getObjectIntMethod, 14);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                // objectClass caches java.lang.Object after the first getObject call of either
                // form.
                return (java.lang.Object)stub_wrstr.readObject(objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 15. getObject by column name, decoded against the same objectClass.
     */
    public java.lang.Object getObject(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getObjectStringMethod, 15);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.lang.Object)stub_wrstr.readObject(objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 16, no arguments. The name is read with readString, not readObject, so no class lookup
     * and no ClassNotFoundException path exist here.
     */
    public java.lang.String getCursorName()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getCursorNameMethod, 16);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readString();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 17. The index goes out and the string comes back through readString; like getCursorName,
     * this path needs no cached Class.
     */
    public java.lang.String getString(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getStringIntMethod, 17);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readString();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 18. getString by column name.
     */
    public java.lang.String getString(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getStringStringMethod, 18);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readString();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 19, with two int arguments written in parameter order. For example, getBigDecimal(3, 2)
     * writes 3 and then 2; swapping the writes would send the scale as the column index. The reply
     * is decoded as java.math.BigDecimal through bigDecimalClass.
     */
    public java.math.BigDecimal getBigDecimal(int columnIndex,int scale)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBigDecimalIntIntMethod, 19);
                    // Both writes share one try. If the second fails, the call still yields a
                    // single MarshalException and sendReceive is never reached.
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);
                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(scale);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.math.BigDecimal)stub_wrstr.readObject(bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass=loadClass("java.math.BigDecimal")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 20. Writes the name with writeString and then the scale with writeInt, matching the
     * String, int order used in its getMethod lookup.
     */
    public java.math.BigDecimal getBigDecimal(java.lang.String columnName,int scale)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBigDecimalStringIntMethod, 20);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);
                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(scale);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.math.BigDecimal)stub_wrstr.readObject(bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass=loadClass("java.math.BigDecimal")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 21. The reply is decoded as java.sql.Date through sqlDateClass, which getDate(String)
     * shares.
     */
    public java.sql.Date getDate(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getDateIntMethod, 21);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Date)stub_wrstr.readObject(sqlDateClass!=null?sqlDateClass:(sqlDateClass=loadClass("java.sql.Date")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 22. getDate by column name.
     */
    public java.sql.Date getDate(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getDateStringMethod, 22);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Date)stub_wrstr.readObject(sqlDateClass!=null?sqlDateClass:(sqlDateClass=loadClass("java.sql.Date")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 23, no arguments. The warning chain is decoded as one java.sql.SQLWarning object through
     * sqlWarningClass. The stub stores no warnings, so both this and clearWarnings go to the
     * remote side.
     */
    public java.sql.SQLWarning getWarnings()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getWarningsMethod, 23);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.SQLWarning)stub_wrstr.readObject(sqlWarningClass!=null?sqlWarningClass:(sqlWarningClass=loadClass("java.sql.SQLWarning")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 24. The reply is decoded as java.sql.Time through sqlTimeClass.
     */
    public java.sql.Time getTime(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getTimeIntMethod, 24);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Time)stub_wrstr.readObject(sqlTimeClass!=null?sqlTimeClass:(sqlTimeClass=loadClass("java.sql.Time")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 25. getTime by column name, sharing sqlTimeClass with the index form.
     */
    public java.sql.Time getTime(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getTimeStringMethod, 25);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Time)stub_wrstr.readObject(sqlTimeClass!=null?sqlTimeClass:(sqlTimeClass=loadClass("java.sql.Time")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 26. The reply is decoded as java.sql.Timestamp through sqlTimestampClass.
     */
    public java.sql.Timestamp getTimestamp(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getTimestampIntMethod, 26);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Timestamp)stub_wrstr.readObject(sqlTimestampClass!=null?sqlTimestampClass:(sqlTimestampClass=loadClass("java.sql.Timestamp")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 27. getTimestamp by column name.
     */
    public java.sql.Timestamp getTimestamp(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getTimestampStringMethod, 27);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.Timestamp)stub_wrstr.readObject(sqlTimestampClass!=null?sqlTimestampClass:(sqlTimestampClass=loadClass("java.sql.Timestamp")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 28. readDouble yields the primitive directly, with no boxing or class lookup.
     */
    public double getDouble(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getDoubleIntMethod, 28);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readDouble();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 29. getDouble by column name.
     */
    public double getDouble(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getDoubleStringMethod, 29);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readDouble();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 30. The reply is read with readFloat as a primitive float.
     */
    public float getFloat(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getFloatIntMethod, 30);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readFloat();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 31. getFloat by column name.
     */
    public float getFloat(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getFloatStringMethod, 31);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readFloat();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 32. Sends a name and gets an int back with readInt. The stub does no lookup of its own,
     * so each resolution of a name to a position is a round trip.
     */
    public int findColumn(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(findColumnStringMethod, 32);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readInt();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 33. The index goes out and readInt supplies the value.
     */
    public int getInt(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getIntIntMethod, 33);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readInt();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 34. getInt by column name.
     */
    public int getInt(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getIntStringMethod, 34);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readInt();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 35. This operation is declared on weblogic.jdbc.rmi.internal.ResultSet rather than
     * java.sql.ResultSet, which is why its Method comes from rmiResultSetClass. It writes the
     * column index and then streamType, both as ints, and returns the int read back.
     */
    public int registerStream(int columnIndex,int streamType)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(registerStreamIntIntMethod, 35);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);
                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(streamType);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readInt();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 36. Writes the name and then streamType, matching the String, int parameter order
     * resolved in ensureInitialized.
     */
    public int registerStream(java.lang.String columnName,int streamType)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(registerStreamStringIntMethod, 36);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);
                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(streamType);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readInt();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 37, no arguments. The reply is decoded as java.sql.ResultSetMetaData through
     * resultSetMetaDataClass; the caller gets whatever implementing object arrives.
     */
    public java.sql.ResultSetMetaData getMetaData()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getMetaDataMethod, 37);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (java.sql.ResultSetMetaData)stub_wrstr.readObject(resultSetMetaDataClass!=null?resultSetMetaDataClass:(resultSetMetaDataClass=loadClass("java.sql.ResultSetMetaData")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 38, from the weblogic ResultSet type. The reply is decoded through blockGetterClass. If
     * that class cannot be loaded, loadClass throws NoClassDefFoundError, which leaves through the
     * Error branch unchanged.
     */
    public weblogic.jdbc.common.internal.BlockGetter getBlockGetter()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getBlockGetterMethod, 38);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (weblogic.jdbc.common.internal.BlockGetter)stub_wrstr.readObject(blockGetterClass!=null?blockGetterClass:(blockGetterClass=loadClass("weblogic.jdbc.common.internal.BlockGetter")));

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            } catch (java.lang.ClassNotFoundException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 39. The value is read with readLong as a primitive long.
     */
    public long getLong(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getLongIntMethod, 39);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readLong();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 40. getLong by column name.
     */
    public long getLong(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getLongStringMethod, 40);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return stub_wrstr.readLong();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 41. The value is read with readShort and returned as a short.
     */
    public short getShort(int columnIndex)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getShortIntMethod, 41);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeInt(columnIndex);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (short)stub_wrstr.readShort();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 42. getShort by column name.
     */
    public short getShort(java.lang.String columnName)  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(getShortStringMethod, 42);
                    try {

                        ((weblogic.rmi.extensions.WRMIOutputStream)stub_rr).writeString(columnName);

                    } catch (weblogic.rmi.RemoteException stub_ex) {
                        throw stub_ex;
                    } catch (java.io.IOException stub_ex) {
                        throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
                    }
            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            weblogic.rmi.extensions.WRMIInputStream stub_wrstr = (weblogic.rmi.extensions.WRMIInputStream)stub_rr.sendReceive();


            try {
                return (short)stub_wrstr.readShort();

            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.UnmarshalException("Unmarshalling return", stub_ex);
            }

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 43, no arguments and no return value. The stub keeps no local warnings to clear, so the
     * call only forwards the request.
     */
    public void clearWarnings()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(clearWarningsMethod, 43);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            // The reply is not read because the method returns void. sendReceive is still called
            // so the request goes out and any failure it raises reaches the catch below.
            stub_rr.sendReceive();

            return;

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Id 44, no arguments and no return value. Nothing in the stub marks it closed, so later calls
     * on this object are still built and sent.
     */
    public void close()  throws java.sql.SQLException {
        java.lang.Object stub_exc = null;
        try {
            weblogic.rmi.extensions.Request stub_rr = null;
            try {
                stub_rr = super.ror.getRequest(closeMethod, 44);

            } catch (weblogic.rmi.RemoteException stub_ex) {
                throw stub_ex;
            } catch (java.io.IOException stub_ex) {
                throw new weblogic.rmi.MarshalException("error marshalling arguments", stub_ex);
            }

            // As in clearWarnings, the reply stream is ignored; only a thrown failure is reported.
            stub_rr.sendReceive();

            return;

        } catch (java.lang.Throwable stub_t) {
            if (stub_t instanceof java.lang.Error)
                throw (java.lang.Error)stub_t;
            if (stub_t instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)stub_t;
            if (stub_t instanceof java.sql.SQLException)
                throw (java.sql.SQLException)stub_t;
            throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", stub_t);
        }
    }
    /**
     * Cached java.sql.ResultSet class. It is loaded by the first lookup in ensureInitialized and
     * reused for all later java.sql.ResultSet lookups.
     */
    static java.lang.Class resultSetClass;
    /**
     * Cached java.lang.String class, used as the parameter type of every name-based lookup.
     */
    static java.lang.Class stringClass;
    /**
     * Cached weblogic.jdbc.rmi.internal.ResultSet class, used only for the registerStream and
     * getBlockGetter lookups.
     */
    static java.lang.Class rmiResultSetClass;
    /**
     * Cached byte[] class, used by both getBytes methods when reading the reply.
     */
    static java.lang.Class byteArrayClass;
    /**
     * Cached java.io.InputStream class, shared by the ASCII, binary and Unicode stream getters.
     */
    static java.lang.Class inputStreamClass;
    /**
     * Cached java.lang.Object class, used by both getObject methods.
     */
    static java.lang.Class objectClass;
    /**
     * Cached java.math.BigDecimal class, used by both getBigDecimal methods.
     */
    static java.lang.Class bigDecimalClass;
    /**
     * Cached java.sql.Date class, used by both getDate methods.
     */
    static java.lang.Class sqlDateClass;
    /**
     * Cached java.sql.SQLWarning class, used by getWarnings.
     */
    static java.lang.Class sqlWarningClass;
    /**
     * Cached java.sql.Time class, used by both getTime methods.
     */
    static java.lang.Class sqlTimeClass;
    /**
     * Cached java.sql.Timestamp class, used by both getTimestamp methods.
     */
    static java.lang.Class sqlTimestampClass;
    /**
     * Cached java.sql.ResultSetMetaData class, used by getMetaData.
     */
    static java.lang.Class resultSetMetaDataClass;
    /**
     * Cached weblogic.jdbc.common.internal.BlockGetter class, used by getBlockGetter.
     */
    static java.lang.Class blockGetterClass;
	private static final boolean verbose_methods = false;
	/**
	 * The value returned by get_weblogic_template_version.
	 */
	private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Resolves a class by its name. Every cached Class field above is filled through this method
     * the first time a ternary finds the field null.
     */
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            // Class.forName resolves the name with the class loader that loaded this stub class.
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // ClassNotFoundException becomes NoClassDefFoundError with the same message, so
            // callers need no checked handler. Inside a stub method that Error passes the outer
            // catch unchanged, and inside ensureInitialized it escapes the NoSuchMethodException
            // handler.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
