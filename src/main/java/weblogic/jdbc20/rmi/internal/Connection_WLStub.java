/*
 * Acts as a client-side proxy for a database connection whose real object sits behind a remote
 * reference, turning each call into a request, a round trip and a reply. Every call passes a
 * reflected java.sql.Connection method plus a fixed index, and that index is the method's slot in
 * the shared methods array, so the two must stay in step. The Method fields and the array are
 * static and start out null; ensureInitialized fills them once under a lock, and both constructors
 * and get_weblogic_methods call it before anything reads them. Arguments are written onto the
 * request in parameter order, sendReceive performs the exchange, and any result is read from the
 * returned input stream. Error, RuntimeException and SQLException leave unchanged, while any other
 * checked exception is wrapped in the unchecked RemoteRuntimeException.
 */
package weblogic.jdbc20.rmi.internal;

import java.sql.SQLException;

public class Connection_WLStub extends  weblogic.rmi.extensions.Stub implements Connection, weblogic.rmi.Remote, java.io.Externalizable
{
/**
 * Reflected java.sql.Connection methods, one per remote operation; each stays null until
 * ensureInitialized runs and is then passed to getRequest by the matching proxy method.
 */
private static java.lang.reflect.Method getAutoCommitMethod;
private static java.lang.reflect.Method isClosedMethod;
private static java.lang.reflect.Method isReadOnlyMethod;
private static java.lang.reflect.Method getCatalogMethod;
private static java.lang.reflect.Method nativeSQLMethod;
private static java.lang.reflect.Method getWarningsMethod;
private static java.lang.reflect.Method getTransactionIsolationMethod;
private static java.lang.reflect.Method prepareCallMethod;
/**
 * Holds the three-argument prepareCall(String, int, int) overload, so the proxy taking result-set
 * type and concurrency sends index 8 rather than the 7 used by the String-only form.
 */
private static java.lang.reflect.Method prepareCallWithOptionsMethod;
private static java.lang.reflect.Method getMetaDataMethod;
private static java.lang.reflect.Method prepareStatementMethod;
/**
 * Holds the prepareStatement(String, int, int) overload at index 11, kept apart from the
 * String-only form at index 10.
 */
private static java.lang.reflect.Method prepareStatementWithOptionsMethod;
private static java.lang.reflect.Method createStatementWithOptionsMethod;
private static java.lang.reflect.Method createStatementMethod;
private static java.lang.reflect.Method getTypeMapMethod;
private static java.lang.reflect.Method clearWarningsMethod;
private static java.lang.reflect.Method closeMethod;
private static java.lang.reflect.Method commitMethod;
private static java.lang.reflect.Method rollbackMethod;
private static java.lang.reflect.Method setAutoCommitMethod;
private static java.lang.reflect.Method setCatalogMethod;
private static java.lang.reflect.Method setReadOnlyMethod;
private static java.lang.reflect.Method setTransactionIsolationMethod;
private static java.lang.reflect.Method setTypeMapMethod;
/**
 * Built when the class is loaded, so every slot copies a field that is still null at that moment;
 * ensureInitialized later writes each slot explicitly, and slot i must hold the method whose proxy
 * sends index i, for example slot 12 for createStatement(int, int).
 */
private static  java.lang.reflect.Method[] methods = { getAutoCommitMethod, isClosedMethod, isReadOnlyMethod, getCatalogMethod, nativeSQLMethod, getWarningsMethod, getTransactionIsolationMethod, prepareCallMethod, prepareCallWithOptionsMethod, getMetaDataMethod, prepareStatementMethod, prepareStatementWithOptionsMethod, createStatementWithOptionsMethod, createStatementMethod, getTypeMapMethod, clearWarningsMethod, closeMethod, commitMethod, rollbackMethod, setAutoCommitMethod, setCatalogMethod, setReadOnlyMethod, setTransactionIsolationMethod, setTypeMapMethod };
/**
 * The monitor that decides which thread runs initialization. It is held while the methods are
 * resolved and the flag is set.
 */
private static volatile java.lang.Object lock = new java.lang.Object();
/**
 * Set to true once the Method fields are filled.
 */
private static volatile boolean initialized;
private final static boolean verbose_methods  = false;
/**
 * Fixed value reported by get_weblogic_template_version; nothing else in this class reads it.
 */
private final static int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Class objects looked up by name through classForName and cached here; each use site checks for
   * null first, so a lookup happens only while the field is still unset.
   */
  static java.lang.Class connectionClass;
  static java.lang.Class stringClass;
  static java.lang.Class mapClass;
  static java.lang.Class sqlWarningClass;
  static java.lang.Class callableStatementClass;
  static java.lang.Class databaseMetaDataClass;
  static java.lang.Class preparedStatementClass;
  static java.lang.Class statementClass;

  /**
   * No-argument form, which Externalizable requires to be public so the object can be rebuilt; it
   * still runs ensureInitialized so the Method fields are ready before any proxy method runs.
   */
  public Connection_WLStub()
  {
    super();
    ensureInitialized();
  }

  /**
   * Wraps the given remote reference, which the proxy methods later use to create requests;
   * initialization runs after super(ror) returns, and a lookup failure there leaves this
   * constructor as NoSuchMethodError or NoClassDefFoundError.
   */
  public Connection_WLStub(weblogic.rmi.extensions.RemoteObjectReference ror)
    throws weblogic.rmi.RemoteException
  {
    super(ror);
    ensureInitialized();
  }

/**
 * Turns a failed lookup into NoClassDefFoundError, an unchecked error, so it can sit inside
 * field-caching expressions and static setup with no throws clause; only the message of the
 * ClassNotFoundException is carried over, not the exception as cause.
 */
static java.lang.Class classForName(java.lang.String n)
{
  try
  {
    return java.lang.Class.forName(n);
  }
  catch (ClassNotFoundException e)
  {
    throw new java.lang.NoClassDefFoundError(e.getMessage());
  }
}
  /**
   * Sends index 15 with no arguments and reads nothing back; the method returns as soon as
   * sendReceive completes.
   */
  public void clearWarnings()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      // Holds whatever the try block throws so the checks below can sort it by type once the block
      // has ended.
      Throwable th = null;

    try {

      try
      {
        // getRequest starts a request bound to the reflected method and its index; a
        // RemoteException from it passes through as it is, while any other IOException is recast
        // as MarshalException under the message about marshalling arguments.
        ___ror = ror.getRequest(clearWarningsMethod, 15);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      // Performs the round trip; the reply stream is assigned but never read, since this method
      // has no result.
      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      // Every throwable from creating the request or from the exchange lands here, so a single set
      // of type checks decides how each kind leaves the method.
      th = t;
    }

    // This code runs only when something was thrown, because every path through the try returns;
    // Error and RuntimeException are rethrown as they are, and SQLException fits the declared
    // throws clause.
    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      // Any remaining throwable is a checked exception other than SQLException, which this
      // signature cannot declare, so it is wrapped in RemoteRuntimeException with the original
      // kept as the cause.
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 16; same shape as clearWarnings: no arguments, an unread reply and the same sorting of
   * failures.
   */
  public void close()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(closeMethod, 16);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 17 with no arguments and no result; because exceptions are sorted only after the call,
   * an SQLException thrown during the exchange reaches the caller unchanged.
   */
  public void commit()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(commitMethod, 17);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 13; the reply carries a Statement read with readObject against the java.sql.Statement
   * class, which is looked up and cached on first use.
   */
  public java.sql.Statement createStatement()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(createStatementMethod, 13);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        // An IOException or ClassNotFoundException while decoding the reply becomes
        // UnmarshalException, which keeps failures on the reply apart from failures on the
        // arguments, reported as MarshalException.
        return (java.sql.Statement)___wis.readObject((statementClass != null) ? statementClass : (statementClass = classForName("java.sql.Statement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 12; the two ints go onto the request in parameter order, resultSetType first and
   * resultSetConcurrency second.
   */
  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        // The request object also serves as the output stream, hence the casts below; arguments
        // can only be written after getRequest has produced it and before sendReceive sends it.
        ___ror = ror.getRequest(createStatementWithOptionsMethod, 12);
        // The inner handlers repeat the outer mapping, so an IOException while writing either int
        // is reported as MarshalException just as a failure in getRequest is.
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetType);
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetConcurrency);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      // Sent only after both ints have been written, so the request always carries the complete
      // argument list.
      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.Statement)___wis.readObject((statementClass != null) ? statementClass : (statementClass = classForName("java.sql.Statement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }

    // Resolves the reflected java.sql.Connection methods once, stored at their request index.
    private static void ensureInitialized()
    {
        // The unlocked check lets every call after the first return without taking the lock; it
        // relies on initialized being volatile, so a thread that reads true also sees the Method
        // fields written before the flag was set.
        if (initialized)
            return;

      try
      {
          // Only one thread fills the fields at a time; a thread that was waiting finds the flag
          // set on the recheck below and returns without repeating the lookups.
          synchronized(lock)
          {
            if (initialized)
                return;
          // Each getMethod call names the method and its exact parameter types; connectionClass is
          // resolved by the first lookup and reused by the rest. For example, the lookup at index
          // 4 finds nativeSQL(String) and stores it in both nativeSQLMethod and methods[4].
          getAutoCommitMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getAutoCommit");
          methods[0] = getAutoCommitMethod;
          isClosedMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("isClosed");
          methods[1] = isClosedMethod;
          isReadOnlyMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("isReadOnly");
          methods[2] = isReadOnlyMethod;
          getCatalogMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getCatalog");
          methods[3] = getCatalogMethod;
          nativeSQLMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("nativeSQL", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
          methods[4] = nativeSQLMethod;
          getWarningsMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getWarnings");
          methods[5] = getWarningsMethod;
          getTransactionIsolationMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getTransactionIsolation");
          methods[6] = getTransactionIsolationMethod;
          prepareCallMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("prepareCall", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
          methods[7] = prepareCallMethod;
          // The String, int, int signature picks the three-argument overload; Integer.TYPE is the
          // primitive int class, and Integer.class in its place would not match and would throw
          // NoSuchMethodException.
          prepareCallWithOptionsMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("prepareCall", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), Integer.TYPE, Integer.TYPE });
          methods[8] = prepareCallWithOptionsMethod;
          getMetaDataMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getMetaData");
          methods[9] = getMetaDataMethod;
          prepareStatementMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("prepareStatement", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
          methods[10] = prepareStatementMethod;
          prepareStatementWithOptionsMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("prepareStatement", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), Integer.TYPE, Integer.TYPE });
          methods[11] = prepareStatementWithOptionsMethod;
          createStatementWithOptionsMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("createStatement", new Class[] { Integer.TYPE, Integer.TYPE });
          methods[12] = createStatementWithOptionsMethod;
          createStatementMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("createStatement");
          methods[13] = createStatementMethod;
          getTypeMapMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("getTypeMap");
          methods[14] = getTypeMapMethod;
          clearWarningsMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("clearWarnings");
          methods[15] = clearWarningsMethod;
          closeMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("close");
          methods[16] = closeMethod;
          commitMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("commit");
          methods[17] = commitMethod;
          rollbackMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("rollback");
          methods[18] = rollbackMethod;
          // Boolean.TYPE matches the primitive boolean parameter of setAutoCommit; setReadOnly is
          // looked up the same way.
          setAutoCommitMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("setAutoCommit", new Class[] { Boolean.TYPE });
          methods[19] = setAutoCommitMethod;
          setCatalogMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("setCatalog", new Class[] { (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) });
          methods[20] = setCatalogMethod;
          setReadOnlyMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("setReadOnly", new Class[] { Boolean.TYPE });
          methods[21] = setReadOnlyMethod;
          setTransactionIsolationMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("setTransactionIsolation", new Class[] { Integer.TYPE });
          methods[22] = setTransactionIsolationMethod;
          // The lookup with java.util.Map also fills mapClass when it is unset, which getTypeMap
          // and setTypeMap then reuse.
          setTypeMapMethod = (connectionClass !=null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))).getMethod("setTypeMap", new Class[] { (mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")) });
          methods[23] = setTypeMapMethod;
            // Set last, after all 24 lookups succeed; if any lookup throws, the flag stays false
            // and the next caller repeats the whole sequence, overwriting any fields already set.
            initialized = true;
          }
      }
          catch (java.lang.NoSuchMethodException nsme)
          {
          // NoSuchMethodException is checked, so it is turned into NoSuchMethodError, which lets
          // the constructors call this method with no throws clause; only the exception's text is
          // carried over.
          throw new java.lang.NoSuchMethodError(nsme.toString());
          }    }


  /**
   * Index 0; the reply holds a single boolean read with readBoolean, and a failure to read it
   * becomes UnmarshalException.
   */
  public boolean getAutoCommit()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getAutoCommitMethod, 0);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return ___wis.readBoolean();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 3; the catalog name comes back through readString rather than readObject, so no class
   * lookup is involved and only IOException needs mapping.
   */
  public java.lang.String getCatalog()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getCatalogMethod, 3);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return ___wis.readString();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 9; the result is read as an object against the java.sql.DatabaseMetaData class, so a
   * ClassNotFoundException during decoding is mapped to UnmarshalException alongside IOException.
   */
  public java.sql.DatabaseMetaData getMetaData()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getMetaDataMethod, 9);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.DatabaseMetaData)___wis.readObject((databaseMetaDataClass != null) ? databaseMetaDataClass : (databaseMetaDataClass = classForName("java.sql.DatabaseMetaData")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 6; returns the value from readInt as it was sent, with no check against the isolation
   * constants of java.sql.Connection.
   */
  public int getTransactionIsolation()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getTransactionIsolationMethod, 6);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        // readInt is the only read for this reply; an IOException here is reported as
        // UnmarshalException rather than MarshalException.
        return ___wis.readInt();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 14; the map is decoded with readObject against java.util.Map, sharing the cached
   * mapClass with setTypeMap and ensureInitialized.
   */
  public java.util.Map getTypeMap()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getTypeMapMethod, 14);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.util.Map)___wis.readObject((mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 5; the warning chain is read as a java.sql.SQLWarning object and returned, not thrown,
   * so it never passes through the exception checks.
   */
  public java.sql.SQLWarning getWarnings()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(getWarningsMethod, 5);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.SQLWarning)___wis.readObject((sqlWarningClass != null) ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Runs initialization first so that no slot is null when returned, then hands back the shared
   * static array itself; changing an element would change it for every instance of this class.
   */
  public java.lang.reflect.Method[] get_weblogic_methods() {
    ensureInitialized();
    return methods;
  }

  /**
   * Reports WEBLOGIC_TEMPLATE_VERSION; being final, a subclass cannot report a different value.
   */
  protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
  }


  /**
   * Index 1; the answer always comes from a round trip, since this object keeps no local closed
   * state.
   */
  public boolean isClosed()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(isClosedMethod, 1);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return ___wis.readBoolean();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 2; one boolean is read from the reply, exactly as in getAutoCommit and isClosed.
   */
  public boolean isReadOnly()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(isReadOnlyMethod, 2);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return ___wis.readBoolean();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 4; the SQL text goes out with writeString and the translated text comes back through
   * readString, so the whole exchange is strings.
   */
  public java.lang.String nativeSQL(java.lang.String sql)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(nativeSQLMethod, 4);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(sql);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return ___wis.readString();
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 7; one String argument, and the result is decoded as a java.sql.CallableStatement
   * object, whose Class is cached on first use.
   */
  public java.sql.CallableStatement prepareCall(java.lang.String sql)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(prepareCallMethod, 7);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(sql);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.CallableStatement)___wis.readObject((callableStatementClass != null) ? callableStatementClass : (callableStatementClass = classForName("java.sql.CallableStatement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 8; writes sql, then resultSetType, then resultSetConcurrency, matching the String, int,
   * int lookup stored in methods[8].
   */
  public java.sql.CallableStatement prepareCall(java.lang.String sql, int resultSetType, int resultSetConcurrency)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(prepareCallWithOptionsMethod, 8);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(sql);
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetType);
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetConcurrency);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.CallableStatement)___wis.readObject((callableStatementClass != null) ? callableStatementClass : (callableStatementClass = classForName("java.sql.CallableStatement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 10; sends the SQL text and decodes the reply as a java.sql.PreparedStatement, caching
   * that Class for the three-argument overload as well.
   */
  public java.sql.PreparedStatement prepareStatement(java.lang.String sql)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(prepareStatementMethod, 10);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(sql);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.PreparedStatement)___wis.readObject((preparedStatementClass != null) ? preparedStatementClass : (preparedStatementClass = classForName("java.sql.PreparedStatement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 11; the same three writes as the options form of prepareCall, differing only in the
   * index and in the result class.
   */
  public java.sql.PreparedStatement prepareStatement(java.lang.String sql, int resultSetType, int resultSetConcurrency)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(prepareStatementWithOptionsMethod, 11);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(sql);
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetType);
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(resultSetConcurrency);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      try
      {
        return (java.sql.PreparedStatement)___wis.readObject((preparedStatementClass != null) ? preparedStatementClass : (preparedStatementClass = classForName("java.sql.PreparedStatement")));
      }
      catch (java.io.IOException ioe123)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", ioe123);
      }
      catch (java.lang.ClassNotFoundException cnf456)
      {
        throw new weblogic.rmi.UnmarshalException("Unmarshalling return", cnf456);
      }
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 18; no arguments and no result, with the same failure handling as commit.
   */
  public void rollback()
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(rollbackMethod, 18);
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 19; the flag is written with writeBoolean, which pairs with the Boolean.TYPE parameter
   * used in the method lookup.
   */
  public void setAutoCommit(boolean autoCommit)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(setAutoCommitMethod, 19);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeBoolean(autoCommit);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 20; the catalog name goes out with writeString and nothing is read from the reply.
   */
  public void setCatalog(java.lang.String catalog)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(setCatalogMethod, 20);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeString(catalog);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 21; one boolean argument, otherwise built the same way as setAutoCommit.
   */
  public void setReadOnly(boolean readOnly)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(setReadOnlyMethod, 21);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeBoolean(readOnly);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 22; level is sent as an int with no local range check, so any value reaches the remote
   * side.
   */
  public void setTransactionIsolation(int level)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(setTransactionIsolationMethod, 22);
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeInt(level);
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


  /**
   * Index 23; the only proxy method here that writes an object argument, passing java.util.Map as
   * the declared type to writeObject.
   */
  public void setTypeMap(java.util.Map map)
    throws java.sql.SQLException
  {
      Object invokeHandle = null;
      weblogic.rmi.extensions.Request ___ror = null;
      weblogic.rmi.extensions.WRMIInputStream ___wis = null;
      Throwable th = null;

    try {

      try
      {
        ___ror = ror.getRequest(setTypeMapMethod, 23);
        // mapClass is resolved inside the argument expression, so a missing java.util.Map class
        // would come out of classForName as NoClassDefFoundError, which the checks below rethrow
        // as an Error.
        try
        {
          ((weblogic.rmi.extensions.WRMIOutputStream)___ror).writeObject(map, (mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")));
        }
        catch (weblogic.rmi.RemoteException re)
        {
          throw re;
        }
        catch (java.io.IOException ioe)
        {
          throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
        }
      }
      catch (weblogic.rmi.RemoteException re)
      {
        throw re;
      }
      catch (java.io.IOException ioe)
      {
        throw new weblogic.rmi.MarshalException("error marshalling arguments", ioe);
      }


      ___wis = ___ror.sendReceive();

      return;
    }
    catch (Throwable t)
    {
      th = t;
    }

    if (th instanceof Error)
      throw (Error) th;
    if (th instanceof RuntimeException)
      throw (RuntimeException) th;
    if (th instanceof SQLException)
      throw (SQLException) th;

      // Reached only for checked exceptions other than SQLException, which are wrapped with the
      // original kept as the cause.
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Undeclared checked exception", th);
  }


}
