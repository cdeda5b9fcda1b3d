package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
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
   private static volatile Object lock;
   private static volatile boolean    initialized;
   private static final boolean verbose_methods;
   private static final int WEBLOGIC_TEMPLATE_VERSION;
   /**
    * These Class fields are filled by class$ from the type names they carry.
    */
   static Class class$java$sql$ResultSet;
   static Class class$java$lang$String;
   static Class class$java$util$Map;
   static Class class$java$util$Calendar;
   static Class class$weblogic$jdbc20$rmi$internal$ResultSet;
   static Class class$java$io$InputStream;
   static Class class$java$math$BigDecimal;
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
      lock = new Object();
      initialized = false;
      verbose_methods = false;
      // The stub's template version, fixed at 4.
      WEBLOGIC_TEMPLATE_VERSION = 4;
   }
   
   public ResultSet_WLStub() {
      // The no-argument constructor is used when the stub is rebuilt through Externalizable. It
      // still has to run the shared initialization before any call is made.
      ensureInitialized();
   }

   public ResultSet_WLStub(RemoteObjectReference ror) throws RemoteException {
      // The reference passed here becomes ror, which every remote call below uses to build its
      // request.
      super(ror);
      // Initialization runs after the reference is stored, so a stub is never usable before both
      // steps finish.
      ensureInitialized();
   }

   /**
    * Moves the cursor on the server to the given row and returns the server's answer. Every
    * failure surfaces as SQLException, as a runtime exception or as an Error.
    */
   public boolean absolute(int row) throws SQLException {
      try {
         Request request;
         try {
            // The second argument must equal the suffix of the Method field passed with it. The
            // pair selects the remote method on the server, so changing one without the other
            // sends the call to a different method. Here index 0 is absolute.
            request = ror.getRequest($method_0, 0);
            try {
               ((WRMIOutputStream) request).writeInt(row);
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
        
         /* invoke */
         WRMIInputStream in = request.sendReceive();
      
         try {
            // The reply holds exactly one boolean, matching the value the remote absolute returns.
            return in.readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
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
    * Each no-argument call sends only the method index and returns once the server has finished.
    */
   public void afterLast() throws SQLException {
      try {
         Request request;
         try {
            // Index 81 selects afterLast. It must match the suffix of the Method field.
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

   public void beforeFirst() throws SQLException {
      try {
         Request request;
         try {
            // Index 82 selects beforeFirst. It must match the suffix of the Method field.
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

   public void cancelRowUpdates() throws SQLException {
      try {
         Request request;
         try {
            // Index 83 selects cancelRowUpdates. It must match the suffix of the Method field.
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
           // A missing class is treated as a linkage failure. The Error is not wrapped by the call
           // handlers, since they rethrow every Error unchanged.
           return Class.forName(className);
       } catch (ClassNotFoundException cnfe) {
           throw new NoClassDefFoundError(cnfe.getMessage());
       }
   }


   public void clearWarnings() throws SQLException {
      try {
         Request request;
         try {
            // Index 84 selects clearWarnings. It must match the suffix of the Method field.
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
    * Closing here closes the server-side result set. The stub itself keeps no state to release.
    */
   public void close() throws SQLException {
      try {
         Request request;
         try {
            // Index 85 selects close. It must match the suffix of the Method field.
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

   public void deleteRow() throws SQLException {
      try {
         Request request;
         try {
            // Index 86 selects deleteRow. It must match the suffix of the Method field.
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
}
