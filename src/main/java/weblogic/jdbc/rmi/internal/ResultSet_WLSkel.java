/*
 * Serves remote calls on a result-set implementation. Each call arrives as a numbered request: the
 * number picks a method, that method's arguments are read from the request stream in a fixed
 * order, and the method is called on the object held by the server reference. The typed return
 * value is then written onto the response stream. Stream errors while reading become
 * UnmarshalException and stream errors while writing become MarshalException, while exceptions
 * thrown by the implementation pass through unchanged. Class objects that tag object-typed return
 * values are looked up by name on first use and kept in static fields shared by every call.
 */
package weblogic.jdbc.rmi.internal;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;

import weblogic.jdbc.common.internal.BlockGetter;
import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Every field is static, so an instance carries no state of its own; each call takes its target
 * object from the reference argument, and methodInfo from the Skeleton base supplies the text for
 * the out-of-range message.
 */
public final class ResultSet_WLSkel extends weblogic.rmi.extensions.Skeleton {
   private static final boolean verbose_methods = false;
   /**
    * The getter below returns the literal 4 rather than this constant, so changing one value
    * without the other would let the two disagree.
    */
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Cache of the Class passed to writeObject for byte[] results of methods 6 and 7. It stays null
    * until the first such return, then holds what classForName found; the fields below follow the
    * same lazy pattern for their own return types.
    */
   static Class byteArrayClass;
   /**
    * Shared by methods 8 to 13, all of which return an InputStream.
    */
   static Class inputStreamClass;
   /**
    * Used by methods 14 and 15, whose declared return type is Object.
    */
   static Class objectClass;
   /**
    * Used by methods 19 and 20.
    */
   static Class bigDecimalClass;
   /**
    * Used by methods 21 and 22.
    */
   static Class dateClass;
   /**
    * Used only by method 23.
    */
   static Class sqlWarningClass;
   /**
    * Used by methods 24 and 25.
    */
   static Class timeClass;
   /**
    * Used by methods 26 and 27.
    */
   static Class timestampClass;
   /**
    * Used only by method 37.
    */
   static Class resultSetMetaDataClass;
   /**
    * Used only by method 38; unlike the other cached classes, it names a type from this product's
    * own common package.
    */
   static Class blockGetterClass;

   /**
    * Gives the Skeleton base the template version, 4, which is the same value as
    * WEBLOGIC_TEMPLATE_VERSION.
    */
   protected final int get_weblogic_template_version() {
      return 4;
   }

   /**
    * Casts request to WRMIInputStream and response to WRMIOutputStream, so both must be those
    * stream types or a ClassCastException results. Exceptions thrown by the implementation method
    * are never caught here and reach the caller of invoke, which is why the signature declares
    * Throwable. The response object passed in is the one returned.
    */
   public OutgoingResponse invoke(ServerObjectReference reference, int methodId, IncomingRequest request, OutgoingResponse response) throws Throwable {
      // These locals are declared once and reused by many cases; each case assigns what it reads
      // before using it, which satisfies Java's definite-assignment check across the switch.
      WRMIOutputStream out;
      int intArg;
      int intArg2;
      String stringArg;
      int intResult;
      byte byteResult;
      boolean boolResult;
      // Each case unmarshals the arguments, calls the implementation and marshals the result.
      switch(methodId) {
      // Method 0 reads one int column index, calls getBoolean and writes the boolean. Like every
      // case with arguments, it reads them all before the implementation is reached, so a short or
      // broken request fails with UnmarshalException and never calls into the result set.
      case 0:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            // The IOException is kept as the cause, so the original stream failure stays attached
            // to the exception sent back.
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // The target is fetched from the reference on every call and cast to this package's
         // ResultSet type, because the name is not imported from java.sql; that type declares the
         // extra methods used by cases 35, 36 and 38.
         boolResult = ((ResultSet)reference.getImplementation()).getBoolean(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeBoolean(boolResult);
            // The break sits inside the try, so the switch is left only after the write succeeded;
            // a failing write jumps to the catch instead.
            break;
         } catch (IOException e) {
            // Wrapping the failure as MarshalException tells the caller the method already ran and
            // only the reply was lost.
            throw new MarshalException("error marshalling return", e);
         }
      // Method 1 is the by-name twin of method 0: the column arrives as a string read with
      // readString. Most getters below come in such pairs, an index version followed by a name
      // version.
      case 1:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         boolResult = ((ResultSet)reference.getImplementation()).getBoolean(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeBoolean(boolResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 2 has no arguments, so nothing is read from the request before next() is called.
      case 2:
         boolResult = ((ResultSet)reference.getImplementation()).next();

         try {
            out = (WRMIOutputStream)response;
            out.writeBoolean(boolResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 3:
         // Like method 2, method 3 takes no arguments; its answer can depend only on state kept by
         // the implementation object, since this skeleton holds nothing between calls.
         boolResult = ((ResultSet)reference.getImplementation()).wasNull();

         try {
            out = (WRMIOutputStream)response;
            out.writeBoolean(boolResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 4 returns a byte. The primitive results here (boolean, byte, short, int, long,
      // float, double) are written with their own typed writer and carry no class tag, unlike the
      // writeObject results.
      case 4:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         byteResult = ((ResultSet)reference.getImplementation()).getByte(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeByte(byteResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 5:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         byteResult = ((ResultSet)reference.getImplementation()).getByte(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeByte(byteResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 6 returns a byte array, which is written as an object rather than with a primitive
      // writer.
      case 6:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         byte[] bytesByIndex = ((ResultSet)reference.getImplementation()).getBytes(intArg);

         try {
            out = (WRMIOutputStream)response;
            // "[B" is the JVM's binary name for the byte[] class, which Class.forName accepts. The
            // ternary calls classForName and stores its result only while the field is null, so
            // the lookup happens on the first byte[] return and is reused afterwards; no lock is
            // held, so concurrent first calls may each do the lookup.
            out.writeObject(bytesByIndex, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 7:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         byte[] bytesByName = ((ResultSet)reference.getImplementation()).getBytes(stringArg);

         try {
            out = (WRMIOutputStream)response;
            // Same cached byte[] class as method 6; whichever of the two cases runs first fills
            // the field.
            out.writeObject(bytesByName, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 8 to 13 return ASCII, binary and Unicode streams by index or by name. All six pass
      // inputStreamClass, so the class given to writeObject is InputStream whatever concrete
      // stream the implementation returns.
      case 8:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream asciiByIndex = ((ResultSet)reference.getImplementation()).getAsciiStream(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(asciiByIndex, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 9:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream asciiByName = ((ResultSet)reference.getImplementation()).getAsciiStream(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(asciiByName, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 10 differs from method 8 only in the implementation method called, getBinaryStream.
      case 10:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream binaryByIndex = ((ResultSet)reference.getImplementation()).getBinaryStream(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(binaryByIndex, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 11:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream binaryByName = ((ResultSet)reference.getImplementation()).getBinaryStream(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(binaryByName, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 12 uses getUnicodeStream and the same shared InputStream class.
      case 12:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream unicodeByIndex = ((ResultSet)reference.getImplementation()).getUnicodeStream(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(unicodeByIndex, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 13:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         InputStream unicodeByName = ((ResultSet)reference.getImplementation()).getUnicodeStream(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(unicodeByName, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 14 returns the column as an untyped Object.
      case 14:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Object objectByIndex = ((ResultSet)reference.getImplementation()).getObject(intArg);

         try {
            out = (WRMIOutputStream)response;
            // The class argument is the declared return type, Object, not the runtime class of the
            // value.
            out.writeObject(objectByIndex, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 15:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Object objectByName = ((ResultSet)reference.getImplementation()).getObject(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(objectByName, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 16 has no arguments and writes the cursor name with writeString rather than
      // writeObject; the getString cases 17 and 18 also use writeString.
      case 16:
         String cursorName = ((ResultSet)reference.getImplementation()).getCursorName();

         try {
            out = (WRMIOutputStream)response;
            out.writeString(cursorName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 17:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         String stringByIndex = ((ResultSet)reference.getImplementation()).getString(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeString(stringByIndex);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 18:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         String stringByName = ((ResultSet)reference.getImplementation()).getString(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeString(stringByName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 19 reads two ints in order: the column index, then the second getBigDecimal
      // argument. The sender must write them in the same order; a request carrying 3 then 2 leads
      // to getBigDecimal(3, 2), and the reversed order would lead to getBigDecimal(2, 3) with no
      // error raised here.
      case 19:
         try {
            intArg = ((WRMIInputStream)request).readInt();
            intArg2 = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         BigDecimal decimalByIndex = ((ResultSet)reference.getImplementation()).getBigDecimal(intArg, intArg2);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(decimalByIndex, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 20 reads the column name first and then the int, so on the wire the string comes
      // before the number, the same layout method 19 uses with an index.
      case 20:
         try {
            stringArg = ((WRMIInputStream)request).readString();
            intArg2 = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         BigDecimal decimalByName = ((ResultSet)reference.getImplementation()).getBigDecimal(stringArg, intArg2);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(decimalByName, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 21 and 22 return java.sql.Date values, written with the cached Date class.
      case 21:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Date dateByIndex = ((ResultSet)reference.getImplementation()).getDate(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(dateByIndex, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 22:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Date dateByName = ((ResultSet)reference.getImplementation()).getDate(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(dateByName, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 23 takes no arguments and writes whatever getWarnings returns, tagged with the
      // SQLWarning class.
      case 23:
         SQLWarning warnings = ((ResultSet)reference.getImplementation()).getWarnings();

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(warnings, sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 24:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // Methods 24 and 25 write a java.sql.Time with its own cached class, kept apart from the
         // Date and Timestamp caches.
         Time timeByIndex = ((ResultSet)reference.getImplementation()).getTime(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(timeByIndex, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 25:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Time timeByName = ((ResultSet)reference.getImplementation()).getTime(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(timeByName, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 26 and 27 return Timestamp values, the last of the date and time getters.
      case 26:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Timestamp timestampByIndex = ((ResultSet)reference.getImplementation()).getTimestamp(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(timestampByIndex, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 27:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         Timestamp timestampByName = ((ResultSet)reference.getImplementation()).getTimestamp(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(timestampByName, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 28 to 31 return double and float values, each written with the writer of matching
      // width, so the value leaves unchanged from the implementation.
      case 28:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         double doubleByIndex = ((ResultSet)reference.getImplementation()).getDouble(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeDouble(doubleByIndex);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 29:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         double doubleByName = ((ResultSet)reference.getImplementation()).getDouble(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeDouble(doubleByName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 30:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         float floatByIndex = ((ResultSet)reference.getImplementation()).getFloat(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeFloat(floatByIndex);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 31:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         float floatByName = ((ResultSet)reference.getImplementation()).getFloat(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeFloat(floatByName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 32 is the only case that takes a string with no int-taking partner: findColumn gets
      // a column label and its int result goes out through writeInt.
      case 32:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         intResult = ((ResultSet)reference.getImplementation()).findColumn(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeInt(intResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 33 and 34 are the index and name forms of getInt, both writing a plain int.
      case 33:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         intResult = ((ResultSet)reference.getImplementation()).getInt(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeInt(intResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 34:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         intResult = ((ResultSet)reference.getImplementation()).getInt(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeInt(intResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 35 and 36 call registerStream, which is not part of the java.sql result-set
      // contract, with a column (index, then name form) followed by an int read second; the int
      // result is written back.
      case 35:
         try {
            intArg = ((WRMIInputStream)request).readInt();
            intArg2 = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         intResult = ((ResultSet)reference.getImplementation()).registerStream(intArg, intArg2);

         try {
            out = (WRMIOutputStream)response;
            out.writeInt(intResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 36:
         try {
            stringArg = ((WRMIInputStream)request).readString();
            intArg2 = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         // The name form keeps the same argument order as method 35, string first and int second.
         intResult = ((ResultSet)reference.getImplementation()).registerStream(stringArg, intArg2);

         try {
            out = (WRMIOutputStream)response;
            out.writeInt(intResult);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Method 37 returns metadata tagged with the ResultSetMetaData interface class, not the
      // implementation's concrete class.
      case 37:
         ResultSetMetaData metaData = ((ResultSet)reference.getImplementation()).getMetaData();

         try {
            out = (WRMIOutputStream)response;
            out.writeObject(metaData, resultSetMetaDataClass != null ? resultSetMetaDataClass : (resultSetMetaDataClass = classForName("java.sql.ResultSetMetaData")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 38:
         // Method 38 takes no arguments and returns the implementation's BlockGetter, another
         // method outside the java.sql contract.
         BlockGetter blockGetter = ((ResultSet)reference.getImplementation()).getBlockGetter();

         try {
            out = (WRMIOutputStream)response;
            // The BlockGetter class is found by its full name through classForName, the same way
            // as the JDK types above.
            out.writeObject(blockGetter, blockGetterClass != null ? blockGetterClass : (blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter")));
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 39 and 40 write a long; methods 41 and 42 write a short; each follows the
      // index-then-name pattern.
      case 39:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         long longByIndex = ((ResultSet)reference.getImplementation()).getLong(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeLong(longByIndex);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 40:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         long longByName = ((ResultSet)reference.getImplementation()).getLong(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeLong(longByName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 41:
         try {
            intArg = ((WRMIInputStream)request).readInt();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         short shortByIndex = ((ResultSet)reference.getImplementation()).getShort(intArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeShort(shortByIndex);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      case 42:
         try {
            stringArg = ((WRMIInputStream)request).readString();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         }

         short shortByName = ((ResultSet)reference.getImplementation()).getShort(stringArg);

         try {
            out = (WRMIOutputStream)response;
            out.writeShort(shortByName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      // Methods 43 and 44 are void: nothing is read and nothing is written, so they have no
      // MarshalException path, and the response goes back without a payload.
      case 43:
         ((ResultSet)reference.getImplementation()).clearWarnings();
         break;
      // Method 44 closes the implementation object; this skeleton keeps no reference to it, so any
      // later call through the same reference meets whatever state close left in that object.
      case 44:
         ((ResultSet)reference.getImplementation()).close();
         break;
      // Any id outside 0 to 44, negative ones included, ends here before anything is read from the
      // request or called on the implementation; methodInfo from the Skeleton base supplies the
      // text shown in the message.
      default:
         throw new UnmarshalException("Method identifier [" + this.methodInfo(methodId) + "] out of range");
      }

      // Reached only through a break, so the returned response is the stream passed in, now
      // holding the written result, or nothing for methods 43 and 44.
      return response;
   }

   /**
    * Resolves a class by name with Class.forName, which uses the loader of this class. It turns
    * ClassNotFoundException into NoClassDefFoundError, an Error, so a missing class passes by the
    * IOException handlers in invoke and leaves it unchecked instead of becoming a
    * MarshalException.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
