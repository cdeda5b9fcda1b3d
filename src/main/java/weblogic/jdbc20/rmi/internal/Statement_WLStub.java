/*
 * Forwards calls on a JDBC statement to a remote object and hands back the remote results. Each
 * public statement method follows the same path: it gets a Request from the inherited ror
 * reference, passing a reflected java.sql.Statement Method and that method's slot number. It then
 * writes any argument into the request, calls sendReceive, and reads a typed value from the reply
 * stream. The Method handles are static and shared by every instance. Both constructors fill them
 * once through ensureInitialized, which must run before any stub method passes a handle to
 * getRequest, and get_weblogic_methods exposes the same table. All remote methods translate
 * failures the same way: Error, RuntimeException and SQLException pass through, and any other
 * throwable is wrapped in RemoteRuntimeException.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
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
 * Apart from what Stub holds, every field is static. A lookup done while creating one stub
 * therefore serves all later stubs, and the class keeps no per-instance record such as whether the
 * statement was closed.
 */
public class Statement_WLStub extends Stub implements Statement, Remote, Externalizable {

    /**
     * Externalizable needs a public no-argument constructor so an instance can be created when one
     * is read back; it still calls ensureInitialized so the Method table is filled before any
     * request is built.
     */
    public Statement_WLStub() {
        super();
        ensureInitialized();
    }

    public Statement_WLStub(RemoteObjectReference ref)
            throws RemoteException {
        // Hands the reference to Stub; the stub methods below reach the remote side only through
        // the inherited ror field.
        super(ref);
        // Runs after super(ref), so stubs built from a reference are initialized too. Only the
        // first successful call does the reflection work; later calls return at the fast check in
        // ensureInitialized.
        ensureInitialized();
    }

    /**
     * Uses slot 16 and sends the SQL text as a single string argument. The method is void, so the
     * stream returned by sendReceive is never read.
     */
    public void addBatch(String sql)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            // The outer try covers getRequest itself, which can also fail with IOException. Both
            // levels map such a failure to the same MarshalException, so a caller cannot tell
            // which step failed from the type alone.
            try {
                // The Method handle and the number 16 go together. They must match methods[16] as
                // filled in ensureInitialized, where addBatchMethod is stored at index 16.
                request = super.ror.getRequest(addBatchMethod, 16);
                // The Request is cast to WRMIOutputStream to write arguments into it. If that cast
                // failed, the ClassCastException is a RuntimeException and would leave the method
                // unchanged through the handler below.
                try {
                    ((WRMIOutputStream) request).writeString(sql);
                } catch (RemoteException remoteException) {
                    // The RemoteException clause comes before the IOException clause so a remote
                    // failure keeps its own type instead of being reported as an argument
                    // marshalling error.
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            // Performs the round trip. The returned stream is ignored because nothing comes back,
            // but any exception sendReceive throws still reaches the handler below.
            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                // The three checks test disjoint types, so their order does not change the
                // outcome. Error, RuntimeException and SQLException leave unchanged because the
                // signature allows them. Anything that reaches the last line is a checked
                // throwable other than SQLException, which Java would not let this method throw,
                // so it is wrapped in RemoteRuntimeException together with the original.
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 17 with no arguments and no return value. Only getRequest and sendReceive are
     * involved, so a single try is enough to map getRequest failures.
     */
    public void cancel()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(cancelMethod, 17);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
            return;
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Turns the checked ClassNotFoundException of Class.forName into NoClassDefFoundError. Because
     * that is an Error, it can be called inside the field-caching expressions without a throws
     * clause, and the stub methods' handler rethrows it unchanged. Only the message of the
     * original exception is kept.
     */
    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * Uses slot 18 and has the same no-argument, no-result shape as cancel. The reply of
     * sendReceive is discarded.
     */
    public void clearBatch()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(clearBatchMethod, 18);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
            return;
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 19 with no arguments. Nothing is read back, so only a thrown exception tells the
     * caller that the remote call failed.
     */
    public void clearWarnings()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(clearWarningsMethod, 19);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
            return;
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 20 and discards the reply. This class keeps no closed flag, so calls made after
     * close still build and send requests; whatever happens then is up to the remote side.
     */
    public void close()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(closeMethod, 20);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
            return;
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    // Resolves the java.sql.Statement methods once; each array index is the request id used by the stub methods.
    private static void ensureInitialized() {
        // This is the fast path and takes no lock. Once initialized is true, every Method field
        // and every methods slot has already been written, and the volatile read makes those
        // earlier writes visible to this thread.
        if (initialized) {
            return;
        }
        // The try wraps the whole synchronized block, so a method that getMethod cannot find is
        // reported from one place.
        try {
            // Only one thread resolves the handles at a time. A thread that waited here checks the
            // flag again, so the lookups run once even when several stubs are created at the same
            // moment.
            synchronized (lock) {
                if (initialized) {
                    return;
                }

            // Each lookup asks java.sql.Statement for a public method with the exact parameter
            // list; methods that take a String use the cached stringClass. The field and its slot
            // are set in pairs, and the slot number is the one the matching stub method passes to
            // getRequest; execute, for example, is 0 in both places.
            executeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("execute", new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
                methods[0] = executeMethod;
            getMoreResultsMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getMoreResults", new Class[0]);
                methods[1] = getMoreResultsMethod;
            executeBatchMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("executeBatch", new Class[0]);
                methods[2] = executeBatchMethod;
            getWarningsMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getWarnings", new Class[0]);
                methods[3] = getWarningsMethod;
            // executeUpdate(String) lands at slot 4, between getWarnings and getFetchDirection.
            // Slots follow the order of these lookups, not the order of the stub methods in the
            // class.
            executeUpdateMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("executeUpdate", new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
                methods[4] = executeUpdateMethod;
            getFetchDirectionMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getFetchDirection", new Class[0]);
                methods[5] = getFetchDirectionMethod;
            getFetchSizeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getFetchSize", new Class[0]);
                methods[6] = getFetchSizeMethod;
            getMaxFieldSizeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getMaxFieldSize", new Class[0]);
                methods[7] = getMaxFieldSizeMethod;
            getMaxRowsMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getMaxRows", new Class[0]);
                methods[8] = getMaxRowsMethod;
            getQueryTimeoutMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getQueryTimeout", new Class[0]);
                methods[9] = getQueryTimeoutMethod;
            getResultSetConcurrencyMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getResultSetConcurrency", new Class[0]);
                methods[10] = getResultSetConcurrencyMethod;
            getResultSetTypeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getResultSetType", new Class[0]);
                methods[11] = getResultSetTypeMethod;
            getUpdateCountMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getUpdateCount", new Class[0]);
                methods[12] = getUpdateCountMethod;
            getConnectionMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getConnection", new Class[0]);
                methods[13] = getConnectionMethod;
            // executeQuery and getResultSet take slots 14 and 15, the last two of slots 0 to 15.
            // Every method in that range returns a value that its stub reads from the reply.
            executeQueryMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("executeQuery", new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
                methods[14] = executeQueryMethod;
            getResultSetMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("getResultSet", new Class[0]);
                methods[15] = getResultSetMethod;
            // From here to the end, slots 16 to 27, every method is void on the stub side and its
            // reply stream is never read.
            addBatchMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("addBatch", new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
                methods[16] = addBatchMethod;
            cancelMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("cancel", new Class[0]);
                methods[17] = cancelMethod;
            clearBatchMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("clearBatch", new Class[0]);
                methods[18] = clearBatchMethod;
            clearWarningsMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("clearWarnings", new Class[0]);
                methods[19] = clearWarningsMethod;
            closeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("close", new Class[0]);
                methods[20] = closeMethod;
            setCursorNameMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setCursorName", new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
                methods[21] = setCursorNameMethod;
            // setEscapeProcessing takes a primitive boolean, so it is looked up with Boolean.TYPE.
            // Looking it up with Boolean.class would not match, and getMethod would throw
            // NoSuchMethodException.
            setEscapeProcessingMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setEscapeProcessing", new Class[]{Boolean.TYPE});
                methods[22] = setEscapeProcessingMethod;
            // The remaining five setters each take a single primitive int and are looked up with
            // Integer.TYPE.
            setFetchDirectionMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setFetchDirection", new Class[]{Integer.TYPE});
                methods[23] = setFetchDirectionMethod;
            setFetchSizeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setFetchSize", new Class[]{Integer.TYPE});
                methods[24] = setFetchSizeMethod;
            setMaxFieldSizeMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setMaxFieldSize", new Class[]{Integer.TYPE});
                methods[25] = setMaxFieldSizeMethod;
            setMaxRowsMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setMaxRows", new Class[]{Integer.TYPE});
                methods[26] = setMaxRowsMethod;
            setQueryTimeoutMethod = (statementClass != null ? statementClass : (statementClass = classForName("java.sql.Statement"))).getMethod("setQueryTimeout", new Class[]{Integer.TYPE});
                methods[27] = setQueryTimeoutMethod;
                // The flag is set last and inside the lock, so no thread can pass the fast check
                // while a slot is still null. If any lookup throws, the flag stays false and the
                // next call redoes every lookup from the start.
                initialized = true;
            }

        } catch (NoSuchMethodException noSuchMethodException) {
                // getMethod reports a missing method as NoSuchMethodException. Rethrowing it as
                // NoSuchMethodError lets the constructors and get_weblogic_methods call this
                // without declaring a checked exception, and the message keeps the text of the
                // original.
                throw new NoSuchMethodError(noSuchMethodException.toString());
        }
    }

    /**
     * Uses slot 0. It writes the SQL string, then reads one boolean from the reply stream that
     * sendReceive returns.
     */
    public boolean execute(String sql)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(executeMethod, 0);
                try {
                    ((WRMIOutputStream) request).writeString(sql);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            // sendReceive returns the stream the reply is read from. A failed read is reported as
            // UnmarshalException, which separates problems with the reply from the
            // MarshalException used for argument problems.
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readBoolean();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 2 and sends no argument. The reply is read as an object of class int[] and cast to
     * int[].
     */
    public int[] executeBatch()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(executeBatchMethod, 2);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return (int[])result.readObject((intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I"))));
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("Unmarshalling return", classNotFoundException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 14. It sends the SQL string and reads back an object expected to be a
     * java.sql.ResultSet.
     */
    public java.sql.ResultSet executeQuery(String sql)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(executeQueryMethod, 14);
                try {
                    ((WRMIOutputStream) request).writeString(sql);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            WRMIInputStream result = request.sendReceive();
            try {
                // If the reply holds an object of another type, the cast throws
                // ClassCastException. That is a RuntimeException, so it passes through the handler
                // unchanged; a null result passes the cast as null.
                return (java.sql.ResultSet)result.readObject((resultSetClass != null ? resultSetClass : (resultSetClass = classForName("java.sql.ResultSet"))));
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("Unmarshalling return", classNotFoundException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 4. It sends the SQL string and reads a single int from the reply.
     */
    public int executeUpdate(String sql)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(executeUpdateMethod, 4);
                try {
                    ((WRMIOutputStream) request).writeString(sql);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 13 and sends no argument. The reply is read as an object of class
     * java.sql.Connection, and that Class is cached in connectionClass after the first call.
     */
    public java.sql.Connection getConnection()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getConnectionMethod, 13);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return (java.sql.Connection)result.readObject((connectionClass != null ? connectionClass : (connectionClass = classForName("java.sql.Connection"))));
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("Unmarshalling return", classNotFoundException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 5. Like every int getter here, it writes nothing into the request, calls
     * sendReceive, then calls readInt once on the reply.
     */
    public int getFetchDirection()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getFetchDirectionMethod, 5);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 6 and reads one int from the reply.
     */
    public int getFetchSize()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getFetchSizeMethod, 6);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 7. The remote value comes back as one int, and a short or broken reply surfaces as
     * UnmarshalException.
     */
    public int getMaxFieldSize()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getMaxFieldSizeMethod, 7);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 8 and reads one int from the reply.
     */
    public int getMaxRows()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getMaxRowsMethod, 8);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 1 and reads one boolean from the reply, the same way execute reads its result.
     */
    public boolean getMoreResults()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getMoreResultsMethod, 1);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readBoolean();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 9 and reads one int from the reply.
     */
    public int getQueryTimeout()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getQueryTimeoutMethod, 9);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 15 and sends no argument. It shares the cached resultSetClass with executeQuery,
     * so whichever of the two runs first fills that cache.
     */
    public java.sql.ResultSet getResultSet()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetMethod, 15);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return (java.sql.ResultSet)result.readObject((resultSetClass != null ? resultSetClass : (resultSetClass = classForName("java.sql.ResultSet"))));
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("Unmarshalling return", classNotFoundException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 10 and reads one int from the reply.
     */
    public int getResultSetConcurrency()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetConcurrencyMethod, 10);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 11 and reads one int from the reply.
     */
    public int getResultSetType()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getResultSetTypeMethod, 11);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 12 and reads one int from the reply.
     */
    public int getUpdateCount()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getUpdateCountMethod, 12);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return result.readInt();
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 3. The reply is read as an object of class java.sql.SQLWarning, cached in
     * sqlWarningClass, and cast; a null from readObject passes the cast unchanged.
     */
    public SQLWarning getWarnings()
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(getWarningsMethod, 3);
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }
            WRMIInputStream result = request.sendReceive();
            try {
                return (SQLWarning)result.readObject((sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = classForName("java.sql.SQLWarning"))));
            } catch (IOException ioException) {
                throw new UnmarshalException("Unmarshalling return", ioException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("Unmarshalling return", classNotFoundException);
            }
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Calls ensureInitialized first, so a caller never sees the null slots that methods starts
     * with. It returns the static array itself, shared by all instances, not a copy.
     */
    public Method[] get_weblogic_methods() {
        ensureInitialized();
        return methods;
    }

    /**
     * Returns the literal 4, the same value as WEBLOGIC_TEMPLATE_VERSION. Being final, it cannot
     * be overridden to report a different value.
     */
    protected final int get_weblogic_template_version() {
        return 4;
    }

    /**
     * Uses slot 21. It writes the cursor name with writeString and ignores the reply.
     */
    public void setCursorName(String name)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setCursorNameMethod, 21);
                try {
                    ((WRMIOutputStream) request).writeString(name);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 22. The flag goes out through writeBoolean, matching the Boolean.TYPE parameter
     * used when the method was looked up.
     */
    public void setEscapeProcessing(boolean enable)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setEscapeProcessingMethod, 22);
                try {
                    ((WRMIOutputStream) request).writeBoolean(enable);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 23 and writes its one int argument with writeInt.
     */
    public void setFetchDirection(int direction)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setFetchDirectionMethod, 23);
                try {
                    ((WRMIOutputStream) request).writeInt(direction);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 24 and writes the row count as a single int.
     */
    public void setFetchSize(int rows)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setFetchSizeMethod, 24);
                try {
                    ((WRMIOutputStream) request).writeInt(rows);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 25 and writes the limit as a single int.
     */
    public void setMaxFieldSize(int max)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setMaxFieldSizeMethod, 25);
                try {
                    ((WRMIOutputStream) request).writeInt(max);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 26 and writes the limit as a single int.
     */
    public void setMaxRows(int max)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setMaxRowsMethod, 26);
                try {
                    ((WRMIOutputStream) request).writeInt(max);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }

    /**
     * Uses slot 27, the highest index in methods, which has 28 entries. It writes the timeout as a
     * single int.
     */
    public void setQueryTimeout(int seconds)
            throws java.sql.SQLException {
        Throwable throwable = null;
        try {
            Request request;
            try {
                request = super.ror.getRequest(setQueryTimeoutMethod, 27);
                try {
                    ((WRMIOutputStream) request).writeInt(seconds);
                } catch (RemoteException remoteException) {
                    throw remoteException;
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling arguments", ioException);
                }
            } catch (RemoteException remoteException) {
                throw remoteException;
            } catch (IOException ioException) {
                throw new MarshalException("error marshalling arguments", ioException);
            }

            request.sendReceive();
        } catch (Throwable caught) {
            throwable = caught;
                if (throwable instanceof Error)
                throw (Error)throwable;
                if (throwable instanceof RuntimeException)
                throw (RuntimeException)throwable;
                if (throwable instanceof java.sql.SQLException)
                throw (java.sql.SQLException)throwable;
                throw new RemoteRuntimeException("Undeclared checked exception", throwable);
        }
    }


    /**
     * Reflected java.sql.Statement handles, one per stub method. Each is null until
     * ensureInitialized assigns it, and each stub passes its own handle to getRequest together
     * with its slot number.
     */
    private static Method executeMethod;
    private static Method getMoreResultsMethod;
    private static Method executeBatchMethod;
    private static Method getWarningsMethod;
    private static Method executeUpdateMethod;
    private static Method getFetchDirectionMethod;
    private static Method getFetchSizeMethod;
    private static Method getMaxFieldSizeMethod;
    private static Method getMaxRowsMethod;
    private static Method getQueryTimeoutMethod;
    private static Method getResultSetConcurrencyMethod;
    private static Method getResultSetTypeMethod;
    private static Method getUpdateCountMethod;
    private static Method getConnectionMethod;
    private static Method executeQueryMethod;
    private static Method getResultSetMethod;
    private static Method addBatchMethod;
    private static Method cancelMethod;
    private static Method clearBatchMethod;
    private static Method clearWarningsMethod;
    private static Method closeMethod;
    private static Method setCursorNameMethod;
    private static Method setEscapeProcessingMethod;
    private static Method setFetchDirectionMethod;
    private static Method setFetchSizeMethod;
    private static Method setMaxFieldSizeMethod;
    private static Method setMaxRowsMethod;
    private static Method setQueryTimeoutMethod;
    /**
     * The initializer copies the Method fields while they are still null, so all 28 slots start
     * out null. ensureInitialized later stores each resolved handle at its slot; closeMethod, for
     * example, goes to index 20.
     */
    private static Method methods[] = {
        executeMethod, getMoreResultsMethod, executeBatchMethod, getWarningsMethod, executeUpdateMethod, getFetchDirectionMethod, getFetchSizeMethod, getMaxFieldSizeMethod, getMaxRowsMethod, getQueryTimeoutMethod, 
        getResultSetConcurrencyMethod, getResultSetTypeMethod, getUpdateCountMethod, getConnectionMethod, executeQueryMethod, getResultSetMethod, addBatchMethod, cancelMethod, clearBatchMethod, clearWarningsMethod, 
        closeMethod, setCursorNameMethod, setEscapeProcessingMethod, setFetchDirectionMethod, setFetchSizeMethod, setMaxFieldSizeMethod, setMaxRowsMethod, setQueryTimeoutMethod
    };
    /**
     * Monitor for the one-time initialization. It is assigned only here, so every thread
     * synchronizes on the same object.
     */
    private static volatile Object lock = new Object();
    /**
     * Becomes true only after a complete, successful initialization. It is volatile so the
     * unlocked first check in ensureInitialized also sees the Method writes that came before it.
     */
    private static volatile boolean initialized = false;
    private static final boolean verbose_methods = false;
    /**
     * Holds the same value as the literal returned by get_weblogic_template_version.
     */
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    /**
     * Cached Class objects, each filled on first use by the conditional expressions that call
     * classForName. The writes are not synchronized, so concurrent first uses may each perform the
     * lookup and store the result.
     */
    static Class statementClass;
    static Class stringClass;
    static Class intArrayClass;
    static Class sqlWarningClass;
    static Class connectionClass;
    static Class resultSetClass;
}
