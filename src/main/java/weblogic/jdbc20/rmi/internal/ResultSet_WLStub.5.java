package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Map;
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
 * Client-side stub for the remote ResultSet: each getter packs its arguments into a Request taken
 * from this.ror, sends it, and reads the typed answer back from the same exchange. Each method
 * pairs a $method_N field with the literal N passed to getRequest, so a number must match its
 * field; swapping one would send a call under the wrong id.
 */
public class ResultSet_WLStub extends Stub implements ResultSet, Remote, Externalizable {
    private static Method $method_28;
    private static Method $method_29;
    private static Method $method_30;
    private static Method $method_31;
    private static Method $method_52;
    private static Method $method_53;
    private static Method $method_54;
    private static Method $method_55;
    private static Method $method_58;
    private static Method $method_59;
    private static Method $method_60;
    private static Method $method_61;
    private static Method $method_62;
    private static Method $method_72;
    private static Method $method_73;
    private static Method $method_74;
    private static Method $method_77;
    private static Method $method_78;
    /**
     * Lazily filled Class caches for readObject and writeObject. Each use tests for null and fills
     * the field through class$, so the first call pays the lookup and later calls reuse it. The
     * fill is not synchronized, but a second racing lookup would only store the same Class again.
     */
    static Class class$java$util$Map;
    static Class class$java$lang$Object;
    static Class class$java$sql$Ref;
    static Class class$java$sql$ResultSetMetaData;

    public double getDouble(int i) throws SQLException {
        try {
            Request request;
            try {
                request = this.ror.getRequest($method_52, 52);
                try {
                    ((WRMIOutputStream) request).writeInt(i);
                } catch (RemoteException e) {
                    // RemoteException is an IOException, so it is rethrown here before the
                    // IOException branch can wrap it as a marshalling error. Without this clause,
                    // a transport failure would look like a bad argument.
                    throw e;
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                // This outer pair repeats the inner one for getRequest itself, so a failure while
                // obtaining the request is sorted the same way as a failure while writing the
                // argument.
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // sendReceive performs the remote call. Failures it throws skip the unmarshal handler
            // below and go straight to the outer Throwable handler.
            WRMIInputStream sendReceive = request.sendReceive();
            try {
                // The reply is read with the primitive reader that matches the return type, double
                // here. Reading any other width would misread the stream.
                return sendReceive.readDouble();
            } catch (IOException e2) {
                // Only a failure while decoding the reply becomes an UnmarshalException; a failure
                // in the call itself was already thrown above.
                throw new UnmarshalException("Unmarshalling return", e2);
            }
        } catch (Throwable th) {
            // Unwrap order matters: Error and RuntimeException pass through first, so
            // RemoteRuntimeException and other unchecked failures from the transport keep their
            // type. SQLException is rethrown as declared. Any other checked Throwable, such as
            // RemoteException, MarshalException or UnmarshalException, cannot leave through this
            // signature and is wrapped as RemoteRuntimeException.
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

    public double getDouble(String columnLabel) throws SQLException {
        try {
            Request request;
            try {
                // The label goes on the wire with writeString, while the index overload uses
                // writeInt. Together with the distinct ids 52 and 53, this keeps the two overloads
                // apart on the server.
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

    public int getFetchDirection() throws SQLException {
        try {
            Request request;
            try {
                // No arguments are written, so getRequest alone forms the call. The IOException
                // branch covers failure inside getRequest.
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

    public long getLong(int i) throws SQLException {
        try {
            Request request;
            try {
                // getLong uses ids 77 and 78, which are out of step with the other getters. The
                // numbers pair with their $method fields, not with the order of the methods in
                // this file.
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
                // The declared type is passed so the reply can be decoded for ResultSetMetaData.
                // The cast assumes the server returns that type. If the class cannot be resolved,
                // ClassNotFoundException is turned into UnmarshalException like an IOException.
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
                // java.lang.Object is passed as the declared type because getObject may return any
                // column value. The caller must cast the result itself.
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
                // Errors from either argument write end up here or in the inner handler; both give
                // the same MarshalException message, so the message does not tell which argument
                // failed.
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
                // The reply is cast to Ref after decoding; a reply of another type surfaces as
                // ClassCastException, which passes through the outer handler as a
                // RuntimeException.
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
                // The row number comes back as a plain int read, with no check on this side for a
                // zero or negative value.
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
}
