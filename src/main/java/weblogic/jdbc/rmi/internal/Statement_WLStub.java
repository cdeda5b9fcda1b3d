/*
 * Client-side proxy that forwards the JDBC statement operations it implements to a remote object
 * through weblogic.rmi requests. The first constructor call or get_weblogic_methods call runs
 * ensureInitialized. It looks up 18 java.sql.Statement methods by reflection once, keeping each in
 * its own static field and in the shared methods array at a fixed index. Each forwarding method
 * asks the inherited ror for a Request built from its Method and index, writes its one argument if
 * it has one, calls sendReceive, and reads a typed reply from the returned stream. Stream failures
 * become MarshalException or UnmarshalException, and one shared handler shape decides what reaches
 * the caller.
 */
package weblogic.jdbc.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.SQLWarning;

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
 * Every instance sends its calls through the reference in the inherited ror field. All reflective
 * lookup state is static and shared by every instance, so only the first instance pays for the
 * lookups.
 */
public class Statement_WLStub
   extends Stub
   implements Statement, Remote, Externalizable
{
   /**
    * Reflected Method handles, one per forwarded operation, each written once by
    * ensureInitialized. Each forwarding method passes its handle to getRequest together with the
    * number of its slot in methods.
    */
   private static Method executeMethod;
   private static Method getMoreResultsMethod;
   private static Method getWarningsMethod;
   private static Method executeUpdateMethod;
   private static Method getMaxFieldSizeMethod;
   private static Method getMaxRowsMethod;
   private static Method getQueryTimeoutMethod;
   private static Method getUpdateCountMethod;
   private static Method executeQueryMethod;
   private static Method getResultSetMethod;
   private static Method cancelMethod;
   private static Method clearWarningsMethod;
   private static Method closeMethod;
   private static Method setCursorNameMethod;
   private static Method setEscapeProcessingMethod;
   private static Method setMaxFieldSizeMethod;
   private static Method setMaxRowsMethod;
   private static Method setQueryTimeoutMethod;
   /**
    * Built during class initialization, while every Method field above is still null, so the array
    * starts as 18 null slots. ensureInitialized later writes each slot. Slot i must hold the
    * Method whose forwarding call passes index i to getRequest: slot 8 holds executeQueryMethod,
    * and executeQuery passes 8. Keep both numbers in step when adding or reordering operations.
    */
   private static Method[] methods = new Method[] {
       executeMethod, getMoreResultsMethod, getWarningsMethod,
       executeUpdateMethod, getMaxFieldSizeMethod, getMaxRowsMethod,
       getQueryTimeoutMethod, getUpdateCountMethod, executeQueryMethod,
       getResultSetMethod, cancelMethod, clearWarningsMethod, closeMethod,
       setCursorNameMethod, setEscapeProcessingMethod, setMaxFieldSizeMethod,
       setMaxRowsMethod, setQueryTimeoutMethod, };
   /**
    * The lock object is never replaced once created. The lookups and the setting of initialized
    * run under it.
    */
   private static volatile Object lock = new Object();
   /**
    * Volatile so the unlocked read at the top of ensureInitialized sees the true written at the
    * end of the locked block. Under the Java memory model it also sees every Method field and
    * array slot written before that write.
    */
   private static volatile boolean initialized = false;
   private static final boolean verbose_methods = false;
   /**
    * get_weblogic_template_version returns the literal 4 rather than reading this constant, so
    * changing one leaves the other as it was.
    */
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   /**
    * Lazily cached Class objects. Each use site tests for null and on first use stores the result
    * of classForName, so later uses skip the lookup. The writes are not synchronized, so two
    * threads that both see null each run the lookup and both store the result.
    */
   static Class class$java$sql$Statement = null;
   static Class class$java$lang$String = null;
   static Class class$java$sql$SQLWarning = null;
   static Class class$java$sql$ResultSet = null;

   /**
    * Double-checked lazy setup. The unlocked check returns at once after success. The recheck
    * under the lock stops a thread that waited on the lock from repeating all 18 lookups. If any
    * getMethod call throws NoSuchMethodException, initialized stays false and the slots filled
    * before the failure keep their values. The next call then starts the lookups again from the
    * first one.
    */
   private static void ensureInitialized()
   {
      if (initialized) {
         return;
      }
      try {
         // Holding the lock makes the whole run of lookups and the final flag write happen in one
         // thread at a time.
         synchronized(lock) {
            // A thread that blocked on the lock while another thread finished setup returns here
            // without redoing the work.
            if (initialized) {
               return;
            }
         // initialize fields
         executeMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("execute", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String")));
         // Lookups resolve against the cached Statement and String Class objects. Parameter types
         // must match the Statement signature exactly, or getMethod throws NoSuchMethodException.
         // For example, execute is found only with a single String parameter type.
         methods[0] = executeMethod;
         // Methods without parameters are looked up with an empty Class array, which getMethod
         // treats the same as no parameter types.
         getMoreResultsMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getMoreResults", new Class[0]);
         methods[1] = getMoreResultsMethod;
         getWarningsMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getWarnings", new Class[0]);
         methods[2] = getWarningsMethod;
         executeUpdateMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("executeUpdate", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String")));
         methods[3] = executeUpdateMethod;
         getMaxFieldSizeMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getMaxFieldSize", new Class[0]);
         methods[4] = getMaxFieldSizeMethod;
         getMaxRowsMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getMaxRows", new Class[0]);
         methods[5] = getMaxRowsMethod;
         getQueryTimeoutMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getQueryTimeout", new Class[0]);
         methods[6] = getQueryTimeoutMethod;
         getUpdateCountMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getUpdateCount", new Class[0]);
         methods[7] = getUpdateCountMethod;
         // executeQuery is stored in slot 8, the same index its forwarding method passes to
         // getRequest.
         executeQueryMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("executeQuery", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String")));
         methods[8] = executeQueryMethod;
         getResultSetMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("getResultSet", new Class[0]);
         methods[9] = getResultSetMethod;
         cancelMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("cancel", new Class[0]);
         methods[10] = cancelMethod;
         clearWarningsMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("clearWarnings", new Class[0]);
         methods[11] = clearWarningsMethod;
         closeMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("close", new Class[0]);
         methods[12] = closeMethod;
         setCursorNameMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("setCursorName", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String")));
         methods[13] = setCursorNameMethod;
         // Primitive parameters are given as the primitive Class objects Boolean.TYPE and
         // Integer.TYPE. A lookup with the wrapper classes Boolean.class or Integer.class would
         // not match the boolean and int parameters and would throw.
         setEscapeProcessingMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("setEscapeProcessing", Boolean.TYPE);
         methods[14] = setEscapeProcessingMethod;
         setMaxFieldSizeMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("setMaxFieldSize", Integer.TYPE);
         methods[15] = setMaxFieldSizeMethod;
         setMaxRowsMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("setMaxRows", Integer.TYPE);
         methods[16] = setMaxRowsMethod;
         setQueryTimeoutMethod = (class$java$sql$Statement != null ? class$java$sql$Statement : (class$java$sql$Statement = classForName("java.sql.Statement"))).getMethod("setQueryTimeout", Integer.TYPE);
         methods[17] = setQueryTimeoutMethod;
            // Written last, after all 18 slots are filled, so a thread that passes the unlocked
            // check never sees a partly filled array.
            initialized = true;
         }
      } catch (NoSuchMethodException e) {
         // Turns the checked lookup failure into an Error. This lets the constructors call
         // ensureInitialized without declaring NoSuchMethodException, and the message of the
         // original exception is kept as text.
         throw new NoSuchMethodError(e.toString());
      }
   }

   /**
    * Final, so a subclass cannot report a different version.
    */
   protected final int get_weblogic_template_version() {
       return 4;
   }
   
   /**
    * Initializes first, so the returned array never holds the null slots left from class
    * initialization. The shared static array itself is returned, so a caller that writes into it
    * changes what every instance and the Stub machinery see.
    */
   public Method[] get_weblogic_methods() {
       ensureInitialized();
       return methods;
   }

   // Constructors
   public Statement_WLStub() {
      super();
      // Runs the reflective setup before any forwarding call on this instance can read a Method
      // field.
      ensureInitialized();
   }

   public Statement_WLStub(RemoteObjectReference ror)
      throws RemoteException
   {
      // The reference is handed to the Stub constructor. Forwarding methods later read super.ror
      // to build their requests.
      super(ror);
      // Setup runs after the superclass constructor, and still before the instance can be used.
      ensureInitialized();
   }


   // Methods
   public boolean execute(java.lang.String p0)
      throws SQLException
   {
      Object result = null;
      // Forwards execute at index 0. The SQL string goes into the request, sendReceive performs
      // the round trip, and the reply's boolean is returned.
      try {
         Request request = null;
         try {
            // getRequest takes the Method and its slot number in methods, and both must name the
            // same operation. A RemoteException from it is rethrown unchanged, and any other
            // IOException becomes MarshalException.
            request = super.ror.getRequest(executeMethod,0);
            // The Request is cast to WRMIOutputStream to write the argument. A RemoteException
            // from the write passes through unchanged, and any other IOException is wrapped in
            // MarshalException with the cause kept.
            try {
               ((WRMIOutputStream)request).writeString(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         // sendReceive sits outside the marshalling handlers, so anything it throws goes straight
         // to the outer handler.
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // Reads the boolean reply. An IOException while reading becomes UnmarshalException.
            boolean objectResult = unmarshaller.readBoolean(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         // Errors and RuntimeExceptions pass through unchanged, and an SQLException keeps its
         // declared type. Any other throwable, such as a checked exception from getRequest, the
         // write, sendReceive or the read, is wrapped in RemoteRuntimeException with the original
         // as cause. The caller therefore only sees SQLException or unchecked types.
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public boolean getMoreResults()
      throws SQLException
   {
      Object result = null;
      // Forwards getMoreResults at index 1. With no argument to write, getRequest is followed
      // directly by sendReceive.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getMoreResultsMethod,1);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // The reply is a single boolean. A read failure becomes UnmarshalException, which the
            // outer handler then wraps.
            boolean objectResult = unmarshaller.readBoolean(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public SQLWarning getWarnings()
      throws SQLException
   {
      Object result = null;
      // Forwards getWarnings at index 2 and decodes the reply as an object rather than a
      // primitive.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getWarningsMethod,2);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // readObject is given the SQLWarning Class, and its result is cast. A reply of another
            // type fails the cast with ClassCastException, which the outer handler passes through
            // as a RuntimeException.
            java.sql.SQLWarning objectResult = (java.sql.SQLWarning) unmarshaller.readObject(class$java$sql$SQLWarning != null ? class$java$sql$SQLWarning : (class$java$sql$SQLWarning = classForName("java.sql.SQLWarning"))); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);

         } catch(ClassNotFoundException e){
            // A class that cannot be found while decoding the reply is reported the same way as a
            // stream failure, as UnmarshalException.
            throw new UnmarshalException("Unmarshalling return", e);

         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public int executeUpdate(java.lang.String p0)
      throws SQLException
   {
      Object result = null;
      // Forwards executeUpdate at index 3. The SQL string is written the same way as in execute,
      // and the reply is read as an int.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(executeUpdateMethod,3);
            try {
               ((WRMIOutputStream)request).writeString(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // readInt returns whatever count the remote side wrote, with no check on it here.
            int objectResult = unmarshaller.readInt(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public int getMaxFieldSize()
      throws SQLException
   {
      Object result = null;
      // Forwards getMaxFieldSize at index 4. There is no argument, and the reply is one int.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getMaxFieldSizeMethod,4);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            int objectResult = unmarshaller.readInt(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public int getMaxRows()
      throws SQLException
   {
      Object result = null;
      // Forwards getMaxRows at index 5. There is no argument, and the reply is one int read with
      // readInt.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getMaxRowsMethod,5);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            int objectResult = unmarshaller.readInt(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public int getQueryTimeout()
      throws SQLException
   {
      Object result = null;
      // Forwards getQueryTimeout at index 6. There is no argument, and the reply is one int.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getQueryTimeoutMethod,6);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            int objectResult = unmarshaller.readInt(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public int getUpdateCount()
      throws SQLException
   {
      Object result = null;
      // Forwards getUpdateCount at index 7. There is no argument, and the int reply is returned
      // exactly as read, so no value is adjusted on this side.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getUpdateCountMethod,7);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            int objectResult = unmarshaller.readInt(); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);
         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public java.sql.ResultSet executeQuery(java.lang.String p0)
      throws SQLException
   {
      Object result = null;
      // Forwards executeQuery at index 8. The SQL string is written as the only argument, and the
      // reply is decoded as an object.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(executeQueryMethod,8);
            try {
               ((WRMIOutputStream)request).writeString(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // The ResultSet Class is resolved lazily through the cached field, then passed to
            // readObject. The cast to ResultSet fails with ClassCastException if the decoded
            // object is of another type.
            java.sql.ResultSet objectResult = (java.sql.ResultSet) unmarshaller.readObject(class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = classForName("java.sql.ResultSet"))); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);

         } catch(ClassNotFoundException e){
            throw new UnmarshalException("Unmarshalling return", e);

         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public java.sql.ResultSet getResultSet()
      throws SQLException
   {
      Object result = null;
      // Forwards getResultSet at index 9. It decodes the reply with the same ResultSet steps as
      // executeQuery, but writes no argument.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(getResultSetMethod,9);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         WRMIInputStream unmarshaller = request.sendReceive();

         try {
            // Shares the cached ResultSet Class with executeQuery, so whichever of the two runs
            // first performs the class lookup.
            java.sql.ResultSet objectResult = (java.sql.ResultSet) unmarshaller.readObject(class$java$sql$ResultSet != null ? class$java$sql$ResultSet : (class$java$sql$ResultSet = classForName("java.sql.ResultSet"))); 
            return objectResult;
         } catch(IOException e){
            throw new UnmarshalException("Unmarshalling return", e);

         } catch(ClassNotFoundException e){
            throw new UnmarshalException("Unmarshalling return", e);

         } 

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void cancel()
      throws SQLException
   {
      Object result = null;
      // Forwards cancel at index 10. The stream returned by sendReceive is ignored because there
      // is no reply value, but the round trip still runs, so failures it reports reach the outer
      // handler.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(cancelMethod,10);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         // Nothing is read back, so the call completes once sendReceive returns.
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void clearWarnings()
      throws SQLException
   {
      Object result = null;
      // Forwards clearWarnings at index 11 with no argument and no reply value.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(clearWarningsMethod,11);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void close()
      throws SQLException
   {
      Object result = null;
      // Forwards close at index 12. Only the remote call happens here, and this stub keeps no
      // state of its own to release.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(closeMethod,12);
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         // Any failure from the round trip goes to the same outer handler as in the other void
         // operations.
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void setCursorName(java.lang.String p0)
      throws SQLException
   {
      Object result = null;
      // Forwards setCursorName at index 13. The name is written with writeString and no reply is
      // read.
      try {
         Request request = null;
         try {
            // The argument write is nested inside the same handlers as getRequest, so a write
            // failure is reported just like a request failure.
            request = super.ror.getRequest(setCursorNameMethod,13);
            try {
               ((WRMIOutputStream)request).writeString(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void setEscapeProcessing(boolean p0)
      throws SQLException
   {
      Object result = null;
      // Forwards setEscapeProcessing at index 14. The flag is written with writeBoolean, matching
      // the Boolean.TYPE lookup in ensureInitialized.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(setEscapeProcessingMethod,14);
            try {
               ((WRMIOutputStream)request).writeBoolean(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void setMaxFieldSize(int p0)
      throws SQLException
   {
      Object result = null;
      // Forwards setMaxFieldSize at index 15. The int is written as given, with no range check on
      // this side.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(setMaxFieldSizeMethod,15);
            try {
               ((WRMIOutputStream)request).writeInt(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void setMaxRows(int p0)
      throws SQLException
   {
      Object result = null;
      // Forwards setMaxRows at index 16. The int goes out through writeInt unchanged, so a
      // negative value reaches the remote side as is.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(setMaxRowsMethod,16);
            try {
               ((WRMIOutputStream)request).writeInt(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   public void setQueryTimeout(int p0)
      throws SQLException
   {
      Object result = null;
      // Forwards setQueryTimeout at index 17, the last slot in methods. The int goes out through
      // writeInt unchanged.
      try {
         Request request = null;
         try {
            request = super.ror.getRequest(setQueryTimeoutMethod,17);
            try {
               ((WRMIOutputStream)request).writeInt(p0);
            } catch(RemoteException e){
               throw e;
            } catch(IOException e){
               throw new MarshalException("error marshalling arguments", e);
            } 
         } catch(RemoteException e){
            throw e;
         } catch(IOException e){
            throw new MarshalException("error marshalling arguments", e);
         } 
         request.sendReceive();

      } catch (Throwable e) {
         if ((e instanceof java.lang.Error)) { throw (java.lang.Error) e; }
         if ((e instanceof java.lang.RuntimeException)) { throw (java.lang.RuntimeException) e; }
         else if ((e instanceof java.sql.SQLException)) { throw (java.sql.SQLException) e; }
         else { throw new RemoteRuntimeException("Undeclared checked exception", e); }
      }
   }

   /**
    * Supplies the cached Class fields. It turns the checked ClassNotFoundException into
    * NoClassDefFoundError so it can be used inside expressions with no try block. Only the message
    * of the original exception is kept.
    */
   static Class classForName(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }
}
