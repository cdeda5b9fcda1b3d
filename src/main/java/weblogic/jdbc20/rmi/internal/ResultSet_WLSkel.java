/*
 * Serves remote calls on a result set. invoke takes a method number, reads that method's arguments
 * from the incoming request in a fixed order, calls the matching method on the object that the
 * server reference's getImplementation returns, writes any return value to the outgoing response,
 * and then returns that response. The stream carries no argument names, so each case's read order
 * must match the order in which the calling side wrote the values. A stream failure while reading
 * becomes UnmarshalException, and one while writing becomes MarshalException. The Class objects
 * passed to readObject and writeObject are resolved on first use and kept in static fields that
 * every call shares.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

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
 * A Skeleton subclass with no instance fields. Each call to invoke gets its target from the ref
 * argument, not from this object, and the only state that outlives a call is the static class
 * cache below, which fills in as cases that need a class are first used.
 */
public final class ResultSet_WLSkel extends Skeleton {
  private static final boolean verbose_methods = false;
  /**
   * Returned unchanged by the version method below and read nowhere else in this class, so
   * changing it changes only what that method reports.
   */
  static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  // lazily resolved classes used for marshalling
  static Class byteArrayClass;
  /**
   * Lookups come from the name "java.io.InputStream" on first need. The field serves two sides: it
   * writes the stream results of cases 20 to 25, and it reads the stream argument of cases 93, 94,
   * 97 and 98. All ten cases therefore share one lookup.
   */
  static Class inputStreamClass;
  /**
   * Resolved from "java.io.Reader". It writes the results of cases 26 and 27 and reads the Reader
   * argument of cases 105 and 106.
   */
  static Class readerClass;
  /**
   * Resolved from "java.lang.Object". It is the declared type for every getObject result (cases 28
   * to 31) and every updateObject value (cases 119 to 122), so the declared type says nothing
   * about the concrete class of those values.
   */
  static Class objectClass;
  /**
   * Used only on the reading side: cases 29 and 31 read the map argument with it, after the
   * column. No case writes a Map back.
   */
  static Class mapClass;
  /**
   * Resolved from "java.math.BigDecimal". It writes the results of cases 35 to 38 and reads the
   * value argument of cases 95 and 96.
   */
  static Class bigDecimalClass;
  /**
   * Resolved from "java.sql.Date", not java.util.Date. It writes the results of cases 39 to 42 and
   * reads the value argument of cases 107 and 108.
   */
  static Class dateClass;
  /**
   * Used only for reading. It serves the six calendar-taking cases 40, 42, 45, 47, 49 and 51, each
   * of which reads the Calendar right after the column argument.
   */
  static Class calendarClass;
  /**
   * Used by one case only: case 43 writes the warning chain with it.
   */
  static Class sqlWarningClass;
  /**
   * Resolved from "java.sql.Time". It writes the results of cases 44 to 47 and reads the value
   * argument of cases 128 and 129.
   */
  static Class timeClass;
  /**
   * Resolved from "java.sql.Timestamp". It writes the results of cases 48 to 51 and reads the
   * value argument of cases 130 and 131.
   */
  static Class timestampClass;
  /**
   * This field and the next three are used only for writing results: arrayClass for cases 66 and
   * 67, blobClass for 68 and 69, clobClass for 70 and 71, and refClass for 72 and 73. No update
   * case takes any of these four types as an argument.
   */
  static Class arrayClass;
  static Class blobClass;
  static Class clobClass;
  static Class refClass;
  /**
   * This field and the next two each serve one no-argument getter: case 74 for metadata, case 75
   * for the statement and case 76 for the block getter. Each is resolved the first time its case
   * runs.
   */
  static Class resultSetMetaDataClass;
  static Class statementClass;
  /**
   * This is the one cached class outside the JDK. classForName resolves it by name through this
   * class's own loader, so BlockGetter must be visible to that loader, or case 76 fails with
   * NoClassDefFoundError.
   */
  static Class blockGetterClass;

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError. That lets
   * the caching expressions sit inline inside writeObject and readObject calls without a throws
   * clause. In the result-writing try blocks, which catch only IOException, a failed lookup leaves
   * invoke as this Error rather than as a MarshalException.
   */
  static Class classForName(String name) {
    try {
      // Class.forName with one argument uses the defining loader of the calling class, which is
      // this skeleton, so the lookup sees the same classes this skeleton was loaded with.
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Only the message text of the lookup failure is carried into the new Error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Reports the constant WEBLOGIC_TEMPLATE_VERSION, which is 4. It is final, so no subclass can
   * report anything else, and it reads no state, so the answer never varies between calls.
   */
  protected final int get_weblogic_template_version() {
    return WEBLOGIC_TEMPLATE_VERSION;
  }

  /**
   * Dispatches one remote call. ref supplies the target, which each case casts to the package's
   * ResultSet type, and uninputStream and unoutputStream are cast to the WRMI stream types to read
   * arguments and write results. The same response object it was given is always returned. Cases
   * whose method has no result write nothing to it. Exceptions thrown by the target leave this
   * method unchanged, since it declares Throwable.
   */
  public OutgoingResponse invoke(ServerObjectReference ref, int methodNumber,
                                 IncomingRequest uninputStream,
                                 OutgoingResponse unoutputStream)
      throws Throwable
  {
    // Numbers 0 to 15 return a boolean, and 16 to 80 return some other value. Numbers 81 to 90
    // take no arguments and return nothing, and 91 to 131 are setters and updates that return
    // nothing. Among the updates only 123 reads no argument. The numbering must agree with the
    // numbering used by whatever sends these requests.
    switch(methodNumber)
    {
      // The request body for absolute is one int. For example, a body holding 5 becomes
      // absolute(5), and the true or false it returns goes back as a single boolean, which is all
      // this case writes.
      case 0: /* absolute */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          // The target call sits between the two try blocks. Anything it throws therefore passes
          // out unchanged and is never reported as a marshalling error. If argument reading fails,
          // the target is not called at all.
          boolean result = ((ResultSet) ref.getImplementation()).absolute(arg0);
          // Only an IOException from the write is wrapped. The result has already been computed
          // and the cursor already moved, so a write failure here does not undo the move.
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 1: /* first */
        {
          // There are no arguments, so nothing is read from uninputStream before the call.
          boolean result = ((ResultSet) ref.getImplementation()).first();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 2: /* getBoolean(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          // The column index goes to the target exactly as read, with no range check here. An
          // index of 0, or one past the last column, reaches the implementation unchanged.
          boolean result = ((ResultSet) ref.getImplementation()).getBoolean(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Both case 2 and case 3 call getBoolean. Only the method number decides whether the first
      // value is read as an int or as a string, so swapping the two numbers would misread the
      // body.
      case 3: /* getBoolean(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          boolean result = ((ResultSet) ref.getImplementation()).getBoolean(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 4 to 7 take no arguments and report where the cursor stands. Cases 8 to 10 below
      // also take no arguments but move the cursor before reporting.
      case 4: /* isAfterLast */
        {
          boolean result = ((ResultSet) ref.getImplementation()).isAfterLast();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 5: /* isBeforeFirst */
        {
          boolean result = ((ResultSet) ref.getImplementation()).isBeforeFirst();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 6: /* isFirst */
        {
          boolean result = ((ResultSet) ref.getImplementation()).isFirst();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 7: /* isLast */
        {
          boolean result = ((ResultSet) ref.getImplementation()).isLast();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 8: /* last */
        {
          boolean result = ((ResultSet) ref.getImplementation()).last();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 9: /* next */
        {
          // Cursor position lives in the implementation, not in this skeleton. Each request sees
          // the row left behind by the previous request on the same reference, so a client
          // stepping through 10 rows sends this case 10 times.
          boolean result = ((ResultSet) ref.getImplementation()).next();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 10: /* previous */
        {
          boolean result = ((ResultSet) ref.getImplementation()).previous();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The offset may be negative; for example, -2 moves back two rows. It is passed through
      // exactly as read, with no bounds applied here.
      case 11: /* relative */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          boolean result = ((ResultSet) ref.getImplementation()).relative(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 12 to 14 take no arguments and report on the current row. They depend on the cursor
      // position set by earlier requests.
      case 12: /* rowDeleted */
        {
          boolean result = ((ResultSet) ref.getImplementation()).rowDeleted();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 13: /* rowInserted */
        {
          boolean result = ((ResultSet) ref.getImplementation()).rowInserted();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 14: /* rowUpdated */
        {
          boolean result = ((ResultSet) ref.getImplementation()).rowUpdated();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The answer refers to the column most recently read through an earlier getter request on
      // this same target. A client must therefore send the getter first and this case second.
      case 15: /* wasNull */
        {
          boolean result = ((ResultSet) ref.getImplementation()).wasNull();
          try {
            ((WRMIOutputStream)unoutputStream).writeBoolean (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // A single byte is written with writeByte. Cases 16 and 17 differ only in whether the column
      // arrives as an int or as a string.
      case 16: /* getByte(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          byte result = ((ResultSet) ref.getImplementation()).getByte(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeByte (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 17: /* getByte(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          byte result = ((ResultSet) ref.getImplementation()).getByte(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeByte (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The declared type is resolved from "[B", the JVM's name for byte[], and cached in
      // byteArrayClass. Cases 19, 103 and 104 share that cache.
      case 18: /* getBytes(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          byte [] result = ((ResultSet) ref.getImplementation()).getBytes(arg0);
          // The declared return type is passed alongside the value, and the value's own class is
          // not consulted here, so a null array still has a declared type.
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 19: /* getBytes(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          byte [] result = ((ResultSet) ref.getImplementation()).getBytes(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 20 to 25 all declare their result as InputStream, whether ascii, binary or unicode.
      // How the stream's content reaches the caller is left to writeObject and the stream object
      // itself.
      case 20: /* getAsciiStream(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getAsciiStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 21: /* getAsciiStream(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getAsciiStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Same layout as cases 20 and 21: a column by index or by name, then one InputStream written
      // back.
      case 22: /* getBinaryStream(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getBinaryStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 23: /* getBinaryStream(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getBinaryStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Still declared as java.io.InputStream, like cases 20 to 23, even though the getter name
      // says unicode.
      case 24: /* getUnicodeStream(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getUnicodeStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 25: /* getUnicodeStream(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          InputStream result = ((ResultSet) ref.getImplementation()).getUnicodeStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Character data is declared as java.io.Reader rather than InputStream, which puts cases 26
      // and 27 on the readerClass cache.
      case 26: /* getCharacterStream(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Reader result = ((ResultSet) ref.getImplementation()).getCharacterStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, readerClass != null ? readerClass : (readerClass = classForName("java.io.Reader")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 27: /* getCharacterStream(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Reader result = ((ResultSet) ref.getImplementation()).getCharacterStream(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, readerClass != null ? readerClass : (readerClass = classForName("java.io.Reader")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The result may be any class, so writeObject gets only java.lang.Object as its declared
      // type.
      case 28: /* getObject(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Object result = ((ResultSet) ref.getImplementation()).getObject(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The body holds the column int first and the type map second. For example, column 3
      // followed by a map becomes getObject(3, map). Because readObject can also throw
      // ClassNotFoundException, this case has a second catch that the primitive-only cases do not.
      case 29: /* getObject(int, Map) */
        {
          int arg0;
          Map arg0_map;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            // The cast to Map happens outside the exception handling. If the stream yields some
            // other type, the resulting ClassCastException leaves invoke as is rather than as an
            // UnmarshalException.
            arg0_map = (Map)((WRMIInputStream)uninputStream).readObject (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Object result = ((ResultSet) ref.getImplementation()).getObject(arg0, arg0_map);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 30: /* getObject(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Object result = ((ResultSet) ref.getImplementation()).getObject(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // This is the name-based twin of case 29: the string column, then the map, in that order.
      case 31: /* getObject(String, Map) */
        {
          String arg0;
          Map arg0_map;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_map = (Map)((WRMIInputStream)uninputStream).readObject (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Object result = ((ResultSet) ref.getImplementation()).getObject(arg0, arg0_map);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // No arguments; the cursor name goes back through writeString rather than writeObject.
      case 32: /* getCursorName */
        {
          String result = ((ResultSet) ref.getImplementation()).getCursorName();
          try {
            ((WRMIOutputStream)unoutputStream).writeString (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 33 and 34 return the column text through writeString. They differ only in how the
      // column arrives.
      case 33: /* getString(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          String result = ((ResultSet) ref.getImplementation()).getString(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeString (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 34: /* getString(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          String result = ((ResultSet) ref.getImplementation()).getString(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeString (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The one-argument BigDecimal getters, cases 35 and 37, read only the column. The
      // scale-taking forms follow as cases 36 and 38.
      case 35: /* getBigDecimal(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          BigDecimal result = ((ResultSet) ref.getImplementation()).getBigDecimal(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Two ints in a row: the column, then the scale. A body of 2 then 4 becomes getBigDecimal(2,
      // 4), and reversing the write order would read column 4 with scale 2.
      case 36: /* getBigDecimal(int, int) */
        {
          int arg0;
          int arg0_scale;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_scale = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          BigDecimal result = ((ResultSet) ref.getImplementation()).getBigDecimal(arg0, arg0_scale);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 37: /* getBigDecimal(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          BigDecimal result = ((ResultSet) ref.getImplementation()).getBigDecimal(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // A string column, then an int scale. The string must be read first because it comes first
      // in the body.
      case 38: /* getBigDecimal(String, int) */
        {
          String arg0;
          int arg0_scale;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_scale = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          BigDecimal result = ((ResultSet) ref.getImplementation()).getBigDecimal(arg0, arg0_scale);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The returned date is declared as java.sql.Date. Cases 39 to 42 share the dateClass cache
      // with updateDate.
      case 39: /* getDate(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Date result = ((ResultSet) ref.getImplementation()).getDate(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The column int, then a Calendar object read through calendarClass. For example, 1 followed
      // by a calendar becomes getDate(1, calendar).
      case 40: /* getDate(int, Calendar) */
        {
          int arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Date result = ((ResultSet) ref.getImplementation()).getDate(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 41: /* getDate(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Date result = ((ResultSet) ref.getImplementation()).getDate(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The name-based form of case 40: string column first, Calendar second.
      case 42: /* getDate(String, Calendar) */
        {
          String arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Date result = ((ResultSet) ref.getImplementation()).getDate(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Takes no arguments. The warning object written back reflects what the implementation has
      // gathered up to now, and case 84 clears it.
      case 43: /* getWarnings */
        {
          SQLWarning result = ((ResultSet) ref.getImplementation()).getWarnings();
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 44 to 47 follow the same four-way pattern as the date cases 39 to 42, with timeClass
      // in place of dateClass.
      case 44: /* getTime(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Time result = ((ResultSet) ref.getImplementation()).getTime(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 45: /* getTime(int, Calendar) */
        {
          int arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            // The Calendar is read after the column, as in every calendar-taking case. Its class
            // lookup goes through the same cache that cases 40 and 42 use.
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Time result = ((ResultSet) ref.getImplementation()).getTime(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 46: /* getTime(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Time result = ((ResultSet) ref.getImplementation()).getTime(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 47: /* getTime(String, Calendar) */
        {
          String arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Time result = ((ResultSet) ref.getImplementation()).getTime(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 48 to 51 repeat the date and time pattern once more, with timestampClass as the
      // declared type.
      case 48: /* getTimestamp(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Timestamp result = ((ResultSet) ref.getImplementation()).getTimestamp(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 49: /* getTimestamp(int, Calendar) */
        {
          int arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Timestamp result = ((ResultSet) ref.getImplementation()).getTimestamp(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 50: /* getTimestamp(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Timestamp result = ((ResultSet) ref.getImplementation()).getTimestamp(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 51: /* getTimestamp(String, Calendar) */
        {
          String arg0;
          Calendar arg0_cal;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_cal = (Calendar)((WRMIInputStream)uninputStream).readObject (calendarClass != null ? calendarClass : (calendarClass = classForName("java.util.Calendar")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Timestamp result = ((ResultSet) ref.getImplementation()).getTimestamp(arg0, arg0_cal);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // A double result goes back as a primitive through writeDouble, with no class lookup
      // involved.
      case 52: /* getDouble(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          double result = ((ResultSet) ref.getImplementation()).getDouble(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeDouble (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 53: /* getDouble(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          double result = ((ResultSet) ref.getImplementation()).getDouble(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeDouble (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // A float result goes back through writeFloat, one primitive value.
      case 54: /* getFloat(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          float result = ((ResultSet) ref.getImplementation()).getFloat(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeFloat (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 55: /* getFloat(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          float result = ((ResultSet) ref.getImplementation()).getFloat(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeFloat (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Maps a column name to the index that the int-taking cases expect. If it returns 1 for
      // "ID", then case 60 with 1 and case 61 with "ID" read the same column.
      case 56: /* findColumn */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          int result = ((ResultSet) ref.getImplementation()).findColumn(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 57, 58, 59, 62 and 63 take no arguments and return one int from the implementation,
      // written with writeInt.
      case 57: /* getConcurrency */
        {
          int result = ((ResultSet) ref.getImplementation()).getConcurrency();
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 58: /* getFetchDirection */
        {
          int result = ((ResultSet) ref.getImplementation()).getFetchDirection();
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 59: /* getFetchSize */
        {
          int result = ((ResultSet) ref.getImplementation()).getFetchSize();
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 60 and 61 return one int. They are the index and name forms of the same getter.
      case 60: /* getInt(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          int result = ((ResultSet) ref.getImplementation()).getInt(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 61: /* getInt(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          int result = ((ResultSet) ref.getImplementation()).getInt(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 62: /* getRow */
        {
          int result = ((ResultSet) ref.getImplementation()).getRow();
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 63: /* getType */
        {
          int result = ((ResultSet) ref.getImplementation()).getType();
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Two ints are read in order, the column and then the value held in arg0_width, and one int
      // result is written back. This method belongs to the package's ResultSet type, not to the
      // JDBC interface.
      case 64: /* registerStream(int, int) */
        {
          int arg0;
          int arg0_width;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_width = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          int result = ((ResultSet) ref.getImplementation()).registerStream(arg0, arg0_width);
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The same call as case 64, with the column given as a string. The int that follows it is
      // still read second.
      case 65: /* registerStream(String, int) */
        {
          String arg0;
          int arg0_width;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_width = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          int result = ((ResultSet) ref.getImplementation()).registerStream(arg0, arg0_width);
          try {
            ((WRMIOutputStream)unoutputStream).writeInt (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The returned Array object is written with java.sql.Array as its declared type.
      case 66: /* getArray(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Array result = ((ResultSet) ref.getImplementation()).getArray(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, arrayClass != null ? arrayClass : (arrayClass = classForName("java.sql.Array")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 67: /* getArray(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Array result = ((ResultSet) ref.getImplementation()).getArray(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, arrayClass != null ? arrayClass : (arrayClass = classForName("java.sql.Array")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // The returned Blob object is written with java.sql.Blob as its declared type. There are no
      // update cases for this type.
      case 68: /* getBlob(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Blob result = ((ResultSet) ref.getImplementation()).getBlob(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, blobClass != null ? blobClass : (blobClass = classForName("java.sql.Blob")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 69: /* getBlob(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Blob result = ((ResultSet) ref.getImplementation()).getBlob(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, blobClass != null ? blobClass : (blobClass = classForName("java.sql.Blob")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Same pattern for Clob, written through the clobClass cache.
      case 70: /* getClob(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Clob result = ((ResultSet) ref.getImplementation()).getClob(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, clobClass != null ? clobClass : (clobClass = classForName("java.sql.Clob")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 71: /* getClob(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Clob result = ((ResultSet) ref.getImplementation()).getClob(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, clobClass != null ? clobClass : (clobClass = classForName("java.sql.Clob")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Same pattern for Ref, written through the refClass cache.
      case 72: /* getRef(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Ref result = ((ResultSet) ref.getImplementation()).getRef(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, refClass != null ? refClass : (refClass = classForName("java.sql.Ref")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 73: /* getRef(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          Ref result = ((ResultSet) ref.getImplementation()).getRef(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, refClass != null ? refClass : (refClass = classForName("java.sql.Ref")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Takes no arguments. The metadata object is written with java.sql.ResultSetMetaData as its
      // declared type.
      case 74: /* getMetaData */
        {
          ResultSetMetaData result = ((ResultSet) ref.getImplementation()).getMetaData();
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, resultSetMetaDataClass != null ? resultSetMetaDataClass : (resultSetMetaDataClass = classForName("java.sql.ResultSetMetaData")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // java.sql.Statement is named in full here, where the local variable is declared, because it
      // is not among the imports.
      case 75: /* getStatement */
        {
          java.sql.Statement result = ((ResultSet) ref.getImplementation()).getStatement();
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Returns the BlockGetter type imported from the common internal JDBC package. This getter
      // exists on the package's ResultSet type, not on the JDBC interface.
      case 76: /* getBlockGetter */
        {
          BlockGetter result = ((ResultSet) ref.getImplementation()).getBlockGetter();
          try {
            ((WRMIOutputStream)unoutputStream).writeObject (result, blockGetterClass != null ? blockGetterClass : (blockGetterClass = classForName("weblogic.jdbc.common.internal.BlockGetter")));
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 77 and 78 return a long through writeLong. They sit after the object getters in the
      // numbering, but the dispatch does not depend on that order.
      case 77: /* getLong(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          long result = ((ResultSet) ref.getImplementation()).getLong(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeLong (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 78: /* getLong(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          long result = ((ResultSet) ref.getImplementation()).getLong(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeLong (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 79 and 80 return a short through writeShort and complete the value-returning range
      // that ends at 80.
      case 79: /* getShort(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          short result = ((ResultSet) ref.getImplementation()).getShort(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeShort (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      case 80: /* getShort(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          short result = ((ResultSet) ref.getImplementation()).getShort(arg0);
          try {
            ((WRMIOutputStream)unoutputStream).writeShort (result);
          } catch (IOException e) { throw new MarshalException("error marshalling return", e);
          }
        }
        break;
      // Cases 81 to 90 neither read nor write anything. The response goes back with nothing added
      // by this method, and any exception from the target leaves invoke as is.
      case 81: /* afterLast */
        ((ResultSet) ref.getImplementation()).afterLast();
        break;
      case 82: /* beforeFirst */
        ((ResultSet) ref.getImplementation()).beforeFirst();
        break;
      case 83: /* cancelRowUpdates */
        ((ResultSet) ref.getImplementation()).cancelRowUpdates();
        break;
      case 84: /* clearWarnings */
        ((ResultSet) ref.getImplementation()).clearWarnings();
        break;
      // The target object stays the same after close. Later requests still cast and call it, and
      // what they do on a closed set is up to the implementation.
      case 85: /* close */
        ((ResultSet) ref.getImplementation()).close();
        break;
      // Each row change arrives as its own request. Inserting, for example, takes case 89, then
      // update cases, then case 87, each on the same target in that order.
      case 86: /* deleteRow */
        ((ResultSet) ref.getImplementation()).deleteRow();
        break;
      case 87: /* insertRow */
        ((ResultSet) ref.getImplementation()).insertRow();
        break;
      case 88: /* moveToCurrentRow */
        ((ResultSet) ref.getImplementation()).moveToCurrentRow();
        break;
      case 89: /* moveToInsertRow */
        ((ResultSet) ref.getImplementation()).moveToInsertRow();
        break;
      case 90: /* refreshRow */
        ((ResultSet) ref.getImplementation()).refreshRow();
        break;
      // One int is read and passed on, and nothing is written back. Cases 91 and 92 are the only
      // setters in this range.
      case 91: /* setFetchDirection */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).setFetchDirection(arg0);
        }
        break;
      // The fetch size is read as one int and handed over as is; a value of 0 is not treated
      // specially here.
      case 92: /* setFetchSize */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).setFetchSize(arg0);
        }
        break;
      // Three values in order: the column int, the InputStream object, then the length int. For
      // example, 2, a stream and 100 become updateAsciiStream(2, stream, 100).
      case 93: /* updateAsciiStream(int, InputStream, int) */
        {
          int arg0;
          InputStream arg0_x;
          int arg0_len;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            // The stream object is read before the length. A sender that wrote the length first
            // would have its int consumed as part of the object.
            arg0_x = (InputStream)((WRMIInputStream)uninputStream).readObject (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            arg0_len = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateAsciiStream(arg0, arg0_x, arg0_len);
        }
        break;
      // The name-based twin of case 93. Only the first read changes, from readInt to readString.
      case 94: /* updateAsciiStream(String, InputStream, int) */
        {
          String arg0;
          InputStream arg0_x;
          int arg0_len;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (InputStream)((WRMIInputStream)uninputStream).readObject (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            arg0_len = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateAsciiStream(arg0, arg0_x, arg0_len);
        }
        break;
      // The value is read as an object through bigDecimalClass, so this case needs the extra
      // ClassNotFoundException catch.
      case 95: /* updateBigDecimal(int, BigDecimal) */
        {
          int arg0;
          BigDecimal arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (BigDecimal)((WRMIInputStream)uninputStream).readObject (bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBigDecimal(arg0, arg0_x);
        }
        break;
      case 96: /* updateBigDecimal(String, BigDecimal) */
        {
          String arg0;
          BigDecimal arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (BigDecimal)((WRMIInputStream)uninputStream).readObject (bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBigDecimal(arg0, arg0_x);
        }
        break;
      // Same three-value layout as cases 93 and 94: the column, the stream object, then the
      // length.
      case 97: /* updateBinaryStream(int, InputStream, int) */
        {
          int arg0;
          InputStream arg0_x;
          int arg0_len;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (InputStream)((WRMIInputStream)uninputStream).readObject (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            arg0_len = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBinaryStream(arg0, arg0_x, arg0_len);
        }
        break;
      case 98: /* updateBinaryStream(String, InputStream, int) */
        {
          String arg0;
          InputStream arg0_x;
          int arg0_len;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (InputStream)((WRMIInputStream)uninputStream).readObject (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("java.io.InputStream")));
            arg0_len = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBinaryStream(arg0, arg0_x, arg0_len);
        }
        break;
      // Both values are primitives, so only IOException can occur while reading. For example, 4
      // then true becomes updateBoolean(4, true).
      case 99: /* updateBoolean(int, boolean) */
        {
          int arg0;
          boolean arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readBoolean();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBoolean(arg0, arg0_x);
        }
        break;
      case 100: /* updateBoolean(String, boolean) */
        {
          String arg0;
          boolean arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readBoolean();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBoolean(arg0, arg0_x);
        }
        break;
      // The column, then one byte read with readByte.
      case 101: /* updateByte(int, byte) */
        {
          int arg0;
          byte arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readByte();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateByte(arg0, arg0_x);
        }
        break;
      case 102: /* updateByte(String, byte) */
        {
          String arg0;
          byte arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readByte();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateByte(arg0, arg0_x);
        }
        break;
      // The array is read through the "[B" class cached in byteArrayClass, the same cache that
      // cases 18 and 19 use for writing.
      case 103: /* updateBytes(int, byte[]) */
        {
          int arg0;
          byte [] arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (byte [])((WRMIInputStream)uninputStream).readObject (byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBytes(arg0, arg0_x);
        }
        break;
      case 104: /* updateBytes(String, byte[]) */
        {
          String arg0;
          byte [] arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (byte [])((WRMIInputStream)uninputStream).readObject (byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateBytes(arg0, arg0_x);
        }
        break;
      // The column, then the Reader object, then the length int, mirroring the stream updates but
      // on the readerClass cache.
      case 105: /* updateCharacterStream(int, Reader, int) */
        {
          int arg0;
          Reader arg0_reader;
          int arg0_length;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_reader = (Reader)((WRMIInputStream)uninputStream).readObject (readerClass != null ? readerClass : (readerClass = classForName("java.io.Reader")));
            arg0_length = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateCharacterStream(arg0, arg0_reader, arg0_length);
        }
        break;
      case 106: /* updateCharacterStream(String, Reader, int) */
        {
          String arg0;
          Reader arg0_reader;
          int arg0_length;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_reader = (Reader)((WRMIInputStream)uninputStream).readObject (readerClass != null ? readerClass : (readerClass = classForName("java.io.Reader")));
            arg0_length = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateCharacterStream(arg0, arg0_reader, arg0_length);
        }
        break;
      // The value is cast to java.sql.Date after readObject returns. A value of another type fails
      // the cast outside the exception handling.
      case 107: /* updateDate(int, Date) */
        {
          int arg0;
          java.sql.Date arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (java.sql.Date)((WRMIInputStream)uninputStream).readObject (dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateDate(arg0, arg0_x);
        }
        break;
      case 108: /* updateDate(String, Date) */
        {
          String arg0;
          java.sql.Date arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (java.sql.Date)((WRMIInputStream)uninputStream).readObject (dateClass != null ? dateClass : (dateClass = classForName("java.sql.Date")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateDate(arg0, arg0_x);
        }
        break;
      // The column, then a double from readDouble. Nothing is written back.
      case 109: /* updateDouble(int, double) */
        {
          int arg0;
          double arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readDouble();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateDouble(arg0, arg0_x);
        }
        break;
      case 110: /* updateDouble(String, double) */
        {
          String arg0;
          double arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readDouble();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateDouble(arg0, arg0_x);
        }
        break;
      // The column, then a float from readFloat.
      case 111: /* updateFloat(int, float) */
        {
          int arg0;
          float arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readFloat();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateFloat(arg0, arg0_x);
        }
        break;
      case 112: /* updateFloat(String, float) */
        {
          String arg0;
          float arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readFloat();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateFloat(arg0, arg0_x);
        }
        break;
      // Two ints: first the column, then the new value. A body of 3 then 42 becomes updateInt(3,
      // 42), and a sender that swapped them would target column 42.
      case 113: /* updateInt(int, int) */
        {
          int arg0;
          int arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateInt(arg0, arg0_x);
        }
        break;
      case 114: /* updateInt(String, int) */
        {
          String arg0;
          int arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateInt(arg0, arg0_x);
        }
        break;
      // The column, then a long from readLong.
      case 115: /* updateLong(int, long) */
        {
          int arg0;
          long arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readLong();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateLong(arg0, arg0_x);
        }
        break;
      case 116: /* updateLong(String, long) */
        {
          String arg0;
          long arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readLong();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateLong(arg0, arg0_x);
        }
        break;
      // Only the column is read. There is no value argument, since the column is set to SQL NULL.
      case 117: /* updateNull(int) */
        {
          int arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateNull(arg0);
        }
        break;
      case 118: /* updateNull(String) */
        {
          String arg0;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateNull(arg0);
        }
        break;
      // The value is declared as java.lang.Object, so any class the stream yields is passed
      // through to the target uncast.
      case 119: /* updateObject(int, Object) */
        {
          int arg0;
          Object arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readObject (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateObject(arg0, arg0_x);
        }
        break;
      // The column, the object, then the scale int, read in that order. For example, 1, a value
      // and 2 become updateObject(1, value, 2).
      case 120: /* updateObject(int, Object, int) */
        {
          int arg0;
          Object arg0_x;
          int arg0_scale;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readObject (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
            arg0_scale = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateObject(arg0, arg0_x, arg0_scale);
        }
        break;
      case 121: /* updateObject(String, Object) */
        {
          String arg0;
          Object arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readObject (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateObject(arg0, arg0_x);
        }
        break;
      // The name-based form of case 120, with the same three-value order.
      case 122: /* updateObject(String, Object, int) */
        {
          String arg0;
          Object arg0_x;
          int arg0_scale;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readObject (objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
            arg0_scale = ((WRMIInputStream)uninputStream).readInt();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateObject(arg0, arg0_x, arg0_scale);
        }
        break;
      // The only argument-free case in the update range. It applies the column changes made by
      // earlier update requests to this target.
      case 123: /* updateRow */
        ((ResultSet) ref.getImplementation()).updateRow();
        break;
      // The column, then one short from readShort.
      case 124: /* updateShort(int, short) */
        {
          int arg0;
          short arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (short)((WRMIInputStream)uninputStream).readShort();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateShort(arg0, arg0_x);
        }
        break;
      case 125: /* updateShort(String, short) */
        {
          String arg0;
          short arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (short)((WRMIInputStream)uninputStream).readShort();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateShort(arg0, arg0_x);
        }
        break;
      // Two int-or-string reads back to back: the column index, then the new text. Nothing checks
      // the text's length here.
      case 126: /* updateString(int, String) */
        {
          int arg0;
          String arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = ((WRMIInputStream)uninputStream).readString();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateString(arg0, arg0_x);
        }
        break;
      case 127: /* updateString(String, String) */
        {
          // Both values are strings, so the column name and the new text can be told apart only by
          // their order.
          String arg0;
          String arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = ((WRMIInputStream)uninputStream).readString();
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateString(arg0, arg0_x);
        }
        break;
      // The column, then a java.sql.Time object read through the timeClass cache.
      case 128: /* updateTime(int, Time) */
        {
          int arg0;
          java.sql.Time arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (java.sql.Time)((WRMIInputStream)uninputStream).readObject (timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateTime(arg0, arg0_x);
        }
        break;
      case 129: /* updateTime(String, Time) */
        {
          String arg0;
          java.sql.Time arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (java.sql.Time)((WRMIInputStream)uninputStream).readObject (timeClass != null ? timeClass : (timeClass = classForName("java.sql.Time")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateTime(arg0, arg0_x);
        }
        break;
      // The column, then a Timestamp object. Cases 130 and 131 are the last numbers the switch
      // accepts.
      case 130: /* updateTimestamp(int, Timestamp) */
        {
          int arg0;
          java.sql.Timestamp arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readInt ();
            arg0_x = (java.sql.Timestamp)((WRMIInputStream)uninputStream).readObject (timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateTimestamp(arg0, arg0_x);
        }
        break;
      case 131: /* updateTimestamp(String, Timestamp) */
        {
          String arg0;
          java.sql.Timestamp arg0_x;
          try {
            arg0 = ((WRMIInputStream)uninputStream).readString ();
            arg0_x = (java.sql.Timestamp)((WRMIInputStream)uninputStream).readObject (timestampClass != null ? timestampClass : (timestampClass = classForName("java.sql.Timestamp")));
          } catch (IOException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          } catch (ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e);
          }
          ((ResultSet) ref.getImplementation()).updateTimestamp(arg0, arg0_x);
        }
        break;
      // Any number outside 0 to 131 ends here. Nothing is read, written or called on the target,
      // and the message includes whatever the inherited methodInfo reports for that number.
      default:
        throw new UnmarshalException("Method identifier [" + methodInfo(methodNumber) + "] out of range");
    }

    // Returns the same response object that was passed in, holding the result if the case wrote
    // one.
    return unoutputStream;
  }
}
