/*
 * Server-side dispatcher that maps a numeric method index from an incoming request to one call on
 * a Statement implementation. For each index it reads any argument from the request stream, calls
 * the method, writes any return value to the response stream, and then returns that same response
 * object. A failure while reading becomes UnmarshalException before the implementation is touched,
 * and a failure while writing becomes MarshalException after the call has already run. The Class
 * objects for SQLWarning and ResultSet, which are passed along with object results, are loaded on
 * first need and kept in static fields.
 */
package weblogic.jdbc.rmi.internal;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;

/**
 * Server-side class to handle the binding between a server
 * object's bound methods and the object's instance methods.
 * This class manages all the RMI logic to handling network calls.
 */
public final class Statement_WLSkel
        extends weblogic.rmi.extensions.Skeleton {
    /**
     * Version of the RMI template this skeleton corresponds to.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    private final static boolean verbose_methods = false;
    /**
     * Class for java.sql.SQLWarning, null until the first getWarnings request (index 2) loads it
     * through loadClass.
     */
    static Class sqlWarningClass;
    /**
     * Class for java.sql.ResultSet, shared by indexes 8 and 9, so whichever of them runs first
     * fills it for both.
     */
    static Class resultSetClass;

    /**
     * Returns the template version of this skeleton.
     */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * Creates a new instance of Statement_WLSkel.
     */
    public Statement_WLSkel() {
    }

    /**
     * Method that delegates the call to the server instance's specific
     * method.
     * @param ref The reference to the remote object.
     * @param method The index to identify the method invoked.
     * @param request The stream that includes the arguments to the call.
     * @param _tmp_response_ The stream which will have the return value written back to
     * the client.
     * @exception Throwable Underlying exception is propogated back to the
     * client.
     */
    public weblogic.rmi.extensions.OutgoingResponse invoke(weblogic.rmi.extensions.ServerObjectReference ref, int method, weblogic.rmi.extensions.IncomingRequest request, weblogic.rmi.extensions.OutgoingResponse _tmp_response_)
            throws java.lang.Throwable {
        // impl is the actual implementation object on which methods
        // are invoked
        Statement impl = (Statement) ref.getImplementation();

        // Cast the request and responses to the appropriate
        // JDK Specific extensions.
        weblogic.rmi.extensions.WRMIInputStream in = (weblogic.rmi.extensions.WRMIInputStream) request;
        // The per-case casts further down re-cast these same objects; in and out are the same
        // references as request and _tmp_response_.
        weblogic.rmi.extensions.WRMIOutputStream out = (weblogic.rmi.extensions.WRMIOutputStream) _tmp_response_;

        // To hold return value
        boolean return$of$execute;
        String execute$arg0;
        boolean return$of$getMoreResults;

        // To hold return value
        java.sql.SQLWarning return$of$getWarnings;

        // To hold return value
        int return$of$executeUpdate;
        String executeUpdate$arg0;

        // To hold return value
        int return$of$getMaxFieldSize;

        // To hold return value
        int return$of$getMaxRows;

        // To hold return value
        int return$of$getQueryTimeout;

        // To hold return value
        int return$of$getUpdateCount;

        // To hold return value
        java.sql.ResultSet return$of$executeQuery;
        String executeQuery$arg0;

        // To hold return value
        java.sql.ResultSet return$of$getResultSet;

        // Index table: 0 execute, 1 getMoreResults, 2 getWarnings, 3 executeUpdate, 4 to 7 the int
        // getters (max field size, max rows, query timeout, update count), 8 executeQuery, 9
        // getResultSet, 10 to 12 cancel, clearWarnings and close, 13 to 17 the setters.
        // Renumbering any case changes which method an incoming index reaches.
        switch (method) {
            case 0: {
                try {
                    // The SQL text is read first; if reading fails, execute is never called and
                    // the statement is left unchanged.
                    execute$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readString();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // A SQLException from the implementation is not caught here and propagates out of
                // invoke, which declares Throwable.
                return$of$execute = impl.execute(execute$arg0);
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeBoolean(return$of$execute);
                } catch (java.io.IOException e) {
                    // Reaching this point means the SQL has already run on the statement; only the
                    // boolean reply failed to be written.
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 1: {
                // With StatementImpl as the implementation, this also drops the cached result
                // wrapper before advancing.
                return$of$getMoreResults = impl.getMoreResults();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeBoolean(return$of$getMoreResults);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 2: {
                return$of$getWarnings = impl.getWarnings();
                // The ternary loads SQLWarning only while sqlWarningClass is null and stores it,
                // so later getWarnings replies skip loadClass.
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeObject(return$of$getWarnings, sqlWarningClass != null ? sqlWarningClass : (sqlWarningClass = loadClass("java.sql.SQLWarning")));
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 3: {
                try {
                    executeUpdate$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readString();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // With StatementImpl, the cached result wrapper is cleared before the update runs;
                // the row count is then written with writeInt.
                return$of$executeUpdate = impl.executeUpdate(executeUpdate$arg0);
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeInt(return$of$executeUpdate);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 4: {
                // The getters at indexes 4 to 7 take no arguments, so their only wrapped failure
                // is MarshalException when writing the int reply.
                return$of$getMaxFieldSize = impl.getMaxFieldSize();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeInt(return$of$getMaxFieldSize);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 5: {
                return$of$getMaxRows = impl.getMaxRows();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeInt(return$of$getMaxRows);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 6: {
                return$of$getQueryTimeout = impl.getQueryTimeout();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeInt(return$of$getQueryTimeout);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 7: {
                return$of$getUpdateCount = impl.getUpdateCount();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeInt(return$of$getUpdateCount);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 8: {
                try {
                    executeQuery$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readString();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // With StatementImpl, the value returned is the newly cached ResultSetImpl that
                // wraps the driver's result.
                return$of$executeQuery = impl.executeQuery(executeQuery$arg0);
                // Loads and stores resultSetClass if this is the first ResultSet reply since the
                // class was loaded, otherwise reuses it.
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeObject(return$of$executeQuery, resultSetClass != null ? resultSetClass : (resultSetClass = loadClass("java.sql.ResultSet")));
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 9: {
                // This can be null when the implementation has no current result; the value is
                // handed to writeObject as it is.
                return$of$getResultSet = impl.getResultSet();
                try {
                    ((weblogic.rmi.extensions.WRMIOutputStream) out).writeObject(return$of$getResultSet, resultSetClass != null ? resultSetClass : (resultSetClass = loadClass("java.sql.ResultSet")));
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
            }
            break;
            case 10: {
                // The void methods (indexes 10 to 17) write nothing to out, so the response is
                // returned without a reply value.
                impl.cancel();
            }
            break;
            case 11: {
                impl.clearWarnings();
            }
            break;
            case 12: {
                // With StatementImpl, close also unexports the cached result and then the
                // implementation object itself.
                impl.close();
            }
            break;
            case 13: {
                String setCursorName$arg0;
                try {
                    // Each setter reads exactly one value, using the reader that matches its
                    // parameter type: readString here, readBoolean for 14, readInt for 15 to 17.
                    setCursorName$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readString();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                impl.setCursorName(setCursorName$arg0);
            }
            break;
            case 14: {
                boolean setEscapeProcessing$arg0;
                try {
                    setEscapeProcessing$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readBoolean();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                impl.setEscapeProcessing(setEscapeProcessing$arg0);
            }
            break;
            case 15: {
                int setMaxFieldSize$arg0;
                try {
                    setMaxFieldSize$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                impl.setMaxFieldSize(setMaxFieldSize$arg0);
            }
            break;
            case 16: {
                int setMaxRows$arg0;
                try {
                    setMaxRows$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                impl.setMaxRows(setMaxRows$arg0);
            }
            break;
            case 17: {
                int setQueryTimeout$arg0;
                try {
                    setQueryTimeout$arg0 = ((weblogic.rmi.extensions.WRMIInputStream) in).readInt();
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                impl.setQueryTimeout(setQueryTimeout$arg0);
            }
            break;

            default:
                // Any index outside 0 to 17, including negative values, is rejected as an
                // unmarshalling error before any implementation method runs.
                throw new UnmarshalException("Method identifier [" + methodInfo(method) + "] out of range");
        }
        // Returns the same response object that was passed in, now holding any reply written
        // above.
        return _tmp_response_;
    }

    /**
     * Resolves the class by name with Class.forName; a missing class is rethrown as
     * NoClassDefFoundError carrying the original message, an Error rather than a checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
