/*
 * Client-side proxy for a remote connection: each of the nineteen connection methods here asks the
 * inherited remote reference for a request, writes any argument into it, sends it, waits for the
 * reply and reads the return value from the reply stream. The reflective Method handles that
 * identify each call are resolved once, lazily, by ensureInitialized, which both constructors and
 * get_weblogic_methods call first, so the static Method fields and the methods array are shared by
 * every instance. Each call passes its Method together with an index that must equal that Method's
 * slot in the methods array. On failure, Error, RuntimeException and SQLException pass through
 * unchanged, and any other throwable is wrapped in an unchecked RemoteRuntimeException.
 */
package weblogic.jdbc.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;

/**
 * The Connection implemented here is this package's own Connection type, because
 * java.sql.Connection is not imported, while the reflected Method handles are looked up on
 * java.sql.Connection by name.
 */
public class Connection_WLStub extends Stub implements Connection, Remote,
        Externalizable {
  /**
   * Reflective handles, null until ensureInitialized assigns them; each stub method passes its own
   * handle to getRequest, so a stub method used before setup would pass null.
   */
  private static Method getAutoCommitMethod;
  private static Method isClosedMethod;
  private static Method isReadOnlyMethod;
  private static Method getCatalogMethod;
  private static Method nativeSQLMethod;
  private static Method getWarningsMethod;
  private static Method getTransactionIsolationMethod;
  private static Method prepareCallMethod;
  private static Method getMetaDataMethod;
  private static Method prepareStatementMethod;
  private static Method createStatementMethod;
  private static Method clearWarningsMethod;
  private static Method closeMethod;
  private static Method commitMethod;
  private static Method rollbackMethod;
  private static Method setAutoCommitMethod;
  private static Method setCatalogMethod;
  private static Method setReadOnlyMethod;
  private static Method setTransactionIsolationMethod;
  /**
   * Built during class initialization, while every Method field above is still null, so all
   * nineteen slots start as null; ensureInitialized later overwrites slots 0 to 18 in this same
   * order, and each stub method's _idx must equal its slot here.
   */
  private static Method[] methods = { getAutoCommitMethod, isClosedMethod,
      isReadOnlyMethod, getCatalogMethod, nativeSQLMethod, getWarningsMethod,
      getTransactionIsolationMethod, prepareCallMethod, getMetaDataMethod,
      prepareStatementMethod, createStatementMethod, clearWarningsMethod,
      closeMethod, commitMethod, rollbackMethod, setAutoCommitMethod,
      setCatalogMethod, setReadOnlyMethod, setTransactionIsolationMethod };
  /**
   * Static monitor for the one-time setup, so all instances and threads share a single lock.
   */
  private static volatile Object lock = new Object();
  /**
   * Volatile so that a thread seeing true on the unsynchronized fast path also sees every Method
   * field and array slot written before the flag was set.
   */
  private static volatile boolean initialized = false;
  private static final boolean verbose_methods = false;
  /**
   * get_weblogic_template_version returns the literal 4 rather than reading this constant, so
   * changing one does not change the other.
   */
  private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Double-checked locking: the first check skips the lock once setup is done, and the second
   * check, inside the lock, stops a thread that waited on the lock from redoing work another
   * thread has just finished.
   */
  private static void ensureInitialized() {
    if (initialized) {
      return;
    }
    try {
      synchronized (lock) {
      // Needed because another thread may have completed setup while this one was blocked entering
      // the synchronized block.
      if (initialized) {
          return;
        }

      // Each lookup reuses the cached connectionClass when it is set; the first lookup loads
      // java.sql.Connection through loadClass and stores it, so later lookups skip the load.
      getAutoCommitMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("getAutoCommit");
      // Slot 0 pairs with _idx 0 in getAutoCommit; if the slot and the index drifted apart, a
      // request would carry one method's handle with another method's number.
      methods[0] = getAutoCommitMethod;
      isClosedMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("isClosed");
      methods[1] = isClosedMethod;
      isReadOnlyMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("isReadOnly");
      methods[2] = isReadOnlyMethod;
      getCatalogMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("getCatalog");
      methods[3] = getCatalogMethod;
      // nativeSQL takes a String, so getMethod needs the String class as its parameter type; that
      // class is cached in stringClass the same way connectionClass is.
      nativeSQLMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("nativeSQL", stringClass != null ? stringClass
              : (stringClass = loadClass("java.lang.String")));
      methods[4] = nativeSQLMethod;
      getWarningsMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("getWarnings");
      methods[5] = getWarningsMethod;
      getTransactionIsolationMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("getTransactionIsolation");
      methods[6] = getTransactionIsolationMethod;
      prepareCallMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("prepareCall", stringClass != null ? stringClass
              : (stringClass = loadClass("java.lang.String")));
      methods[7] = prepareCallMethod;
      getMetaDataMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("getMetaData");
      methods[8] = getMetaDataMethod;
      prepareStatementMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("prepareStatement", stringClass != null ? stringClass
              : (stringClass = loadClass("java.lang.String")));
      methods[9] = prepareStatementMethod;
      createStatementMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("createStatement");
      methods[10] = createStatementMethod;
      clearWarningsMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("clearWarnings");
      methods[11] = clearWarningsMethod;
      closeMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("close");
      methods[12] = closeMethod;
      commitMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("commit");
      methods[13] = commitMethod;
      rollbackMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("rollback");
      methods[14] = rollbackMethod;
      // Primitive parameters are matched with Boolean.TYPE and Integer.TYPE; passing the wrapper
      // classes instead would not find setAutoCommit(boolean) and would raise
      // NoSuchMethodException.
      setAutoCommitMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("setAutoCommit", Boolean.TYPE);
      methods[15] = setAutoCommitMethod;
      setCatalogMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("setCatalog", stringClass != null ? stringClass
              : (stringClass = loadClass("java.lang.String")));
      methods[16] = setCatalogMethod;
      setReadOnlyMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("setReadOnly", Boolean.TYPE);
      methods[17] = setReadOnlyMethod;
      setTransactionIsolationMethod = (connectionClass != null ? connectionClass
          : (connectionClass = loadClass("java.sql.Connection")))
          .getMethod("setTransactionIsolation", Integer.TYPE);
      methods[18] = setTransactionIsolationMethod;
        // Set only after all nineteen slots are filled, so a thread on the fast path never sees a
        // partly built table.
        initialized = true;
      }
    } catch (NoSuchMethodException e) {
      // A missing method becomes an unchecked NoSuchMethodError that reaches whoever triggered
      // setup; initialized stays false, so the next caller retries the whole setup, while
      // NoClassDefFoundError from loadClass is not caught here and escapes unchanged.
      throw new NoSuchMethodError(e.toString());
    }
  }

  /**
   * Returns the literal rather than WEBLOGIC_TEMPLATE_VERSION; final, so subclasses cannot report
   * a different value.
   */
  protected final int get_weblogic_template_version() {
    return 4;
  }

  /**
   * Runs setup first so the caller receives a filled table; the shared static array itself is
   * returned, so any change a caller makes to it is seen by every stub.
   */
  public Method[] get_weblogic_methods() {
    ensureInitialized();
    return methods;
  }

  /**
   * Public no-argument constructor, which Externalizable requires in order to rebuild an instance;
   * it only prepares the Method table.
   */
  public Connection_WLStub() {
    ensureInitialized();
  }

  /**
   * The reference goes to Stub first; every method below then reads super.ror to obtain its
   * request, after setup has filled the Method handles.
   */
  public Connection_WLStub(RemoteObjectReference ror) throws RemoteException {
    super(ror);
    ensureInitialized();
  }

  /**
   * Requests slot 0 with no arguments and reads a single boolean from the reply; the other stub
   * methods follow the same pattern and differ only in slot, arguments written and value read.
   */
  public boolean getAutoCommit() throws SQLException {
    int _idx = 0;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        // getRequest may fail with IOException while setting up the request, which is why it sits
        // in its own try.
        _rq = super.ror.getRequest(getAutoCommitMethod, _idx);
      } catch (RemoteException e) {
        // A RemoteException is rethrown as it is, so the IOException clause below never rewraps it
        // as a MarshalException.
        throw e;
      } catch (IOException e) {
        // Any other IOException raised while building the request is reported as a marshalling
        // failure.
        throw new MarshalException("error marshalling arguments", e);
      }
      // Outside the inner try, so failures from sendReceive go straight to the outer handler
      // instead of becoming MarshalException.
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readBoolean();
      } catch (IOException e) {
        // A reply that cannot be read as a boolean surfaces as UnmarshalException, keeping the I/O
        // failure as its cause.
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      // The outer handler sorts every throwable: Errors and RuntimeExceptions need no declaration,
      // so they are rethrown untouched.
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      // SQLException is the only checked type this method declares, so it alone of the checked
      // exceptions can pass through unchanged.
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      // Everything else, including the marshalling exceptions built above whenever they are
      // checked, is wrapped in an unchecked exception that keeps the original as its cause, since
      // the signature allows only SQLException.
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 1, no arguments; the reply holds a single boolean.
   */
  public boolean isClosed() throws SQLException {
    int _idx = 1;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(isClosedMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 2, no arguments; the reply holds a single boolean.
   */
  public boolean isReadOnly() throws SQLException {
    int _idx = 2;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(isReadOnlyMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 3, no arguments; the reply is read with readString.
   */
  public String getCatalog() throws SQLException {
    int _idx = 3;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(getCatalogMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readString();
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 4; the single String argument is written into the request before it is sent, then the
   * reply is read as a String.
   */
  public String nativeSQL(String sql) throws SQLException {
    int _idx = 4;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        // The request object doubles as the output stream: it is cast to WRMIOutputStream and the
        // argument is written between getRequest and sendReceive, so it travels with the call.
        _rq = super.ror.getRequest(nativeSQLMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeString(sql);
        } catch (RemoteException e) {
          // Inner handler for the write: the same mapping as for getRequest, RemoteException
          // unchanged and other IOExceptions as MarshalException.
          throw e;
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
      } catch (RemoteException e) {
        // Outer handler covers getRequest itself; exceptions already mapped by the inner handler
        // arrive here as RemoteException or MarshalException.
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      // Sent only once the argument has been written, so the request is complete when it leaves.
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readString();
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 5, no arguments; the reply is read as an object of the SQLWarning class, which is loaded
   * once and cached in sqlWarningClass.
   */
  public SQLWarning getWarnings() throws SQLException {
    int _idx = 5;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(getWarningsMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        // readObject can also fail with ClassNotFoundException, handled below like an I/O failure.
        return (SQLWarning) _wrmiis
            .readObject(sqlWarningClass != null ? sqlWarningClass
                : (sqlWarningClass = loadClass("java.sql.SQLWarning")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        // A class that cannot be resolved while reading the reply is reported the same way as an
        // I/O failure, as UnmarshalException.
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 6, no arguments; the isolation level comes back as a single int read with readInt.
   */
  public int getTransactionIsolation() throws SQLException {
    int _idx = 6;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(getTransactionIsolationMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return _wrmiis.readInt();
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 7; the SQL text is written as a String and the reply is read as a CallableStatement
   * object.
   */
  public CallableStatement prepareCall(String sql) throws SQLException {
    int _idx = 7;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(prepareCallMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeString(sql);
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
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        // The expected class is loaded on first use and cached in callableStatementClass; the
        // result is cast to CallableStatement.
        return (CallableStatement) _wrmiis
            .readObject(callableStatementClass != null ? callableStatementClass
                : (callableStatementClass = loadClass("java.sql.CallableStatement")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 8, no arguments; the reply is read as a DatabaseMetaData object, its class cached in
   * databaseMetaDataClass.
   */
  public DatabaseMetaData getMetaData() throws SQLException {
    int _idx = 8;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(getMetaDataMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return (DatabaseMetaData) _wrmiis
            .readObject(databaseMetaDataClass != null ? databaseMetaDataClass
                : (databaseMetaDataClass = loadClass("java.sql.DatabaseMetaData")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 9; the SQL text is written as a String and the reply is read as a
   * java.sql.PreparedStatement object.
   */
  public java.sql.PreparedStatement prepareStatement(String sql)
      throws SQLException {
    int _idx = 9;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(prepareStatementMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeString(sql);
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
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        // The class passed to readObject is loaded on first use and cached in
        // preparedStatementClass.
        return (java.sql.PreparedStatement) _wrmiis
            .readObject(preparedStatementClass != null ? preparedStatementClass
                : (preparedStatementClass = loadClass("java.sql.PreparedStatement")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 10, no arguments; the reply is read as a java.sql.Statement object, its class cached in
   * statementClass.
   */
  public java.sql.Statement createStatement() throws SQLException {
    int _idx = 10;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(createStatementMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      WRMIInputStream _wrmiis = _rq.sendReceive();
      try {
        return (java.sql.Statement) _wrmiis
            .readObject(statementClass != null ? statementClass
                : (statementClass = loadClass("java.sql.Statement")));
      } catch (IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 11, no arguments and no return value: the reply stream from sendReceive is discarded, but
   * the call still returns only after sendReceive has finished.
   */
  public void clearWarnings() throws SQLException {
    int _idx = 11;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(clearWarningsMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      // Kept even though nothing is read, so that a failure reported by sendReceive still reaches
      // the caller through the handler below.
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 12, no arguments; like clearWarnings it sends the request and ignores the reply stream.
   */
  public void close() throws SQLException {
    int _idx = 12;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(closeMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 13, no arguments; returns after sendReceive completes, and any failure is sorted by the
   * usual handler.
   */
  public void commit() throws SQLException {
    int _idx = 13;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(commitMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 14, no arguments; the same send-and-discard pattern as commit.
   */
  public void rollback() throws SQLException {
    int _idx = 14;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(rollbackMethod, _idx);
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new MarshalException("error marshalling arguments", e);
      }
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 15; the flag is written with writeBoolean before the request is sent, and the reply is
   * ignored.
   */
  public void setAutoCommit(boolean value) throws SQLException {
    int _idx = 15;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(setAutoCommitMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeBoolean(value);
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
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 16; the catalog name is written with writeString before sending, and no value is read
   * back.
   */
  public void setCatalog(String catalog) throws SQLException {
    int _idx = 16;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(setCatalogMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeString(catalog);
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
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 17; the read-only flag is written with writeBoolean, matching the boolean parameter type
   * used when the handle was resolved.
   */
  public void setReadOnly(boolean readOnly) throws SQLException {
    int _idx = 17;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(setReadOnlyMethod, _idx);
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeBoolean(readOnly);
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
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Slot 18; the level is written with writeInt, matching the int parameter type used for the
   * handle, so passing 2 writes 2 and nothing is read back.
   */
  public void setTransactionIsolation(int level) throws SQLException {
    int _idx = 18;
    Object _result = null;
    Request _rq = null;
    try {
      try {
        _rq = super.ror.getRequest(setTransactionIsolationMethod, _idx);
        // Written before sendReceive, which sends the request carrying the level.
        try {
          ((weblogic.rmi.extensions.WRMIOutputStream) _rq).writeInt(level);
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
      _rq.sendReceive();
    } catch (Throwable _ex) {
      if (_ex instanceof Error) {
        throw (Error) _ex;
      }
      if (_ex instanceof RuntimeException) {
        throw (RuntimeException) _ex;
      }
      if (_ex instanceof SQLException) {
        throw (SQLException) _ex;
      }
      throw new weblogic.rmi.extensions.RemoteRuntimeException(
          "Undeclared checked exception", _ex);
    }
  }

  /**
   * Loads a class by name through Class.forName; a ClassNotFoundException becomes
   * NoClassDefFoundError carrying only the message, so the original exception is not attached as a
   * cause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Lazily filled class caches; having no initializer they are null from the start, even though
   * they are declared after the methods array, so the null checks above work. Outside
   * ensureInitialized they are written without locking, so two threads may both call loadClass,
   * and the later assignment simply replaces the earlier one.
   */
  static Class connectionClass;
  static Class stringClass;
  static Class sqlWarningClass;
  static Class callableStatementClass;
  static Class databaseMetaDataClass;
  static Class preparedStatementClass;
  static Class statementClass;
}
