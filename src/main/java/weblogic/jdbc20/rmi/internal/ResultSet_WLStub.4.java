package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/*
 * Remote stub for a result set: each call marshals its arguments into a
 * request, sends it and unmarshals the typed column value from the reply.
 */
public class ResultSet_WLStub
    extends Stub
    implements ResultSet, Remote, Externalizable
{

    /**
     * Each handle is passed together with its numeric suffix when a request is built, so the
     * suffix and the field must stay paired.
     */
    private static Method $method_2;
    private static Method $method_3;
    private static Method $method_16;
    private static Method $method_17;
    private static Method $method_18;
    private static Method $method_19;
    private static Method $method_26;
    private static Method $method_27;
    private static Method $method_70;
    private static Method $method_71;
    private static Method $method_57;
    private static Method $method_32;
    private static Method $method_39;
    private static Method $method_40;
    private static Method $method_41;
    private static Method $method_42;

    public boolean getBoolean(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // The number passed with the method handle matches its field suffix, here 2. Each
            // overload must keep its own pair, or the remote side would run a different accessor
            // and read the wrong argument type.
            request = super.ror.getRequest(
                $method_2, 2);
            // The inner handlers repeat the outer ones so that a failure while writing the
            // argument gets the same mapping as a failure while obtaining the request.
            // RemoteException is rethrown before the IOException clause so it is not rewrapped as
            // a MarshalException.
            try {
                ((WRMIOutputStream)request).writeInt(columnIndex);
            }
            catch(RemoteException e) { throw e; }
            catch(IOException e) { throw new MarshalException(
                "error marshalling arguments", e); }
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            // The call blocks until the reply arrives. A server-side SQLException surfaces from
            // here, not from the read below, and reaches the caller through the ladder at the
            // bottom.
            WRMIInputStream in = request.sendReceive();
            try {
                // The reply holds exactly one boolean. Reading any other type would misalign the
                // stream and raise an UnmarshalException.
                return in.readBoolean();
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            // Sorting order matters: Error and RuntimeException pass through unchanged,
            // SQLException is rethrown as the declared checked type, and any other checked
            // throwable, such as RemoteException, MarshalException or UnmarshalException, is
            // wrapped in RemoteRuntimeException, because getBoolean declares only SQLException.
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    public boolean getBoolean(String columnName)
        throws SQLException
    {
        // Same sequence as the index overload, but the column is sent by name, so the remote side
        // matches on the string rather than on a position.
        try {
            Request request;
            try {
            // Pair 3 selects the name-based getBoolean. Swapping it with pair 2 would make the
            // server read an int where a string was written.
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
            // Same exception mapping as the other accessors, so callers see SQLException or an
            // unchecked exception only.
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    public byte getByte(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 16 selects the index-based getByte.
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
                // The reply is a single byte read as a primitive, so no class lookup is needed.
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

    public byte getByte(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 17 selects the name-based getByte.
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

    public byte[] getBytes(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 18 selects the index-based getBytes.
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
                // The array class is looked up by name once and then cached in array$B, so later
                // calls skip the lookup. Two threads may both perform the first lookup, and each
                // stores an equal class reference. A ClassNotFoundException from reading the
                // object is reported as an UnmarshalException, just like an I/O failure.
                return (byte[]) in.readObject(array$B != null ? array$B : (array$B = class$("[B")));
            }
            catch(IOException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
            catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException(
                "Unmarshalling return", e); }
        } catch(Throwable _t) {
            // ClassNotFoundException never reaches this point, because it is already turned into
            // an UnmarshalException, which then ends up inside RemoteRuntimeException.
            if (_t instanceof java.lang.Error) { throw (java.lang.Error)_t; }
            else if (_t instanceof java.lang.RuntimeException) { throw (java.lang.RuntimeException)_t; }
            else if (_t instanceof java.sql.SQLException) { throw (java.sql.SQLException)_t; }
            else throw new RemoteRuntimeException("Undeclared checked exception", _t);
        }
    }

    public byte[] getBytes(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 19 selects the name-based getBytes.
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
                // This shares the array$B cache with the index overload, so whichever call runs
                // first fills it.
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

    public Reader getCharacterStream(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 26 selects the index-based getCharacterStream.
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
                // The Reader arrives as an object typed to java.io.Reader, and its class is cached
                // in class$java$io$Reader after the first lookup.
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

    public Reader getCharacterStream(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 27 selects the name-based getCharacterStream.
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

    public Clob getClob(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 70 selects the index-based getClob.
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
                // The Clob comes back as an object typed to java.sql.Clob, and the class reference
                // is cached in class$java$sql$Clob after the first lookup.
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

    public Clob getClob(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 71 selects the name-based getClob.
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

    public int getConcurrency()
        throws SQLException
    {
        // Concurrency takes no column argument, so there is no inner marshalling block. Only
        // obtaining the request can fail before the send.
        try {
            Request request;
            try {
            // Pair 57 selects getConcurrency.
            request = super.ror.getRequest(
                $method_57, 57);
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                // The reply is one int with no class lookup.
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

    public String getCursorName()
        throws SQLException
    {
        // Like getConcurrency, this sends a request with no arguments.
        try {
            Request request;
            try {
            // Pair 32 selects getCursorName.
            request = super.ror.getRequest(
                $method_32, 32);
            }
            catch (RemoteException e) { throw e; }
            catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
            WRMIInputStream in = request.sendReceive();
            try {
                // The cursor name is read with readString, not readObject, so no class cache is
                // involved.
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

    public Date getDate(int columnIndex)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 39 selects getDate by index without a calendar.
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
                // The result is read as a java.sql.Date, cached in class$java$sql$Date. This cache
                // is shared by all four getDate overloads.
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

    public Date getDate(int columnIndex, Calendar cal)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 40 selects getDate by index with a calendar.
            request = super.ror.getRequest(
                $method_40, 40);
            // The write order here, index first and then the calendar, must match the order in
            // which the remote side reads its arguments. Swapping the two would misread both
            // values.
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
                // Only the returned Date travels back. The calendar sent above is not read back,
                // so any change made to it remotely is not seen by the caller.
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

    public Date getDate(String columnName)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 41 selects getDate by name without a calendar.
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

    public Date getDate(String columnName, Calendar cal)
        throws SQLException
    {
        try {
            Request request;
            try {
            // Pair 42 selects getDate by name with a calendar.
            request = super.ror.getRequest(
                $method_42, 42);
            // The name is written first and the calendar second, in the same order the index
            // overload uses for its pair of arguments.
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
                // Same Date read and shared class cache as the other getDate overloads.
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
     * These class references start as null and are filled on first use by the accessors above.
     * After that they are only read, and every later fill stores the same class again.
     */
    static Class class$java$util$Calendar;
    static Class array$B;
    static Class class$java$io$Reader;
    static Class class$java$sql$Date;
    static Class class$java$sql$Clob;
}
