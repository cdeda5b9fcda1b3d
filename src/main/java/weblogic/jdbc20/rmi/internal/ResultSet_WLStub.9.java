package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Client-side stub for the remote result set. Each method forwards one call through super.ror and
 * adds no logic of its own. It opens a request keyed by a Method field and a numeric id, writes
 * the arguments in parameter order, sends, and waits for the reply. The receiving side reads the
 * arguments in the same order, so reordering, adding or dropping a write breaks every call to that
 * method. Every method follows the same exception scheme: checked failures other than SQLException
 * leave as RemoteRuntimeException, because the interface methods declare only SQLException.
 */
public class ResultSet_WLStub extends Stub
        implements ResultSet, Remote, Externalizable {

    /**
     * Each Method field travels with the int id passed next to it in getRequest, for example
     * $method_114 with 114. Change both together or neither. Nothing in this class assigns these
     * fields, so a call made while one is still null passes null to getRequest.
     */
    private static Method $method_15;
    private static Method $method_114;
    private static Method $method_115;
    private static Method $method_116;
    private static Method $method_117;
    private static Method $method_118;
    private static Method $method_119;
    private static Method $method_120;
    private static Method $method_121;
    private static Method $method_122;
    private static Method $method_123;
    private static Method $method_124;
    private static Method $method_125;
    private static Method $method_126;
    private static Method $method_127;
    private static Method $method_128;
    private static Method $method_129;
    private static Method $method_130;
    private static Method $method_131;

    /**
     * Cached Class objects used as the declared type for writeObject. Each is filled the first
     * time a method needs it and reused after that. A lookup that runs twice stores the same kind
     * of value, so a repeated fill is harmless.
     */
    static Class class$java$lang$Object;
    static Class class$java$sql$Time;
    static Class class$java$sql$Timestamp;

    /**
     * Writes the column name string first, then the int value, and returns once the reply arrives.
     * No result is read back.
     */
    public void updateInt(String param0, int param1) throws SQLException {
        // Starts as null only so the variable is definitely assigned. If getRequest throws,
        // control never reaches sendReceive.
        Request request = null;
        try {
            try {
                // Obtaining the request can itself fail with an IOException. The outer handlers
                // below turn that into a MarshalException, just as they do for failures while
                // writing.
                request = super.ror.getRequest($method_114,114);
                try {
                    ((WRMIOutputStream) request).writeString( param0) ;
                    ((WRMIOutputStream) request).writeInt( param1) ;
                }
                catch (RemoteException ex) {
                    // A RemoteException is passed on unchanged here so the IOException branch
                    // below cannot rewrap it as a marshalling error. This catch must stay ahead of
                    // the IOException catch.
                    throw ex;
                }
                catch (IOException ex) {
                    // Any other I/O failure while writing arguments is reported as
                    // MarshalException, with the original exception kept as the cause. In that
                    // case sendReceive is never reached, so nothing is sent.
                    throw new MarshalException("error marshalling arguments",
                            ex);
                }
            }
            catch (RemoteException ex) {
                // The same split applies to failures from getRequest itself: remote exceptions
                // stay as they are, and plain I/O errors become MarshalException.
                throw ex;
            }
            catch (IOException ex) {
                throw new MarshalException("error marshalling arguments", ex);
            }
            // Sends the written arguments and blocks until the reply arrives. Any failure reported
            // by the call, SQLException included, surfaces from here into the Throwable handler.
            request.sendReceive();
            return;
        }
        catch (Throwable e) {
            // Errors and unchecked exceptions are rethrown as they are, so callers see the
            // original type rather than a wrapper.
            if (e instanceof Error)
                throw (Error) e;
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            // SQLException is the only checked type the interface declares, so it is the only
            // checked exception rethrown directly.
            if (e instanceof SQLException)
                throw (SQLException) e;
            // Every other checked exception is wrapped here, including RemoteException,
            // MarshalException and UnmarshalException when they are checked types. The method
            // signature cannot declare them, so the original stays reachable as the cause.
            throw new RemoteRuntimeException("Undeclared checked exception",
                    e);
        }
    }
    /**
     * An int index with a long value, sent as one int followed by one long. This pairs with id
     * 115, while the String overload below uses 116. The overloads differ only in the id and the
     * first write.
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
     * Sends only the int column argument. No value is written, because the call itself names the
     * operation.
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
     * The object is written with java.lang.Object as its declared type, so the stream handles it
     * without assuming a narrower class. Whether a null param1 can be sent depends on writeObject.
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
     * Three writes in this fixed order: the int, the object, then the trailing int. The receiving
     * side must read them back in exactly this sequence.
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
     * Same layout as the int-indexed variant, except that the first write is a string and the id
     * is 122.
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
     * Takes no arguments, so only the request is created. There is no inner write block, and the
     * only marshalling failure possible comes from getRequest.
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
     * The short is written with writeShort and not widened to an int, so the receiving side must
     * read a short at this position.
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
     * Time is written as an object with java.sql.Time as its declared type, through the cached
     * class$java$sql$Time. It is not turned into a primitive.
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
     * Timestamp follows the same pattern as Time, using the cached class$java$sql$Timestamp as its
     * declared type.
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
     * The only method here that reads a reply value. It sends no arguments and returns the boolean
     * read from the response stream. Its id is 15, not part of the 114 to 131 range used by the
     * update methods, and it must stay paired with $method_15.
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
            // sendReceive returns the stream that holds the reply. The value has to be read from
            // it before the method returns.
            WRMIInputStream is = request.sendReceive();
            try {
                // Exactly one boolean is expected. If the reply carries anything else, a failed
                // read ends up as an UnmarshalException.
                return is.readBoolean() ;
            }
            catch (IOException ex) {
                // Failures while reading the result are reported as UnmarshalException, not
                // MarshalException. This tells a broken reply apart from a failure to send the
                // arguments. The outer handler then wraps it in RemoteRuntimeException unless it
                // is an unchecked type.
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
