/*
 * Client-side proxy for a remote data source. Each DataSource method sends a request through the
 * inherited object reference and turns the reply back into a Java value. A request names its
 * operation both by a reflected javax.sql.DataSource Method and by an index from 0 to 5, the same
 * numbers the skeleton's invoke switches on. The reflected Methods are looked up lazily, once per
 * class, by ensureInitialized, which both constructors and get_weblogic_methods call first. Every
 * call handles failures by the same rule: errors, runtime exceptions and SQLExceptions pass
 * through unchanged, and any other throwable is wrapped in RemoteRuntimeException.
 */
package weblogic.jdbc.common.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;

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

public class RmiDataSource_WLStub extends Stub
  implements RemoteDataSource, Remote, Externalizable
{
  private static Method getLogWriterMethod;
  private static Method getLoginTimeoutMethod;
  private static Method getConnectionWithCredentialsMethod;
  private static Method getConnectionMethod;
  private static Method setLogWriterMethod;
  private static Method setLoginTimeoutMethod;
  /**
   * The initializer copies the Method fields while they are still null, so this array starts as
   * six nulls. ensureInitialized must store each Method into its slot, and the slot order fixes
   * the index each call sends.
   */
  private static Method[] methods = { getLogWriterMethod, getLoginTimeoutMethod, getConnectionWithCredentialsMethod, getConnectionMethod, setLogWriterMethod, setLoginTimeoutMethod };

  private static volatile Object lock = new Object();
  /**
   * Volatile, so a thread that reads true also sees every Method written before the flag was set.
   */
  private static volatile boolean initialized = false;

  private final static boolean verbose_methods = false;

  private final static int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * Uses double-checked locking. The unlocked read skips the lock once setup is done, and the
   * second check inside the lock stops two threads that both saw false from repeating the lookup.
   * A NoSuchMethodException, which arises only if DataSource lacks one of these signatures,
   * becomes a NoSuchMethodError.
   */
  private static void ensureInitialized() 
  {
    if (initialized) return;

    try 
    {
      synchronized (lock)
      {
	if (initialized) return;
	// Each lookup reuses the cached DataSource Class once the first lookup has loaded it.
	getLogWriterMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("getLogWriter", new Class[] { });
	methods[0] = getLogWriterMethod;
	getLoginTimeoutMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("getLoginTimeout", new Class[] { });
	methods[1] = getLoginTimeoutMethod;
	// The two String parameters select the credential overload of getConnection rather than the
	// no-argument one.
	getConnectionWithCredentialsMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("getConnection", new Class[] { RmiDataSource_WLStub.stringClass != null ? RmiDataSource_WLStub.stringClass : (RmiDataSource_WLStub.stringClass = loadClass("java.lang.String")), RmiDataSource_WLStub.stringClass != null ? RmiDataSource_WLStub.stringClass : (RmiDataSource_WLStub.stringClass = loadClass("java.lang.String")) });
	methods[2] = getConnectionWithCredentialsMethod;
	getConnectionMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("getConnection", new Class[] { });
	methods[3] = getConnectionMethod;
	setLogWriterMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("setLogWriter", new Class[] { RmiDataSource_WLStub.printWriterClass != null ? RmiDataSource_WLStub.printWriterClass : (RmiDataSource_WLStub.printWriterClass = loadClass("java.io.PrintWriter")) });
	methods[4] = setLogWriterMethod;
	// Integer.TYPE is the primitive int class, matching setLoginTimeout(int) rather than an
	// Integer parameter.
	setLoginTimeoutMethod = (RmiDataSource_WLStub.dataSourceClass != null ? RmiDataSource_WLStub.dataSourceClass : (RmiDataSource_WLStub.dataSourceClass = loadClass("javax.sql.DataSource"))).getMethod("setLoginTimeout", new Class[] { Integer.TYPE });
	methods[5] = setLoginTimeoutMethod;
	// mark as done only once every method has been looked up
	initialized = true;
	return;
      }
    }
    catch (java.lang.NoSuchMethodException e) 
    {
      throw new NoSuchMethodError(e.toString());
    }
  }

  protected final int get_weblogic_template_version() 
  { 
    return WEBLOGIC_TEMPLATE_VERSION; 
  }

  /**
   * Returns the shared static array itself, filled in before it is handed out.
   */
  public Method[] get_weblogic_methods()
  {
    ensureInitialized();
    return methods;
  }


/**
 * Running the lookup here means no instance can send a request while a Method field is still null.
 */
public RmiDataSource_WLStub(){
ensureInitialized();
}
public RmiDataSource_WLStub(RemoteObjectReference ref) throws RemoteException {
super(ref);
ensureInitialized();
}
/**
 * Cached Class objects stay null until the first loadClass call fills them, through the
 * conditional expressions in ensureInitialized and in the call methods.
 */
static Class dataSourceClass;

static Class stringClass;
public java.io.PrintWriter getLogWriter() throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            // Index 0 selects case 0 of the skeleton, which returns the remote log writer.
            request=super.ror.getRequest(RmiDataSource_WLStub.getLogWriterMethod, 0);
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		// The reply stream holds only the return value, which is read with PrintWriter as its
		// expected class.
		WRMIInputStream input = (WRMIInputStream) request.sendReceive();
		try {
			ret_val = (java.io.PrintWriter) input.readObject(printWriterClass != null ? printWriterClass : (printWriterClass = loadClass("java.io.PrintWriter")));
		}
		catch (IOException e) { throw new UnmarshalException("Unmarshalling return", e); }
		catch (ClassNotFoundException e) { throw new UnmarshalException("Unmarshalling return", e); }
		return (java.io.PrintWriter) ret_val;
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }
public int getLoginTimeout() throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            request=super.ror.getRequest(RmiDataSource_WLStub.getLoginTimeoutMethod, 1);
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		WRMIInputStream input = (WRMIInputStream) request.sendReceive();
		try {
			// The int is read straight from the stream, so no class lookup is needed.
			return input.readInt();
		}
		catch (IOException e) { throw new UnmarshalException("Unmarshalling return", e); }
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }
public java.sql.Connection getConnection(String p2, String p3) throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            request=super.ror.getRequest(RmiDataSource_WLStub.getConnectionWithCredentialsMethod, 2);
			// The username is written first and then the password, the order in which the
			// skeleton's case 2 reads them.
			try {
				((WRMIOutputStream) request).writeString(p2);
				((WRMIOutputStream) request).writeString(p3);
			}
			catch (RemoteException e) { throw e; }
			catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		WRMIInputStream input = (WRMIInputStream) request.sendReceive();
		try {
			ret_val = (java.sql.Connection) input.readObject(connectionClass != null ? connectionClass : (connectionClass = loadClass("java.sql.Connection")));
		}
		catch (IOException e) { throw new UnmarshalException("Unmarshalling return", e); }
		catch (ClassNotFoundException e) { throw new UnmarshalException("Unmarshalling return", e); }
		return (java.sql.Connection) ret_val;
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }
/**
 * These cached classes are shared by all stub instances and all call methods.
 */
static Class connectionClass;

static Class printWriterClass;
/**
 * Follows the same flow as the credential overload, but sends index 3 with no arguments.
 */
public java.sql.Connection getConnection() throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            request=super.ror.getRequest(RmiDataSource_WLStub.getConnectionMethod, 3);
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		WRMIInputStream input = (WRMIInputStream) request.sendReceive();
		try {
			ret_val = (java.sql.Connection) input.readObject(connectionClass != null ? connectionClass : (connectionClass = loadClass("java.sql.Connection")));
		}
		catch (IOException e) { throw new UnmarshalException("Unmarshalling return", e); }
		catch (ClassNotFoundException e) { throw new UnmarshalException("Unmarshalling return", e); }
		return (java.sql.Connection) ret_val;
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }
public void setLogWriter(java.io.PrintWriter p2) throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            request=super.ror.getRequest(RmiDataSource_WLStub.setLogWriterMethod, 4);
			try {
				((WRMIOutputStream) request).writeObject(p2, printWriterClass != null ? printWriterClass : (printWriterClass = loadClass("java.io.PrintWriter")));
			}
			catch (RemoteException e) { throw e; }
			catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		// The reply carries no value, so its stream is not read.
		request.sendReceive();

		return;
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }
/**
 * The timeout is written as a raw int, matching readInt in the skeleton's case 5.
 */
public void setLoginTimeout(int p2) throws java.sql.SQLException {
	Object ret_val = null;
	Request request=null;
	try {
		try {
            request=super.ror.getRequest(RmiDataSource_WLStub.setLoginTimeoutMethod, 5);
			try {
				((WRMIOutputStream) request).writeInt(p2);
			}
			catch (RemoteException e) { throw e; }
			catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		}
		catch (RemoteException e) { throw e; }
		catch (IOException e) { throw new MarshalException("error marshalling arguments", e); }
		request.sendReceive();

		return;
	} 
	catch(Throwable t) {
		if (t instanceof Error)
			throw (Error)t;
		if (t instanceof RuntimeException)
			throw (RuntimeException)t;
		if (t instanceof java.sql.SQLException)
			throw (java.sql.SQLException)t;
		throw new RemoteRuntimeException("Undeclared checked exception", t);
	}
  }

  /**
   * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the lazy-loading
   * expressions need no catch.
   */
  static Class loadClass(String classname)
  {
    try
    {
      return Class.forName(classname);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
