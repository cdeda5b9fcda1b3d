package weblogic.jdbc20.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.sql.SQLWarning;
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
 * Client-side proxy for a remote ResultSet. Every method follows the same pattern. It gets a
 * request for one method handle and its index, writes any arguments in parameter order, calls
 * sendReceive, and reads the typed return value if there is one. All failures then go through one
 * outer handler that lets Error, RuntimeException and SQLException pass unchanged.
 */
public class ResultSet_WLStub extends Stub implements ResultSet, Remote, Externalizable
{
    // remote method handles, numbered by their index in the remote interface
    private static Method	$method_4;
    private static Method	$method_5;
    private static Method	$method_6;
    private static Method	$method_7;
    private static Method	$method_8;
    private static Method	$method_9;
    private static Method	$method_10;
    private static Method	$method_11;
    private static Method	$method_12;
    private static Method	$method_13;
    private static Method	$method_14;
    private static Method	$method_43;
    private static Method	$method_64;
    private static Method	$method_65;
    private static Method	$method_87;
    private static Method	$method_88;
    private static Method	$method_89;
    private static Method	$method_90;
    private static Method	$method_91;
    private static Method	$method_92;
    private static Method	$method_93;
    private static Method	$method_94;
    /**
     * These Class values are looked up on first use and then cached by the conditional expressions
     * that read them. If two threads race, both do the lookup and store the same class, so the
     * race only costs a repeated lookup.
     */
    static Class	class$java$io$InputStream;
    static Class	class$java$sql$SQLWarning;

    
    public SQLWarning getWarnings()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		// The integer passed with the handle always equals that handle's numeric suffix (43 with
		// $method_43). When a method is added or renumbered, change the field and the literal
		// together so the two stay in step.
		rserverCall = super.ror.getRequest($method_43, 43);
	    } catch (RemoteException localRemoteException) {
		// RemoteException is caught before the general IOException so it passes through unwrapped.
		// Without this clause it would be wrapped in a MarshalException with the message "error
		// marshalling arguments".
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    // There is no local catch here. Any failure in sendReceive goes straight to the outer
	    // Throwable handler, so only reading the reply is reported as "Unmarshalling return".
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		// The expected class is given to readObject. A ClassNotFoundException while reading the
		// reply becomes an UnmarshalException, as an IOException does.
		return( (SQLWarning)rserverReply.readObject( (class$java$sql$SQLWarning == null) ? (class$java$sql$SQLWarning = class$("java.sql.SQLWarning")) : class$java$sql$SQLWarning) );
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    } catch (ClassNotFoundException localClassNotFoundException3) {
		UnmarshalException localUnmarshalException4 = new UnmarshalException("Unmarshalling return", localClassNotFoundException3);		throw localUnmarshalException4;
	    }
	} catch (Throwable e) {
	    // Only SQLException is declared, so the handler checks in this order: Error, then
	    // RuntimeException, then SQLException, all rethrown as they are. Any other checked
	    // Throwable reaches the last line and is wrapped in RemoteRuntimeException. That includes
	    // the MarshalException and UnmarshalException built inside the try whenever those types
	    // are checked. Callers that catch only SQLException will not see such failures as
	    // SQLException.
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    /**
     * ensureInitialized runs first so the inherited methods array is filled in before it is handed
     * out.
     */
    public Method[] get_weblogic_methods() {
	ensureInitialized();
	return methods;
    }
    
    /**
     * This is the fixed value 4. The method is final, so no subclass can report a different
     * version.
     */
    protected final int get_weblogic_template_version() {
	return 4;
    }
    
    public void insertRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_87, 87);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    // The reply is not read because the method returns nothing. The call still goes through
	    // sendReceive, so a remote failure is reported before the method returns.
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean isAfterLast()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_4, 4);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		// The reply holds exactly one boolean, and it is returned directly.
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean isBeforeFirst()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_5, 5);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean isFirst()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_6, 6);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean isLast()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_7, 7);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean last()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_8, 8);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public void moveToCurrentRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_88, 88);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public void moveToInsertRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_89, 89);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean next()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_9, 9);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean previous()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_10, 10);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public void refreshRow()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_90, 90);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public int registerStream(int columnIndex, int length)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		// Arguments are written in the same order as the parameters: columnIndex, then length. The
		// receiving side reads them in sequence, so swapping these writes would swap the values it
		// gets.
		rserverCall = super.ror.getRequest($method_64, 64);
		// The inner catches match the outer ones. Whether getRequest or one of the writes fails,
		// the caller gets a RemoteException as is or a MarshalException wrapping the IOException.
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(columnIndex);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		// The int from the remote side is returned unchanged. No range check is made on it here.
		return rserverReply.readInt();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public int registerStream(String paramName, int length)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		// The method handle and index differ from the int overload (65 against 64). The two
		// overloads of registerStream are separate remote methods, not one method with a converted
		// argument.
		rserverCall = super.ror.getRequest($method_65, 65);
		try {
		    ((WRMIOutputStream) rserverCall).writeString(paramName);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readInt();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public boolean relative(int rows)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_11, 11);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(rows);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		// The result of the relative move comes back as a single boolean read from the reply.
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean rowDeleted()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_12, 12);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean rowInserted()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_13, 13);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }
    
    public boolean rowUpdated()
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_14, 14);
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    WRMIInputStream rserverReply = rserverCall.sendReceive();
	    try {
		return rserverReply.readBoolean();
	    } catch (IOException localIOException3) {
		UnmarshalException localUnmarshalException3 = new UnmarshalException("Unmarshalling return", localIOException3);		throw localUnmarshalException3;
	    }
	} catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public void setFetchDirection(int direction)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_91, 91);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(direction);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    // The method returns nothing, so the reply is ignored. Completing sendReceive is what
	    // confirms the setting was sent.
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public void setFetchSize(int rowsToFetch)
	    throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_92, 92);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(rowsToFetch);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public void updateAsciiStream(int columnIndex, InputStream x,
	int length) throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_93, 93);
		try {
		    ((WRMIOutputStream) rserverCall).writeInt(columnIndex);
                    ((WRMIOutputStream) rserverCall).writeObject( x, (class$java$io$InputStream == null)
                            ? (class$java$io$InputStream = class$("java.io.InputStream"))
                            : class$java$io$InputStream);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

    public void updateAsciiStream(String columnName, InputStream x,
	int length) throws SQLException
    {
	try {
	    Request rserverCall;
	    try {
		rserverCall = super.ror.getRequest($method_94, 94);
		try {
		    ((WRMIOutputStream) rserverCall).writeString(columnName);
                    ((WRMIOutputStream) rserverCall).writeObject( x, (class$java$io$InputStream == null)
                            ? (class$java$io$InputStream = class$("java.io.InputStream"))
                            : class$java$io$InputStream);
		    ((WRMIOutputStream) rserverCall).writeInt(length);
		} catch (RemoteException localRemoteException) {
		    throw localRemoteException;
		} catch (IOException localIOException) {
		    throw new MarshalException("error marshalling arguments", localIOException);
		}
	    } catch (RemoteException localRemoteException) {
		throw localRemoteException;
	    } catch (IOException localIOException) {
		throw new MarshalException("error marshalling arguments", localIOException);
	    }
	    rserverCall.sendReceive();
	    return; }
	catch (Throwable e) {
	    if ((e instanceof Error))
		throw ((Error) e);
	    if ((e instanceof RuntimeException))
		throw ((RuntimeException) e);
	    if ((e instanceof SQLException)) {
		throw ((SQLException) e);
	    }
	    throw new RemoteRuntimeException("Undeclared checked exception", e);
	}
    }

}
