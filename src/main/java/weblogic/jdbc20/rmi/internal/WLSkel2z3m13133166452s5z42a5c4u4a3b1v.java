/*
 * Serves remote calls on one JDBC statement object. invoke takes a numeric method index, reads
 * that method's arguments from the incoming request stream, calls the matching Statement,
 * PreparedStatement or CallableStatement method on the object behind the server reference, and
 * writes any return value to the outgoing response. Object-typed arguments and results are read
 * and written with a Class token. Each token is looked up through loadClass on first use and then
 * kept in a static field that all calls share. A stream failure while reading becomes
 * UnmarshalException and a failure while writing becomes MarshalException; exceptions from the
 * statement method itself leave invoke unchanged.
 */
package weblogic.jdbc20.rmi.internal;

import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Skeleton for remote statement calls. It declares no instance fields; the only state it keeps is
 * the static Class tokens, which every instance and every thread share.
 */
public final class WLSkel2z3m13133166452s5z42a5c4u4a3b1v
  extends weblogic.rmi.extensions.Skeleton
{


  /**
   * Value returned by get_weblogic_template_version; editing it changes what that method reports.
   */
  static final int WEBLOGIC_TEMPLATE_VERSION = 4;




  private static final boolean verbose_methods = false;
  /**
   * Cached byte[] class token; null means not yet loaded. The getBytes return path or the setBytes
   * argument path fills it on first use. Every Class field below uses the same check-then-assign
   * pattern without synchronization, so concurrent first calls may each run loadClass before one
   * of them stores the token.
   */
  static Class    byteArrayClass   = null;
  /**
   * Cached int[] class token, used only when writing the executeBatch result.
   */
  static Class    intArrayClass   = null;
  /**
   * Cached java.lang.Object token, used for the getObject results and for the Object argument of
   * the setObject cases. Because only Object is named, the stream gets no narrower type hint for
   * these values.
   */
  static Class    objectClass   = null;
  /**
   * Cached java.util.Map token, used only to read the second argument of the two-argument
   * getObject case.
   */
  static Class    mapClass   = null;
  /**
   * Cached BigDecimal token, shared by both getBigDecimal result paths and the setBigDecimal
   * argument path.
   */
  static Class    bigDecimalClass   = null;
  /**
   * Cached java.sql.Date token, shared by both getDate results and both setDate arguments.
   */
  static Class    sqlDateClass   = null;
  /**
   * Cached Calendar token, used only to read Calendar arguments: for the two-argument getDate,
   * getTime and getTimestamp, and as the third argument of the three-argument setDate, setTime and
   * setTimestamp.
   */
  static Class    calendarClass   = null;
  /**
   * Cached SQLWarning token, used only for the getWarnings result.
   */
  static Class    sqlWarningClass   = null;
  /**
   * Cached java.sql.Time token, shared by both getTime results and both setTime arguments.
   */
  static Class    sqlTimeClass   = null;
  /**
   * Cached Timestamp token, shared by both getTimestamp results and both setTimestamp arguments.
   */
  static Class    sqlTimestampClass   = null;
  /**
   * Cached java.sql.Array token for the getArray result and the setArray argument.
   */
  static Class    sqlArrayClass   = null;
  /**
   * Cached Blob token for the getBlob result and the setBlob argument.
   */
  static Class    sqlBlobClass   = null;
  /**
   * Cached Clob token for the getClob result and the setClob argument.
   */
  static Class    sqlClobClass   = null;
  /**
   * Cached Connection token, used only when writing the getConnection result.
   */
  static Class    sqlConnectionClass   = null;
  /**
   * Cached Ref token for the getRef result and the setRef argument.
   */
  static Class    sqlRefClass   = null;
  /**
   * Cached ResultSet token shared by the two executeQuery cases and getResultSet.
   */
  static Class    sqlResultSetClass   = null;
  /**
   * Cached ResultSetMetaData token, used only for the getMetaData result.
   */
  static Class    sqlResultSetMetaDataClass   = null;
  /**
   * Cached InputStream token for the three-argument setAsciiStream, setBinaryStream and
   * setUnicodeStream cases.
   */
  static Class    inputStreamClass   = null;
  /**
   * Cached BlockGetter token for the four-argument setAsciiStream, setBinaryStream and
   * setUnicodeStream cases.
   */
  static Class    blockGetterClass   = null;
  /**
   * Cached Reader token, used only by setCharacterStream.
   */
  static Class    readerClass   = null;

  /**
   * Resolves a class by name with Class.forName. Array names such as "[B" for byte[] and "[I" for
   * int[] work because forName accepts the JVM descriptor form. A missing class is rethrown as
   * NoClassDefFoundError, which is unchecked and not caught by invoke. Only the message is carried
   * over; the original exception is not attached as the cause.
   */
  static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (java.lang.ClassNotFoundException e){
		throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
   }

  /**
   * Returns the fixed template constant. The value does not depend on any request or instance
   * state.
   */
  protected final int get_weblogic_template_version() {
    return WEBLOGIC_TEMPLATE_VERSION;
  }

  /**
   * Handles one remote call. It selects a case by methodIndex, reads arguments from
   * incomingRequest in declaration order, calls the implementation, and writes the result to
   * outgoingResponse. The response is returned whether or not anything was written to it. Both
   * streams are cast to the WRMI stream types and the implementation is cast to the statement type
   * of the case, so a mismatch raises ClassCastException out of invoke. The statement method's own
   * exceptions leave invoke unwrapped through the throws Throwable clause.
   */
  public OutgoingResponse invoke(ServerObjectReference objectReference,
      int methodIndex, IncomingRequest incomingRequest,
      OutgoingResponse outgoingResponse)
      throws Throwable
  {
    
    // Each case body is its own block, so in0, in1 and out can be redeclared with different types
    // in each case. The case number is the only link between a request and a Java method.
    // Renumbering or inserting a case shifts every later method for any caller that still sends
    // the old numbers.
    switch (methodIndex)
    {
    

      //boolean Statement.execute(String)
    case 0:
    {
      // in0 is assigned only inside the try. Because the catch always throws, the compiler treats
      // in0 as definitely assigned when it reaches the call below.
      String in0;

      try
      {
        // Reads the SQL text that is the sole argument. Nothing is read after it, so any bytes
        // left in the request are ignored.
        in0 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        // Wraps the IOException as the cause. The statement method is not reached, so a truncated
        // request runs nothing on the implementation.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Runs only after the argument read has succeeded. An exception from execute propagates
      // before any bytes are written to the response.
      boolean out = ((Statement)objectReference.getImplementation()).execute(in0);
      // The result is written only after the statement has already run. A MarshalException from
      // this block therefore does not mean the execute was skipped.
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeBoolean(out);
      }
      catch(java.io.IOException e)
      {
        // Same wrapping as on the read side, but as MarshalException, so a caller can tell an
        // argument failure from a return failure.
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      // Without this break, control would fall into the next case and read that case's arguments
      // from the same request.
      break;
    }

      //boolean PreparedStatement.execute()
    case 1:
    {
      // Takes no arguments from the request. Whatever parameter state it uses lives in the
      // implementation object, which the set cases further down change through the same reference.
      boolean out = ((PreparedStatement)objectReference.getImplementation()).execute();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeBoolean(out);
      }
      catch(java.io.IOException e)
      {
        // A write failure here comes after the prepared execution has already happened.
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //boolean CallableStatement.getBoolean(int)
    case 2:
    {
      // The column or parameter index is sent as a plain int. The skeleton passes any value,
      // including zero or negative ones, to the implementation without checking it.
      int in0;

      try
      {
        // Exactly one int is consumed. A request that carries fewer than four bytes here fails
        // with IOException and becomes UnmarshalException.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The boolean result travels as a primitive, so no class token is needed on the write side.
      boolean out = ((CallableStatement)objectReference.getImplementation()).getBoolean(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeBoolean(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //boolean Statement.getMoreResults()
    case 3:
    {
      // Takes no arguments. Its answer depends on state the implementation kept from earlier
      // execute calls made through other invocations.
      boolean out = ((Statement)objectReference.getImplementation()).getMoreResults();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeBoolean(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //boolean CallableStatement.wasNull()
    case 4:
    {
      // Takes no arguments. The answer reflects whatever getter last ran on the implementation, so
      // the client has to issue it immediately after the getter it is asking about.
      boolean out = ((CallableStatement)objectReference.getImplementation()).wasNull();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeBoolean(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //byte CallableStatement.getByte(int)
    case 5:
    {
      // Index argument for getByte, read exactly as in the other single-index getters.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The byte result is written with writeByte, so the caller must read it back as a single
      // byte.
      byte out = ((CallableStatement)objectReference.getImplementation()).getByte(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeByte(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //byte[] CallableStatement.getBytes(int)
    case 6:
    {
      // Index argument for getBytes.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The array result is an object, unlike the primitive getters above, so it goes through
      // writeObject with a class token.
      byte[] out = ((CallableStatement)objectReference.getImplementation()).getBytes(in0);
      // Example of the lazy token: on the first getBytes call byteArrayClass is null, so
      // loadClass("[B") runs and its result is both stored and passed. Later calls pass the stored
      // token directly.
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,byteArrayClass==null?(byteArrayClass=loadClass("[B")):byteArrayClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int[] Statement.executeBatch()
    case 7:
    {
      // Takes no arguments. The batch it runs is whatever earlier addBatch cases put into the
      // implementation.
      int[] out = ((Statement)objectReference.getImplementation()).executeBatch();
      // The int[] result is written as an object with the "[I" token, not as separate ints, so the
      // caller reads one object back.
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,intArrayClass==null?(intArrayClass=loadClass("[I")):intArrayClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //Object CallableStatement.getObject(int)
    case 8:
    {
      // Index for the one-argument getObject.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Whatever concrete type comes back is written with the plain Object token.
      Object out = ((CallableStatement)objectReference.getImplementation()).getObject(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //Object CallableStatement.getObject(int, java.util.Map)
    case 9:
    {
      // Two arguments, the index and then a type map, read in that order. A caller that writes
      // them in the opposite order would have map bytes misread as an int.
      int in0;
      java.util.Map in1;

      try
      {
        // The int must come first on the wire, before the map object.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // readObject can also throw ClassNotFoundException if the serialized map names a class the
        // server cannot load, so that case needs a second catch.
        in1 = (java.util.Map)((WRMIInputStream)incomingRequest).readObject(mapClass==null?(mapClass=loadClass("java.util.Map")):mapClass);
      }
      catch (java.io.IOException e)
      {
        // Covers a short or broken stream while reading either argument.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Maps a missing class to the same UnmarshalException, so the caller sees one failure type
        // for any bad argument.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      Object out = ((CallableStatement)objectReference.getImplementation()).getObject(in0, in1);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //String CallableStatement.getString(int)
    case 10:
    {
      // Index for getString.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The String result uses writeString rather than writeObject, matching the readString used
      // for string arguments.
      String out = ((CallableStatement)objectReference.getImplementation()).getString(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeString(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.math.BigDecimal CallableStatement.getBigDecimal(int)
    case 11:
    {
      // Index for the one-argument getBigDecimal.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // BigDecimal is an object, so it is written with the cached BigDecimal token.
      java.math.BigDecimal out = ((CallableStatement)objectReference.getImplementation()).getBigDecimal(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,bigDecimalClass==null?(bigDecimalClass=loadClass("java.math.BigDecimal")):bigDecimalClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.math.BigDecimal CallableStatement.getBigDecimal(int, int)
    case 12:
    {
      // Two int arguments: the index and the scale passed to the two-argument getBigDecimal.
      int in0;
      int in1;

      try
      {
        // First int is the index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Second int is the scale. For a request carrying 3 then 2, the call below receives
        // getBigDecimal(3, 2).
        in1 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The result is marshalled the same way as in the one-argument form.
      java.math.BigDecimal out = ((CallableStatement)objectReference.getImplementation()).getBigDecimal(in0, in1);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,bigDecimalClass==null?(bigDecimalClass=loadClass("java.math.BigDecimal")):bigDecimalClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Date CallableStatement.getDate(int)
    case 13:
    {
      // Index for getDate.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Date result shares sqlDateClass with the setDate argument paths.
      java.sql.Date out = ((CallableStatement)objectReference.getImplementation()).getDate(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlDateClass==null?(sqlDateClass=loadClass("java.sql.Date")):sqlDateClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Date CallableStatement.getDate(int, java.util.Calendar)
    case 14:
    {
      // Index then Calendar, read in that order.
      int in0;
      java.util.Calendar in1;

      try
      {
        // Index first.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The Calendar comes as an object and is cast after reading. If the stream yields some
        // other type, ClassCastException escapes, because neither catch covers it.
        in1 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // ClassNotFoundException from the Calendar read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Date result is written with the same token as in the one-argument getDate.
      java.sql.Date out = ((CallableStatement)objectReference.getImplementation()).getDate(in0, in1);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlDateClass==null?(sqlDateClass=loadClass("java.sql.Date")):sqlDateClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.SQLWarning Statement.getWarnings()
    case 15:
    {
      // Takes no arguments. The warning chain the implementation returns is written as one
      // SQLWarning object.
      java.sql.SQLWarning out = ((Statement)objectReference.getImplementation()).getWarnings();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlWarningClass==null?(sqlWarningClass=loadClass("java.sql.SQLWarning")):sqlWarningClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Time CallableStatement.getTime(int)
    case 16:
    {
      // Index for getTime.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Time result with its cached token.
      java.sql.Time out = ((CallableStatement)objectReference.getImplementation()).getTime(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlTimeClass==null?(sqlTimeClass=loadClass("java.sql.Time")):sqlTimeClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Time CallableStatement.getTime(int, java.util.Calendar)
    case 17:
    {
      // Index then Calendar for the two-argument getTime.
      int in0;
      java.util.Calendar in1;

      try
      {
        // Index first.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Calendar second; it shares calendarClass with the getDate and getTimestamp forms.
        in1 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable Calendar class from the stream.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Result written with sqlTimeClass as in the one-argument form.
      java.sql.Time out = ((CallableStatement)objectReference.getImplementation()).getTime(in0, in1);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlTimeClass==null?(sqlTimeClass=loadClass("java.sql.Time")):sqlTimeClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Timestamp CallableStatement.getTimestamp(int)
    case 18:
    {
      // Index for getTimestamp.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Timestamp result with its cached token.
      java.sql.Timestamp out = ((CallableStatement)objectReference.getImplementation()).getTimestamp(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlTimestampClass==null?(sqlTimestampClass=loadClass("java.sql.Timestamp")):sqlTimestampClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Timestamp CallableStatement.getTimestamp(int, java.util.Calendar)
    case 19:
    {
      // Index then Calendar for the two-argument getTimestamp.
      int in0;
      java.util.Calendar in1;

      try
      {
        // Index first.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Calendar second, with the shared calendarClass token.
        in1 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class from the stream.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // Result marshalled like the one-argument form.
      java.sql.Timestamp out = ((CallableStatement)objectReference.getImplementation()).getTimestamp(in0, in1);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlTimestampClass==null?(sqlTimestampClass=loadClass("java.sql.Timestamp")):sqlTimestampClass);
      }
      catch(java.io.IOException e)
      {
        // The timestamp was already fetched when this write fails.
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //double CallableStatement.getDouble(int)
    case 20:
    {
      // Index for getDouble.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The double goes out with writeDouble, a fixed-width primitive write with no class token.
      double out = ((CallableStatement)objectReference.getImplementation()).getDouble(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeDouble(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //float CallableStatement.getFloat(int)
    case 21:
    {
      // Index for getFloat.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The float goes out with writeFloat.
      float out = ((CallableStatement)objectReference.getImplementation()).getFloat(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeFloat(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.executeUpdate(String)
    case 22:
    {
      // SQL text for executeUpdate, read with readString as in the execute and executeQuery cases.
      String in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The int count returned by the implementation is passed to writeInt unchanged.
      int out = ((Statement)objectReference.getImplementation()).executeUpdate(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int PreparedStatement.executeUpdate()
    case 23:
    {
      // Takes no arguments; it uses the parameters already set on the implementation.
      int out = ((PreparedStatement)objectReference.getImplementation()).executeUpdate();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getFetchDirection()
    case 24:
    {
      // The following getters from here through getUpdateCount take no arguments and each write
      // one int.
      int out = ((Statement)objectReference.getImplementation()).getFetchDirection();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getFetchSize()
    case 25:
    {
      // Fetch size result, written as an int.
      int out = ((Statement)objectReference.getImplementation()).getFetchSize();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int CallableStatement.getInt(int)
    case 26:
    {
      // Index for getInt.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // An int in and an int out.
      int out = ((CallableStatement)objectReference.getImplementation()).getInt(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getMaxFieldSize()
    case 27:
    {
      // No arguments; max field size written as an int.
      int out = ((Statement)objectReference.getImplementation()).getMaxFieldSize();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getMaxRows()
    case 28:
    {
      // No arguments; max rows written as an int.
      int out = ((Statement)objectReference.getImplementation()).getMaxRows();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getQueryTimeout()
    case 29:
    {
      // No arguments; query timeout written as an int.
      int out = ((Statement)objectReference.getImplementation()).getQueryTimeout();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getResultSetConcurrency()
    case 30:
    {
      // No arguments; result set concurrency written as an int.
      int out = ((Statement)objectReference.getImplementation()).getResultSetConcurrency();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getResultSetType()
    case 31:
    {
      // No arguments; result set type written as an int.
      int out = ((Statement)objectReference.getImplementation()).getResultSetType();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //int Statement.getUpdateCount()
    case 32:
    {
      // No arguments. Its value depends on the last execute made through an earlier invocation.
      int out = ((Statement)objectReference.getImplementation()).getUpdateCount();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeInt(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Array CallableStatement.getArray(int)
    case 33:
    {
      // Index for getArray.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Array result is written with sqlArrayClass, which the setArray argument path also
      // uses.
      java.sql.Array out = ((CallableStatement)objectReference.getImplementation()).getArray(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlArrayClass==null?(sqlArrayClass=loadClass("java.sql.Array")):sqlArrayClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Blob CallableStatement.getBlob(int)
    case 34:
    {
      // Index for getBlob.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Blob result is written with sqlBlobClass.
      java.sql.Blob out = ((CallableStatement)objectReference.getImplementation()).getBlob(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlBlobClass==null?(sqlBlobClass=loadClass("java.sql.Blob")):sqlBlobClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Clob CallableStatement.getClob(int)
    case 35:
    {
      // Index for getClob.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Clob result is written with sqlClobClass.
      java.sql.Clob out = ((CallableStatement)objectReference.getImplementation()).getClob(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlClobClass==null?(sqlClobClass=loadClass("java.sql.Clob")):sqlClobClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Connection Statement.getConnection()
    case 36:
    {
      // No arguments. The Connection object is written with its own token.
      java.sql.Connection out = ((Statement)objectReference.getImplementation()).getConnection();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlConnectionClass==null?(sqlConnectionClass=loadClass("java.sql.Connection")):sqlConnectionClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.Ref CallableStatement.getRef(int)
    case 37:
    {
      // Index for getRef.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The Ref result is written with sqlRefClass.
      java.sql.Ref out = ((CallableStatement)objectReference.getImplementation()).getRef(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlRefClass==null?(sqlRefClass=loadClass("java.sql.Ref")):sqlRefClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.ResultSet Statement.executeQuery(String)
    case 38:
    {
      // SQL text for executeQuery.
      String in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The ResultSet is written as an object with sqlResultSetClass, the same token the other two
      // ResultSet-returning cases use.
      java.sql.ResultSet out = ((Statement)objectReference.getImplementation()).executeQuery(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlResultSetClass==null?(sqlResultSetClass=loadClass("java.sql.ResultSet")):sqlResultSetClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.ResultSet PreparedStatement.executeQuery()
    case 39:
    {
      // Takes no arguments; the query and parameters come from the prepared implementation's
      // state.
      java.sql.ResultSet out = ((PreparedStatement)objectReference.getImplementation()).executeQuery();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlResultSetClass==null?(sqlResultSetClass=loadClass("java.sql.ResultSet")):sqlResultSetClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.ResultSet Statement.getResultSet()
    case 40:
    {
      // Takes no arguments. It returns whatever result the implementation holds from an earlier
      // execute.
      java.sql.ResultSet out = ((Statement)objectReference.getImplementation()).getResultSet();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlResultSetClass==null?(sqlResultSetClass=loadClass("java.sql.ResultSet")):sqlResultSetClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //java.sql.ResultSetMetaData PreparedStatement.getMetaData()
    case 41:
    {
      // Takes no arguments. The metadata object is written with its own token.
      java.sql.ResultSetMetaData out = ((PreparedStatement)objectReference.getImplementation()).getMetaData();
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeObject(out,sqlResultSetMetaDataClass==null?(sqlResultSetMetaDataClass=loadClass("java.sql.ResultSetMetaData")):sqlResultSetMetaDataClass);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //long CallableStatement.getLong(int)
    case 42:
    {
      // Index for getLong.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The long result is written with writeLong.
      long out = ((CallableStatement)objectReference.getImplementation()).getLong(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeLong(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //short CallableStatement.getShort(int)
    case 43:
    {
      // Index for getShort.
      int in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      // The short result is written with writeShort.
      short out = ((CallableStatement)objectReference.getImplementation()).getShort(in0);
      try
      {
        ((WRMIOutputStream)outgoingResponse).writeShort(out);
      }
      catch(java.io.IOException e)
      {
        throw new weblogic.rmi.MarshalException("error marshalling return", e);
      }
      break;
    }

      //void Statement.addBatch(String)
    case 44:
    {
      // SQL text for addBatch. From here to the end, every case is a void method and writes
      // nothing to the response.
      String in0;

      try
      {
        in0 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).addBatch(in0);
      // The response goes back with no payload. The caller must expect an empty reply for these
      // indexes rather than try to read a value.
      break;
    }

      //void PreparedStatement.addBatch()
    case 45:
    {
      ((PreparedStatement)objectReference.getImplementation()).addBatch();
      // No arguments are read and nothing is written. The call changes only the implementation's
      // batch state.
      break;
    }

      //void Statement.cancel()
    case 46:
    {
      ((Statement)objectReference.getImplementation()).cancel();
      // No arguments and no reply. Exceptions from cancel propagate out of invoke.
      break;
    }

      //void Statement.clearBatch()
    case 47:
    {
      ((Statement)objectReference.getImplementation()).clearBatch();
      // No arguments. This empties the batch that executeBatch would otherwise run.
      break;
    }

      //void PreparedStatement.clearParameters()
    case 48:
    {
      ((PreparedStatement)objectReference.getImplementation()).clearParameters();
      // No arguments. This resets the state that the set cases built up.
      break;
    }

      //void Statement.clearWarnings()
    case 49:
    {
      ((Statement)objectReference.getImplementation()).clearWarnings();
      // No arguments. After this, getWarnings reports whatever the implementation now holds.
      break;
    }

      //void Statement.close()
    case 50:
    {
      ((Statement)objectReference.getImplementation()).close();
      // No arguments. The reference still reaches the implementation after this, so later
      // invocations go to the closed object and their outcome depends on it.
      break;
    }

      //void CallableStatement.registerOutParameter(int, int)
    case 51:
    {
      // Index and SQL type code.
      int in0;
      int in1;

      try
      {
        // Index first.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Type code second. For a request carrying 2 then 12, the call below is
        // registerOutParameter(2, 12).
        in1 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // A stream that ends after the first int fails here and registers nothing.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((CallableStatement)objectReference.getImplementation()).registerOutParameter(in0, in1);
      // Nothing is written back.
      break;
    }

      //void CallableStatement.registerOutParameter(int, int, int)
    case 52:
    {
      // Index, SQL type and a third int, all read as ints in order.
      int in0;
      int in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // SQL type.
        in1 = ((WRMIInputStream)incomingRequest).readInt();
        // Third int, passed through unchanged as the last argument.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((CallableStatement)objectReference.getImplementation()).registerOutParameter(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void CallableStatement.registerOutParameter(int, int, String)
    case 53:
    {
      // Index, SQL type and a type name string.
      int in0;
      int in1;
      String in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // SQL type.
        in1 = ((WRMIInputStream)incomingRequest).readInt();
        // The name is read with readString after the two ints; reversing the order on the caller's
        // side would misread every field.
        in2 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((CallableStatement)objectReference.getImplementation()).registerOutParameter(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setArray(int, java.sql.Array)
    case 54:
    {
      // Index and Array object.
      int in0;
      java.sql.Array in1;

      try
      {
        // Index first.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The Array is deserialized with the same token used for the getArray result.
        in1 = (java.sql.Array)((WRMIInputStream)incomingRequest).readObject(sqlArrayClass==null?(sqlArrayClass=loadClass("java.sql.Array")):sqlArrayClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // An unloadable class inside the Array stream.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setArray(in0, in1);
      // Nothing is written back.
      break;
    }

      //void PreparedStatement.setAsciiStream(int, java.io.InputStream, int)
    case 55:
    {
      // Index, InputStream and length, read interleaved as int, object, int.
      int in0;
      java.io.InputStream in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The stream object sits between the two ints on the wire.
        in1 = (java.io.InputStream)((WRMIInputStream)incomingRequest).readObject(inputStreamClass==null?(inputStreamClass=loadClass("java.io.InputStream")):inputStreamClass);
        // Length, read last.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any of the three reads.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class while reading the stream object.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setAsciiStream(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setAsciiStream(int, weblogic.jdbc.common.internal.BlockGetter, int, int)
    case 56:
    {
      // Index, a BlockGetter object and two trailing ints, read in that order and passed straight
      // to the four-argument setAsciiStream.
      int in0;
      weblogic.jdbc.common.internal.BlockGetter in1;
      int in2;
      int in3;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The BlockGetter object is deserialized with its cached token.
        in1 = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)incomingRequest).readObject(blockGetterClass==null?(blockGetterClass=loadClass("weblogic.jdbc.common.internal.BlockGetter")):blockGetterClass);
        // First trailing int.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
        // Second trailing int.
        in3 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any of the four reads.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class while reading the BlockGetter.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setAsciiStream(in0, in1, in2, in3);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBigDecimal(int, java.math.BigDecimal)
    case 57:
    {
      // Index and BigDecimal.
      int in0;
      java.math.BigDecimal in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // BigDecimal object, sharing the token with the getBigDecimal results.
        in1 = (java.math.BigDecimal)((WRMIInputStream)incomingRequest).readObject(bigDecimalClass==null?(bigDecimalClass=loadClass("java.math.BigDecimal")):bigDecimalClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBigDecimal(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBinaryStream(int, java.io.InputStream, int)
    case 58:
    {
      // Index, InputStream and length, in the same layout as the three-argument setAsciiStream.
      int in0;
      java.io.InputStream in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Stream object.
        in1 = (java.io.InputStream)((WRMIInputStream)incomingRequest).readObject(inputStreamClass==null?(inputStreamClass=loadClass("java.io.InputStream")):inputStreamClass);
        // Length.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBinaryStream(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBinaryStream(int, weblogic.jdbc.common.internal.BlockGetter, int, int)
    case 59:
    {
      // Index, BlockGetter and two ints, in the same layout as the four-argument setAsciiStream.
      int in0;
      weblogic.jdbc.common.internal.BlockGetter in1;
      int in2;
      int in3;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // BlockGetter object.
        in1 = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)incomingRequest).readObject(blockGetterClass==null?(blockGetterClass=loadClass("weblogic.jdbc.common.internal.BlockGetter")):blockGetterClass);
        // First trailing int.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
        // Second trailing int.
        in3 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBinaryStream(in0, in1, in2, in3);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBlob(int, java.sql.Blob)
    case 60:
    {
      // Index and Blob.
      int in0;
      java.sql.Blob in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Blob object with sqlBlobClass.
        in1 = (java.sql.Blob)((WRMIInputStream)incomingRequest).readObject(sqlBlobClass==null?(sqlBlobClass=loadClass("java.sql.Blob")):sqlBlobClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBlob(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBoolean(int, boolean)
    case 61:
    {
      // Index and boolean, both primitives, so no ClassNotFoundException catch is needed.
      int in0;
      boolean in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readBoolean.
        in1 = ((WRMIInputStream)incomingRequest).readBoolean();
      }
      catch (java.io.IOException e)
      {
        // The only catch, since no object is read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBoolean(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setByte(int, byte)
    case 62:
    {
      // Index and byte value.
      int in0;
      byte in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // readByte supplies the value; the cast keeps it a byte for setByte.
        in1 = (byte)((WRMIInputStream)incomingRequest).readByte();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setByte(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setBytes(int, byte[])
    case 63:
    {
      // Index and byte array.
      int in0;
      byte[] in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The array is read as an object with the "[B" token, the same one getBytes uses to write.
        in1 = (byte[])((WRMIInputStream)incomingRequest).readObject(byteArrayClass==null?(byteArrayClass=loadClass("[B")):byteArrayClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setBytes(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setCharacterStream(int, java.io.Reader, int)
    case 64:
    {
      // Index, Reader and length.
      int in0;
      java.io.Reader in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The Reader object is read with readerClass, which no other case uses.
        in1 = (java.io.Reader)((WRMIInputStream)incomingRequest).readObject(readerClass==null?(readerClass=loadClass("java.io.Reader")):readerClass);
        // Length.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setCharacterStream(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setClob(int, java.sql.Clob)
    case 65:
    {
      // Index and Clob.
      int in0;
      java.sql.Clob in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Clob object with sqlClobClass.
        in1 = (java.sql.Clob)((WRMIInputStream)incomingRequest).readObject(sqlClobClass==null?(sqlClobClass=loadClass("java.sql.Clob")):sqlClobClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setClob(in0, in1);
      // No reply payload.
      break;
    }

      //void Statement.setCursorName(String)
    case 66:
    {
      // Cursor name, the only argument.
      String in0;

      try
      {
        // Read with readString.
        in0 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setCursorName(in0);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setDate(int, java.sql.Date)
    case 67:
    {
      // Index and Date.
      int in0;
      java.sql.Date in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Date object with sqlDateClass.
        in1 = (java.sql.Date)((WRMIInputStream)incomingRequest).readObject(sqlDateClass==null?(sqlDateClass=loadClass("java.sql.Date")):sqlDateClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setDate(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setDate(int, java.sql.Date, java.util.Calendar)
    case 68:
    {
      // Index, Date, then Calendar, read in that order.
      int in0;
      java.sql.Date in1;
      java.util.Calendar in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The Date comes before the Calendar on the wire.
        in1 = (java.sql.Date)((WRMIInputStream)incomingRequest).readObject(sqlDateClass==null?(sqlDateClass=loadClass("java.sql.Date")):sqlDateClass);
        // Calendar last.
        in2 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class in either object.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setDate(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setDouble(int, double)
    case 69:
    {
      // Index and double.
      int in0;
      double in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readDouble.
        in1 = (double)((WRMIInputStream)incomingRequest).readDouble();
      }
      catch (java.io.IOException e)
      {
        // Primitive reads only, so one catch is enough.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setDouble(in0, in1);
      // No reply payload.
      break;
    }

      //void Statement.setEscapeProcessing(boolean)
    case 70:
    {
      // A single boolean argument.
      boolean in0;

      try
      {
        // Read with readBoolean.
        in0 = ((WRMIInputStream)incomingRequest).readBoolean();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setEscapeProcessing(in0);
      // No reply payload.
      break;
    }

      //void Statement.setFetchDirection(int)
    case 71:
    {
      // Fetch direction as an int.
      int in0;

      try
      {
        // Read with readInt.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setFetchDirection(in0);
      // No reply payload; getFetchDirection can later report the value through the implementation.
      break;
    }

      //void Statement.setFetchSize(int)
    case 72:
    {
      // Fetch size as an int.
      int in0;

      try
      {
        // Read with readInt.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setFetchSize(in0);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setFloat(int, float)
    case 73:
    {
      // Index and float.
      int in0;
      float in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readFloat.
        in1 = (float)((WRMIInputStream)incomingRequest).readFloat();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setFloat(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setInt(int, int)
    case 74:
    {
      // Index and int value, both plain ints.
      int in0;
      int in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Value. For a request carrying 1 then 42, the call below is setInt(1, 42).
        in1 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setInt(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setLong(int, long)
    case 75:
    {
      // Index and long.
      int in0;
      long in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readLong.
        in1 = (long)((WRMIInputStream)incomingRequest).readLong();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setLong(in0, in1);
      // No reply payload.
      break;
    }

      //void Statement.setMaxFieldSize(int)
    case 76:
    {
      // Max field size as an int.
      int in0;

      try
      {
        // Read with readInt.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setMaxFieldSize(in0);
      // No reply payload.
      break;
    }

      //void Statement.setMaxRows(int)
    case 77:
    {
      // Max rows as an int.
      int in0;

      try
      {
        // Read with readInt.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setMaxRows(in0);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setNull(int, int)
    case 78:
    {
      // Index and SQL type code.
      int in0;
      int in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Type code.
        in1 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setNull(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setNull(int, int, String)
    case 79:
    {
      // Index, SQL type and type name.
      int in0;
      int in1;
      String in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Type code.
        in1 = ((WRMIInputStream)incomingRequest).readInt();
        // The name string is read after both ints.
        in2 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setNull(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setObject(int, Object)
    case 80:
    {
      // Index and an arbitrary object.
      int in0;
      Object in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Read with the plain Object token, so the value keeps whatever concrete class the stream
        // yields.
        in1 = (Object)((WRMIInputStream)incomingRequest).readObject(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class for the object sent.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setObject(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setObject(int, Object, int)
    case 81:
    {
      // Index, object and target SQL type.
      int in0;
      Object in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Object.
        in1 = (Object)((WRMIInputStream)incomingRequest).readObject(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass);
        // Target SQL type, read last.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setObject(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setObject(int, Object, int, int)
    case 82:
    {
      // Index, object, target SQL type and a fourth int.
      int in0;
      Object in1;
      int in2;
      int in3;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Object.
        in1 = (Object)((WRMIInputStream)incomingRequest).readObject(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass);
        // Target SQL type.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
        // Fourth int, passed through unchanged.
        in3 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setObject(in0, in1, in2, in3);
      // No reply payload.
      break;
    }

      //void Statement.setQueryTimeout(int)
    case 83:
    {
      // Timeout as an int.
      int in0;

      try
      {
        // Read with readInt.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from the read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((Statement)objectReference.getImplementation()).setQueryTimeout(in0);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setRef(int, java.sql.Ref)
    case 84:
    {
      // Index and Ref.
      int in0;
      java.sql.Ref in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Ref object with sqlRefClass.
        in1 = (java.sql.Ref)((WRMIInputStream)incomingRequest).readObject(sqlRefClass==null?(sqlRefClass=loadClass("java.sql.Ref")):sqlRefClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setRef(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setShort(int, short)
    case 85:
    {
      // Index and short.
      int in0;
      short in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readShort.
        in1 = (short)((WRMIInputStream)incomingRequest).readShort();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setShort(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setString(int, String)
    case 86:
    {
      // Index and String value.
      int in0;
      String in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // The value is read with readString, not readObject, so no class token or
        // ClassNotFoundException catch applies.
        in1 = ((WRMIInputStream)incomingRequest).readString();
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setString(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setTime(int, java.sql.Time)
    case 87:
    {
      // Index and Time.
      int in0;
      java.sql.Time in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Time object with sqlTimeClass.
        in1 = (java.sql.Time)((WRMIInputStream)incomingRequest).readObject(sqlTimeClass==null?(sqlTimeClass=loadClass("java.sql.Time")):sqlTimeClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setTime(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setTime(int, java.sql.Time, java.util.Calendar)
    case 88:
    {
      // Index, Time, then Calendar.
      int in0;
      java.sql.Time in1;
      java.util.Calendar in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Time before Calendar on the wire.
        in1 = (java.sql.Time)((WRMIInputStream)incomingRequest).readObject(sqlTimeClass==null?(sqlTimeClass=loadClass("java.sql.Time")):sqlTimeClass);
        // Calendar last.
        in2 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class in either object.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setTime(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setTimestamp(int, java.sql.Timestamp)
    case 89:
    {
      // Index and Timestamp.
      int in0;
      java.sql.Timestamp in1;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Timestamp object with sqlTimestampClass.
        in1 = (java.sql.Timestamp)((WRMIInputStream)incomingRequest).readObject(sqlTimestampClass==null?(sqlTimestampClass=loadClass("java.sql.Timestamp")):sqlTimestampClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from either read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setTimestamp(in0, in1);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setTimestamp(int, java.sql.Timestamp, java.util.Calendar)
    case 90:
    {
      // Index, Timestamp, then Calendar.
      int in0;
      java.sql.Timestamp in1;
      java.util.Calendar in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Timestamp second.
        in1 = (java.sql.Timestamp)((WRMIInputStream)incomingRequest).readObject(sqlTimestampClass==null?(sqlTimestampClass=loadClass("java.sql.Timestamp")):sqlTimestampClass);
        // Calendar last.
        in2 = (java.util.Calendar)((WRMIInputStream)incomingRequest).readObject(calendarClass==null?(calendarClass=loadClass("java.util.Calendar")):calendarClass);
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class in either object.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setTimestamp(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setUnicodeStream(int, java.io.InputStream, int)
    case 91:
    {
      // Index, InputStream and length, in the same layout as the other three-argument stream
      // setters.
      int in0;
      java.io.InputStream in1;
      int in2;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // Stream object with inputStreamClass.
        in1 = (java.io.InputStream)((WRMIInputStream)incomingRequest).readObject(inputStreamClass==null?(inputStreamClass=loadClass("java.io.InputStream")):inputStreamClass);
        // Length.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setUnicodeStream(in0, in1, in2);
      // No reply payload.
      break;
    }

      //void PreparedStatement.setUnicodeStream(int, weblogic.jdbc.common.internal.BlockGetter, int, int)
    case 92:
    {
      // Index, BlockGetter and two ints, in the same layout as the other four-argument stream
      // setters.
      int in0;
      weblogic.jdbc.common.internal.BlockGetter in1;
      int in2;
      int in3;

      try
      {
        // Index.
        in0 = ((WRMIInputStream)incomingRequest).readInt();
        // BlockGetter object.
        in1 = (weblogic.jdbc.common.internal.BlockGetter)((WRMIInputStream)incomingRequest).readObject(blockGetterClass==null?(blockGetterClass=loadClass("weblogic.jdbc.common.internal.BlockGetter")):blockGetterClass);
        // First trailing int.
        in2 = ((WRMIInputStream)incomingRequest).readInt();
        // Second trailing int.
        in3 = ((WRMIInputStream)incomingRequest).readInt();
      }
      catch (java.io.IOException e)
      {
        // IOException from any read.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }
      catch (java.lang.ClassNotFoundException e)
      {
        // Unloadable class.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", e);        
      }

      ((PreparedStatement)objectReference.getImplementation()).setUnicodeStream(in0, in1, in2, in3);
      // Last case. A new method would need the next free number, 93, and a matching index on the
      // calling side.
      break;
    }

      // Reached for any index outside 0 through 92, including negative ones. For example, 93 lands
      // here before any argument is read or any implementation method runs.
      default:
          // Reports the bad index as UnmarshalException, with the text from methodInfo for that
          // index placed in the message.
          throw new weblogic.rmi.UnmarshalException("Method identifier [" +
              methodInfo( methodIndex) + "] out of range");
    }
    // Returned for every case that completes, with or without a written return value. Every
    // failure path throws before this point.
    return outgoingResponse;
  }

  
}
