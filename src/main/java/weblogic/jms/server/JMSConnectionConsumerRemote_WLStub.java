/*
 * Client-side proxy for a remote ConnectionConsumer. Each call builds a request with an operation
 * number and sends it, and getServerSessionPool reads the pool back from the reply. Reflected
 * Method objects for both operations are resolved once, lazily, and shared by all instances.
 * Exceptions from the exchange are sorted so that callers see only Errors, runtime exceptions,
 * JMSException, or a RemoteRuntimeException wrapping anything else.
 */
package weblogic.jms.server;

import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.jms.JMSException;
import javax.jms.ServerSessionPool;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;

public class JMSConnectionConsumerRemote_WLStub
  extends Stub
  implements JMSConnectionConsumerRemote, Remote, Externalizable
{
  private static java.lang.reflect.Method getServerSessionPoolMethod;
  private static java.lang.reflect.Method closeMethod;
  /**
   * The array initializer copies both fields while they are still null, so ensureInitialized has
   * to store each Method into its slot explicitly.
   */
  private static java.lang.reflect.Method[] methods = {getServerSessionPoolMethod,closeMethod};
  private static volatile Object lock = new Object();
  private static volatile boolean initialized = false;

  /**
   * Double-checked locking: the volatile flag lets later calls return without taking the lock, and
   * the second check inside the lock stops two threads from both doing the lookup.
   */
  private static void ensureInitialized() {
     if (initialized) {
       return;
     }
    
    try {
      synchronized (lock) {
        if (initialized) {
          return;
        }
      getServerSessionPoolMethod = (connectionConsumerClass!=null?connectionConsumerClass:(connectionConsumerClass=loadClass("javax.jms.ConnectionConsumer"))).getMethod("getServerSessionPool", new java.lang.Class [] {});
      methods[0] = getServerSessionPoolMethod;
      closeMethod = (connectionConsumerClass!=null?connectionConsumerClass:(connectionConsumerClass=loadClass("javax.jms.ConnectionConsumer"))).getMethod("close", new java.lang.Class [] {});
      methods[1] = closeMethod;
        initialized = true;
      }
          }
    catch (NoSuchMethodException e) { 
      // A method missing from javax.jms.ConnectionConsumer is reported as the unchecked
      // NoSuchMethodError.
      throw new NoSuchMethodError(e.toString()); 
    }
  }

private static final boolean verbose_methods = false;

private static final int WEBLOGIC_TEMPLATE_VERSION = 4;
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }
/**
 * Initializes first, so the returned array holds both resolved Methods.
 */
public java.lang.reflect.Method[] get_weblogic_methods() {
    ensureInitialized();
    return methods;
}
public JMSConnectionConsumerRemote_WLStub()
{
	ensureInitialized();
}
public JMSConnectionConsumerRemote_WLStub(RemoteObjectReference reference) throws RemoteException {
   super(reference);
 ensureInitialized();
}
public ServerSessionPool getServerSessionPool()
   throws JMSException 
{
   try {
    Object _result = null;

        Request request = null;
        try {
          // Operation number 0 must match the skeleton's case for getServerSessionPool.
          request = super.ror.getRequest(getServerSessionPoolMethod, 0);
        }
        catch (RemoteException e) {
          // A RemoteException is rethrown unchanged; any other IOException becomes a
          // MarshalException.
          throw e;
        }
        catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        WRMIInputStream result;
      
        result = (WRMIInputStream)request.sendReceive();
      
      try {
        // A stream error or an unknown class while reading the reply both become
        // UnmarshalException.
        _result = (ServerSessionPool)result.readObject((serverSessionPoolClass!=null?serverSessionPoolClass:(serverSessionPoolClass=loadClass("javax.jms.ServerSessionPool"))));
      } catch (java.io.IOException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("Unmarshalling return", e);
      }
      return (ServerSessionPool)
       _result;
    
  } catch (Throwable _t) {
    if(_t instanceof Error)
    {
      throw (Error)_t;
    }
    else if(_t instanceof RuntimeException)
    {
      throw (RuntimeException)_t;
    }
    else if(_t instanceof JMSException)
    {
      throw (JMSException)_t;
    }
    else
    {
      // Any other checked exception, which the signature cannot declare, is wrapped in the
      // unchecked RemoteRuntimeException.
      throw new RemoteRuntimeException("Undeclared checked exception", _t);
    }
  }
}

public void close()
   throws JMSException 
{
   try {
    Object _result = null;

        Request request = null;
        try {
          // Number 1 selects close on the skeleton.
          request = super.ror.getRequest(closeMethod, 1);
        }
        catch (RemoteException e) {
          throw e;
        }
        catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        WRMIInputStream result;
      
        // The reply carries no value, so the stream is not read; a failing exchange still reaches
        // the same handler below.
        result = (WRMIInputStream)request.sendReceive();
    
  } catch (Throwable _t) {
    if(_t instanceof Error)
    {
      throw (Error)_t;
    }
    else if(_t instanceof RuntimeException)
    {
      throw (RuntimeException)_t;
    }
    else if(_t instanceof JMSException)
    {
      throw (JMSException)_t;
    }
    else
    {
      throw new RemoteRuntimeException("Undeclared checked exception", _t);
    }
  }
}

static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
static Class connectionConsumerClass;
static Class serverSessionPoolClass;
}
