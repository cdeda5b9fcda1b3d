/*
 * Forwards JDBC result set operations to a remote object through the reference ror inherited from
 * Stub. Each method gets a Request for its Method handle and slot number, writes its arguments to
 * it as a WRMIOutputStream, calls sendReceive, and reads any typed result from the returned
 * WRMIInputStream. ensureInitialized, called by both constructors, looks up the 132 handles once
 * per class into the static $method_N fields and the methods array that get_weblogic_methods
 * returns. Write-side I/O failures other than RemoteException become MarshalException and
 * read-side ones UnmarshalException. A final handler passes Errors, RuntimeExceptions and
 * SQLExceptions through and wraps other throwables in RemoteRuntimeException.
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
import java.util.Map;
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

public class ResultSet_WLStub extends Stub implements ResultSet, Remote, Externalizable {
   /**
    * Each $method_N field holds the reflective handle of one remote operation. N is both its slot
    * in methods and the number handed to getRequest beside it, so absolute sends ($method_0, 0)
    * and wasNull sends ($method_15, 15). The fields have no initializer and stay null until
    * ensureInitialized assigns them. The remote methods read them without checking, which is why
    * both constructors call ensureInitialized before an instance can be used.
    */
   private static Method   $method_0;
   private static Method   $method_1;
   private static Method   $method_2;
   private static Method   $method_3;
   private static Method   $method_4;
   private static Method   $method_5;
   private static Method   $method_6;
   private static Method   $method_7;
   private static Method   $method_8;
   private static Method   $method_9;
   private static Method   $method_10;
   private static Method   $method_11;
   private static Method   $method_12;
   private static Method   $method_13;
   private static Method   $method_14;
   private static Method   $method_15;
   private static Method   $method_16;
   private static Method   $method_17;
   private static Method   $method_18;
   private static Method   $method_19;
   private static Method   $method_20;
   private static Method   $method_21;
   private static Method   $method_22;
   private static Method   $method_23;
   private static Method   $method_24;
   private static Method   $method_25;
   private static Method   $method_26;
   private static Method   $method_27;
   private static Method   $method_28;
   private static Method   $method_29;
   private static Method   $method_30;
   private static Method   $method_31;
   private static Method   $method_32;
   private static Method   $method_33;
   private static Method   $method_34;
   private static Method   $method_35;
   private static Method   $method_36;
   private static Method   $method_37;
   private static Method   $method_38;
   private static Method   $method_39;
   private static Method   $method_40;
   private static Method   $method_41;
   private static Method   $method_42;
   private static Method   $method_43;
   private static Method   $method_44;
   private static Method   $method_45;
   private static Method   $method_46;
   private static Method   $method_47;
   private static Method   $method_48;
   private static Method   $method_49;
   private static Method   $method_50;
   private static Method   $method_51;
   private static Method   $method_52;
   private static Method   $method_53;
   private static Method   $method_54;
   private static Method   $method_55;
   private static Method   $method_56;
   private static Method   $method_57;
   private static Method   $method_58;
   private static Method   $method_59;
   private static Method   $method_60;
   private static Method   $method_61;
   private static Method   $method_62;
   private static Method   $method_63;
   private static Method   $method_64;
   private static Method   $method_65;
   private static Method   $method_66;
   private static Method   $method_67;
   private static Method   $method_68;
   private static Method   $method_69;
   private static Method   $method_70;
   private static Method   $method_71;
   private static Method   $method_72;
   private static Method   $method_73;
   private static Method   $method_74;
   private static Method   $method_75;
   private static Method   $method_76;
   private static Method   $method_77;
   private static Method   $method_78;
   private static Method   $method_79;
   private static Method   $method_80;
   private static Method   $method_81;
   private static Method   $method_82;
   private static Method   $method_83;
   private static Method   $method_84;
   private static Method   $method_85;
   private static Method   $method_86;
   private static Method   $method_87;
   private static Method   $method_88;
   private static Method   $method_89;
   private static Method   $method_90;
   private static Method   $method_91;
   private static Method   $method_92;
   private static Method   $method_93;
   private static Method   $method_94;
   private static Method   $method_95;
   private static Method   $method_96;
   private static Method   $method_97;
   private static Method   $method_98;
   private static Method   $method_99;
   private static Method   $method_100;
   private static Method   $method_101;
   private static Method   $method_102;
   private static Method   $method_103;
   private static Method   $method_104;
   private static Method   $method_105;
   private static Method   $method_106;
   private static Method   $method_107;
   private static Method   $method_108;
   private static Method   $method_109;
   private static Method   $method_110;
   private static Method   $method_111;
   private static Method   $method_112;
   private static Method   $method_113;
   private static Method   $method_114;
   private static Method   $method_115;
   private static Method   $method_116;
   private static Method   $method_117;
   private static Method   $method_118;
   private static Method   $method_119;
   private static Method   $method_120;
   private static Method   $method_121;
   private static Method   $method_122;
   private static Method   $method_123;
   private static Method   $method_124;
   private static Method   $method_125;
   private static Method   $method_126;
   private static Method   $method_127;
   private static Method   $method_128;
   private static Method   $method_129;
   private static Method   $method_130;
   private static Method   $method_131;
   /**
    * This initializer runs during class initialization, before ensureInitialized has assigned
    * anything, so it copies 132 null field values and the array starts as 132 null slots, indices
    * 0 to 131. Assigning a field later does not change the array, which is why ensureInitialized
    * writes methods[N] next to each $method_N. The array is static, so every instance shares it,
    * and get_weblogic_methods returns this same array reference.
    */
   private static Method[] methods = {$method_0, $method_1, $method_2, $method_3, $method_4,
         $method_5, $method_6, $method_7, $method_8, $method_9, $method_10,
         $method_11, $method_12, $method_13, $method_14, $method_15, $method_16,
         $method_17, $method_18, $method_19, $method_20, $method_21, $method_22,
         $method_23, $method_24, $method_25, $method_26, $method_27, $method_28,
         $method_29, $method_30, $method_31, $method_32, $method_33, $method_34,
         $method_35, $method_36, $method_37, $method_38, $method_39, $method_40,
         $method_41, $method_42, $method_43, $method_44, $method_45, $method_46,
         $method_47, $method_48, $method_49, $method_50, $method_51, $method_52,
         $method_53, $method_54, $method_55, $method_56, $method_57, $method_58,
         $method_59, $method_60, $method_61, $method_62, $method_63, $method_64,
         $method_65, $method_66, $method_67, $method_68, $method_69, $method_70,
         $method_71, $method_72, $method_73, $method_74, $method_75, $method_76,
         $method_77, $method_78, $method_79, $method_80, $method_81, $method_82,
         $method_83, $method_84, $method_85, $method_86, $method_87, $method_88,
         $method_89, $method_90, $method_91, $method_92, $method_93, $method_94,
         $method_95, $method_96, $method_97, $method_98, $method_99, $method_100,
         $method_101, $method_102, $method_103, $method_104, $method_105, $method_106,
         $method_107, $method_108, $method_109, $method_110, $method_111, $method_112,
         $method_113, $method_114, $method_115, $method_116, $method_117, $method_118,
         $method_119, $method_120, $method_121, $method_122, $method_123, $method_124,
         $method_125, $method_126, $method_127, $method_128, $method_129, $method_130,
         $method_131};
   /**
    * Monitor for the locked path of ensureInitialized. Being private, it is assigned only in the
    * static block below. That block runs after the methods initializer because static initializers
    * execute in textual order.
    */
   private static volatile Object lock;
   /**
    * Volatile so that a thread reading true in the unlocked check of ensureInitialized also sees
    * the $method_N fields and methods slots written before the flag was set. The volatile write at
    * the end of the locked block happens-before that read. It starts false, and ensureInitialized
    * sets it true only after the last of the 132 lookups succeeds.
    */
   private static volatile boolean    initialized;
   private static final boolean verbose_methods;
   /**
    * Set to 4 in the static block. get_weblogic_template_version returns the literal 4 rather than
    * reading this field, so changing one does not change the other.
    */
   private static final int WEBLOGIC_TEMPLATE_VERSION;
   /**
    * These package-private Class caches start null and are filled on first use by the pattern
    * field != null ? field : (field = class$(name)), so later uses skip Class.forName. Two threads
    * racing on an empty field each look the class up and each store the result. ensureInitialized
    * uses them as parameter types, and the remote methods pass them as the declared type to
    * readObject and writeObject.
    */
   static Class class$java$sql$ResultSet;
   static Class class$java$lang$String;
   static Class class$java$util$Map;
   static Class class$java$util$Calendar;
   static Class class$weblogic$jdbc20$rmi$internal$ResultSet;
   static Class class$java$io$InputStream;
   static Class class$java$math$BigDecimal;
   /**
    * Caches the Class for the JVM name "[B", which is byte[]. getBytes reads its result against
    * it, updateBytes writes its array argument against it, and the two updateBytes lookups in
    * ensureInitialized use it as a parameter type.
    */
   static Class array$B;
   static Class class$java$io$Reader;
   static Class class$java$sql$Date;
   static Class class$java$lang$Object;
   static Class class$java$sql$Time;
   static Class class$java$sql$Timestamp;
   static Class class$java$sql$SQLWarning;
   static Class class$java$sql$Array;
   static Class class$java$sql$Blob;
   static Class class$java$sql$Clob;
   static Class class$java$sql$Ref;
   static Class class$java$sql$ResultSetMetaData;
   static Class class$java$sql$Statement;
   static Class class$weblogic$jdbc$common$internal$BlockGetter;
   
   static {
      // Class initialization finishes before any constructor can run, so lock is already non-null
      // when ensureInitialized synchronizes on it. initialized is explicitly reset to false here,
      // which is also its default value.
      lock = new Object();
      initialized = false;
      verbose_methods = false;
      WEBLOGIC_TEMPLATE_VERSION = 4;
   }
   
   /**
    * Public no-argument constructor, which Externalizable requires so the class can be
    * instantiated during deserialization. It passes no reference to Stub, so ror is left to
    * whatever the superclass does. Calling ensureInitialized here means the instance exists only
    * if the method handles were filled, because a failure there propagates out of the constructor.
    */
   public ResultSet_WLStub() {
      ensureInitialized();
   }

   /**
    * Hands the remote object reference to Stub; the methods below reach their reference through
    * the inherited field ror. The superclass constructor runs first, as Java requires, so a
    * RemoteException from it means ensureInitialized is not called on that attempt.
    */
   public ResultSet_WLStub(RemoteObjectReference ror) throws RemoteException {
      super(ror);
      ensureInitialized();
   }

   /**
    * The row number goes out as one int and the reply is read back as a single boolean, which is
    * returned unchanged. For absolute(5) the request carries slot 0 and the int 5. The stub does
    * no range checks of its own, so zero or negative rows are passed through as given.
    */
   public boolean absolute(int row) throws SQLException {
      try {
         Request request;
         try {
            // getRequest takes the Method and its slot together, and the pair must match the
            // assignment in ensureInitialized, where methods[0] is $method_0. Otherwise the
            // request would name one operation and number another.
            request = ror.getRequest($method_0, 0);
            try {
               ((WRMIOutputStream) request).writeInt(row);
            } catch (RemoteException e) {
               // A RemoteException raised while writing is rethrown as itself. This clause sits
               // before the IOException clause so the RemoteException is not turned into a
               // marshalling error.
               throw e;
            } catch (IOException e) {
               // Any other I/O failure while writing the argument becomes MarshalException, with
               // the original kept as the cause.
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            // The outer clauses repeat the same mapping for a failure in getRequest itself, which
            // lies outside the inner try.
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         WRMIInputStream in = request.sendReceive();
      
         try {
            // The result is read from the stream that sendReceive returned, and only one boolean
            // is read from it.
            return in.readBoolean();
         } catch (IOException e) {
            // A read failure becomes UnmarshalException, which the handler below then catches like
            // any other throwable from this try.
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {  
         // Every throwable from the try lands here and is sorted in this order. A
         // NoClassDefFoundError from class$ leaves as an Error, and an SQLException raised during
         // the call leaves as itself. A MarshalException or UnmarshalException built above reaches
         // the caller through whichever branch its type matches. A throwable that is neither
         // unchecked nor an SQLException is wrapped in RemoteRuntimeException, because this method
         // may declare only SQLException.
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * Takes no arguments, so the request for slot 81 is sent as getRequest produced it. The reply
    * stream is not read because afterLast returns nothing, but the call still goes through
    * sendReceive, so any failure raised there reaches the handler below.
    */
   public void afterLast() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_81, 81);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * Same shape as afterLast, using slot 82. The stub keeps no cursor position of its own, so the
    * effect can only be observed through later calls such as isBeforeFirst, slot 5, which reads
    * back a boolean.
    */
   public void beforeFirst() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_82, 82);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * Nothing is written after getRequest, so the request for slot 83 carries only what getRequest
    * put in it. No reply value is read, so the caller learns the outcome only through an exception
    * or its absence.
    */
   public void cancelRowUpdates() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_83, 83);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * Loads a class by name, converting a ClassNotFoundException
    * into a NoClassDefFoundError.
    */
   static Class class$(String className) {
       try {
           // Class.forName with one argument resolves the name through the defining class loader
           // of this class.
           return Class.forName(className);
       } catch (ClassNotFoundException cnfe) {
           // Converting the checked exception to an Error lets the lazy caches be filled inside
           // expressions in methods that declare only SQLException. In a remote method the error
           // is caught by the Throwable handler and rethrown as an Error. In ensureInitialized it
           // is not a NoSuchMethodException, so it escapes with initialized still false and the
           // next construction retries.
           throw new NoClassDefFoundError(cnfe.getMessage());
       }
   }


   /**
    * The stub keeps no warning state, so clearing through slot 84 can only be observed through
    * another call such as getWarnings, slot 43, which reads an SQLWarning object from its reply.
    */
   public void clearWarnings() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_84, 84);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * No closed flag is kept here, so after close, slot 85, later calls on this instance still
    * build and send requests; how they fare depends on the reply they get.
    */
   public void close() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_85, 85);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }

   /**
    * Sends slot 86 with no arguments and returns nothing. Whether a row counts as deleted is asked
    * for separately through rowDeleted, slot 12, which reads a boolean.
    */
   public void deleteRow() throws SQLException {
      try {
         Request request;
         try {
            request = ror.getRequest($method_86, 86);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }
        
         /* invoke */
         request.sendReceive();
         return;
      } catch (Throwable t) {  
         if (t instanceof java.lang.Error)
            throw (java.lang.Error) t;
         if (t instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) t;
         if (t instanceof java.sql.SQLException)
            throw (java.sql.SQLException) t;
         else
            throw new RemoteRuntimeException("Undeclared checked exception", t);
      }
    }




	// Looks up the remote methods once and stores each in its own field and in the shared methods array.
	private static void ensureInitialized() {
		// Unlocked fast path: once initialized is true, callers return without touching lock, so
		// only the first constructions pay for the 132 reflective lookups.
		if (initialized)
			return;

		// The try encloses the synchronized block, so a NoSuchMethodException from any lookup
		// leaves the monitor before it is converted below.
		try {
			// Threads that found initialized false wait on lock here, and the first to enter does
			// the lookups.
			synchronized (lock) {
				// Re-check under the lock. A thread that waited while another finished the lookups
				// sees true here and returns instead of repeating them.
				if (initialized)
					return;

			// Each lookup names a method and its exact parameter types, with Integer.TYPE standing
			// for int. getMethod throws NoSuchMethodException if that signature is absent, which
			// aborts the whole table before the flag is set. For slot 0 the signature is
			// absolute(int).
			$method_0 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("absolute", new Class[] { Integer.TYPE });
			// Writing methods[0] right after $method_0, under the same lock, keeps the field and
			// the array slot holding the same handle for get_weblogic_methods.
			methods[0] = $method_0;
			$method_1 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("first", new Class[] {});
			methods[1] = $method_1;
			$method_2 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBoolean", new Class[] { Integer.TYPE });
			methods[2] = $method_2;
			// Overloads are told apart only by the parameter class array: slot 2 is
			// getBoolean(int) and slot 3 is getBoolean(String). The remote methods must pass the
			// matching number, as getBoolean(String columnName) does with 3.
			$method_3 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBoolean", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[3] = $method_3;
			$method_4 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isAfterLast", new Class[] {});
			methods[4] = $method_4;
			$method_5 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isBeforeFirst", new Class[] {});
			methods[5] = $method_5;
			$method_6 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isFirst", new Class[] {});
			methods[6] = $method_6;
			$method_7 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("isLast", new Class[] {});
			methods[7] = $method_7;
			$method_8 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("last", new Class[] {});
			methods[8] = $method_8;
			$method_9 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("next", new Class[] {});
			methods[9] = $method_9;
			$method_10 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("previous", new Class[] {});
			methods[10] = $method_10;
			$method_11 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("relative", new Class[] { Integer.TYPE });
			methods[11] = $method_11;
			$method_12 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowDeleted", new Class[] {});
			methods[12] = $method_12;
			$method_13 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowInserted", new Class[] {});
			methods[13] = $method_13;
			$method_14 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("rowUpdated", new Class[] {});
			methods[14] = $method_14;
			$method_15 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("wasNull", new Class[] {});
			methods[15] = $method_15;
			$method_16 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getByte", new Class[] { Integer.TYPE });
			methods[16] = $method_16;
			$method_17 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getByte", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[17] = $method_17;
			$method_18 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBytes", new Class[] { Integer.TYPE });
			methods[18] = $method_18;
			$method_19 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBytes", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[19] = $method_19;
			$method_20 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getAsciiStream", new Class[] { Integer.TYPE });
			methods[20] = $method_20;
			$method_21 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getAsciiStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[21] = $method_21;
			$method_22 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBinaryStream", new Class[] { Integer.TYPE });
			methods[22] = $method_22;
			$method_23 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBinaryStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[23] = $method_23;
			$method_24 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getUnicodeStream", new Class[] { Integer.TYPE });
			methods[24] = $method_24;
			$method_25 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getUnicodeStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[25] = $method_25;
			$method_26 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCharacterStream", new Class[] { Integer.TYPE });
			methods[26] = $method_26;
			$method_27 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCharacterStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[27] = $method_27;
			$method_28 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { Integer.TYPE });
			methods[28] = $method_28;
			// The second parameter is the raw java.util.Map class, matching getObject(int, Map).
			// The stub method for slot 29 writes its map with this same Class as the declared
			// type.
			$method_29 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { Integer.TYPE, (class$java$util$Map != null ? class$java$util$Map : (class$java$util$Map = class$("java.util.Map"))) });
			methods[29] = $method_29;
			$method_30 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[30] = $method_30;
			$method_31 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Map != null ? class$java$util$Map : (class$java$util$Map = class$("java.util.Map"))) });
			methods[31] = $method_31;
			$method_32 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getCursorName", new Class[] {});
			methods[32] = $method_32;
			$method_33 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getString", new Class[] { Integer.TYPE });
			methods[33] = $method_33;
			$method_34 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getString", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[34] = $method_34;
			$method_35 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { Integer.TYPE });
			methods[35] = $method_35;
			// Two Integer.TYPE entries give getBigDecimal(int, int) at slot 36, distinct from
			// getBigDecimal(int) at 35. The matching stub method writes its two ints in this
			// parameter order.
			$method_36 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[36] = $method_36;
			$method_37 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[37] = $method_37;
			$method_38 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[38] = $method_38;
			$method_39 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { Integer.TYPE });
			methods[39] = $method_39;
			$method_40 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[40] = $method_40;
			$method_41 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[41] = $method_41;
			$method_42 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[42] = $method_42;
			$method_43 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getWarnings", new Class[] {});
			methods[43] = $method_43;
			$method_44 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { Integer.TYPE });
			methods[44] = $method_44;
			$method_45 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[45] = $method_45;
			$method_46 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[46] = $method_46;
			$method_47 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[47] = $method_47;
			$method_48 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { Integer.TYPE });
			methods[48] = $method_48;
			$method_49 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { Integer.TYPE, (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[49] = $method_49;
			$method_50 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[50] = $method_50;
			$method_51 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar"))) });
			methods[51] = $method_51;
			$method_52 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDouble", new Class[] { Integer.TYPE });
			methods[52] = $method_52;
			$method_53 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getDouble", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[53] = $method_53;
			$method_54 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFloat", new Class[] { Integer.TYPE });
			methods[54] = $method_54;
			$method_55 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFloat", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[55] = $method_55;
			$method_56 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("findColumn", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[56] = $method_56;
			$method_57 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getConcurrency", new Class[] {});
			methods[57] = $method_57;
			$method_58 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFetchDirection", new Class[] {});
			methods[58] = $method_58;
			$method_59 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getFetchSize", new Class[] {});
			methods[59] = $method_59;
			$method_60 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getInt", new Class[] { Integer.TYPE });
			methods[60] = $method_60;
			$method_61 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getInt", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[61] = $method_61;
			$method_62 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRow", new Class[] {});
			methods[62] = $method_62;
			$method_63 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getType", new Class[] {});
			methods[63] = $method_63;
			// Slots 64, 65 and 76 are looked up on weblogic.jdbc20.rmi.internal.ResultSet, the
			// interface this class implements, rather than on java.sql.ResultSet. registerStream
			// and getBlockGetter are not part of the standard JDBC interface, so getMethod on
			// java.sql.ResultSet would throw NoSuchMethodException for them.
			$method_64 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("registerStream", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[64] = $method_64;
			$method_65 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("registerStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[65] = $method_65;
			$method_66 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getArray", new Class[] { Integer.TYPE });
			methods[66] = $method_66;
			$method_67 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getArray", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[67] = $method_67;
			$method_68 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBlob", new Class[] { Integer.TYPE });
			methods[68] = $method_68;
			$method_69 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getBlob", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[69] = $method_69;
			$method_70 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getClob", new Class[] { Integer.TYPE });
			methods[70] = $method_70;
			$method_71 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getClob", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[71] = $method_71;
			$method_72 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRef", new Class[] { Integer.TYPE });
			methods[72] = $method_72;
			$method_73 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getRef", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[73] = $method_73;
			$method_74 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getMetaData", new Class[] {});
			methods[74] = $method_74;
			$method_75 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getStatement", new Class[] {});
			methods[75] = $method_75;
			// getBlockGetter takes no parameters. Like registerStream, it is resolved on the
			// package's own ResultSet interface and stored at slot 76.
			$method_76 = (class$weblogic$jdbc20$rmi$internal$ResultSet != null ? class$weblogic$jdbc20$rmi$internal$ResultSet : (class$weblogic$jdbc20$rmi$internal$ResultSet = class$("weblogic.jdbc20.rmi.internal.ResultSet"))).getMethod("getBlockGetter", new Class[] {});
			methods[76] = $method_76;
			$method_77 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getLong", new Class[] { Integer.TYPE });
			methods[77] = $method_77;
			$method_78 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getLong", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[78] = $method_78;
			$method_79 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getShort", new Class[] { Integer.TYPE });
			methods[79] = $method_79;
			$method_80 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("getShort", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[80] = $method_80;
			// From slot 81 to 92 the table holds the operations that return nothing and take no
			// argument or a single int, afterLast through setFetchSize. Slots 93 onward hold the
			// update methods.
			$method_81 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("afterLast", new Class[] {});
			methods[81] = $method_81;
			$method_82 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("beforeFirst", new Class[] {});
			methods[82] = $method_82;
			$method_83 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("cancelRowUpdates", new Class[] {});
			methods[83] = $method_83;
			$method_84 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("clearWarnings", new Class[] {});
			methods[84] = $method_84;
			$method_85 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("close", new Class[] {});
			methods[85] = $method_85;
			$method_86 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("deleteRow", new Class[] {});
			methods[86] = $method_86;
			$method_87 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("insertRow", new Class[] {});
			methods[87] = $method_87;
			$method_88 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("moveToCurrentRow", new Class[] {});
			methods[88] = $method_88;
			$method_89 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("moveToInsertRow", new Class[] {});
			methods[89] = $method_89;
			$method_90 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("refreshRow", new Class[] {});
			methods[90] = $method_90;
			$method_91 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("setFetchDirection", new Class[] { Integer.TYPE });
			methods[91] = $method_91;
			$method_92 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("setFetchSize", new Class[] { Integer.TYPE });
			methods[92] = $method_92;
			// Stream updates take the column index or name, the stream and an int length, so slot
			// 93 is updateAsciiStream(int, InputStream, int). The stub method writes its arguments
			// in that same order.
			$method_93 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateAsciiStream", new Class[] { Integer.TYPE, (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[93] = $method_93;
			$method_94 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateAsciiStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[94] = $method_94;
			$method_95 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBigDecimal", new Class[] { Integer.TYPE, (class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal"))) });
			methods[95] = $method_95;
			$method_96 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBigDecimal", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal"))) });
			methods[96] = $method_96;
			$method_97 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBinaryStream", new Class[] { Integer.TYPE, (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[97] = $method_97;
			$method_98 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBinaryStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream"))), Integer.TYPE });
			methods[98] = $method_98;
			$method_99 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBoolean", new Class[] { Integer.TYPE, Boolean.TYPE });
			methods[99] = $method_99;
			$method_100 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBoolean", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Boolean.TYPE });
			methods[100] = $method_100;
			$method_101 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateByte", new Class[] { Integer.TYPE, Byte.TYPE });
			methods[101] = $method_101;
			$method_102 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateByte", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Byte.TYPE });
			methods[102] = $method_102;
			// "[B" is the JVM name for byte[]. It gives updateBytes(int, byte[]) at slot 103 and,
			// two lines on, updateBytes(String, byte[]) at 104.
			$method_103 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBytes", new Class[] { Integer.TYPE, (array$B != null ? array$B : (array$B = class$("[B"))) });
			methods[103] = $method_103;
			$method_104 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateBytes", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (array$B != null ? array$B : (array$B = class$("[B"))) });
			methods[104] = $method_104;
			$method_105 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateCharacterStream", new Class[] { Integer.TYPE, (class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader"))), Integer.TYPE });
			methods[105] = $method_105;
			$method_106 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateCharacterStream", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader"))), Integer.TYPE });
			methods[106] = $method_106;
			$method_107 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDate", new Class[] { Integer.TYPE, (class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date"))) });
			methods[107] = $method_107;
			$method_108 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDate", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date"))) });
			methods[108] = $method_108;
			$method_109 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDouble", new Class[] { Integer.TYPE, Double.TYPE });
			methods[109] = $method_109;
			$method_110 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateDouble", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Double.TYPE });
			methods[110] = $method_110;
			$method_111 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateFloat", new Class[] { Integer.TYPE, Float.TYPE });
			methods[111] = $method_111;
			$method_112 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateFloat", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Float.TYPE });
			methods[112] = $method_112;
			$method_113 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateInt", new Class[] { Integer.TYPE, Integer.TYPE });
			methods[113] = $method_113;
			$method_114 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateInt", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Integer.TYPE });
			methods[114] = $method_114;
			$method_115 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateLong", new Class[] { Integer.TYPE, Long.TYPE });
			methods[115] = $method_115;
			$method_116 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateLong", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Long.TYPE });
			methods[116] = $method_116;
			$method_117 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateNull", new Class[] { Integer.TYPE });
			methods[117] = $method_117;
			$method_118 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateNull", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[118] = $method_118;
			// updateObject takes slots 119 to 122 in the order (int, Object), (int, Object, int),
			// (String, Object), (String, Object, int), so both int-index forms come before both
			// column-name forms.
			$method_119 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))) });
			methods[119] = $method_119;
			$method_120 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { Integer.TYPE, (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), Integer.TYPE });
			methods[120] = $method_120;
			$method_121 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))) });
			methods[121] = $method_121;
			$method_122 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateObject", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), Integer.TYPE });
			methods[122] = $method_122;
			// updateRow has no parameters and sits at slot 123, between the updateObject group and
			// updateShort at 124.
			$method_123 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateRow", new Class[] {});
			methods[123] = $method_123;
			$method_124 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateShort", new Class[] { Integer.TYPE, Short.TYPE });
			methods[124] = $method_124;
			$method_125 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateShort", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), Short.TYPE });
			methods[125] = $method_125;
			$method_126 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateString", new Class[] { Integer.TYPE, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[126] = $method_126;
			$method_127 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateString", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
			methods[127] = $method_127;
			$method_128 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTime", new Class[] { Integer.TYPE, (class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time"))) });
			methods[128] = $method_128;
			$method_129 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTime", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time"))) });
			methods[129] = $method_129;
			$method_130 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTimestamp", new Class[] { Integer.TYPE, (class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp"))) });
			methods[130] = $method_130;
			$method_131 = (class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = class$("java.sql.ResultSet"))).getMethod("updateTimestamp", new Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp"))) });
			methods[131] = $method_131;
				// The flag is written last, after all 132 handles, so a thread taking the fast
				// path cannot see a partly filled table. Moving this line earlier would break that
				// guarantee.
				initialized = true;
			}

		} catch (NoSuchMethodException e) {
			// Rethrown as NoSuchMethodError, which is unchecked, so callers of ensureInitialized
			// need not declare it. The flag stays unset.
			throw new NoSuchMethodError(e.toString());
		}
	}




   /**
    * The column label goes out with writeString under slot 56, and the int read back is returned
    * as the column index. No label cache is kept here, so repeated calls for the same name each
    * cost a round trip.
    */
   public int findColumn(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_56, 56);

            try {
               // The Request object is itself the argument stream, so it is cast to
               // WRMIOutputStream. If the cast failed, the ClassCastException would leave through
               // the RuntimeException branch of the handler.
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         // sendReceive runs outside the marshalling try blocks, so its failures skip the
         // MarshalException mapping and go straight to the Throwable handler.
         WRMIInputStream wrmiInputStream = request.sendReceive();

         int value;
         try {
            value = wrmiInputStream.readInt();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Sends slot 1 with no arguments and returns the boolean read from the reply.
    */
   public boolean first() throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_1, 1);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream wrmiInputStream = request.sendReceive();

         boolean value;
         try {
            value = wrmiInputStream.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The column index is written as an int under slot 66, and the reply is read as an object
    * rather than a primitive.
    */
   public Array getArray(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_66, 66);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Array value;
         try {
            // readObject is given java.sql.Array as the expected type, and its result is cast to
            // Array. A class missing on this side arrives as ClassNotFoundException and is
            // reported as UnmarshalException, while a value of the wrong type fails the cast with
            // ClassCastException, which leaves through the RuntimeException branch.
            value = (Array)wrmiInputStream.readObject(class$java$sql$Array != null?class$java$sql$Array:(class$java$sql$Array = class$("java.sql.Array")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The column-name form of getArray, using slot 67. The name is written with writeString rather
    * than writeObject, and the reply is read against the same java.sql.Array class as the index
    * form.
    */
   public Array getArray(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_67, 67);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Array value;
         try {
            value = (Array)wrmiInputStream.readObject(class$java$sql$Array != null?class$java$sql$Array:(class$java$sql$Array = class$("java.sql.Array")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Slot 20 takes the column index, and the reply is read as an object of declared type
    * InputStream. What stream object comes back is decided by readObject.
    */
   public InputStream getAsciiStream(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_20, 20);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            // The Class passed to readObject comes from the lazy cache, so the first
            // getAsciiStream, getBinaryStream or getUnicodeStream call fills
            // class$java$io$InputStream for all of them.
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Slot 21 is the column-name form. Apart from writeString in place of writeInt, its request and
    * result handling match getAsciiStream(int).
    */
   public InputStream getAsciiStream(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_21, 21);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * The decimal value comes back as an object read against java.math.BigDecimal, not as a
    * primitive. A reply that reads as null would be returned as null, since the cast accepts null.
    */
   public BigDecimal getBigDecimal(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_35, 35);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Slot 36 carries two ints in the order column index, then scale. getBigDecimal(3, 2) writes 3
    * and then 2, and swapping the two writes would change what the receiver sees as the column.
    */
   public BigDecimal getBigDecimal(int i, int i1) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_36, 36);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
               // The second int is written into the same request stream right after the first, so
               // the order of these two calls is the order of the arguments on the wire.
               out.writeInt(i1);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Slot 37 is the column-name counterpart of slot 35: one string out, one BigDecimal object
    * back.
    */
   public BigDecimal getBigDecimal(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_37, 37);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Slot 38 writes the name and then the scale as an int. getBigDecimal("PRICE", 2) sends the
    * string followed by 2.
    */
   public BigDecimal getBigDecimal(String s, int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_38, 38);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BigDecimal value;
         try {
            value = (BigDecimal)wrmiInputStream.readObject(class$java$math$BigDecimal != null?class$java$math$BigDecimal:(class$java$math$BigDecimal = class$("java.math.BigDecimal")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Binary stream by column index, slot 22. The result is typed as InputStream and read the same
    * way as the ASCII stream of slot 20; only the slot number tells the two apart.
    */
   public InputStream getBinaryStream(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_22, 22);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Binary stream by column name, slot 23. A name that matches no column is not caught here, so
    * any complaint arrives through the call's exception.
    */
   public InputStream getBinaryStream(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_23, 23);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         InputStream value;
         try {
            value = (InputStream)wrmiInputStream.readObject(class$java$io$InputStream != null?class$java$io$InputStream:(class$java$io$InputStream = class$("java.io.InputStream")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Blob by index, slot 68. The reply is read against java.sql.Blob and cast, and a Blob missing
    * on this side surfaces as UnmarshalException.
    */
   public Blob getBlob(int i) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_68, 68);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeInt(i);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Blob value;
         try {
            value = (Blob)wrmiInputStream.readObject(class$java$sql$Blob != null?class$java$sql$Blob:(class$java$sql$Blob = class$("java.sql.Blob")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Blob by name, slot 69. The request body is one string, and the result handling is the same as
    * for slot 68.
    */
   public Blob getBlob(String s) throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_69, 69);

            try {
               WRMIOutputStream out = (WRMIOutputStream)request;
               out.writeString(s);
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

         WRMIInputStream wrmiInputStream = request.sendReceive();

         Blob value;
         try {
            value = (Blob)wrmiInputStream.readObject(class$java$sql$Blob != null?class$java$sql$Blob:(class$java$sql$Blob = class$("java.sql.Blob")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }

   /**
    * Takes no arguments and reads a BlockGetter object from the reply of slot 76. The Class used
    * for reading is cached in class$weblogic$jdbc$common$internal$BlockGetter, which only this
    * method fills.
    */
   public BlockGetter getBlockGetter() throws SQLException {
      Request request = null;

      try {
         try {
            request = super.ror.getRequest($method_76, 76);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         WRMIInputStream wrmiInputStream = request.sendReceive();

         BlockGetter value;
         try {
            value = (BlockGetter)wrmiInputStream.readObject(class$weblogic$jdbc$common$internal$BlockGetter != null?class$weblogic$jdbc$common$internal$BlockGetter:(class$weblogic$jdbc$common$internal$BlockGetter = class$("weblogic.jdbc.common.internal.BlockGetter")));
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }

         return value;
      } catch (Throwable t) {
         if(t instanceof Error) {
            throw (Error)t;
         } else if(t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if(t instanceof SQLException) {
            throw (SQLException)t;
         } else {
            throw new RemoteRuntimeException("Undeclared checked exception", t);
         }
      }
   }





    /**
     * Sends the index under slot 2 and returns the primitive boolean read back. A SQL NULL cannot
     * be told from false by this value alone; wasNull, slot 15, is the separate call for that.
     */
    public boolean getBoolean(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_2, 2);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readBoolean();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 3 writes the column name instead of an index. The reply is read as one primitive
     * boolean, exactly as for slot 2.
     */
    public boolean getBoolean(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_3, 3);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readBoolean();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 16 returns one byte read with readByte. No widening or narrowing happens here, so the
     * value returned is the byte in the reply.
     */
    public byte getByte(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_16, 16);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readByte();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Column-name form of getByte, slot 17, with one string written and one byte read.
     */
    public byte getByte(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_17, 17);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readByte();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 18 returns a byte array read as an object against the byte[] class, not element by
     * element.
     */
    public byte[] getBytes(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_18, 18);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                // The cast to byte[] matches the Class passed to readObject. A null reply passes
                // the cast and is returned as null.
                return (byte[]) in.readObject(array$B != null ? array$B : (array$B = class$("[B")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 19 is the column-name form. It shares the byte[] cache array$B with getBytes(int) and
     * the updateBytes methods.
     */
    public byte[] getBytes(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_19, 19);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (byte[]) in.readObject(array$B != null ? array$B : (array$B = class$("[B")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 26 reads a java.io.Reader object back for the column index. Reader is the character
     * counterpart of the InputStream results of slots 20 to 25.
     */
    public Reader getCharacterStream(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_26, 26);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Reader) in.readObject(class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 27, column-name form of getCharacterStream. Its catch clauses map read failures,
     * including ClassNotFoundException, to UnmarshalException.
     */
    public Reader getCharacterStream(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_27, 27);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Reader) in.readObject(class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 70 reads a java.sql.Clob for the column index. The cast uses the cached
     * class$java$sql$Clob shared with slot 71.
     */
    public Clob getClob(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_70, 70);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Clob) in.readObject(class$java$sql$Clob != null ? class$java$sql$Clob : (class$java$sql$Clob = class$("java.sql.Clob")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 71 is the column-name form of getClob: one string written, one Clob object read.
     */
    public Clob getClob(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_71, 71);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Clob) in.readObject(class$java$sql$Clob != null ? class$java$sql$Clob : (class$java$sql$Clob = class$("java.sql.Clob")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Sends slot 57 with no arguments and returns one int. The value is whatever int the reply
     * carries, with no mapping to constants on this side.
     */
    public int getConcurrency()
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_57, 57);
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readInt();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 32 has no arguments and reads its result with readString rather than readObject, so no
     * Class argument or ClassNotFoundException handling is involved.
     */
    public String getCursorName()
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_32, 32);
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return in.readString();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 39 writes the index and reads a java.sql.Date object. A read failure becomes
     * UnmarshalException and then reaches the caller through the handler.
     */
    public Date getDate(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_39, 39);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Date) in.readObject(class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 40 writes the index and then the Calendar with Calendar as its declared type.
     * getDate(2, cal) sends 2 followed by cal, and the reply is read as a java.sql.Date.
     */
    public Date getDate(int columnIndex, Calendar cal)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_40, 40);
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
                ((WRMIOutputStream)request).writeObject(cal, class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar")));
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Date) in.readObject(class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 41 writes the column name and reads a java.sql.Date, sharing the class$java$sql$Date
     * cache with the other three getDate forms and with updateDate.
     */
    public Date getDate(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_41, 41);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Date) in.readObject(class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    /**
     * Slot 42 writes the name, then the Calendar, in that order, and reads a Date back. It is the
     * last of the four getDate overloads at slots 39 to 42.
     */
    public Date getDate(String columnName, Calendar cal)
        throws SQLException
    {
        try {
            Request request;
            try {
            request = super.ror.getRequest(
                $method_42, 42);
            try {
                ((WRMIOutputStream)request).writeString(columnName);
                ((WRMIOutputStream)request).writeObject(cal, class$java$util$Calendar != null ? class$java$util$Calendar : (class$java$util$Calendar = class$("java.util.Calendar")));
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                return (Date) in.readObject(class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }




    /**
     * this.ror and super.ror name the same inherited field here, since this class declares no ror
     * of its own. Slot 52 sends the index and reads one double.
     */
    public double getDouble(int i) throws SQLException {
        try {
            Request request;
            try {
                // The pair ($method_52, 52) matches the getDouble(int) entry set in
                // ensureInitialized. Using 53 here would select the column-name overload.
                request = this.ror.getRequest($method_52, 52);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readDouble();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 53 sends the label with writeString and returns the double read back without
     * conversion.
     */
    public double getDouble(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_53, 53);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readDouble();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 58, no arguments, one int back. It is the read side of setFetchDirection, slot 91.
     */
    public int getFetchDirection() throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_58, 58);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readInt();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 59, no arguments, one int back. It is the read side of setFetchSize, slot 92, and no
     * value is cached locally between the two.
     */
    public int getFetchSize() throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_59, 59);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readInt();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 54 writes the index and reads a float with readFloat, so the value is not routed
     * through a double on this side.
     */
    public float getFloat(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_54, 54);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readFloat();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 55 is the column-label form of getFloat, with the same single float read.
     */
    public float getFloat(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_55, 55);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readFloat();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 60 writes the index and returns the int read back. A NULL column cannot be told from 0
     * by this value alone, so callers need wasNull for that.
     */
    public int getInt(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_60, 60);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readInt();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 61 writes the label. Apart from writeString in place of writeInt, the request and reply
     * match slot 60.
     */
    public int getInt(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_61, 61);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readInt();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 77 writes an int index and reads a long, so the request carries 4 bytes of argument
     * while the reply value is a long.
     */
    public long getLong(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_77, 77);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readLong();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 78 is the label form of getLong. Slot 77 and slot 78 sit next to each other in the
     * table after getBlockGetter at 76.
     */
    public long getLong(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_78, 78);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readLong();
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 74 has no arguments and reads a ResultSetMetaData object. The lazy cache for its Class
     * is filled only here.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_74, 74);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return (ResultSetMetaData) sendReceive.readObject(class$java$sql$ResultSetMetaData != null
                        ? class$java$sql$ResultSetMetaData
                        : (class$java$sql$ResultSetMetaData = class$("java.sql.ResultSetMetaData")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th2) {
            if (th2 instanceof Error) {
                throw ((Error) th2);
            }
            if (th2 instanceof RuntimeException) {
                throw ((RuntimeException) th2);
            }
            if (th2 instanceof SQLException) {
                throw ((SQLException) th2);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th2);
        }
    }

    /**
     * Slot 28 reads the value against java.lang.Object, so readObject's result is returned without
     * a cast. Unlike the typed getters, a ClassCastException cannot arise here.
     */
    public Object getObject(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_28, 28);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readObject(class$java$lang$Object != null ? class$java$lang$Object
                        : (class$java$lang$Object = class$("java.lang.Object")));
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            } catch (ClassNotFoundException e3) {
                throw new UnmarshalException("Unmarshalling return", e3);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 29 writes the index and then the type map as an object declared as Map. The result is
     * read against Object and returned as is.
     */
    public Object getObject(int i, Map map) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_29, 29);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
                    ((WRMIOutputStream) request).writeObject(map, class$java$util$Map != null ? class$java$util$Map
                            : (class$java$util$Map = class$("java.util.Map")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e3) {
                throw new MarshalException("error marshalling arguments", e3);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readObject(class$java$lang$Object != null ? class$java$lang$Object
                        : (class$java$lang$Object = class$("java.lang.Object")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 30 writes the label and reads an Object. The class$java$lang$Object cache is also used
     * by updateObject to declare its argument type.
     */
    public Object getObject(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_30, 30);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e3) {
                throw new MarshalException("error marshalling arguments", e3);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readObject(class$java$lang$Object != null ? class$java$lang$Object
                        : (class$java$lang$Object = class$("java.lang.Object")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 31 writes the label and then the map. getObject("ADDR", map) sends the string before
     * the map, and the receiver reads them in that order.
     */
    public Object getObject(String columnLabel, Map map) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_31, 31);
                try {
                    ((WRMIOutputStream) request).writeString(columnLabel);
                    ((WRMIOutputStream) request).writeObject(map, class$java$util$Map != null ? class$java$util$Map
                            : (class$java$util$Map = class$("java.util.Map")));
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e3) {
                throw new MarshalException("error marshalling arguments", e3);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readObject(class$java$lang$Object != null ? class$java$lang$Object
                        : (class$java$lang$Object = class$("java.lang.Object")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 72 writes the index and reads a java.sql.Ref object against its cached Class.
     */
    public Ref getRef(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_72, 72);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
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
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return (Ref) sendReceive.readObject(class$java$sql$Ref != null ? class$java$sql$Ref
                        : (class$java$sql$Ref = class$("java.sql.Ref")));
            } catch (IOException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            } catch (ClassNotFoundException e3) {
                throw new UnmarshalException("Unmarshalling return", e3);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 73, the column-name form of getRef. A missing Ref class on this side surfaces as
     * UnmarshalException.
     */
    public Ref getRef(String colName) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_73, 73);
                try {
                    ((WRMIOutputStream) request).writeString(colName);
                } catch (RemoteException e) {
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e3) {
                throw new MarshalException("error marshalling arguments", e3);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return (Ref) sendReceive.readObject(class$java$sql$Ref != null ? class$java$sql$Ref
                        : (class$java$sql$Ref = class$("java.sql.Ref")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e2) {
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }

    /**
     * Slot 62 takes no arguments and returns the int in the reply as the current row number; no
     * local row count is kept.
     */
    public int getRow() throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_62, 62);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e2) {
                throw new MarshalException("error marshalling arguments", e2);
            }
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                return sendReceive.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable th) {
            if (th instanceof Error) {
                throw ((Error) th);
            }
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            if (th instanceof SQLException) {
                throw ((SQLException) th);
            }
            throw new RemoteRuntimeException("Undeclared checked exception", th);
        }
    }



  /**
   * Slot 79 writes the index and reads one short.
   */
  public short getShort(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_79,79);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        // readShort's result is returned after the cast to short, keeping the declared return
        // type.
        return (short)in.readShort();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 80, the column-name form of getShort. It is the last of the typed getters before
   * afterLast at slot 81.
   */
  public short getShort(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_80,80);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (short)in.readShort();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 75 has no arguments and reads a java.sql.Statement object. The declared type is written
   * out fully because java.sql.Statement is not imported.
   */
  public java.sql.Statement getStatement() throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_75,75);
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Statement)in.readObject((class$java$sql$Statement!=null)?class$java$sql$Statement:(class$java$sql$Statement=class$("java.sql.Statement")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 33 writes the index and uses readString for the result, so no Class is passed and there
   * is no ClassNotFoundException branch.
   */
  public String getString(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_33,33);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readString();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 34 writes the column name with writeString and reads the result with readString, so both
   * directions carry a string.
   */
  public String getString(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_34,34);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readString();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 44 writes the index and reads a java.sql.Time object.
   */
  public java.sql.Time getTime(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_44,44);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 45 writes the index, then the Calendar as an object typed Calendar. getTime(1, cal) sends
   * 1 then cal, and the reply is read as a Time.
   */
  public java.sql.Time getTime(int p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_45,45);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 46, the column-name form of getTime without a Calendar.
   */
  public java.sql.Time getTime(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_46,46);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 47 writes the name and then the Calendar. It is the last of the getTime overloads at
   * slots 44 to 47.
   */
  public java.sql.Time getTime(String p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_47,47);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Time)in.readObject((class$java$sql$Time!=null)?class$java$sql$Time:(class$java$sql$Time=class$("java.sql.Time")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 48 writes the index and reads a java.sql.Timestamp object against its cached Class.
   */
  public java.sql.Timestamp getTimestamp(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_48,48);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 49 writes the index followed by the Calendar. Reordering these writes would change what
   * the receiver reads as the column.
   */
  public java.sql.Timestamp getTimestamp(int p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_49,49);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 50, Timestamp by column name with one string written.
   */
  public java.sql.Timestamp getTimestamp(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_50,50);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 51 writes the name then the Calendar and reads a Timestamp. It closes the date-time
   * getter block at slots 39 to 51, which getWarnings interrupts at 43.
   */
  public java.sql.Timestamp getTimestamp(String p0,java.util.Calendar p1) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_51,51);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
          out.writeObject(p1,(class$java$util$Calendar!=null)?class$java$util$Calendar:(class$java$util$Calendar=class$("java.util.Calendar")));
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.sql.Timestamp)in.readObject((class$java$sql$Timestamp!=null)?class$java$sql$Timestamp:(class$java$sql$Timestamp=class$("java.sql.Timestamp")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 63 has no arguments and returns the int in the reply as the result set type, with no
   * local mapping.
   */
  public int getType() throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_63,63);
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return in.readInt();
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 24 writes the index and reads an InputStream object. It shares the
   * class$java$io$InputStream cache with the ASCII and binary stream getters.
   */
  public java.io.InputStream getUnicodeStream(int p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_24,24);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeInt(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.io.InputStream)in.readObject((class$java$io$InputStream!=null)?class$java$io$InputStream:(class$java$io$InputStream=class$("java.io.InputStream")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }

  /**
   * Slot 25 is the column-name form of getUnicodeStream and finishes the six stream getters at
   * slots 20 to 25.
   */
  public java.io.InputStream getUnicodeStream(String p0) throws java.sql.SQLException {
    Request request=null;
    WRMIInputStream in=null;
    try {
      try {
        request=super.ror.getRequest($method_25,25);
        try {
          WRMIOutputStream out=(WRMIOutputStream)request;
          out.writeString(p0);
        }
         catch (RemoteException ex) 
        {
          throw ex;
        }
        catch (java.io.IOException ex) 
        {
          throw new MarshalException("error marshalling arguments",ex);
        }
      }
       catch (RemoteException ex) 
      {
        throw ex;
      }
      catch (java.io.IOException ex) 
      {
        throw new MarshalException("error marshalling arguments",ex);
      }
      in=request.sendReceive();
      try {
        return (java.io.InputStream)in.readObject((class$java$io$InputStream!=null)?class$java$io$InputStream:(class$java$io$InputStream=class$("java.io.InputStream")));
      }
       catch (java.io.IOException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
       catch (java.lang.ClassNotFoundException ex) 
      {
        throw new UnmarshalException("Unmarshalling return",ex);
      }
    }
    catch(Throwable t)
    {
      if(t instanceof java.lang.Error)
        throw((java.lang.Error)t);
      else if(t instanceof java.lang.RuntimeException)
        throw((java.lang.RuntimeException)t);
      else if(t instanceof java.sql.SQLException)
        throw((java.sql.SQLException)t);
      else throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", t);
    }
  }



    // remote method handles, numbered by their index in the remote interface

    
    public SQLWarning getWarnings()
	    throws SQLException
    {
	// Slot 43 takes no arguments and reads an SQLWarning object. The ternary below tests the cache
	// with == null and swaps the branches, which fills and reads the cache the same way as the
	// other methods.
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_43, 43);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		// readObject is typed with SQLWarning and the result is cast to it. A null reply passes
		// the cast, so callers can receive null.
		return( (SQLWarning)rserverReply.readObject( (class$java$sql$SQLWarning == null) ? (class$java$sql$SQLWarning = class$("java.sql.SQLWarning")) : class$java$sql$SQLWarning) );
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    } catch (ClassNotFoundException localClassNotFoundException3) {
		UnmarshalException localUnmarshalException4 = new UnmarshalException("Unmarshalling return", localClassNotFoundException3);		throw localUnmarshalException4;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Calls ensureInitialized before returning, so the array handed out is fully populated even if
     * no constructor has run. The same array object is returned each time, so writes into it by a
     * caller would be seen by other callers.
     */
    public Method[] get_weblogic_methods() {
	ensureInitialized();
	return methods;
    }
    
    /**
     * Returns the literal 4, matching WEBLOGIC_TEMPLATE_VERSION. The method is final, so
     * subclasses cannot report another value.
     */
    protected final int get_weblogic_template_version() {
	return 4;
    }
    
    /**
     * Slot 87, no arguments and no result. The void methods discard the sendReceive stream, so no
     * UnmarshalException can come from them.
     */
    public void insertRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_87, 87);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 4 takes no arguments and returns the boolean read back. isAfterLast, isBeforeFirst,
     * isFirst and isLast occupy consecutive slots 4 to 7.
     */
    public boolean isAfterLast()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_4, 4);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 5, the second of the four cursor-position queries, each of which is one boolean round
     * trip.
     */
    public boolean isBeforeFirst()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_5, 5);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 6, no arguments, one boolean back.
     */
    public boolean isFirst()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_6, 6);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 7. Each of these queries makes a separate request, so asking isFirst and isLast
     * together costs two round trips.
     */
    public boolean isLast()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_7, 7);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 8 moves the cursor and returns the boolean read back, unlike afterLast at 81, which
     * returns nothing.
     */
    public boolean last()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_8, 8);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 88, no arguments and no reply value. The request goes out through sendReceive like the
     * other void calls.
     */
    public void moveToCurrentRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_88, 88);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 89. Typically paired with insertRow at 87 and moveToCurrentRow at 88, each of which is
     * its own round trip here.
     */
    public void moveToInsertRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_89, 89);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 9 with no arguments, returning the boolean read back. A loop calling next makes one
     * request per row step, since no rows are buffered in this class.
     */
    public boolean next()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_9, 9);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 10, the backward counterpart of next at slot 9, with the same single boolean read.
     */
    public boolean previous()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_10, 10);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 90, no arguments and no result value.
     */
    public void refreshRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_90, 90);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 64 writes two ints, the column index then the length, and returns the int read back.
     * registerStream(3, 1024) sends 3 followed by 1024.
     */
    public int registerStream(int columnIndex, int length)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_64, 64);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(columnIndex);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readInt();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 65 writes the name string and then the length int and returns one int. Its handle comes
     * from the package's ResultSet interface rather than java.sql.ResultSet.
     */
    public int registerStream(String paramName, int length)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_65, 65);
		try {
		    ((WRMIOutputStream) rserverCall).writeString(paramName);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readInt();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 11 writes the row offset as one int, which may be negative, and returns the boolean
     * read back. relative(-2) sends -2 unchanged.
     */
    public boolean relative(int rows)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_11, 11);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(rows);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 12, no arguments, one boolean back. rowDeleted, rowInserted and rowUpdated sit at
     * consecutive slots 12 to 14.
     */
    public boolean rowDeleted()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_12, 12);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 13, one boolean round trip with nothing written.
     */
    public boolean rowInserted()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_13, 13);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * Slot 14, the last of the row-status queries.
     */
    public boolean rowUpdated()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_14, 14);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 91 writes the direction int and discards the reply stream. The value is not checked or
     * stored here, so getFetchDirection, slot 59 for size and 58 for direction, must ask again.
     */
    public void setFetchDirection(int direction)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_91, 91);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(direction);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 92 writes the requested fetch size as one int and reads nothing back. Zero or negative
     * values are passed through as given.
     */
    public void setFetchSize(int rowsToFetch)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_92, 92);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(rowsToFetch);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 93 writes three values in order: the index, the InputStream object declared as
     * InputStream, and the length. updateAsciiStream(2, in, 100) sends 2, in, then 100.
     */
    public void updateAsciiStream(int columnIndex, InputStream x,
	int length) throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_93, 93);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(columnIndex);
                    ((WRMIOutputStream) rserverCall).writeObject( x, (class$java$io$InputStream == null)
                            ? (class$java$io$InputStream = class$("java.io.InputStream"))
                            : class$java$io$InputStream);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    /**
     * Slot 94 writes the column name, then the stream, then the length. It uses the same inverted
     * cache test as getWarnings.
     */
    public void updateAsciiStream(String columnName, InputStream x,
	int length) throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_94, 94);
		try {
		    ((WRMIOutputStream) rserverCall).writeString(columnName);
                    ((WRMIOutputStream) rserverCall).writeObject( x, (class$java$io$InputStream == null)
                            ? (class$java$io$InputStream = class$("java.io.InputStream"))
                            : class$java$io$InputStream);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }





  // Method descriptors for method updateBigDecimal
  /**
   * This is the descriptor for the String-column overload of updateBigDecimal, sent as operation
   * 96. Odd numbers in this range serve the int-index overloads and even numbers the column-name
   * overloads.
   */
  // Method descriptors for method updateBinaryStream
  /**
   * This descriptor is for updateBinaryStream by column name, sent as operation 98.
   */
  // Method descriptors for method updateBoolean
  /**
   * This descriptor is for updateBoolean by column name, sent as operation 100.
   */
  // Method descriptors for method updateByte
  /**
   * This descriptor is for updateByte by column name, sent as operation 102.
   */
  // Method descriptors for method updateBytes
  /**
   * This descriptor is for updateBytes by column name, sent as operation 104.
   */
  // Method descriptors for method updateCharacterStream
  /**
   * This descriptor is for updateCharacterStream by column name, sent as operation 106.
   */
  // Method descriptors for method updateDate
  /**
   * This descriptor is for updateDate by column name, sent as operation 108.
   */
  // Method descriptors for method updateDouble
  /**
   * This descriptor is for updateDouble by column name, sent as operation 110.
   */
  // Method descriptors for method updateFloat
  /**
   * This descriptor is for updateFloat by column name, sent as operation 112.
   */
  // Method descriptors for method updateInt

/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBigDecimal.
 *
 */
  public void updateBigDecimal(int parm1,  java.math.BigDecimal parm2) throws  java.sql.SQLException
  {
  // Slot 95 writes the int index, then the BigDecimal as an object declared BigDecimal.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_95,95);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBigDecimal.
 *
 */
  public void updateBigDecimal(String parm1,  java.math.BigDecimal parm2) throws  java.sql.SQLException
  {
  // Slot 96 writes the name string, then the BigDecimal object.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_96,96);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$math$BigDecimal != null ? class$java$math$BigDecimal : (class$java$math$BigDecimal = class$("java.math.BigDecimal")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBinaryStream.
 *
 */
  public void updateBinaryStream(int parm1,  java.io.InputStream parm2, int parm3) throws  java.sql.SQLException
  {
  // Slot 97 writes index, stream and length in that order, like updateAsciiStream at 93, but under
  // its own slot number.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_97,97);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream")));
    ((WRMIOutputStream)request).writeInt(parm3);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBinaryStream.
 *
 */
  public void updateBinaryStream(String parm1,  java.io.InputStream parm2, int parm3) throws  java.sql.SQLException
  {
  // Slot 98 writes name, stream and length. The length is a separate int after the stream object.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_98,98);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$InputStream != null ? class$java$io$InputStream : (class$java$io$InputStream = class$("java.io.InputStream")));
    ((WRMIOutputStream)request).writeInt(parm3);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBoolean.
 *
 */
  public void updateBoolean(int parm1, boolean parm2) throws  java.sql.SQLException
  {
  // Slot 99 writes the index and then a primitive boolean with writeBoolean.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_99,99);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeBoolean(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBoolean.
 *
 */
  public void updateBoolean(String parm1, boolean parm2) throws  java.sql.SQLException
  {
  // Slot 100 writes the name and then the boolean.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_100,100);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeBoolean(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateByte.
 *
 */
  public void updateByte(int parm1, byte parm2) throws  java.sql.SQLException
  {
  // Slot 101 writes the index and then one byte with writeByte.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_101,101);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeByte(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateByte.
 *
 */
  public void updateByte(String parm1, byte parm2) throws  java.sql.SQLException
  {
  // Slot 102 writes the name and then one byte.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_102,102);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeByte(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBytes.
 *
 */
  public void updateBytes(int parm1,  byte[] parm2) throws  java.sql.SQLException
  {
  // Slot 103 writes the index and the whole byte array as one object typed byte[], not as separate
  // bytes.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_103,103);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, array$B != null ? array$B : (array$B = class$("[B")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateBytes.
 *
 */
  public void updateBytes(String parm1,  byte[] parm2) throws  java.sql.SQLException
  {
  // Slot 104 writes the name and then the byte array object, sharing the array$B cache with
  // getBytes.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_104,104);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, array$B != null ? array$B : (array$B = class$("[B")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateCharacterStream.
 *
 */
  public void updateCharacterStream(int parm1,  java.io.Reader parm2, int parm3) throws  java.sql.SQLException
  {
  // Slot 105 writes the index, the Reader as an object declared Reader, and the length int.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_105,105);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
    ((WRMIOutputStream)request).writeInt(parm3);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateCharacterStream.
 *
 */
  public void updateCharacterStream(String parm1,  java.io.Reader parm2, int parm3) throws  java.sql.SQLException
  {
  // Slot 106 writes the name, the Reader, then the length. updateCharacterStream("NOTE", r, 50)
  // sends the string, r, then 50.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_106,106);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$io$Reader != null ? class$java$io$Reader : (class$java$io$Reader = class$("java.io.Reader")));
    ((WRMIOutputStream)request).writeInt(parm3);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDate.
 *
 */
  public void updateDate(int parm1,  java.sql.Date parm2) throws  java.sql.SQLException
  {
  // Slot 107 writes the index and a java.sql.Date object.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_107,107);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDate.
 *
 */
  public void updateDate(String parm1,  java.sql.Date parm2) throws  java.sql.SQLException
  {
  // Slot 108 writes the name and the Date object.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_108,108);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeObject(parm2, class$java$sql$Date != null ? class$java$sql$Date : (class$java$sql$Date = class$("java.sql.Date")));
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDouble.
 *
 */
  public void updateDouble(int parm1, double parm2) throws  java.sql.SQLException
  {
  // Slot 109 writes the index and then a primitive double with writeDouble.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_109,109);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeDouble(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateDouble.
 *
 */
  public void updateDouble(String parm1, double parm2) throws  java.sql.SQLException
  {
  // Slot 110 writes the name and then the double.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_110,110);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeDouble(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateFloat.
 *
 */
  public void updateFloat(int parm1, float parm2) throws  java.sql.SQLException
  {
  // Slot 111 writes the index and a primitive float with writeFloat.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_111,111);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeFloat(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateFloat.
 *
 */
  public void updateFloat(String parm1, float parm2) throws  java.sql.SQLException
  {
  // Slot 112 writes the name and then the float.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_112,112);

    try {
     ((WRMIOutputStream)request).writeString(parm1);
    ((WRMIOutputStream)request).writeFloat(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}


/**
 * Generated method which sends the request to the server
 * and catches any operational exceptions for the remote operation updateInt.
 *
 */
  public void updateInt(int parm1, int parm2) throws  java.sql.SQLException
  {
  // Slot 113 writes two ints, the column index first and then the new value. updateInt(4, 7) sends
  // 4 then 7, and swapping them would change the column.
  Request request = null;
  try {


    try {
      request = super.ror.getRequest($method_113,113);

    try {
     ((WRMIOutputStream)request).writeInt(parm1);
    ((WRMIOutputStream)request).writeInt(parm2);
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
  return;
  } catch (Throwable t) {
  if (t instanceof Error)
    throw (Error) t;

  else if (t instanceof RuntimeException)
    throw (RuntimeException)t;

  else if (t instanceof SQLException) {
    throw (SQLException)t;
  }
    throw new RemoteRuntimeException("Undeclared checked exception", t);
  }
}







    /**
     * Slot 114 writes the name and then the int value.
     */
    public void updateInt(String param0, int param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_114,114);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeInt( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 115 writes the int index followed by a long value with writeLong.
     */
    public void updateLong(int param0, long param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_115,115);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeLong( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 116 writes the name and then the long.
     */
    public void updateLong(String param0, long param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_116,116);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeLong( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 117 writes only the index. No value argument is sent, since the operation itself stands
     * for the null.
     */
    public void updateNull(int param0) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_117,117);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 118 writes only the column name.
     */
    public void updateNull(String param0) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_118,118);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 119 writes the index and the value as an object declared java.lang.Object.
     */
    public void updateObject(int param0, Object param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_119,119);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 120 writes the index, the value object, then a third int after the object. It is the
     * second int-index form, before the name forms at 121 and 122.
     */
    public void updateObject(int param0, Object param1, int param2)
            throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_120,120);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")));
                    ((WRMIOutputStream) request).writeInt( param2) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 121 writes the name and the value object.
     */
    public void updateObject(String param0, Object param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_121,121);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 122 writes the name, the value object, then the trailing int, and it closes the
     * updateObject group.
     */
    public void updateObject(String param0, Object param1, int param2)
            throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_122,122);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")));
                    ((WRMIOutputStream) request).writeInt( param2) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 123 has no arguments and no reply value. The preceding update calls each made their own
     * round trip, so nothing is batched here.
     */
    public void updateRow() throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_123,123);
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 124 writes the index and a primitive short with writeShort.
     */
    public void updateShort(int param0, short param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_124,124);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeShort( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 125 writes the name and then the short.
     */
    public void updateShort(String param0, short param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_125,125);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeShort( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 126 writes the index and then the new string with writeString.
     */
    public void updateString(int param0, String param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_126,126);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeString( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 127 writes two strings, the column name first and then the value. updateString("CITY",
     * "Oslo") sends CITY then Oslo.
     */
    public void updateString(String param0, String param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_127,127);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeString( param1) ;
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 128 writes the index and a java.sql.Time object.
     */
    public void updateTime(int param0, Time param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_128,128);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 129 writes the name and the Time object.
     */
    public void updateTime(String param0, Time param1) throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_129,129);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$sql$Time != null ? class$java$sql$Time : (class$java$sql$Time = class$("java.sql.Time")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 130 writes the index and a java.sql.Timestamp object.
     */
    public void updateTimestamp(int param0, Timestamp param1)
            throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_130,130);
                try {
                    ((WRMIOutputStream) request).writeInt( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 131 writes the name and the Timestamp and is the last entry in the methods table.
     */
    public void updateTimestamp(String param0, Timestamp param1)
            throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_131,131);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeObject(param1, class$java$sql$Timestamp != null ? class$java$sql$Timestamp : (class$java$sql$Timestamp = class$("java.sql.Timestamp")));
                }
                catch (RemoteException ex) {
                    throw ex;
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * Slot 15 takes no arguments and returns one boolean. Primitive getters such as getInt carry
     * no null marker, so checking for NULL costs a second request after the getter.
     */
    public boolean wasNull() throws SQLException {
        Request request = null;
        try {
            try {
                request = super.ror.getRequest($method_15,15) ;
            }
            catch (RemoteException ex) {
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            WRMIInputStream is = request.sendReceive();
            try {
                return is.readBoolean() ;
            }
            catch (IOException ex) {
                throw new UnmarshalException("Unmarshalling return", ex);
            }
        }
        catch (Throwable e) {
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            if (e instanceof SQLException)
                throw (SQLException) e;
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
}
