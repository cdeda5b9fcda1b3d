/*
 * Client-side proxy for a remote JDBC statement: each JDBC method asks super.ror for a Request
 * tagged with a reflected Method descriptor and its slot number, writes its arguments onto that
 * request in parameter order, calls sendReceive, and for non-void methods reads one typed value
 * back from the reply stream. The 93 descriptors are resolved once by reflection in
 * ensureInitialized, which either constructor or get_weblogic_methods triggers, and are kept in
 * static methodN fields mirrored by the methods array. Class objects needed for lookups and for
 * typed object reads and writes are cached lazily in static fields through classForName. Each JDBC
 * method sorts failures the same way: I/O errors while building the request or reading the reply
 * are wrapped as marshal or unmarshal exceptions, SQLException, RuntimeException and Error pass
 * through unchanged, and any other throwable becomes a RemoteRuntimeException.
 */
package weblogic.jdbc20.rmi.internal;

import java.lang.reflect.Method;

/**
 * The unqualified CallableStatement, PreparedStatement and Statement here resolve to this
 * package's own types, since nothing imports the java.sql ones. Externalizable lets an instance be
 * rebuilt through the public no-argument constructor, and every JDBC call below goes through the
 * base class's ror field rather than any state held here.
 */
public class WLStub2z3m13133166452s5z42a5c4u4a3b1v extends weblogic.rmi.extensions.Stub
	implements CallableStatement, PreparedStatement, Statement, weblogic.rmi.Remote, java.io.Externalizable
{
	/**
	 * Descriptor for slot 0, execute(String). Like every methodN field it stays null until
	 * ensureInitialized fills it, and each stub method passes its field to getRequest together
	 * with the literal that has the same number, so field and literal must always be changed
	 * together.
	 */
	private static Method method0;
	private static Method method1;
	private static Method method2;
	private static Method method3;
	private static Method method4;
	private static Method method5;
	private static Method method6;
	private static Method method7;
	private static Method method8;
	private static Method method9;
	private static Method method10;
	private static Method method11;
	private static Method method12;
	private static Method method13;
	private static Method method14;
	private static Method method15;
	private static Method method16;
	private static Method method17;
	private static Method method18;
	private static Method method19;
	private static Method method20;
	private static Method method21;
	private static Method method22;
	private static Method method23;
	private static Method method24;
	private static Method method25;
	private static Method method26;
	private static Method method27;
	private static Method method28;
	private static Method method29;
	private static Method method30;
	private static Method method31;
	private static Method method32;
	private static Method method33;
	private static Method method34;
	private static Method method35;
	private static Method method36;
	private static Method method37;
	private static Method method38;
	private static Method method39;
	private static Method method40;
	private static Method method41;
	private static Method method42;
	private static Method method43;
	private static Method method44;
	private static Method method45;
	private static Method method46;
	private static Method method47;
	private static Method method48;
	private static Method method49;
	private static Method method50;
	private static Method method51;
	private static Method method52;
	private static Method method53;
	private static Method method54;
	private static Method method55;
	/**
	 * Slot 56 differs from its neighbours: it is looked up on this package's PreparedStatement
	 * type, as the setAsciiStream overload that takes a BlockGetter plus length and blockSize, not
	 * on java.sql.PreparedStatement.
	 */
	private static Method method56;
	private static Method method57;
	private static Method method58;
	/**
	 * Slot 59 comes from this package's PreparedStatement as well: the setBinaryStream overload
	 * with a BlockGetter, length and blockSize.
	 */
	private static Method method59;
	private static Method method60;
	private static Method method61;
	private static Method method62;
	private static Method method63;
	private static Method method64;
	private static Method method65;
	private static Method method66;
	private static Method method67;
	private static Method method68;
	private static Method method69;
	private static Method method70;
	private static Method method71;
	private static Method method72;
	private static Method method73;
	private static Method method74;
	private static Method method75;
	private static Method method76;
	private static Method method77;
	private static Method method78;
	private static Method method79;
	private static Method method80;
	private static Method method81;
	private static Method method82;
	private static Method method83;
	private static Method method84;
	private static Method method85;
	private static Method method86;
	private static Method method87;
	private static Method method88;
	private static Method method89;
	private static Method method90;
	private static Method method91;
	/**
	 * Last slot, the BlockGetter form of setUnicodeStream from this package's PreparedStatement;
	 * its lookup is the final one before initialized is set, so a stub can only see initialized
	 * true once this field is filled.
	 */
	private static Method method92;

	/**
	 * Built during class initialization, while every methodN field is still null, so the array
	 * starts as 93 nulls. An array initializer copies field values, not the fields, which is why
	 * ensureInitialized writes methods[N] explicitly right after each methodN; slot N must hold
	 * the same descriptor that the stub sends with index N.
	 */
	private static Method[] methods = new Method[] {method0,method1,method2,method3,method4,method5,method6,method7,method8,method9,method10,method11,method12,method13,method14,method15,method16,method17,method18,method19,method20,method21,method22,method23,method24,method25,method26,method27,method28,method29,method30,method31,method32,method33,method34,method35,method36,method37,method38,method39,method40,method41,method42,method43,method44,method45,method46,method47,method48,method49,method50,method51,method52,method53,method54,method55,method56,method57,method58,method59,method60,method61,method62,method63,method64,method65,method66,method67,method68,method69,method70,method71,method72,method73,method74,method75,method76,method77,method78,method79,method80,method81,method82,method83,method84,method85,method86,method87,method88,method89,method90,method91,method92};
	/**
	 * Guards the check of initialized, the lookups that follow it and the setting of the flag.
	 */
	private static volatile Object lock = new Object();
	/**
	 * Written last inside the locked block, after all 93 slots are filled. Being volatile, the
	 * write publishes the earlier field and array writes to any thread that later reads true on
	 * the unlocked fast path. It stays false when a lookup throws, so the next call retries the
	 * whole fill.
	 */
	private static volatile boolean initialized = false;
	private static final boolean verbose_methods = false;
	/**
	 * Reported unchanged by get_weblogic_template_version; nothing else in this file reads it.
	 */
	private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

	// method descriptor index
	// 0 public boolean java.sql.Statement.execute(java.lang.String)
	// 1 public boolean java.sql.PreparedStatement.execute()
	// 2 public boolean java.sql.CallableStatement.getBoolean(int)
	// 3 public boolean java.sql.Statement.getMoreResults()
	// 4 public boolean java.sql.CallableStatement.wasNull()
	// 5 public byte java.sql.CallableStatement.getByte(int)
	// 6 public byte[] java.sql.CallableStatement.getBytes(int)
	// 7 public int[] java.sql.Statement.executeBatch()
	// 8 public java.lang.Object java.sql.CallableStatement.getObject(int)
	// 9 public java.lang.Object java.sql.CallableStatement.getObject(int,java.util.Map)
	// 10 public java.lang.String java.sql.CallableStatement.getString(int)
	// 11 public java.math.BigDecimal java.sql.CallableStatement.getBigDecimal(int)
	// 12 public java.math.BigDecimal java.sql.CallableStatement.getBigDecimal(int,int)
	// 13 public java.sql.Date java.sql.CallableStatement.getDate(int)
	// 14 public java.sql.Date java.sql.CallableStatement.getDate(int,java.util.Calendar)
	// 15 public java.sql.SQLWarning java.sql.Statement.getWarnings()
	// 16 public java.sql.Time java.sql.CallableStatement.getTime(int)
	// 17 public java.sql.Time java.sql.CallableStatement.getTime(int,java.util.Calendar)
	// 18 public java.sql.Timestamp java.sql.CallableStatement.getTimestamp(int)
	// 19 public java.sql.Timestamp java.sql.CallableStatement.getTimestamp(int,java.util.Calendar)
	// 20 public double java.sql.CallableStatement.getDouble(int)
	// 21 public float java.sql.CallableStatement.getFloat(int)
	// 22 public int java.sql.Statement.executeUpdate(java.lang.String)
	// 23 public int java.sql.PreparedStatement.executeUpdate()
	// 24 public int java.sql.Statement.getFetchDirection()
	// 25 public int java.sql.Statement.getFetchSize()
	// 26 public int java.sql.CallableStatement.getInt(int)
	// 27 public int java.sql.Statement.getMaxFieldSize()
	// 28 public int java.sql.Statement.getMaxRows()
	// 29 public int java.sql.Statement.getQueryTimeout()
	// 30 public int java.sql.Statement.getResultSetConcurrency()
	// 31 public int java.sql.Statement.getResultSetType()
	// 32 public int java.sql.Statement.getUpdateCount()
	// 33 public java.sql.Array java.sql.CallableStatement.getArray(int)
	// 34 public java.sql.Blob java.sql.CallableStatement.getBlob(int)
	// 35 public java.sql.Clob java.sql.CallableStatement.getClob(int)
	// 36 public java.sql.Connection java.sql.Statement.getConnection()
	// 37 public java.sql.Ref java.sql.CallableStatement.getRef(int)
	// 38 public java.sql.ResultSet java.sql.Statement.executeQuery(java.lang.String)
	// 39 public java.sql.ResultSet java.sql.PreparedStatement.executeQuery()
	// 40 public java.sql.ResultSet java.sql.Statement.getResultSet()
	// 41 public java.sql.ResultSetMetaData java.sql.PreparedStatement.getMetaData()
	// 42 public long java.sql.CallableStatement.getLong(int)
	// 43 public short java.sql.CallableStatement.getShort(int)
	// 44 public void java.sql.Statement.addBatch(java.lang.String)
	// 45 public void java.sql.PreparedStatement.addBatch()
	// 46 public void java.sql.Statement.cancel()
	// 47 public void java.sql.Statement.clearBatch()
	// 48 public void java.sql.PreparedStatement.clearParameters()
	// 49 public void java.sql.Statement.clearWarnings()
	// 50 public void java.sql.Statement.close()
	// 51 public void java.sql.CallableStatement.registerOutParameter(int,int)
	// 52 public void java.sql.CallableStatement.registerOutParameter(int,int,int)
	// 53 public void java.sql.CallableStatement.registerOutParameter(int,int,java.lang.String)
	// 54 public void java.sql.PreparedStatement.setArray(int,java.sql.Array)
	// 55 public void java.sql.PreparedStatement.setAsciiStream(int,java.io.InputStream,int)
	// 56 public void weblogic.jdbc20.rmi.internal.PreparedStatement.setAsciiStream(int,weblogic.jdbc.common.internal.BlockGetter,int,int)
	// 57 public void java.sql.PreparedStatement.setBigDecimal(int,java.math.BigDecimal)
	// 58 public void java.sql.PreparedStatement.setBinaryStream(int,java.io.InputStream,int)
	// 59 public void weblogic.jdbc20.rmi.internal.PreparedStatement.setBinaryStream(int,weblogic.jdbc.common.internal.BlockGetter,int,int)
	// 60 public void java.sql.PreparedStatement.setBlob(int,java.sql.Blob)
	// 61 public void java.sql.PreparedStatement.setBoolean(int,boolean)
	// 62 public void java.sql.PreparedStatement.setByte(int,byte)
	// 63 public void java.sql.PreparedStatement.setBytes(int,byte[])
	// 64 public void java.sql.PreparedStatement.setCharacterStream(int,java.io.Reader,int)
	// 65 public void java.sql.PreparedStatement.setClob(int,java.sql.Clob)
	// 66 public void java.sql.Statement.setCursorName(java.lang.String)
	// 67 public void java.sql.PreparedStatement.setDate(int,java.sql.Date)
	// 68 public void java.sql.PreparedStatement.setDate(int,java.sql.Date,java.util.Calendar)
	// 69 public void java.sql.PreparedStatement.setDouble(int,double)
	// 70 public void java.sql.Statement.setEscapeProcessing(boolean)
	// 71 public void java.sql.Statement.setFetchDirection(int)
	// 72 public void java.sql.Statement.setFetchSize(int)
	// 73 public void java.sql.PreparedStatement.setFloat(int,float)
	// 74 public void java.sql.PreparedStatement.setInt(int,int)
	// 75 public void java.sql.PreparedStatement.setLong(int,long)
	// 76 public void java.sql.Statement.setMaxFieldSize(int)
	// 77 public void java.sql.Statement.setMaxRows(int)
	// 78 public void java.sql.PreparedStatement.setNull(int,int)
	// 79 public void java.sql.PreparedStatement.setNull(int,int,java.lang.String)
	// 80 public void java.sql.PreparedStatement.setObject(int,java.lang.Object)
	// 81 public void java.sql.PreparedStatement.setObject(int,java.lang.Object,int)
	// 82 public void java.sql.PreparedStatement.setObject(int,java.lang.Object,int,int)
	// 83 public void java.sql.Statement.setQueryTimeout(int)
	// 84 public void java.sql.PreparedStatement.setRef(int,java.sql.Ref)
	// 85 public void java.sql.PreparedStatement.setShort(int,short)
	// 86 public void java.sql.PreparedStatement.setString(int,java.lang.String)
	// 87 public void java.sql.PreparedStatement.setTime(int,java.sql.Time)
	// 88 public void java.sql.PreparedStatement.setTime(int,java.sql.Time,java.util.Calendar)
	// 89 public void java.sql.PreparedStatement.setTimestamp(int,java.sql.Timestamp)
	// 90 public void java.sql.PreparedStatement.setTimestamp(int,java.sql.Timestamp,java.util.Calendar)
	// 91 public void java.sql.PreparedStatement.setUnicodeStream(int,java.io.InputStream,int)
	// 92 public void weblogic.jdbc20.rmi.internal.PreparedStatement.setUnicodeStream(int,weblogic.jdbc.common.internal.BlockGetter,int,int)
	static Class statementClass;
	/**
	 * Class caches start null and are filled by classForName on first need, either during
	 * ensureInitialized or inside the ternary of a stub method. They are not guarded by lock: two
	 * threads that both find a field null each look up the same name and store the result, so the
	 * second write only repeats the first.
	 */
	static Class stringClass;
	static Class preparedStatementClass;
	static Class callableStatementClass;
	/**
	 * Needed only for slot 9, getObject(int, Map), both for its lookup and for writing the map
	 * argument.
	 */
	static Class mapClass;
	/**
	 * Shared by the six Calendar overloads, slots 14, 17, 19, 68, 88 and 90, for the lookups and
	 * for writing the cal argument; the first of them to run fills it.
	 */
	static Class calendarClass;
	static Class arrayClass;
	static Class inputStreamClass;
	/**
	 * Holds this package's PreparedStatement type, the only class used to look up the BlockGetter
	 * overloads in slots 56, 59 and 92.
	 */
	static Class rmiPreparedStatementClass;
	/**
	 * Used both as a lookup parameter type and as the declared type when the three BlockGetter
	 * setters write their getter argument.
	 */
	static Class blockGetterClass;
	static Class bigDecimalClass;
	static Class blobClass;
	/**
	 * Filled from the binary name "[B", which the language uses for byte[]; it serves the slot 63
	 * lookup, setBytes' argument and getBytes' reply.
	 */
	static Class byteArrayClass;
	static Class readerClass;
	static Class clobClass;
	static Class dateClass;
	/**
	 * Declared type for getObject replies and setObject arguments, so these travel as plain Object
	 * with no narrower type given to the stream.
	 */
	static Class objectClass;
	static Class refClass;
	static Class timeClass;
	static Class timestampClass;
	/**
	 * Filled from "[I", the binary name of int[]; ensureInitialized never touches it, and only
	 * executeBatch uses it, when reading its reply.
	 */
	static Class intArrayClass;
	/**
	 * Not part of any lookup; filled the first time getWarnings reads a reply.
	 */
	static Class sqlWarningClass;
	/**
	 * Not part of any lookup; filled the first time getConnection reads a reply.
	 */
	static Class connectionClass;
	/**
	 * Not part of any lookup; shared by the two executeQuery overloads and getResultSet when they
	 * read their replies.
	 */
	static Class resultSetClass;
	/**
	 * Not part of any lookup; used only by getMetaData when reading its reply.
	 */
	static Class resultSetMetaDataClass;

	/**
	 * Public no-argument constructor, which Externalizable requires to rebuild an instance. It
	 * hands no reference to the base class, so any ror it ends up with does not come from this
	 * constructor.
	 */
	public WLStub2z3m13133166452s5z42a5c4u4a3b1v() {
		// Resolving the table here means a failed lookup surfaces as NoSuchMethodError or
		// NoClassDefFoundError during construction, so no instance is created over a half-filled
		// table.
		ensureInitialized();
	}

	// The stub for a remote object is its remoteobjectreference.
	public WLStub2z3m13133166452s5z42a5c4u4a3b1v(weblogic.rmi.extensions.RemoteObjectReference reference) throws weblogic.rmi.RemoteException {
		// The base class takes the reference first and the table is resolved afterwards, so a
		// lookup failure aborts construction with an Error even though the reference was accepted.
		super(reference);
		ensureInitialized();
	}

	/**
	 * PreparedStatement's no-argument addBatch, slot 45. Nothing is written after the request
	 * header and the reply is not read; the call is useful only for its effect and for any failure
	 * it reports.
	 */
	public  void addBatch() throws java.sql.SQLException
	{
		// Collects whatever the try block throws, so that one sorting ladder at the end decides
		// how the failure leaves the method.
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Binds the request to descriptor 45 and its number. If ensureInitialized had not
				// run, method45 would still be null; both constructors run it, so any instance
				// built through them sends a filled descriptor.
				$req = super.ror.getRequest(method45,45);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				// A RemoteException from getRequest is passed on as it is; it is not wrapped here,
				// and the outer catch then sorts it with everything else.
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				// Any other I/O failure while building the request becomes a MarshalException that
				// keeps the original as its cause.
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// Blocks for the remote round trip; anything it throws goes to the outer Throwable
			// handler. The reply stream it returns is ignored because the method is void.
			$req.sendReceive();
			// Reached only on success; returning here skips the ladder, which runs only after the
			// catch has recorded a failure.
			return;
		}
		catch (java.lang.Throwable $th)
		{
			// Catches Throwable, so the MarshalException built above, a RemoteException, a
			// ClassCastException or an Error all land here before being sorted.
			$fail = $th;
		}
		// SQLException passes through because the signature declares it; RuntimeException and
		// Error pass through because the language never requires them to be declared.
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		// Anything left is a checked throwable the signature cannot declare, so it is wrapped in
		// an unchecked RemoteRuntimeException with the original kept as cause.
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement's addBatch(String), slot 44. The sql text is written with writeString as the only
	 * argument, and the remote side's result is not read back.
	 */
	public  void addBatch(java.lang.String sql) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Builds the request and, on the next line, casts it to WRMIOutputStream to write
				// sql; the cast assumes the request object is also an output stream, otherwise a
				// ClassCastException skips the marshal wrapping and escapes unchanged through the
				// ladder.
				$req = super.ror.getRequest(method44,44);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(sql);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// The reply is discarded; success means only that no exception came back.
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		// Same four-way sort as the no-argument addBatch: SQLException, RuntimeException and Error
		// unchanged, everything else wrapped.
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.cancel, slot 46, sent with no arguments. The stub adds no cancellation logic of
	 * its own; the request is one more synchronous round trip through sendReceive.
	 */
	public  void cancel() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Slot 46 is requested with an empty argument list; the request header is all that
				// goes out.
				$req = super.ror.getRequest(method46,46);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// The calling thread waits here until the remote side answers or the transport fails.
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.clearBatch, slot 47, with no arguments and no reply value read.
	 */
	public  void clearBatch() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 47; nothing else is written, so marshalling can only fail
				// inside getRequest itself.
				$req = super.ror.getRequest(method47,47);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.clearParameters, slot 48, with no arguments and no reply value read.
	 */
	public  void clearParameters() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 48 with an empty body.
				$req = super.ror.getRequest(method48,48);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.clearWarnings, slot 49, with no arguments and no reply value read.
	 */
	public  void clearWarnings() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 49 with an empty body.
				$req = super.ror.getRequest(method49,49);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.close, slot 50. The stub keeps no closed flag, so calling it twice sends two
	 * requests and any other call afterwards is still sent; whatever rejects such calls has to
	 * happen remotely.
	 */
	public  void close() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 50 with an empty body.
				$req = super.ror.getRequest(method50,50);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		// A failing close reaches the caller through the same ladder as every other call; nothing
		// is suppressed.
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	// Resolves the remote method descriptors lazily, on first use
	static private void ensureInitialized() {
		// Fast path: once the table is complete callers return without taking lock, and the
		// volatile read guarantees they also see the filled slots.
		if (initialized) return;
		// The try encloses the synchronized block, so a NoSuchMethodException from any lookup
		// leaves the block, which releases lock, before it is converted below.
		try {
			// Serialises the first fill so two threads cannot run the lookups at once and
			// interleave their writes to the shared fields and array.
			synchronized (lock) {
				// Second check: a thread that waited on lock while another thread completed the
				// fill returns here instead of repeating all 93 lookups.
				if (initialized) return;
			// Each Class field is tested before use because a stub method may already have cached
			// it through its own ternary; after the first fill of a field, the repeated tests for
			// it are no-ops.
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			// Slot 0 is execute(String) on Statement. getMethod matches parameter types exactly,
			// with no widening or boxing, so each argument array below has to list the declared
			// types precisely.
			method0 = statementClass.getMethod("execute", new Class[] { (stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			// Writing the slot right after the field keeps methods[0] and method0 identical; the
			// array, built from nulls, would not pick the field up on its own.
			methods[0] = method0;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// An empty Class array selects the no-argument execute, keeping slot 1 apart from slot
			// 0's execute(String).
			method1 = preparedStatementClass.getMethod("execute", new Class[0]);
			methods[1] = method1;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			// Integer.TYPE is the class of primitive int; passing Integer.class instead would
			// match no method and end in NoSuchMethodError.
			method2 = callableStatementClass.getMethod("getBoolean", new Class[] { Integer.TYPE});
			methods[2] = method2;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method3 = statementClass.getMethod("getMoreResults", new Class[0]);
			methods[3] = method3;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method4 = callableStatementClass.getMethod("wasNull", new Class[0]);
			methods[4] = method4;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method5 = callableStatementClass.getMethod("getByte", new Class[] { Integer.TYPE});
			methods[5] = method5;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method6 = callableStatementClass.getMethod("getBytes", new Class[] { Integer.TYPE});
			methods[6] = method6;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method7 = statementClass.getMethod("executeBatch", new Class[0]);
			methods[7] = method7;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method8 = callableStatementClass.getMethod("getObject", new Class[] { Integer.TYPE});
			methods[8] = method8;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			// Slot 9 needs Map as well as int; mapClass is filled inside the argument array the
			// first time it is needed.
			method9 = callableStatementClass.getMethod("getObject", new Class[] { Integer.TYPE,(mapClass!=null?mapClass:(mapClass = classForName("java.util.Map")))});
			methods[9] = method9;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method10 = callableStatementClass.getMethod("getString", new Class[] { Integer.TYPE});
			methods[10] = method10;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			// Slots 11 and 12 are both getBigDecimal and differ only by the second int parameter;
			// the one-argument form comes first.
			method11 = callableStatementClass.getMethod("getBigDecimal", new Class[] { Integer.TYPE});
			methods[11] = method11;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method12 = callableStatementClass.getMethod("getBigDecimal", new Class[] { Integer.TYPE,Integer.TYPE});
			methods[12] = method12;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method13 = callableStatementClass.getMethod("getDate", new Class[] { Integer.TYPE});
			methods[13] = method13;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			// Slot 14 is the Calendar overload of getDate; this is the first place calendarClass
			// can be filled during the fill, and slots 17 and 19 reuse it.
			method14 = callableStatementClass.getMethod("getDate", new Class[] { Integer.TYPE,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[14] = method14;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method15 = statementClass.getMethod("getWarnings", new Class[0]);
			methods[15] = method15;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method16 = callableStatementClass.getMethod("getTime", new Class[] { Integer.TYPE});
			methods[16] = method16;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method17 = callableStatementClass.getMethod("getTime", new Class[] { Integer.TYPE,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[17] = method17;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method18 = callableStatementClass.getMethod("getTimestamp", new Class[] { Integer.TYPE});
			methods[18] = method18;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method19 = callableStatementClass.getMethod("getTimestamp", new Class[] { Integer.TYPE,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[19] = method19;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method20 = callableStatementClass.getMethod("getDouble", new Class[] { Integer.TYPE});
			methods[20] = method20;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method21 = callableStatementClass.getMethod("getFloat", new Class[] { Integer.TYPE});
			methods[21] = method21;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			// executeUpdate(String) on Statement, slot 22; the no-argument executeUpdate in slot
			// 23 is looked up on PreparedStatement instead.
			method22 = statementClass.getMethod("executeUpdate", new Class[] { (stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[22] = method22;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method23 = preparedStatementClass.getMethod("executeUpdate", new Class[0]);
			methods[23] = method23;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method24 = statementClass.getMethod("getFetchDirection", new Class[0]);
			methods[24] = method24;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method25 = statementClass.getMethod("getFetchSize", new Class[0]);
			methods[25] = method25;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method26 = callableStatementClass.getMethod("getInt", new Class[] { Integer.TYPE});
			methods[26] = method26;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method27 = statementClass.getMethod("getMaxFieldSize", new Class[0]);
			methods[27] = method27;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method28 = statementClass.getMethod("getMaxRows", new Class[0]);
			methods[28] = method28;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method29 = statementClass.getMethod("getQueryTimeout", new Class[0]);
			methods[29] = method29;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method30 = statementClass.getMethod("getResultSetConcurrency", new Class[0]);
			methods[30] = method30;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method31 = statementClass.getMethod("getResultSetType", new Class[0]);
			methods[31] = method31;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method32 = statementClass.getMethod("getUpdateCount", new Class[0]);
			methods[32] = method32;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method33 = callableStatementClass.getMethod("getArray", new Class[] { Integer.TYPE});
			methods[33] = method33;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method34 = callableStatementClass.getMethod("getBlob", new Class[] { Integer.TYPE});
			methods[34] = method34;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method35 = callableStatementClass.getMethod("getClob", new Class[] { Integer.TYPE});
			methods[35] = method35;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method36 = statementClass.getMethod("getConnection", new Class[0]);
			methods[36] = method36;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method37 = callableStatementClass.getMethod("getRef", new Class[] { Integer.TYPE});
			methods[37] = method37;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			// executeQuery(String), slot 38, comes from Statement, while the no-argument form in
			// slot 39 comes from PreparedStatement, mirroring the execute and executeUpdate pairs.
			method38 = statementClass.getMethod("executeQuery", new Class[] { (stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[38] = method38;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method39 = preparedStatementClass.getMethod("executeQuery", new Class[0]);
			methods[39] = method39;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method40 = statementClass.getMethod("getResultSet", new Class[0]);
			methods[40] = method40;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method41 = preparedStatementClass.getMethod("getMetaData", new Class[0]);
			methods[41] = method41;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method42 = callableStatementClass.getMethod("getLong", new Class[] { Integer.TYPE});
			methods[42] = method42;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method43 = callableStatementClass.getMethod("getShort", new Class[] { Integer.TYPE});
			methods[43] = method43;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			// The two addBatch forms come from different interfaces: the String form from
			// Statement here, the no-argument form from PreparedStatement in slot 45.
			method44 = statementClass.getMethod("addBatch", new Class[] { (stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[44] = method44;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method45 = preparedStatementClass.getMethod("addBatch", new Class[0]);
			methods[45] = method45;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method46 = statementClass.getMethod("cancel", new Class[0]);
			methods[46] = method46;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method47 = statementClass.getMethod("clearBatch", new Class[0]);
			methods[47] = method47;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method48 = preparedStatementClass.getMethod("clearParameters", new Class[0]);
			methods[48] = method48;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method49 = statementClass.getMethod("clearWarnings", new Class[0]);
			methods[49] = method49;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method50 = statementClass.getMethod("close", new Class[0]);
			methods[50] = method50;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			// Slots 51 to 53 are the three registerOutParameter overloads, told apart by their
			// third parameter: none, an int, or a String.
			method51 = callableStatementClass.getMethod("registerOutParameter", new Class[] { Integer.TYPE,Integer.TYPE});
			methods[51] = method51;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method52 = callableStatementClass.getMethod("registerOutParameter", new Class[] { Integer.TYPE,Integer.TYPE,Integer.TYPE});
			methods[52] = method52;
			if (callableStatementClass == null)
				callableStatementClass = classForName("java.sql.CallableStatement");
			method53 = callableStatementClass.getMethod("registerOutParameter", new Class[] { Integer.TYPE,Integer.TYPE,(stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[53] = method53;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// From slot 54 on, most lookups are PreparedStatement setters whose first parameter is
			// the int index, followed by the value's declared type.
			method54 = preparedStatementClass.getMethod("setArray", new Class[] { Integer.TYPE,(arrayClass!=null?arrayClass:(arrayClass = classForName("java.sql.Array")))});
			methods[54] = method54;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// Slot 55 is the standard setAsciiStream taking InputStream and int length; the
			// BlockGetter variant follows in slot 56.
			method55 = preparedStatementClass.getMethod("setAsciiStream", new Class[] { Integer.TYPE,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))),Integer.TYPE});
			methods[55] = method55;
			if (rmiPreparedStatementClass == null)
				rmiPreparedStatementClass = classForName("weblogic.jdbc20.rmi.internal.PreparedStatement");
			// Looked up on this package's PreparedStatement because the java.sql type declares no
			// BlockGetter overload; a missing method here is converted to NoSuchMethodError like
			// any other lookup.
			method56 = rmiPreparedStatementClass.getMethod("setAsciiStream", new Class[] { Integer.TYPE,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))),Integer.TYPE,Integer.TYPE});
			methods[56] = method56;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method57 = preparedStatementClass.getMethod("setBigDecimal", new Class[] { Integer.TYPE,(bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass = classForName("java.math.BigDecimal")))});
			methods[57] = method57;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method58 = preparedStatementClass.getMethod("setBinaryStream", new Class[] { Integer.TYPE,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))),Integer.TYPE});
			methods[58] = method58;
			if (rmiPreparedStatementClass == null)
				rmiPreparedStatementClass = classForName("weblogic.jdbc20.rmi.internal.PreparedStatement");
			// The BlockGetter overload of setBinaryStream, again taken from this package's
			// PreparedStatement, with the same int, BlockGetter, int, int parameter list as slot
			// 56.
			method59 = rmiPreparedStatementClass.getMethod("setBinaryStream", new Class[] { Integer.TYPE,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))),Integer.TYPE,Integer.TYPE});
			methods[59] = method59;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method60 = preparedStatementClass.getMethod("setBlob", new Class[] { Integer.TYPE,(blobClass!=null?blobClass:(blobClass = classForName("java.sql.Blob")))});
			methods[60] = method60;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// Boolean.TYPE selects the primitive boolean parameter; every primitive below uses its
			// wrapper's TYPE constant the same way.
			method61 = preparedStatementClass.getMethod("setBoolean", new Class[] { Integer.TYPE,Boolean.TYPE});
			methods[61] = method61;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method62 = preparedStatementClass.getMethod("setByte", new Class[] { Integer.TYPE,Byte.TYPE});
			methods[62] = method62;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// "[B" is the binary name for byte[], so slot 63 matches setBytes(int, byte[]).
			method63 = preparedStatementClass.getMethod("setBytes", new Class[] { Integer.TYPE,(byteArrayClass!=null?byteArrayClass:(byteArrayClass = classForName("[B")))});
			methods[63] = method63;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method64 = preparedStatementClass.getMethod("setCharacterStream", new Class[] { Integer.TYPE,(readerClass!=null?readerClass:(readerClass = classForName("java.io.Reader"))),Integer.TYPE});
			methods[64] = method64;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method65 = preparedStatementClass.getMethod("setClob", new Class[] { Integer.TYPE,(clobClass!=null?clobClass:(clobClass = classForName("java.sql.Clob")))});
			methods[65] = method65;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method66 = statementClass.getMethod("setCursorName", new Class[] { (stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[66] = method66;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method67 = preparedStatementClass.getMethod("setDate", new Class[] { Integer.TYPE,(dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date")))});
			methods[67] = method67;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// Slot 68 is the three-parameter setDate; dateClass and calendarClass may both have
			// been cached already by slots 67 and 14.
			method68 = preparedStatementClass.getMethod("setDate", new Class[] { Integer.TYPE,(dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date"))),(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[68] = method68;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method69 = preparedStatementClass.getMethod("setDouble", new Class[] { Integer.TYPE,Double.TYPE});
			methods[69] = method69;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method70 = statementClass.getMethod("setEscapeProcessing", new Class[] { Boolean.TYPE});
			methods[70] = method70;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method71 = statementClass.getMethod("setFetchDirection", new Class[] { Integer.TYPE});
			methods[71] = method71;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method72 = statementClass.getMethod("setFetchSize", new Class[] { Integer.TYPE});
			methods[72] = method72;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method73 = preparedStatementClass.getMethod("setFloat", new Class[] { Integer.TYPE,Float.TYPE});
			methods[73] = method73;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method74 = preparedStatementClass.getMethod("setInt", new Class[] { Integer.TYPE,Integer.TYPE});
			methods[74] = method74;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method75 = preparedStatementClass.getMethod("setLong", new Class[] { Integer.TYPE,Long.TYPE});
			methods[75] = method75;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method76 = statementClass.getMethod("setMaxFieldSize", new Class[] { Integer.TYPE});
			methods[76] = method76;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method77 = statementClass.getMethod("setMaxRows", new Class[] { Integer.TYPE});
			methods[77] = method77;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// Slots 78 and 79 are setNull without and with a type name String.
			method78 = preparedStatementClass.getMethod("setNull", new Class[] { Integer.TYPE,Integer.TYPE});
			methods[78] = method78;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method79 = preparedStatementClass.getMethod("setNull", new Class[] { Integer.TYPE,Integer.TYPE,(stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[79] = method79;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			// Slots 80 to 82 are the setObject overloads with zero, one and two trailing int
			// parameters, all sharing objectClass.
			method80 = preparedStatementClass.getMethod("setObject", new Class[] { Integer.TYPE,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object")))});
			methods[80] = method80;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method81 = preparedStatementClass.getMethod("setObject", new Class[] { Integer.TYPE,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))),Integer.TYPE});
			methods[81] = method81;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method82 = preparedStatementClass.getMethod("setObject", new Class[] { Integer.TYPE,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))),Integer.TYPE,Integer.TYPE});
			methods[82] = method82;
			if (statementClass == null)
				statementClass = classForName("java.sql.Statement");
			method83 = statementClass.getMethod("setQueryTimeout", new Class[] { Integer.TYPE});
			methods[83] = method83;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method84 = preparedStatementClass.getMethod("setRef", new Class[] { Integer.TYPE,(refClass!=null?refClass:(refClass = classForName("java.sql.Ref")))});
			methods[84] = method84;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method85 = preparedStatementClass.getMethod("setShort", new Class[] { Integer.TYPE,Short.TYPE});
			methods[85] = method85;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method86 = preparedStatementClass.getMethod("setString", new Class[] { Integer.TYPE,(stringClass!=null?stringClass:(stringClass = classForName("java.lang.String")))});
			methods[86] = method86;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method87 = preparedStatementClass.getMethod("setTime", new Class[] { Integer.TYPE,(timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time")))});
			methods[87] = method87;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method88 = preparedStatementClass.getMethod("setTime", new Class[] { Integer.TYPE,(timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time"))),(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[88] = method88;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method89 = preparedStatementClass.getMethod("setTimestamp", new Class[] { Integer.TYPE,(timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp")))});
			methods[89] = method89;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method90 = preparedStatementClass.getMethod("setTimestamp", new Class[] { Integer.TYPE,(timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp"))),(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar")))});
			methods[90] = method90;
			if (preparedStatementClass == null)
				preparedStatementClass = classForName("java.sql.PreparedStatement");
			method91 = preparedStatementClass.getMethod("setUnicodeStream", new Class[] { Integer.TYPE,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))),Integer.TYPE});
			methods[91] = method91;
			if (rmiPreparedStatementClass == null)
				rmiPreparedStatementClass = classForName("weblogic.jdbc20.rmi.internal.PreparedStatement");
			// Final lookup, the BlockGetter form of setUnicodeStream; if it throws, initialized is
			// never set even though slots 0 to 91 are already filled.
			method92 = rmiPreparedStatementClass.getMethod("setUnicodeStream", new Class[] { Integer.TYPE,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))),Integer.TYPE,Integer.TYPE});
			methods[92] = method92;
				// Set only after every slot is written and still under lock, so a thread passing
				// the fast path never sees a partial table.
				initialized = true;
			}
			// Reached only after a fill; the early return inside the lock leaves the method
			// directly.
			return;
		}
		catch (final NoSuchMethodException $ex)
		{
			// A method missing at run time is a linkage problem, so the checked exception becomes
			// NoSuchMethodError carrying its text; the lookups already done stay in place and the
			// next call repeats the whole fill.
			throw new NoSuchMethodError($ex.toString());
		}
	}

	/**
	 * Resolves a class by name through Class.forName, which uses the loader of this class, and
	 * turns ClassNotFoundException into NoClassDefFoundError so the lazy caches can call it inside
	 * expressions without declaring a checked exception.
	 */
	static Class classForName(final String cname) {
		try {
			return Class.forName(cname);
		} catch (final ClassNotFoundException $ex) {
			// Only the message is carried over; the original exception is not attached as cause.
			throw new NoClassDefFoundError($ex.getMessage());
		}
	}


	/**
	 * PreparedStatement's no-argument execute, slot 1. No arguments are written; the reply is read
	 * as one boolean and returned as the method's result.
	 */
	public  boolean execute() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 1; compare execute(String) below, which uses slot 0 and adds
				// the sql text.
				$req = super.ror.getRequest(method1,1);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// sendReceive returns the reply, cast to WRMIInputStream so typed reads are available;
			// the value must be read from this stream before the method returns.
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Reads exactly one boolean from the reply; no other data is consumed.
				return $strm.readBoolean();
			}
			catch (java.io.IOException $ex)
			{
				// A read failure on the reply becomes UnmarshalException, which the outer catch
				// then sorts like any other failure.
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		// For execute() the wrapped case covers checked throwables other than SQLException that
		// escaped the round trip.
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement's execute(String), slot 0. The sql text is written with writeString, and one
	 * boolean read from the reply is returned.
	 */
	public  boolean execute(java.lang.String sql) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 0, followed by the sql text as its only argument; the stub
				// passes the string without any check, including a null.
				$req = super.ror.getRequest(method0,0);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(sql);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// Reply stream for the boolean result; its cast to WRMIInputStream is an assumption of
			// the transport, and a ClassCastException would pass through the ladder unchanged.
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One boolean is the entire return value.
				return $strm.readBoolean();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.executeBatch, slot 7, with no arguments. The reply is read as an object of type
	 * int[] and cast to that type.
	 */
	public  int[] executeBatch() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 7 with an empty body.
				$req = super.ror.getRequest(method7,7);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Reads the update counts as an object of the int[] class; a null reply passes the
				// cast and is returned as null, while an object of any other type fails the cast
				// with ClassCastException, which the ladder rethrows unchanged.
				return (int[])$strm.readObject((intArrayClass!=null?intArrayClass:(intArrayClass = classForName("[I"))));
			}
			catch (java.io.IOException $ex)
			{
				// I/O failure while reading the array becomes UnmarshalException.
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				// readObject can also fail to resolve a class from the reply; that is wrapped as
				// an UnmarshalException as well, so both read failures look the same to the
				// caller.
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's no-argument executeQuery, slot 39. The reply is read as an object
	 * declared as java.sql.ResultSet and cast to it.
	 */
	public  java.sql.ResultSet executeQuery() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 39 with an empty body.
				$req = super.ror.getRequest(method39,39);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// resultSetClass is filled here on first use, because the descriptor lookups never
				// need it; the returned object is whatever the stream produced for that type.
				return (java.sql.ResultSet)$strm.readObject((resultSetClass!=null?resultSetClass:(resultSetClass = classForName("java.sql.ResultSet"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement's executeQuery(String), slot 38. Writes the sql text, then reads a ResultSet
	 * object from the reply.
	 */
	public  java.sql.ResultSet executeQuery(java.lang.String sql) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 38 with the sql text as its only argument, written with
				// writeString.
				$req = super.ror.getRequest(method38,38);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(sql);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Same ResultSet read and cast as the no-argument executeQuery; both share the
				// resultSetClass cache.
				return (java.sql.ResultSet)$strm.readObject((resultSetClass!=null?resultSetClass:(resultSetClass = classForName("java.sql.ResultSet"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's no-argument executeUpdate, slot 23; the reply is one int.
	 */
	public  int executeUpdate() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 23 with an empty body.
				$req = super.ror.getRequest(method23,23);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The update count is read as a single int, so the stub returns whatever int value
				// arrives, with no range check.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement's executeUpdate(String), slot 22. Writes the sql text and returns one int read
	 * from the reply.
	 */
	public  int executeUpdate(java.lang.String sql) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 22, followed by the sql text.
				$req = super.ror.getRequest(method22,22);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(sql);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One int is read and returned as the update count.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getArray, slot 33. Writes the index, then reads a java.sql.Array object
	 * from the reply.
	 */
	public  java.sql.Array getArray(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 33. The index is written as a raw int without any range check,
				// so 0 or a negative value is sent unchanged.
				$req = super.ror.getRequest(method33,33);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// arrayClass may already be cached by the slot 54 lookup or by setArray; a reply
				// of another type fails the cast and is rethrown as ClassCastException.
				return (java.sql.Array)$strm.readObject((arrayClass!=null?arrayClass:(arrayClass = classForName("java.sql.Array"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's one-argument getBigDecimal, slot 11; writes the index, reads a
	 * BigDecimal object.
	 */
	public  java.math.BigDecimal getBigDecimal(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 11 with only the parameter index.
				$req = super.ror.getRequest(method11,11);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The reply is read with the BigDecimal class as its declared type and cast; a
				// null reply comes back as null.
				return (java.math.BigDecimal)$strm.readObject((bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass = classForName("java.math.BigDecimal"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's getBigDecimal(int, int), slot 12. For getBigDecimal(2, 4) the request
	 * carries the int 2 and then the int 4, and one BigDecimal object is read back.
	 */
	public  java.math.BigDecimal getBigDecimal(int parameterIndex, int scale) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// The index and scale follow in that order; swapping them would send the scale
				// where the index is expected, because both travel as plain ints.
				$req = super.ror.getRequest(method12,12);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(scale);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Same read as the one-argument form; both overloads share the bigDecimalClass
				// cache.
				return (java.math.BigDecimal)$strm.readObject((bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass = classForName("java.math.BigDecimal"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getBlob, slot 34; writes the index, reads a java.sql.Blob object.
	 */
	public  java.sql.Blob getBlob(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 34 with only the index.
				$req = super.ror.getRequest(method34,34);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The Blob arrives through readObject; what kind of object it is depends on what
				// the reply contains, and the cast accepts any Blob implementation.
				return (java.sql.Blob)$strm.readObject((blobClass!=null?blobClass:(blobClass = classForName("java.sql.Blob"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getBoolean, slot 2; writes the index and returns one boolean from the
	 * reply.
	 */
	public  boolean getBoolean(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 2 with the index as a raw int.
				$req = super.ror.getRequest(method2,2);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// A single boolean is read; it carries no separate null marker, so distinguishing
				// SQL NULL needs a separate wasNull call, which is one more round trip.
				return $strm.readBoolean();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getByte, slot 5; writes the index and returns one byte.
	 */
	public  byte getByte(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 5 with the index.
				$req = super.ror.getRequest(method5,5);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One byte read from the reply is the whole result.
				return $strm.readByte();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getBytes, slot 6; writes the index and reads back an object of type
	 * byte[].
	 */
	public  byte[] getBytes(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 6 with the index.
				$req = super.ror.getRequest(method6,6);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The array is read as an object, not as raw bytes, so a null reply arrives as
				// null and a reply of another type fails the cast.
				return (byte[])$strm.readObject((byteArrayClass!=null?byteArrayClass:(byteArrayClass = classForName("[B"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getClob, slot 35; writes the index, reads a java.sql.Clob object.
	 */
	public  java.sql.Clob getClob(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 35 with the index.
				$req = super.ror.getRequest(method35,35);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Read and cast like getBlob, using the clobClass cache that setClob and the slot
				// 65 lookup share.
				return (java.sql.Clob)$strm.readObject((clobClass!=null?clobClass:(clobClass = classForName("java.sql.Clob"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getConnection, slot 36, with no arguments; reads a java.sql.Connection object from
	 * the reply.
	 */
	public  java.sql.Connection getConnection() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 36 with an empty body.
				$req = super.ror.getRequest(method36,36);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// connectionClass is filled only here; the object returned is whatever the reply
				// stream produced for the Connection type.
				return (java.sql.Connection)$strm.readObject((connectionClass!=null?connectionClass:(connectionClass = classForName("java.sql.Connection"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's one-argument getDate, slot 13; writes the index, reads a java.sql.Date.
	 */
	public  java.sql.Date getDate(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 13 with the index.
				$req = super.ror.getRequest(method13,13);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// dateClass is shared with setDate and the slot 67 and 68 lookups.
				return (java.sql.Date)$strm.readObject((dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's getDate(int, Calendar), slot 14. The index is written as an int, the
	 * calendar as an object declared as Calendar, then a Date is read back.
	 */
	public  java.sql.Date getDate(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then cal through writeObject with the Calendar class; the stub does
				// not check cal for null before writing it.
				$req = super.ror.getRequest(method14,14);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Same Date read as the one-argument form.
				return (java.sql.Date)$strm.readObject((dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getDouble, slot 20; writes the index and returns one double.
	 */
	public  double getDouble(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 20 with the index.
				$req = super.ror.getRequest(method20,20);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One double read from the reply is returned unchanged.
				return $strm.readDouble();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getFetchDirection, slot 24, with no arguments; returns one int.
	 */
	public  int getFetchDirection() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 24 with an empty body.
				$req = super.ror.getRequest(method24,24);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The direction arrives as a plain int and the stub does not check it against any
				// set of values.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getFetchSize, slot 25, with no arguments; returns one int.
	 */
	public  int getFetchSize() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 25 with an empty body.
				$req = super.ror.getRequest(method25,25);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One int is read and returned as the fetch size.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getFloat, slot 21; writes the index and returns one float.
	 */
	public  float getFloat(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 21 with the index.
				$req = super.ror.getRequest(method21,21);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One float read from the reply is the result.
				return $strm.readFloat();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getInt, slot 26; writes the index and returns one int.
	 */
	public  int getInt(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 26. For getInt(3) the body is the single int 3.
				$req = super.ror.getRequest(method26,26);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One int is read back and returned.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getLong, slot 42; writes the index and returns one long.
	 */
	public  long getLong(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 42 with the index.
				$req = super.ror.getRequest(method42,42);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One long is read; the index went out as an int, the result comes back as a long.
				return $strm.readLong();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getMaxFieldSize, slot 27, with no arguments; returns one int.
	 */
	public  int getMaxFieldSize() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 27 with an empty body.
				$req = super.ror.getRequest(method27,27);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The limit is read as a plain int.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getMaxRows, slot 28, with no arguments; returns one int.
	 */
	public  int getMaxRows() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 28 with an empty body.
				$req = super.ror.getRequest(method28,28);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The row limit is read as a plain int and returned without interpretation.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.getMetaData, slot 41, with no arguments; reads a ResultSetMetaData object.
	 */
	public  java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 41 with an empty body.
				$req = super.ror.getRequest(method41,41);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// resultSetMetaDataClass is filled only here; a null reply is returned as null.
				return (java.sql.ResultSetMetaData)$strm.readObject((resultSetMetaDataClass!=null?resultSetMetaDataClass:(resultSetMetaDataClass = classForName("java.sql.ResultSetMetaData"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getMoreResults, slot 3, with no arguments; returns one boolean.
	 */
	public  boolean getMoreResults() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 3 with an empty body.
				$req = super.ror.getRequest(method3,3);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One boolean read from the reply is the result.
				return $strm.readBoolean();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's one-argument getObject, slot 8; writes the index and reads an object
	 * declared as Object.
	 */
	public  java.lang.Object getObject(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 8 with the index.
				$req = super.ror.getRequest(method8,8);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// No cast follows, so whatever object the reply holds is returned as is; a
				// ClassNotFoundException while reading is still wrapped as UnmarshalException.
				return $strm.readObject((objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's getObject(int, Map), slot 9. The index is written first, then the map as
	 * an object declared as Map, and one Object is read back.
	 */
	public  java.lang.Object getObject(int parameterIndex, java.util.Map map) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 9; the map is passed to writeObject as it stands, so a null map
				// is written without any check here.
				$req = super.ror.getRequest(method9,9);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(map,(mapClass!=null?mapClass:(mapClass = classForName("java.util.Map"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Returned without a cast, exactly as in the one-argument getObject.
				return $strm.readObject((objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getQueryTimeout, slot 29, with no arguments; returns one int.
	 */
	public  int getQueryTimeout() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 29 with an empty body.
				$req = super.ror.getRequest(method29,29);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The timeout is read as a plain int.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getRef, slot 37; writes the index and reads a java.sql.Ref object.
	 */
	public  java.sql.Ref getRef(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 37 with the index.
				$req = super.ror.getRequest(method37,37);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// refClass is shared with setRef and the slot 84 lookup.
				return (java.sql.Ref)$strm.readObject((refClass!=null?refClass:(refClass = classForName("java.sql.Ref"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getResultSet, slot 40, with no arguments; reads a ResultSet object.
	 */
	public  java.sql.ResultSet getResultSet() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 40 with an empty body.
				$req = super.ror.getRequest(method40,40);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Uses the same resultSetClass cache as both executeQuery overloads; a null reply
				// is returned as null.
				return (java.sql.ResultSet)$strm.readObject((resultSetClass!=null?resultSetClass:(resultSetClass = classForName("java.sql.ResultSet"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getResultSetConcurrency, slot 30, with no arguments; returns one int.
	 */
	public  int getResultSetConcurrency() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 30 with an empty body.
				$req = super.ror.getRequest(method30,30);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One int read from the reply is returned without checking it.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getResultSetType, slot 31, with no arguments; returns one int.
	 */
	public  int getResultSetType() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 31 with an empty body.
				$req = super.ror.getRequest(method31,31);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One int read from the reply is the result.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getShort, slot 43; writes the index and returns one short.
	 */
	public  short getShort(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 43 with the index.
				$req = super.ror.getRequest(method43,43);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The value read is returned as a short.
				return (short)$strm.readShort();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.getString, slot 10; writes the index and reads the result with readString
	 * rather than readObject.
	 */
	public  java.lang.String getString(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 10 with the index.
				$req = super.ror.getRequest(method10,10);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Because readString declares no ClassNotFoundException, only the IOException
				// catch is needed here, unlike the object-typed getters.
				return $strm.readString();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's one-argument getTime, slot 16; writes the index, reads a java.sql.Time.
	 */
	public  java.sql.Time getTime(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 16 with the index.
				$req = super.ror.getRequest(method16,16);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// timeClass is shared with setTime and the slot 87 and 88 lookups.
				return (java.sql.Time)$strm.readObject((timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's getTime(int, Calendar), slot 17; writes the index and the calendar, then
	 * reads a Time.
	 */
	public  java.sql.Time getTime(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, then cal as an object of the Calendar class; the order matches the
				// parameter list of descriptor 17.
				$req = super.ror.getRequest(method17,17);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Same Time read as the one-argument getTime.
				return (java.sql.Time)$strm.readObject((timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's one-argument getTimestamp, slot 18; writes the index, reads a
	 * java.sql.Timestamp.
	 */
	public  java.sql.Timestamp getTimestamp(int parameterIndex) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 18 with the index.
				$req = super.ror.getRequest(method18,18);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// timestampClass is shared with setTimestamp and the slot 89 and 90 lookups.
				return (java.sql.Timestamp)$strm.readObject((timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's getTimestamp(int, Calendar), slot 19; writes the index and the calendar,
	 * then reads a Timestamp.
	 */
	public  java.sql.Timestamp getTimestamp(int parameterIndex, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then cal through writeObject with the Calendar class.
				$req = super.ror.getRequest(method19,19);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// Same Timestamp read as the one-argument form.
				return (java.sql.Timestamp)$strm.readObject((timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getUpdateCount, slot 32, with no arguments; returns one int.
	 */
	public  int getUpdateCount() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 32 with an empty body.
				$req = super.ror.getRequest(method32,32);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The count is read as a plain int; any value, including a negative one, is
				// returned unchanged.
				return $strm.readInt();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.getWarnings, slot 15, with no arguments; reads an SQLWarning object from the
	 * reply.
	 */
	public  java.sql.SQLWarning getWarnings() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 15 with an empty body.
				$req = super.ror.getRequest(method15,15);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// The warning comes back as data through readObject, so it is returned, not
				// thrown; a null reply is returned as null.
				return (java.sql.SQLWarning)$strm.readObject((sqlWarningClass!=null?sqlWarningClass:(sqlWarningClass = classForName("java.sql.SQLWarning"))));
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
			catch (java.lang.ClassNotFoundException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Public access to the descriptor table, indexed by the same numbers the stub methods send.
	 */
	public  Method[] get_weblogic_methods()
	{
		// Fills the table first, so callers never see the nulls the array holds from class
		// initialization; a failed fill throws an Error here instead.
		ensureInitialized();
		// The shared static array itself is handed out, not a copy, so a write by any caller is
		// seen by every stub.
		return methods;
	}

	/**
	 * Final, so subclasses cannot report a different number.
	 */
	protected final int get_weblogic_template_version()
	{
		return WEBLOGIC_TEMPLATE_VERSION;
	}

	/**
	 * CallableStatement.registerOutParameter(int, int), slot 51. For registerOutParameter(1,
	 * sqlType) the body is the int 1 followed by the sqlType int; no reply value is read.
	 */
	public  void registerOutParameter(int parameterIndex, int sqlType) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// parameterIndex and sqlType are written in that order as plain ints; the stub
				// does not check sqlType against any list of types.
				$req = super.ror.getRequest(method51,51);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(sqlType);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			// The reply is discarded; the registration takes effect only if the remote side raised
			// no exception.
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's registerOutParameter(int, int, int), slot 52, which adds a scale as a
	 * third int.
	 */
	public  void registerOutParameter(int parameterIndex, int sqlType, int scale) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Three ints in parameter order: index, sqlType, scale.
				$req = super.ror.getRequest(method52,52);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(sqlType);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(scale);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement's registerOutParameter(int, int, String), slot 53, which adds a type name.
	 */
	public  void registerOutParameter(int parameterIndex, int sqlType, java.lang.String typeName) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Two ints followed by typeName through writeString; a null name is written
				// without a check here.
				$req = super.ror.getRequest(method53,53);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(sqlType);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(typeName);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setArray, slot 54; writes the index and the value as an object declared as
	 * java.sql.Array.
	 */
	public  void setArray(int parameterIndex, java.sql.Array x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x through writeObject with the Array class; the reply carries
				// nothing that is read.
				$req = super.ror.getRequest(method54,54);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(arrayClass!=null?arrayClass:(arrayClass = classForName("java.sql.Array"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The standard setAsciiStream, slot 55. The stream x is passed to writeObject as an object
	 * declared as InputStream, between the index and the length.
	 */
	public  void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Writes index, stream object, length in that order; the stub does not read from x
				// itself or compare length with the stream's contents.
				$req = super.ror.getRequest(method55,55);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The BlockGetter overload of setAsciiStream, slot 56, from this package's PreparedStatement;
	 * sends the index, the getter object, the length and the block size.
	 */
	public  void setAsciiStream(int parameterIndex, weblogic.jdbc.common.internal.BlockGetter getter, int length, int blockSize) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Order is index, getter, length, blockSize; length and blockSize are both plain
				// ints, so swapping them is silent.
				$req = super.ror.getRequest(method56,56);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(getter,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(blockSize);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setBigDecimal, slot 57; writes the index and the value as an object
	 * declared as BigDecimal.
	 */
	public  void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the BigDecimal class; no null check on x.
				$req = super.ror.getRequest(method57,57);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(bigDecimalClass!=null?bigDecimalClass:(bigDecimalClass = classForName("java.math.BigDecimal"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The standard setBinaryStream, slot 58; the stream is written as an object declared as
	 * InputStream, followed by the length.
	 */
	public  void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Same layout as setAsciiStream: index, stream object, length.
				$req = super.ror.getRequest(method58,58);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The BlockGetter overload of setBinaryStream, slot 59; sends the index, the getter, the
	 * length and the block size.
	 */
	public  void setBinaryStream(int parameterIndex, weblogic.jdbc.common.internal.BlockGetter getter, int length, int blockSize) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, getter, length, blockSize in that order, matching descriptor 59.
				$req = super.ror.getRequest(method59,59);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(getter,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(blockSize);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setBlob, slot 60; writes the index and the Blob object.
	 */
	public  void setBlob(int parameterIndex, java.sql.Blob x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the Blob class as its declared type.
				$req = super.ror.getRequest(method60,60);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(blobClass!=null?blobClass:(blobClass = classForName("java.sql.Blob"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setBoolean, slot 61. For setBoolean(1, true) the body is the int 1 then
	 * the boolean true.
	 */
	public  void setBoolean(int parameterIndex, boolean x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 61; index then value.
				$req = super.ror.getRequest(method61,61);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeBoolean(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setByte, slot 62; writes the index then one byte.
	 */
	public  void setByte(int parameterIndex, byte x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 62; the value goes out with writeByte.
				$req = super.ror.getRequest(method62,62);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeByte(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setBytes, slot 63; the array is written as an object of the byte[] class,
	 * not as raw bytes.
	 */
	public  void setBytes(int parameterIndex, byte[] x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x through writeObject, so a null array is written as an object
				// without any check here.
				$req = super.ror.getRequest(method63,63);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(byteArrayClass!=null?byteArrayClass:(byteArrayClass = classForName("[B"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setCharacterStream, slot 64; writes the index, the Reader as an object
	 * declared as Reader, and the length.
	 */
	public  void setCharacterStream(int parameterIndex, java.io.Reader reader, int length) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Order is index, reader, length; the stub does not read from the Reader itself.
				$req = super.ror.getRequest(method64,64);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(reader,(readerClass!=null?readerClass:(readerClass = classForName("java.io.Reader"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setClob, slot 65; writes the index and the Clob object.
	 */
	public  void setClob(int parameterIndex, java.sql.Clob x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the Clob class as its declared type.
				$req = super.ror.getRequest(method65,65);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(clobClass!=null?clobClass:(clobClass = classForName("java.sql.Clob"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setCursorName, slot 66; the name is the only argument and is written with
	 * writeString.
	 */
	public  void setCursorName(java.lang.String name) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 66; no index precedes the name because this is a
				// Statement-level setting.
				$req = super.ror.getRequest(method66,66);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(name);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's two-argument setDate, slot 67; writes the index and the Date object.
	 */
	public  void setDate(int parameterIndex, java.sql.Date x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the java.sql.Date class.
				$req = super.ror.getRequest(method67,67);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's setDate(int, Date, Calendar), slot 68; writes the index, the date and
	 * the calendar.
	 */
	public  void setDate(int parameterIndex, java.sql.Date x, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, then x as a Date, then cal as a Calendar, in that order.
				$req = super.ror.getRequest(method68,68);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(dateClass!=null?dateClass:(dateClass = classForName("java.sql.Date"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setDouble, slot 69; writes the index then one double.
	 */
	public  void setDouble(int parameterIndex, double x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 69; index then value with writeDouble.
				$req = super.ror.getRequest(method69,69);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeDouble(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setEscapeProcessing, slot 70; the flag is the only argument.
	 */
	public  void setEscapeProcessing(boolean enable) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 70, followed by one boolean and nothing else.
				$req = super.ror.getRequest(method70,70);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeBoolean(enable);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setFetchDirection, slot 71; the direction is the only argument and is not checked
	 * by the stub.
	 */
	public  void setFetchDirection(int direction) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 71, followed by the direction int.
				$req = super.ror.getRequest(method71,71);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(direction);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setFetchSize, slot 72. For setFetchSize(100) the body is the single int 100; the
	 * stub accepts any int, including 0 or a negative one.
	 */
	public  void setFetchSize(int rows) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 72, followed by the rows int.
				$req = super.ror.getRequest(method72,72);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(rows);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setFloat, slot 73; writes the index then one float.
	 */
	public  void setFloat(int parameterIndex, float x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 73; index then value with writeFloat.
				$req = super.ror.getRequest(method73,73);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeFloat(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setInt, slot 74. For setInt(3, 42) the request carries slot 74, then the
	 * int 3, then the int 42.
	 */
	public  void setInt(int parameterIndex, int x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Both the index and the value are ints, so their order is the only thing telling
				// them apart.
				$req = super.ror.getRequest(method74,74);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setLong, slot 75; writes the index as an int and the value as a long.
	 */
	public  void setLong(int parameterIndex, long x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 75; index then value with writeLong.
				$req = super.ror.getRequest(method75,75);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeLong(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setMaxFieldSize, slot 76; the limit is the only argument and the stub checks
	 * nothing.
	 */
	public  void setMaxFieldSize(int max) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 76, followed by the max int.
				$req = super.ror.getRequest(method76,76);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(max);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setMaxRows, slot 77; the limit is forwarded as it is, including 0 or a negative
	 * value.
	 */
	public  void setMaxRows(int max) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 77, followed by the max int.
				$req = super.ror.getRequest(method77,77);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(max);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setNull(int, int), slot 78; writes the index then the SQL type.
	 */
	public  void setNull(int parameterIndex, int sqlType) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Two ints in order: parameterIndex, sqlType.
				$req = super.ror.getRequest(method78,78);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(sqlType);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setNull(int, int, String), slot 79; adds the type name after the two ints.
	 */
	public  void setNull(int parameterIndex, int sqlType, java.lang.String typeName) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, sqlType, then typeName through writeString.
				$req = super.ror.getRequest(method79,79);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(sqlType);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(typeName);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's two-argument setObject, slot 80; the value goes out as an object
	 * declared only as Object.
	 */
	public  void setObject(int parameterIndex, java.lang.Object x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the Object class, so no narrower type is given to the
				// stream.
				$req = super.ror.getRequest(method80,80);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * setObject with a target SQL type, slot 81; writes the index, the object and then the type
	 * int.
	 */
	public  void setObject(int parameterIndex, java.lang.Object x, int targetSqlType) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Order is index, object, targetSqlType.
				$req = super.ror.getRequest(method81,81);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(targetSqlType);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * setObject with target type and scale, slot 82. For setObject(1, x, t, 2) the body is 1, then
	 * x, then t, then 2.
	 */
	public  void setObject(int parameterIndex, java.lang.Object x, int targetSqlType, int scale) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// The two trailing ints follow the object; targetSqlType comes before scale, and
				// both are plain ints, so their order alone separates them.
				$req = super.ror.getRequest(method82,82);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(objectClass!=null?objectClass:(objectClass = classForName("java.lang.Object"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(targetSqlType);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(scale);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * Statement.setQueryTimeout, slot 83; the seconds value is the only argument and is not
	 * checked here.
	 */
	public  void setQueryTimeout(int seconds) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 83, followed by the seconds int.
				$req = super.ror.getRequest(method83,83);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(seconds);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setRef, slot 84; writes the index and the Ref object.
	 */
	public  void setRef(int parameterIndex, java.sql.Ref x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the Ref class as its declared type.
				$req = super.ror.getRequest(method84,84);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(refClass!=null?refClass:(refClass = classForName("java.sql.Ref"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setShort, slot 85; writes the index then one short.
	 */
	public  void setShort(int parameterIndex, short x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 85; index then value with writeShort.
				$req = super.ror.getRequest(method85,85);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeShort(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement.setString, slot 86; the value is written with writeString, not
	 * writeObject.
	 */
	public  void setString(int parameterIndex, java.lang.String x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x as a string; the stub passes a null x on without a check.
				$req = super.ror.getRequest(method86,86);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeString(x);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's two-argument setTime, slot 87; writes the index and the Time object.
	 */
	public  void setTime(int parameterIndex, java.sql.Time x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the java.sql.Time class.
				$req = super.ror.getRequest(method87,87);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's setTime(int, Time, Calendar), slot 88; writes index, time and calendar.
	 */
	public  void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, then x as a Time, then cal as a Calendar.
				$req = super.ror.getRequest(method88,88);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(timeClass!=null?timeClass:(timeClass = classForName("java.sql.Time"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's two-argument setTimestamp, slot 89; writes the index and the Timestamp
	 * object.
	 */
	public  void setTimestamp(int parameterIndex, java.sql.Timestamp x) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index first, then x with the Timestamp class.
				$req = super.ror.getRequest(method89,89);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * PreparedStatement's setTimestamp(int, Timestamp, Calendar), slot 90; writes index, timestamp
	 * and calendar.
	 */
	public  void setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar cal) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, then x as a Timestamp, then cal as a Calendar, matching descriptor 90.
				$req = super.ror.getRequest(method90,90);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(timestampClass!=null?timestampClass:(timestampClass = classForName("java.sql.Timestamp"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(cal,(calendarClass!=null?calendarClass:(calendarClass = classForName("java.util.Calendar"))));
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The standard setUnicodeStream, slot 91; the stream is written as an object declared as
	 * InputStream, followed by the length.
	 */
	public  void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Same layout as the other InputStream setters: index, stream object, length.
				$req = super.ror.getRequest(method91,91);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(x,(inputStreamClass!=null?inputStreamClass:(inputStreamClass = classForName("java.io.InputStream"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * The BlockGetter overload of setUnicodeStream, slot 92, the last descriptor; sends the index,
	 * the getter, the length and the block size.
	 */
	public  void setUnicodeStream(int parameterIndex, weblogic.jdbc.common.internal.BlockGetter getter, int length, int blockSize) throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Index, getter, length, blockSize, in the same order as the other two BlockGetter
				// setters.
				$req = super.ror.getRequest(method92,92);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(parameterIndex);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeObject(getter,(blockGetterClass!=null?blockGetterClass:(blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter"))));
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(length);
				((weblogic.rmi.extensions.WRMIOutputStream)$req).writeInt(blockSize);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			$req.sendReceive();
			return;
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}

	/**
	 * CallableStatement.wasNull, slot 4, with no arguments; returns one boolean. Each call is its
	 * own round trip, separate from the getter it refers to.
	 */
	public  boolean wasNull() throws java.sql.SQLException
	{
		java.lang.Throwable $fail = null;
		try
		{
			weblogic.rmi.extensions.Request $req;
			try
			{
				// Request for slot 4 with an empty body.
				$req = super.ror.getRequest(method4,4);
			}
			catch (weblogic.rmi.RemoteException ex)
			{
				throw ex;
			}
			catch (java.io.IOException ex)
			{
				throw new weblogic.rmi.MarshalException("error marshalling arguments", ex);
			}
			weblogic.rmi.extensions.WRMIInputStream $strm = (weblogic.rmi.extensions.WRMIInputStream)$req.sendReceive();
			//  Get the result
			try
			{
				// One boolean read from the reply is the answer.
				return $strm.readBoolean();
			}
			catch (java.io.IOException $ex)
			{
				throw new weblogic.rmi.UnmarshalException("Unmarshalling return", $ex);
			}
		}
		catch (java.lang.Throwable $th)
		{
			$fail = $th;
		}
		if ($fail instanceof java.sql.SQLException) throw (java.sql.SQLException)$fail;
		if ($fail instanceof java.lang.RuntimeException) throw (java.lang.RuntimeException)$fail;
		if ($fail instanceof java.lang.Error) throw (java.lang.Error)$fail;
		// As in every JDBC method here, a checked throwable that is neither SQLException nor
		// unchecked ends wrapped, keeping the original as cause.
		throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", $fail);
	}


}
