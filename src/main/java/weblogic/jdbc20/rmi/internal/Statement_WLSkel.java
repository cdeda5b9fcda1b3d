/*
 * Server-side dispatcher that turns each incoming remote call on a statement object into a local
 * call and writes the result back. invoke picks the target method by the integer methodID and
 * reads the method's single argument, if it has one, from the incoming request stream. It then
 * calls the matching method on the object returned by ref.getImplementation() and writes any
 * non-void result to the reply stream. Calls with no return value leave the reply untouched. The
 * four static Class fields are shared caches, filled on first use through classForName and reused
 * by every later call that writes an object result.
 */
package weblogic.jdbc20.rmi.internal;

import java.io.IOException;
import java.sql.SQLWarning;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Skeleton (server side stub) for Statement
 */

public final class Statement_WLSkel
    extends Skeleton
{

    private static final boolean verbose_methods = false;

    /**
     * Fixed value handed back by get_weblogic_template_version; nothing else in this class reads
     * it.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    /**
     * Always returns 4, the WEBLOGIC_TEMPLATE_VERSION constant.
     */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * Lazily filled caches of the Class objects passed to writeObject for object results; each
     * starts null and is assigned the first time a case needs it. intArrayClass serves case 2,
     * sqlWarningClass case 3, connectionClass case 13, and resultSetClass both case 14 and case
     * 15.
     */
    static Class intArrayClass = null;
    static Class sqlWarningClass = null;
    static Class connectionClass = null;
    static Class resultSetClass = null;

    /**
     * Loads a class by its binary name, such as "[I" for int[] or "java.sql.ResultSet". A
     * ClassNotFoundException is rethrown as NoClassDefFoundError keeping only its message; being
     * an Error, it is not caught by the IOException handlers in invoke and leaves the dispatch
     * unwrapped.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

    /**
     * The sender of methodID must number the methods exactly as the cases below do, 0 through 27;
     * for example ID 4 reads one string and returns an int from executeUpdate, so a caller that
     * meant some other method by 4 would have its stream misread. Exceptions thrown by the
     * implementation itself, such as those from executing SQL, are not caught here and leave
     * invoke as they are, because only IOException from the streams is wrapped.
     */
    public OutgoingResponse invoke(ServerObjectReference ref,
                             int methodID,
                             IncomingRequest incoming,
                             OutgoingResponse reply)
        throws Throwable {
      // Returned at the end as it is; every case writes into this same reply object rather than
      // building a new one.
      OutgoingResponse retval = reply;

        switch (methodID) {
            case 0: { // public abstract boolean execute(String sql)
                boolean result;
                String sql;
                try {
                    // The request object is itself the input stream, so the cast fails with
                    // ClassCastException if some other IncomingRequest is supplied; that exception
                    // is not an IOException and is not wrapped.
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    sql = _inputStream.readString();
                } catch (IOException ioe) {
                    // Arguments are read before the implementation is called, so an unmarshalling
                    // failure leaves the statement untouched.
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                // getImplementation must return an instance of this package's Statement; the cast
                // is the only check made.
                result = ((Statement) ref.getImplementation()).execute(sql);
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeBoolean(result);
                } catch (IOException ioe) {
                    // By this point execute has already run, so a marshalling failure reports an
                    // error to the caller even though the SQL took effect.
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            // Getter cases 1 and 5 to 12 take no arguments; they only call the implementation and
            // write one primitive result.
            case 1: { // public abstract boolean getMoreResults()
                boolean result;
                result = ((Statement) ref.getImplementation()).getMoreResults();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeBoolean(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 2: { // public abstract int[] executeBatch()
                int[] result;
                result = ((Statement) ref.getImplementation()).executeBatch();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    // Arrays go through writeObject with the Class for int[], whose binary name is
                    // "[I"; the ternary both tests and fills the cache in one expression. For
                    // example executeBatch returning {1, 0, 3} is written as a single int[]
                    // object, not as three writeInt calls.
                    _outputStream.writeObject(result, intArrayClass!=null ? intArrayClass : (intArrayClass=classForName("[I")));
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 3: { // public abstract SQLWarning getWarnings()
                SQLWarning result;
                result = ((Statement) ref.getImplementation()).getWarnings();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    // The declared type java.sql.SQLWarning is passed, not the runtime class of
                    // the returned warning.
                    _outputStream.writeObject(result, sqlWarningClass!=null ? sqlWarningClass : (sqlWarningClass=classForName("java.sql.SQLWarning")));
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 4: { // public abstract int executeUpdate(String sql)
                int result;
                String sql;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    sql = _inputStream.readString();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                result = ((Statement) ref.getImplementation()).executeUpdate(sql);
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    // The update count reaches the caller as a raw int, so negative values pass
                    // through unchanged.
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 5: { // public abstract int getFetchDirection()
                int result;
                result = ((Statement) ref.getImplementation()).getFetchDirection();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 6: { // public abstract int getFetchSize()
                int result;
                result = ((Statement) ref.getImplementation()).getFetchSize();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 7: { // public abstract int getMaxFieldSize()
                int result;
                result = ((Statement) ref.getImplementation()).getMaxFieldSize();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 8: { // public abstract int getMaxRows()
                int result;
                result = ((Statement) ref.getImplementation()).getMaxRows();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 9: { // public abstract int getQueryTimeout()
                int result;
                result = ((Statement) ref.getImplementation()).getQueryTimeout();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 10: { // public abstract int getResultSetConcurrency()
                int result;
                result = ((Statement) ref.getImplementation()).getResultSetConcurrency();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 11: { // public abstract int getResultSetType()
                int result;
                result = ((Statement) ref.getImplementation()).getResultSetType();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 12: { // public abstract int getUpdateCount()
                int result;
                result = ((Statement) ref.getImplementation()).getUpdateCount();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeInt(result);
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 13: { // public abstract Connection getConnection()
                java.sql.Connection result;
                result = ((Statement) ref.getImplementation()).getConnection();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    // The Connection result is written with the interface Class
                    // java.sql.Connection as its declared type; how that object is encoded is left
                    // to WRMIOutputStream.
                    _outputStream.writeObject(result, connectionClass!=null ? connectionClass : (connectionClass=classForName("java.sql.Connection")));
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 14: { // public abstract ResultSet executeQuery(String sql)
                java.sql.ResultSet result;
                String sql;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    sql = _inputStream.readString();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                result = ((Statement) ref.getImplementation()).executeQuery(sql);
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    // resultSetClass is shared with case 15, so whichever of executeQuery or
                    // getResultSet runs first loads the class and the other reuses it.
                    _outputStream.writeObject(result, resultSetClass!=null ? resultSetClass : (resultSetClass=classForName("java.sql.ResultSet")));
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            case 15: { // public abstract ResultSet getResultSet()
                java.sql.ResultSet result;
                result = ((Statement) ref.getImplementation()).getResultSet();
                try {
                    WRMIOutputStream _outputStream = (weblogic.rmi.extensions.WRMIOutputStream) retval;
                    _outputStream.writeObject(result, resultSetClass!=null ? resultSetClass : (resultSetClass=classForName("java.sql.ResultSet")));
                } catch (IOException ioe) {
                    throw new MarshalException("error marshalling return", ioe);
                }

                break;
            }
            // Cases 16 to 27 return void: once the argument, if any, is read and the
            // implementation called, nothing is written to the reply.
            case 16: { // public abstract void addBatch(String sql)
                String sql;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    sql = _inputStream.readString();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).addBatch(sql);
                break;
            }
            // Cases 17 to 20 take no arguments and write nothing, so their only failures come from
            // the implementation call itself.
            case 17: { // public abstract void cancel()
                ((Statement) ref.getImplementation()).cancel();
                break;
            }
            case 18: { // public abstract void clearBatch()
                ((Statement) ref.getImplementation()).clearBatch();
                break;
            }
            case 19: { // public abstract void clearWarnings()
                ((Statement) ref.getImplementation()).clearWarnings();
                break;
            }
            case 20: { // public abstract void close()
                ((Statement) ref.getImplementation()).close();
                break;
            }
            case 21: { // public abstract void setCursorName(String name)
                String name;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    name = _inputStream.readString();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setCursorName(name);
                break;
            }
            case 22: { // public abstract void setEscapeProcessing(boolean enable)
                boolean enable;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    // Each setter reads exactly one value with the stream method matching its
                    // parameter type: readString for case 21, readBoolean here, readInt for cases
                    // 23 to 27. The caller must write the argument with the matching type or the
                    // read fails or yields wrong data.
                    enable = _inputStream.readBoolean();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setEscapeProcessing(enable);
                break;
            }
            case 23: { // public abstract void setFetchDirection(int direction)
                int direction;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    direction = _inputStream.readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setFetchDirection(direction);
                break;
            }
            case 24: { // public abstract void setFetchSize(int rows)
                int rows;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    rows = _inputStream.readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setFetchSize(rows);
                break;
            }
            case 25: { // public abstract void setMaxFieldSize(int max)
                int max;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    max = _inputStream.readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setMaxFieldSize(max);
                break;
            }
            case 26: { // public abstract void setMaxRows(int max)
                int max;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    max = _inputStream.readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setMaxRows(max);
                break;
            }
            case 27: { // public abstract void setQueryTimeout(int timeout)
                int timeout;
                try {
                    WRMIInputStream _inputStream = (weblogic.rmi.extensions.WRMIInputStream) incoming;
                    timeout = _inputStream.readInt();
                } catch (IOException ioe) {
                    throw new UnmarshalException("error unmarshalling arguments", ioe);
                }

                ((Statement) ref.getImplementation()).setQueryTimeout(timeout);
                break;
            }
            default: {
                // Any methodID outside 0 to 27 is rejected before the implementation is touched;
                // the text inside the brackets comes from methodInfo(methodID).
                throw new UnmarshalException("Method identifier ["+methodInfo(methodID)+"] out of range");
            }
        }

        // For void methods this is the reply exactly as passed in.
        return retval;
      }

}
