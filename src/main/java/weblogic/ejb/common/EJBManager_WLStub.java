/*
 * Acts as the client-side stub for EJBManager and forwards each of the ten interface calls over
 * the remote object reference inherited from Stub. Each call gets a Request from super.ror using
 * its reflected Method and a fixed index, and writes the arguments into that request as an output
 * stream. It then calls sendReceive and reads any return value from the reply stream. The
 * reflected Methods and the methods array are static state shared by every instance, and
 * ensureInitialized fills them once; both constructors and get_weblogic_methods call it first.
 * Every failure is collected into one Throwable and rethrown through a chain that keeps Errors,
 * RuntimeExceptions, declared DeploymentExceptions and java.rmi.RemoteExceptions, converts other
 * weblogic RemoteExceptions, and wraps anything else in UnexpectedException.
 */
package weblogic.ejb.common;

import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;

import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.rmi.internal.Utilities;

/**
 * The EJBManager interface supplies the ten signatures. In each override, the ndx value passed to
 * getRequest must equal the slot in methods that holds that override's reflected Method.
 */
public class EJBManager_WLStub
  extends Stub
  implements EJBManager, Remote, Externalizable
{
  /**
   * Reflected interface Methods, one per remote operation. Each is null until ensureInitialized
   * looks it up, and each call site passes it to getRequest together with its index.
   */
  private static Method removeListenerMethod;
  private static Method getDeploymentInfosMethod;
  private static Method addListenerMethod;
  private static Method deployNameMethod;
  private static Method deployNameFileMethod;
  private static Method deployNameUrlMethod;
  private static Method undeployMethod;
  private static Method updateNameMethod;
  private static Method updateNameFileMethod;
  private static Method updateNameUrlMethod;
  /**
   * This initializer runs during class initialization, while all ten fields are still null, so
   * every slot starts as null. ensureInitialized writes each slot itself. The order here fixes the
   * indices 0 to 9 that the methods use as ndx.
   */
  private static Method[] methods = { removeListenerMethod, getDeploymentInfosMethod, addListenerMethod, deployNameMethod, deployNameFileMethod, deployNameUrlMethod, undeployMethod, updateNameMethod, updateNameFileMethod, updateNameUrlMethod };
  /**
   * This monitor serializes the first-time lookup in ensureInitialized. It is never replaced, so
   * all threads lock the same object.
   */
  private static volatile Object lock = new Object();
  /**
   * Because this flag is volatile, a thread that reads true also sees every Method field and array
   * slot written before the flag was set.
   */
  private static volatile boolean initialized;
  private static final boolean verbose_methods = false;
  /**
   * Holds the same value that get_weblogic_template_version returns as a literal, so the two must
   * change together.
   */
  private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

  /**
   * These are lazily filled Class caches, where null means not yet loaded. Each use site checks
   * the field, and only on null calls loadClass and stores the result, so later uses skip
   * Class.forName.
   */
  static Class ejbManagerClass;
  static Class ejbDeploymentListenerClass;
  static Class stringClass;
  static Class fileClass;
  static Class urlClass;
  /**
   * This cache is loaded by the array descriptor name, because Class.forName resolves an array
   * class only in the "[L...;" form, not as "EJBDeploymentInfo[]".
   */
  static Class deploymentInfoArrayClass;


  /**
   * Runs the body at most once per class. The lookups run under the lock and the flag is set only
   * after every one has finished, so no caller sees the flag before the Method fields are filled in.
   */
  private static void ensureInitialized () {
    // Fast path: once the flag is true, callers return without taking the lock.
    if (initialized) {
      return;
    } else
      synchronized (lock) 
        {
          // Checks again under the lock, because another thread may have finished the lookups
          // while this one waited to enter.
          if (initialized) 
            return;
          
   
    // If any lookup throws, control leaves before initialized is set. The next caller then repeats
    // the whole body, so a failure is not remembered as success.
    try {
      // getMethod matches the exact parameter type list, which is what separates the overloads
      // below. The ternary loads EJBManager only on first use and reuses the cached Class
      // afterwards.
      removeListenerMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("removeListener",
      new Class[] {
        (ejbDeploymentListenerClass != null ? ejbDeploymentListenerClass : (ejbDeploymentListenerClass =  loadClass("weblogic.ejb.common.EJBDeploymentListener")))});
       // Writes into the existing array rather than building a new one, because
       // get_weblogic_methods hands out this same array object.
       methods[0] =  removeListenerMethod;
      // An empty parameter array selects the no-argument getDeploymentInfos.
      getDeploymentInfosMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("getDeploymentInfos",
      new Class[] {
      });
       methods[1] =  getDeploymentInfosMethod;
      addListenerMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("addListener",
      new Class[] {
        (ejbDeploymentListenerClass != null ? ejbDeploymentListenerClass : (ejbDeploymentListenerClass =  loadClass("weblogic.ejb.common.EJBDeploymentListener")))});
       methods[2] =  addListenerMethod;
      // The three deploy overloads differ only in their parameter lists. String alone goes to slot
      // 3, String plus File to slot 4 and String plus URL to slot 5. The same scheme puts update
      // into slots 7 to 9.
      deployNameMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("deploy",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String")))});
       methods[3] =  deployNameMethod;
      deployNameFileMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("deploy",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String"))),
      (fileClass != null ? fileClass : (fileClass =  loadClass("java.io.File")))});
       methods[4] =  deployNameFileMethod;
      deployNameUrlMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("deploy",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String"))),
      (urlClass != null ? urlClass : (urlClass =  loadClass("java.net.URL")))});
       methods[5] =  deployNameUrlMethod;
      // undeploy takes a single String and goes into slot 6.
      undeployMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("undeploy",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String")))});
       methods[6] =  undeployMethod;
      // update with only a String goes into slot 7, matching ndx 7 in update(String).
      updateNameMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("update",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String")))});
       methods[7] =  updateNameMethod;
      updateNameFileMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("update",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String"))),
      (fileClass != null ? fileClass : (fileClass =  loadClass("java.io.File")))});
       methods[8] =  updateNameFileMethod;
      updateNameUrlMethod = (ejbManagerClass != null ? ejbManagerClass : (ejbManagerClass =  loadClass("weblogic.ejb.common.EJBManager"))).getMethod("update",
      new Class[] {
      (stringClass != null ? stringClass : (stringClass =  loadClass("java.lang.String"))),
      (urlClass != null ? urlClass : (urlClass =  loadClass("java.net.URL")))});
       methods[9] =  updateNameUrlMethod;
      // Set last, after all ten slots are filled, so the fast path never runs with a null slot.
      initialized = true;
    } catch (NoSuchMethodException e) {
      // Turns the checked exception into an Error. That lets constructors and get_weblogic_methods
      // call this method without declaring it, and it ends stub creation when the interface lacks
      // a looked-up signature.
      throw new NoSuchMethodError(e.toString());
    } 
        }
  } 




  final protected int get_weblogic_template_version()
  {
    // Returns the same number as WEBLOGIC_TEMPLATE_VERSION.
    return 4;
  } 
  public Method[] get_weblogic_methods () {
    // Makes sure the slots are filled before the array is exposed; otherwise a caller could see
    // the null entries left by the static initializer.
    ensureInitialized();
    // Returns the shared static array itself, so a caller that writes into it changes what every
    // stub instance returns.
    return methods;
  } 
  public EJBManager_WLStub() {
    // Passes no reference to Stub and only prepares the shared Method table.
    ensureInitialized();
  } 
  public EJBManager_WLStub(RemoteObjectReference ref) throws RemoteException {
    // Java requires the superclass call first. The Method table is then prepared before any remote
    // call can use it.
    super(ref);
    ensureInitialized();
  } 

  /**
   * Remove a listener.
   */

  public boolean removeListener(EJBDeploymentListener listener)
      throws java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
    WRMIInputStream               in;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 0 matches methods[0], the slot that holds removeListenerMethod.
    int                       ndx            = 0;
    
    
    try 
      {
        try 
          {
           
            // The reference builds a request from the Method and its index. An IOException raised
            // here, before any argument is written, is turned into a MarshalException by the outer
            // clause below.
            req = super.ror.getRequest(this.removeListenerMethod, ndx);
            try 
              {
                // The request object serves as the argument stream, so arguments are written
                // straight into it.
                out = (WRMIOutputStream) req;
               // The declared parameter type is passed along with the value, so the listener is
               // written as an EJBDeploymentListener.
               out.writeObject(listener,(ejbDeploymentListenerClass != null ? ejbDeploymentListenerClass : (ejbDeploymentListenerClass =  loadClass("weblogic.ejb.common.EJBDeploymentListener"))));
              }
              catch (RemoteException e) 
                {
                  // A RemoteException raised while writing passes on unchanged; only other
                  // IOExceptions are wrapped as MarshalException.
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        in = req.sendReceive();
        try 
          {
           // The reply holds a single boolean, which becomes the method's result. Reaching this
           // return skips the exception chain.
           return  in.readBoolean();
          }
            catch (IOException e) 
              {
                // A failure while reading the reply is reported as UnmarshalException, which keeps
                // it apart from failures while sending arguments.
                throw new UnmarshalException("Unmarshalling return", e);
              }
      }
      catch (java.lang.Throwable t) 
        {
          // Every Throwable from building, writing, sending or reading ends up here, including the
          // wrappers thrown above, so one chain decides what the caller sees.
          throwable = t;
        } 
    
    
    // Checks run in order. Errors and RuntimeExceptions leave unchanged, and
    // java.rmi.RemoteException leaves as is. Any other weblogic RemoteException is converted by
    // Utilities.theOtherException and cast to the declared java.rmi type. Everything else becomes
    // UnexpectedException. For example, a RuntimeException thrown by writeObject is not an
    // IOException, so it skips both marshal wrappers, is stored here and leaves by the second
    // branch.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * Return deployment info.
   */
  public EJBDeploymentInfo[] getDeploymentInfos()
      throws java.rmi.RemoteException {
    // This call has no arguments, so only the reply stream is needed.
    Request                   req;
    WRMIInputStream               in;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    int                       ndx            = 1;
    
    
    try 
      {
        try 
          {
           
            // Only the request is built here; nothing is written before sendReceive because the
            // call has no parameters. Index 1 matches methods[1].
            req = super.ror.getRequest(this.getDeploymentInfosMethod, ndx);
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        in = req.sendReceive();
        try 
          {
           // The reply is read against the cached array Class and cast to EJBDeploymentInfo[]. If
           // the reply refers to a class that cannot be loaded, a ClassNotFoundException results,
           // which the clause below wraps.
           return  (EJBDeploymentInfo[]) in.readObject(deploymentInfoArrayClass != null ? deploymentInfoArrayClass : (deploymentInfoArrayClass =  loadClass("[Lweblogic.ejb.common.EJBDeploymentInfo;")));
          }
            catch (IOException e) 
              {
                throw new UnmarshalException("Unmarshalling return", e);
              }
          catch (ClassNotFoundException e) 
            {
              // A class that cannot be resolved while the reply is decoded is reported the same
              // way as a read failure, as UnmarshalException.
              throw new UnmarshalException("Unmarshalling return", e);
            }
      }
      catch (java.lang.Throwable t) 
        {
          // Funnels every failure into the shared chain below.
          throwable = t;
        } 
    
    
    // Same chain as removeListener. There is no DeploymentException branch because this method
    // does not declare one.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * Add a listener.
   */
  public void addListener(EJBDeploymentListener listener)
      throws java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 2 matches methods[2], the addListener slot.
    int                       ndx            = 2;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.addListenerMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               // The listener is written with the same declared type as in removeListener, so both
               // calls send it the same way.
               out.writeObject(listener,(ejbDeploymentListenerClass != null ? ejbDeploymentListenerClass : (ejbDeploymentListenerClass =  loadClass("weblogic.ejb.common.EJBDeploymentListener"))));
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // The reply is not read because the method returns nothing. The call still goes through
        // sendReceive, and anything it throws reaches the shared handler below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          // Collects failures for the chain below, which has no DeploymentException branch because
          // addListener declares none.
          throwable = t;
        } 
    
    
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * deploy EJB from the given name.
   */
  public void deploy(String name)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 3 matches methods[3], the deploy overload that takes only a name.
    int                       ndx            = 3;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.deployNameMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               // The name is written with writeString, not writeObject, which is the form every
               // String parameter in this class uses.
               out.writeString(name);
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No return value is read. A failure reported through sendReceive reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // This chain adds a DeploymentException branch before the RemoteException checks, so a
    // DeploymentException that reaches here leaves as the declared type instead of being wrapped
    // in UnexpectedException.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * deploy an EJB from the given archive under the given name.
   */
  public void deploy(String name, File file)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 4 matches methods[4], the String and File overload of deploy.
    int                       ndx            = 4;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.deployNameFileMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               // Arguments go onto the stream in parameter order, the name first and then the
               // file.
               out.writeString(name);
               // The File is written as an object under the cached java.io.File Class, which is
               // loaded on first use if still null.
               out.writeObject(file,(fileClass != null ? fileClass : (fileClass =  loadClass("java.io.File"))));
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No return value is read. Any failure here reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // Same chain as deploy(String), with the DeploymentException branch kept because this overload
    // declares it.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * deploy an EJB from the given url under the given name.
   */
  public void deploy(String name, URL url)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 5 matches methods[5], the String and URL overload of deploy.
    int                       ndx            = 5;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.deployNameUrlMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               out.writeString(name);
               // The URL follows the name on the stream and is written under the cached
               // java.net.URL Class.
               out.writeObject(url,(urlClass != null ? urlClass : (urlClass =  loadClass("java.net.URL"))));
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No return value is read. A failure from sendReceive reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // DeploymentException is rethrown as its declared type; the other branches work as in
    // deploy(String).
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * undeploy the deployment with the given name.
   */
  public void undeploy(String name)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 6 matches methods[6], the undeploy slot.
    int                       ndx            = 6;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.undeployMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               // Only the deployment name is sent.
               out.writeString(name);
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No reply data is read. A failure reported by sendReceive reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // Same chain as the deploy methods, because undeploy also declares DeploymentException.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * update an EJB from the given location.
   */
  public void update(String name)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 7 matches methods[7], the update overload that takes only a name.
    int                       ndx            = 7;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.updateNameMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               // The name is the only argument, written as a String like in deploy(String).
               out.writeString(name);
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No return value is read. Any exception from sendReceive reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // DeploymentException leaves unchanged; any checked exception not matched by a branch is
    // wrapped in UnexpectedException.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * update an extension with the given file.
   */
  public void update(String name, File file)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 8 matches methods[8], the String and File overload of update.
    int                       ndx            = 8;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.updateNameFileMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               out.writeString(name);
               // The file follows the name, in the same order and with the same Class cache as
               // deploy(String, File).
               out.writeObject(file,(fileClass != null ? fileClass : (fileClass =  loadClass("java.io.File"))));
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // The reply is not read because the method returns nothing. A failure from sendReceive
        // reaches the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // Same chain as the other overloads that declare DeploymentException.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  /**
   * update an extension with the given url.
   */
  public void update(String name, URL url)
      throws DeploymentException, java.rmi.RemoteException {
    Request                   req;
    WRMIOutputStream              out;
     Object                   ret            = null;
    java.lang.Throwable              throwable      = null;
    // Index 9 matches methods[9], the last slot, which holds the String and URL overload of
    // update.
    int                       ndx            = 9;
    
    
    try 
      {
        try 
          {
           
            req = super.ror.getRequest(this.updateNameUrlMethod, ndx);
            try 
              {
                out = (WRMIOutputStream) req;
               out.writeString(name);
               // The URL is written after the name, using the same cached URL Class as
               // deploy(String, URL).
               out.writeObject(url,(urlClass != null ? urlClass : (urlClass =  loadClass("java.net.URL"))));
              }
              catch (RemoteException e) 
                {
                  throw e;
                }
                catch (IOException e) 
                  {
                    throw new MarshalException("error marshalling arguments", e);
                  }
          }
           catch (RemoteException e) 
             {
               throw e;
             }

            catch (IOException e) 
              {
                throw new MarshalException("error marshalling arguments", e);
              }
        
        // No reply data is read. Any failure from sendReceive is collected for the chain below.
        req.sendReceive();
        return;
      }
      catch (java.lang.Throwable t) 
        {
          throwable = t;
        } 
    
    
    // Last copy of the shared chain. A DeploymentException is kept, and an unmatched checked
    // exception becomes UnexpectedException.
    if (throwable instanceof Error) 
      throw (Error)throwable;
    else if (throwable instanceof RuntimeException) 
      throw (RuntimeException)throwable;
    else if (throwable instanceof DeploymentException)
      throw (DeploymentException)throwable;
    else if (throwable instanceof java.rmi.RemoteException) 
      throw (java.rmi.RemoteException)throwable;
    else if (throwable instanceof RemoteException) 
      throw (java.rmi.RemoteException)Utilities.theOtherException((RemoteException)throwable);
    else 
      throw new java.rmi.UnexpectedException("Undeclared checked exception", (Exception)throwable);
    
    
  } 

  // Loads a class by name, turning a missing class into NoClassDefFoundError
  static Class loadClass(String name) {
    try {
     // Class.forName(String) resolves the name with the class loader of this stub class and
     // initializes the class if needed.
     return  Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Rethrows as an unchecked Error, so the inline cache expressions in ensureInitialized and
      // the remote methods can call this without a try block.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
