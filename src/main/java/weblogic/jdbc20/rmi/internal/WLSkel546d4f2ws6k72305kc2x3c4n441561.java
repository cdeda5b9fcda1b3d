/*
 * Dispatches remote calls on a statement object held on the server: invoke takes a numeric
 * operation id, gets the target from the server reference, reads that operation's arguments from
 * the request stream, calls the matching method on the target and writes any return value to the
 * response. Ids 0 to 65 each select one operation. Ids 0 to 19 return a value, while ids 20 to 65
 * only change statement state or parameters and write nothing back. Arguments must arrive in the
 * exact order each case reads them, since the stream carries no labels. Reference types are
 * described to the stream by Class objects that are looked up once by name and kept in shared
 * static fields.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.IOException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Holds no instance fields; each call works only on its own arguments and the static Class cache,
 * so nothing from one call carries into the next except resolved Class objects.
 */
public final class WLSkel546d4f2ws6k72305kc2x3c4n441561 extends Skeleton {
	
	private static final boolean verbose_methods = false;
	
	/**
	 * Fixed value handed back by the final accessor on the next line; the accessor reads this
	 * constant rather than a literal, so changing the value here changes what every caller of the
	 * accessor sees.
	 */
	static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	protected final int get_weblogic_template_version() { return WEBLOGIC_TEMPLATE_VERSION; }
	
	
	/**
	 * Resolves a class by its binary name for the Class cache fields. A ClassNotFoundException is
	 * rethrown as NoClassDefFoundError with the same message. Because that is an Error, the
	 * ClassNotFoundException handlers inside invoke do not catch it, and a class missing at lookup
	 * time leaves invoke unwrapped rather than as an UnmarshalException.
	 */
	static Class classForName(String s) {
		try {
			
			return Class.forName(s);
			
		} catch (ClassNotFoundException e) {
			
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Class objects resolved on first use for marshalling arguments and results
	static Class intArrayClass;
	/**
	 * Each field starts null and is filled by the conditional expression at its first use in
	 * invoke, then reused by every later call of any case that names the same type. If two threads
	 * reach an empty field at once, both call classForName and the later assignment replaces the
	 * earlier with the result of the same name lookup.
	 */
	static Class sqlWarningClass;
	static Class connectionClass;
	static Class resultSetClass;
	static Class resultSetMetaDataClass;
	static Class arrayClass;
	static Class inputStreamClass;
	/**
	 * Shared by cases 29, 32 and 65, the three setters that take a block, an offset and a length
	 * instead of a plain stream.
	 */
	static Class weblogic_jdbc_common_internal_BlockGetterClass;
	static Class bigDecimalClass;
	static Class blobClass;
	/**
	 * Filled with the class named "[B", the binary name of byte[], on the first setBytes call in
	 * case 36.
	 */
	static Class byteArrayClass;
	static Class readerClass;
	static Class clobClass;
	static Class dateClass;
	static Class calendarClass;
	/**
	 * The widest declared type, used for the value read by the three setObject cases, 53 to 55.
	 */
	static Class objectClass;
	static Class refClass;
	static Class timeClass;
	static Class timestampClass;
	
	
	/**
	 * Each case follows one order: cast the implementation, read every argument, call the target,
	 * then write any result. A ClassCastException from the cast, or a stream error during the
	 * reads, therefore occurs before the target is touched. Exceptions thrown by the target's own
	 * methods are not caught here and leave invoke unchanged, which the throws Throwable clause
	 * allows. On success the same out passed in is returned.
	 */
	public OutgoingResponse invoke(ServerObjectReference obj, int method, IncomingRequest in, OutgoingResponse out)
	throws Throwable {
		
		// The case numbers are the wire identifiers, so renumbering or reordering cases changes
		// which operation a given id reaches. Any id outside 0 to 65 goes to default.
		switch (method) {
			
		// Example: id 0 with a request holding one string reads that SQL text, runs execute on the
		// target and writes the boolean result as the only response content.
		case 0:
			{
				// The cast comes before any read, so a target of the wrong type fails with
				// ClassCastException and leaves the request stream unread.
				Statement instance = (Statement)(obj.getImplementation());
				String  sql;
				boolean result;
				
				try {
					sql = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				result = instance.execute(sql);
				
				try {
					((WRMIOutputStream)out).writeBoolean(result);
					// The break sits inside the try, so only a successful write leaves the switch.
					// A failed write throws MarshalException instead, and no case falls through
					// into the next one.
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// Takes no arguments, so the request stream is not read at all. Any parameters used by
		// execute must already be on the target from earlier calls with ids 27 to 65.
		case 1:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				boolean result;
				
				result = instance.execute();
				
				try {
					((WRMIOutputStream)out).writeBoolean(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// No arguments; only the boolean from getMoreResults is written back.
		case 2:
			{
				Statement instance = (Statement)(obj.getImplementation());
				boolean result;
				
				result = instance.getMoreResults();
				
				try {
					((WRMIOutputStream)out).writeBoolean(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// Returns an array rather than a primitive, so it is written with writeObject plus a
		// declared type. The class named "[I", the binary name of int[], is looked up on the first
		// executeBatch and cached after that.
		case 3:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int [] result;
				
				result = instance.executeBatch();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// A null warning from the target is passed to writeObject unchanged; how the stream
		// encodes null is its own concern.
		case 4:
			{
				Statement instance = (Statement)(obj.getImplementation());
				java.sql.SQLWarning result;
				
				result = instance.getWarnings();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (sqlWarningClass != null) ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// Same argument shape as case 0, but the int count from executeUpdate is written with
		// writeInt, so the caller must read an int here rather than a boolean.
		case 5:
			{
				Statement instance = (Statement)(obj.getImplementation());
				String  sql;
				int result;
				
				try {
					sql = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				result = instance.executeUpdate(sql);
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// The parameterless counterpart of case 5, cast to PreparedStatement rather than
		// Statement.
		case 6:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int result;
				
				result = instance.executeUpdate();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// Cases 7 to 14 share one shape: no arguments, one int getter on the target and one
		// writeInt. They differ only in the getter called.
		case 7:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getFetchDirection();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 8:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getFetchSize();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 9:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getMaxFieldSize();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 10:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getMaxRows();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 11:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getQueryTimeout();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 12:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getResultSetConcurrency();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 13:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getResultSetType();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// getUpdateCount is written as a plain int, with the same encoding as the other getters,
		// so the caller decodes every int result the same way.
		case 14:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int result;
				
				result = instance.getUpdateCount();
				
				try {
					((WRMIOutputStream)out).writeInt(result);
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// The Connection is written with writeObject and its declared interface type, so how the
		// stream represents it is decided by WRMIOutputStream, not here.
		case 15:
			{
				Statement instance = (Statement)(obj.getImplementation());
				java.sql.Connection result;
				
				result = instance.getConnection();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (connectionClass != null) ? connectionClass : (connectionClass = classForName("java.sql.Connection")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// Cases 16, 17 and 18 all write a ResultSet and share resultSetClass, so whichever of them
		// runs first fills the cache for the other two.
		case 16:
			{
				Statement instance = (Statement)(obj.getImplementation());
				String  sql;
				java.sql.ResultSet result;
				
				try {
					sql = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				result = instance.executeQuery(sql);
				
				try {
					((WRMIOutputStream)out).writeObject(result, (resultSetClass != null) ? resultSetClass : (resultSetClass = classForName("java.sql.ResultSet")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// The PreparedStatement form of case 16: it reads no SQL text, because the query belongs
		// to the target already.
		case 17:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				java.sql.ResultSet result;
				
				result = instance.executeQuery();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (resultSetClass != null) ? resultSetClass : (resultSetClass = classForName("java.sql.ResultSet")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		case 18:
			{
				Statement instance = (Statement)(obj.getImplementation());
				java.sql.ResultSet result;
				
				result = instance.getResultSet();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (resultSetClass != null) ? resultSetClass : (resultSetClass = classForName("java.sql.ResultSet")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// The last case that writes a result. getMetaData is called on the PreparedStatement cast,
		// and its result is written with the ResultSetMetaData type.
		case 19:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				java.sql.ResultSetMetaData result;
				
				result = instance.getMetaData();
				
				try {
					((WRMIOutputStream)out).writeObject(result, (resultSetMetaDataClass != null) ? resultSetMetaDataClass : (resultSetMetaDataClass = classForName("java.sql.ResultSetMetaData")));
					break;
				} catch (IOException e) {
					throw new MarshalException("error marshalling return", e);
				}
			}
			
		// From here on every case reads its arguments, calls a method that returns nothing and
		// breaks without writing to out, so the response carries no result data.
		case 20:
			{
				Statement instance = (Statement)(obj.getImplementation());
				String  sql;
				
				try {
					sql = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.addBatch(sql);
				
				break;
			}
			
		// The PreparedStatement form of case 20: it reads no SQL and queues the target's current
		// parameter values as one batch entry.
		case 21:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				
				instance.addBatch();
				
				break;
			}
			
		// No arguments are read. cancel runs on the target on the thread handling this request.
		case 22:
			{
				Statement instance = (Statement)(obj.getImplementation());
				
				instance.cancel();
				
				break;
			}
			
		// Empties the batch built by cases 20 and 21. The entries are held by the target, not by
		// this dispatcher.
		case 23:
			{
				Statement instance = (Statement)(obj.getImplementation());
				
				instance.clearBatch();
				
				break;
			}
			
		// Drops parameter values set by cases 27 to 65 on the same target.
		case 24:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				
				instance.clearParameters();
				
				break;
			}
			
		case 25:
			{
				Statement instance = (Statement)(obj.getImplementation());
				
				instance.clearWarnings();
				
				break;
			}
			
		// No arguments and no result. Calls on later ids with the same reference still reach the
		// target through the same cast, so any effect of the close shows up only through the
		// target's own methods.
		case 26:
			{
				Statement instance = (Statement)(obj.getImplementation());
				
				instance.close();
				
				break;
			}
			
		// Setter cases read parameterIndex first and the value second. The caller must write them
		// in that order, because the stream holds no labels to detect a swap.
		case 27:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Array  x;
				
				// readObject can also fail with ClassNotFoundException when the incoming value's
				// class cannot be loaded. Both kinds of failure become the same
				// UnmarshalException, so a bad argument always appears as one error kind.
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Array)((WRMIInputStream)in).readObject((arrayClass != null) ? arrayClass : (arrayClass = classForName("java.sql.Array")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setArray(parameterIndex, x);
				
				break;
			}
			
		// Three reads in a fixed order: the index, the stream object, then the length. All three
		// are passed unchanged to setAsciiStream.
		case 28:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.io.InputStream  x;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.io.InputStream)((WRMIInputStream)in).readObject((inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setAsciiStream(parameterIndex, x, length);
				
				break;
			}
			
		// A variant of case 28 that takes a BlockGetter plus an offset and a length instead of a
		// stream object. Four reads in the order index, block, offset, length feed the
		// four-argument setAsciiStream on the target.
		case 29:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				weblogic.jdbc.common.internal.BlockGetter  block;
				int  offset;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					block = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)in).readObject((weblogic_jdbc_common_internal_BlockGetterClass != null) ? weblogic_jdbc_common_internal_BlockGetterClass : (weblogic_jdbc_common_internal_BlockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter")));
					offset = ((WRMIInputStream)in).readInt();
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setAsciiStream(parameterIndex, block, offset, length);
				
				break;
			}
			
		// A single object read with the BigDecimal type. A null value read from the stream is
		// passed to setBigDecimal as it is.
		case 30:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.math.BigDecimal  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.math.BigDecimal)((WRMIInputStream)in).readObject((bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBigDecimal(parameterIndex, x);
				
				break;
			}
			
		// The same wire shape as case 28 and the same inputStreamClass cache; only the target
		// method differs.
		case 31:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.io.InputStream  x;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.io.InputStream)((WRMIInputStream)in).readObject((inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBinaryStream(parameterIndex, x, length);
				
				break;
			}
			
		// The binary counterpart of case 29, with the same four reads in the same order.
		case 32:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				weblogic.jdbc.common.internal.BlockGetter  block;
				int  offset;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					block = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)in).readObject((weblogic_jdbc_common_internal_BlockGetterClass != null) ? weblogic_jdbc_common_internal_BlockGetterClass : (weblogic_jdbc_common_internal_BlockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter")));
					offset = ((WRMIInputStream)in).readInt();
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBinaryStream(parameterIndex, block, offset, length);
				
				break;
			}
			
		// The Blob value is rebuilt by the stream from the Blob type given here before setBlob is
		// called.
		case 33:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Blob  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Blob)((WRMIInputStream)in).readObject((blobClass != null) ? blobClass : (blobClass = classForName("java.sql.Blob")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBlob(parameterIndex, x);
				
				break;
			}
			
		// Primitive values are read with typed reads that need no Class object, so only
		// IOException can occur and only one handler is needed.
		case 34:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				boolean  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBoolean(parameterIndex, x);
				
				break;
			}
			
		case 35:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				byte  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readByte();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setByte(parameterIndex, x);
				
				break;
			}
			
		// byte[] travels as an object, not as a primitive, which is why it needs a Class argument
		// and the extra ClassNotFoundException handler.
		case 36:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				byte x[];
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (byte [])((WRMIInputStream)in).readObject((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setBytes(parameterIndex, x);
				
				break;
			}
			
		// The character counterpart of case 28: index, Reader, then length.
		case 37:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.io.Reader  reader;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					reader = (java.io.Reader)((WRMIInputStream)in).readObject((readerClass != null) ? readerClass : (readerClass = classForName("java.io.Reader")));
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setCharacterStream(parameterIndex, reader, length);
				
				break;
			}
			
		case 38:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Clob  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Clob)((WRMIInputStream)in).readObject((clobClass != null) ? clobClass : (clobClass = classForName("java.sql.Clob")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setClob(parameterIndex, x);
				
				break;
			}
			
		// A Statement-level setter with one string and no parameter index.
		case 39:
			{
				Statement instance = (Statement)(obj.getImplementation());
				String  name;
				
				try {
					name = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setCursorName(name);
				
				break;
			}
			
		case 40:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Date  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Date)((WRMIInputStream)in).readObject((dateClass != null) ? dateClass : (dateClass = classForName("java.sql.Date")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setDate(parameterIndex, x);
				
				break;
			}
			
		// Three reads: index, Date, then Calendar. The first call of either this case or case 40
		// fills dateClass, and this case may also be the first to fill calendarClass.
		case 41:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Date  x;
				java.util.Calendar  cal;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Date)((WRMIInputStream)in).readObject((dateClass != null) ? dateClass : (dateClass = classForName("java.sql.Date")));
					cal = (java.util.Calendar)((WRMIInputStream)in).readObject((calendarClass != null) ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setDate(parameterIndex, x, cal);
				
				break;
			}
			
		// The double is read with readDouble and passed straight to setDouble.
		case 42:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				double  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readDouble();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setDouble(parameterIndex, x);
				
				break;
			}
			
		// One boolean is read, with no parameter index, because escape processing applies to the
		// whole statement.
		case 43:
			{
				Statement instance = (Statement)(obj.getImplementation());
				boolean  enable;
				
				try {
					enable = ((WRMIInputStream)in).readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setEscapeProcessing(enable);
				
				break;
			}
			
		// The int is passed unchecked. Any range check on the direction belongs to the target's
		// setFetchDirection.
		case 44:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int  direction;
				
				try {
					direction = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setFetchDirection(direction);
				
				break;
			}
			
		// As with case 44, the row count is not validated here. A negative value reaches
		// setFetchSize as sent.
		case 45:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int  rows;
				
				try {
					rows = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setFetchSize(rows);
				
				break;
			}
			
		// The float is read with readFloat after the index.
		case 46:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				float  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readFloat();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setFloat(parameterIndex, x);
				
				break;
			}
			
		// Both values are ints, so a swapped order from the caller would be accepted without error
		// and set the wrong parameter.
		case 47:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				int  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setInt(parameterIndex, x);
				
				break;
			}
			
		// The index is read as an int and the value as a long, for a total of twelve bytes if the
		// stream uses the same fixed sizes as DataInput.
		case 48:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				long  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readLong();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setLong(parameterIndex, x);
				
				break;
			}
			
		// Cases 49 and 50 read one int each and differ only in the target setter called.
		case 49:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int  max;
				
				try {
					max = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setMaxFieldSize(max);
				
				break;
			}
			
		case 50:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int  max;
				
				try {
					max = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setMaxRows(max);
				
				break;
			}
			
		// Two plain ints in the order index, then SQL type code. Like case 47, a swapped pair is
		// not detectable here.
		case 51:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				int  sqlType;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					sqlType = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setNull(parameterIndex, sqlType);
				
				break;
			}
			
		// The same two ints as case 51 followed by a type name string, passed to the
		// three-argument setNull.
		case 52:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				int  sqlType;
				String  typeName;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					sqlType = ((WRMIInputStream)in).readInt();
					typeName = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setNull(parameterIndex, sqlType, typeName);
				
				break;
			}
			
		// The value is read with Object as its declared type, so its runtime class is whatever the
		// stream rebuilds. The cast to Object cannot fail.
		case 53:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				Object  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (Object)((WRMIInputStream)in).readObject((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setObject(parameterIndex, x);
				
				break;
			}
			
		// Adds a target SQL type int read after the object, giving the order index, object, type.
		case 54:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				Object  x;
				int  targetSqlType;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (Object)((WRMIInputStream)in).readObject((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
					targetSqlType = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setObject(parameterIndex, x, targetSqlType);
				
				break;
			}
			
		// Adds a scale after the type: index, object, targetSqlType, scale. All four reads finish
		// before setObject is called.
		case 55:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				Object  x;
				int  targetSqlType;
				int  scale;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (Object)((WRMIInputStream)in).readObject((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
					targetSqlType = ((WRMIInputStream)in).readInt();
					scale = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setObject(parameterIndex, x, targetSqlType, scale);
				
				break;
			}
			
		// The timeout in seconds is passed to setQueryTimeout without a check.
		case 56:
			{
				Statement instance = (Statement)(obj.getImplementation());
				int  seconds;
				
				try {
					seconds = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setQueryTimeout(seconds);
				
				break;
			}
			
		// The Ref value is read with the Ref type and set at the given index.
		case 57:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Ref  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Ref)((WRMIInputStream)in).readObject((refClass != null) ? refClass : (refClass = classForName("java.sql.Ref")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setRef(parameterIndex, x);
				
				break;
			}
			
		// The short read is cast to short before setShort, following the pattern of the other
		// primitive setters.
		case 58:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				short  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (short)((WRMIInputStream)in).readShort();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setShort(parameterIndex, x);
				
				break;
			}
			
		// Strings use readString, not readObject, so no Class lookup is needed and only
		// IOException is handled.
		case 59:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				String  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = ((WRMIInputStream)in).readString();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setString(parameterIndex, x);
				
				break;
			}
			
		// Time values share timeClass with case 61.
		case 60:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Time  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Time)((WRMIInputStream)in).readObject((timeClass != null) ? timeClass : (timeClass = classForName("java.sql.Time")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setTime(parameterIndex, x);
				
				break;
			}
			
		// The Calendar follows the Time in the stream, the same layout as case 41 for dates.
		case 61:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Time  x;
				java.util.Calendar  cal;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Time)((WRMIInputStream)in).readObject((timeClass != null) ? timeClass : (timeClass = classForName("java.sql.Time")));
					cal = (java.util.Calendar)((WRMIInputStream)in).readObject((calendarClass != null) ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setTime(parameterIndex, x, cal);
				
				break;
			}
			
		// Timestamp values share timestampClass with case 63.
		case 62:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Timestamp  x;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Timestamp)((WRMIInputStream)in).readObject((timestampClass != null) ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setTimestamp(parameterIndex, x);
				
				break;
			}
			
		// The same three-read layout as cases 41 and 61: index, value, Calendar.
		case 63:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.sql.Timestamp  x;
				java.util.Calendar  cal;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.sql.Timestamp)((WRMIInputStream)in).readObject((timestampClass != null) ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
					cal = (java.util.Calendar)((WRMIInputStream)in).readObject((calendarClass != null) ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setTimestamp(parameterIndex, x, cal);
				
				break;
			}
			
		// The same wire shape as cases 28 and 31, an index, an InputStream and a length, sent on
		// to setUnicodeStream.
		case 64:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				java.io.InputStream  x;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					x = (java.io.InputStream)((WRMIInputStream)in).readObject((inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setUnicodeStream(parameterIndex, x, length);
				
				break;
			}
			
		// The highest id handled. It uses the BlockGetter layout of cases 29 and 32 with
		// setUnicodeStream.
		case 65:
			{
				PreparedStatement instance = (PreparedStatement)(obj.getImplementation());
				int  parameterIndex;
				weblogic.jdbc.common.internal.BlockGetter  block;
				int  offset;
				int  length;
				
				try {
					parameterIndex = ((WRMIInputStream)in).readInt();
					block = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)in).readObject((weblogic_jdbc_common_internal_BlockGetterClass != null) ? weblogic_jdbc_common_internal_BlockGetterClass : (weblogic_jdbc_common_internal_BlockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter")));
					offset = ((WRMIInputStream)in).readInt();
					length = ((WRMIInputStream)in).readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling arguments", e);
				}
				
				instance.setUnicodeStream(parameterIndex, block, offset, length);
				
				break;
			}
			
			
		// Ids such as 66 or -1 end here before the implementation is fetched or the request stream
		// is read. The message holds the text from methodInfo(method) rather than the raw number.
		default:
			throw new UnmarshalException("Method identifier ["  + methodInfo(method) + "] out of range");
		}
		// Reached only through a break. out has been written to for ids 0 to 19 and is left
		// untouched for ids 20 to 65.
		return out;
	}
}
