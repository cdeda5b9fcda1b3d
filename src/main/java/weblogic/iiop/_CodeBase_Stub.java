/*
 * Client-side IIOP stub for the CodeBase remote interface. Each operation first asks Util.isLocal
 * where the target lives. If it is remote, the stub marshals the argument into a CORBA request and
 * reads the typed reply; if it is in process, the stub calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. Both paths share the lazily filled static Class
 * fields that tell write_value and read_value which type to encode. Every method ends with a
 * catch-all that passes any Throwable through rethrow unchanged, so checked exceptions escape
 * without being wrapped.
 */
package weblogic.iiop;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _CodeBase_Stub extends Stub implements CodeBase {

  /**
   * These are returned by _ids(), which the ORB consults for type checks such as is_a; the first
   * entry names CodeBase itself.
   */
  private static final String _type_ids[] = {
    "RMI:weblogic.iiop.CodeBase:0000000000000000",
    "RMI:weblogic.iiop.RunTime:0000000000000000"
  };

  public String[] _ids() { return _type_ids; }

  public FullValueDescription meta(String __arg0$) throws RemoteException {
  try {
    // Util.isLocal is checked again on every call, including the retries below, so a retry can
    // take the other branch.
    if (!Util.isLocal(this)) {
      try
      {
        InputStream in$ = null;
        try
        {
          // The true flag asks for a reply; without it _invoke would return no stream to read the
          // result from.
          OutputStream out$ = (OutputStream)_request("meta", true);

          // The Class argument tells the value stream how to encode the String; it is looked up
          // once and then cached in stringClass.
          out$.write_value(__arg0$, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

          in$ = (InputStream)_invoke(out$);
          // The result is read as an abstract interface, so the reply may carry an object
          // reference or a value, unlike metas, which reads a plain value array.
          FullValueDescription ret$ = (FullValueDescription)in$.read_abstract_interface();
          return ret$;
        }
        catch(ApplicationException _e$) {
          // no exceptions are declared, so the reply only names an unexpected one
          in$ = (InputStream)_e$.getInputStream();
          // The repository id at the head of the exception reply becomes the message of the
          // UnexpectedException, which is a RemoteException.
          String id$ = in$.read_string();
          throw new UnexpectedException(id$);
        }
        catch(RemarshalException _e$$) {
          // send the request again
          return meta(__arg0$);
        }
        finally {
          // This runs on success and on failure alike; in$ is still null if _invoke threw before
          // any reply arrived, and it is handed to _releaseReply anyway.
          _releaseReply(in$);
        }
      }
      catch(SystemException ex$) {
        // CORBA system exceptions such as COMM_FAILURE are converted into RemoteException
        // subclasses, and the result is thrown rather than returned.
        throw Util.mapSystemException(ex$);
      }
    }
    else
    {
      // The ORB is asked for the in-process servant; the operation name and the expected interface
      // let it check that the servant has the right type.
      ServantObject so$ = _servant_preinvoke("meta",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
      // A null ServantObject means the local call cannot go ahead, so the method starts over and
      // the isLocal test decides again, which can send it down the remote path.
      if (so$ == null){
        return meta(__arg0$);
      }

      try
      {
        // The String argument goes to the servant uncopied, while the result is copied through the
        // ORB so that the caller and the servant do not share the returned object, just as with a
        // remote call.
        FullValueDescription ret$ = ((CodeBase)(so$.servant)).meta(__arg0$);
        return (FullValueDescription)Util.copyObject(ret$, _orb());
      }
      catch(Throwable ex$)
      {
        // The servant's exception is copied too, then passed to Util.wrapException, which turns it
        // into the exception a remote caller would see.
        throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
      }
      finally {
        // This pairs with the successful _servant_preinvoke above so that the ORB can release the
        // servant even when the call threw.
        _servant_postinvoke(so$);
      }
    }
  }
    catch (Throwable ex) {
      // Every Throwable from either branch, checked or not, is passed on unchanged; the throw
      // keyword only satisfies the compiler, since rethrow never returns normally.
      throw rethrow(ex);
    }
  }

  public FullValueDescription[] metas(String[] __arg0$) throws RemoteException {
    try {
    if (!Util.isLocal(this)) {
      try
      {
        InputStream in$ = null;
        try
        {
          OutputStream out$ = (OutputStream)_request("metas", true);

          // The array is cast through Object to Serializable so that write_value accepts it, and
          // the String[] Class selects the array encoding.
          out$.write_value((Serializable)(Object)__arg0$, stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));

          in$ = (InputStream)_invoke(out$);
          // The reply is decoded as a FullValueDescription[] value; its Class is cached after the
          // first lookup.
          FullValueDescription ret$[] = (FullValueDescription[])in$.read_value(fullValueDescriptionArrayClass != null ? fullValueDescriptionArrayClass : (fullValueDescriptionArrayClass = classForName("[Lweblogic.iiop.FullValueDescription;")));
          return ret$;
        }
        catch(ApplicationException _e$) {
          // no exceptions are declared, so the reply only names an unexpected one
          in$ = (InputStream)_e$.getInputStream();
          String id$ = in$.read_string();
          throw new UnexpectedException(id$);
        }
        catch(RemarshalException _e$$) {
          // send the request again
          return metas(__arg0$);
        }
        finally {
          _releaseReply(in$);
        }
      }
      catch(SystemException ex$) {
        throw Util.mapSystemException(ex$);
      }
    }
    else
    {
      ServantObject so$ = _servant_preinvoke("metas",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
      if (so$ == null){
        return metas(__arg0$);
      }

      try
      {
        // Unlike meta, the array argument is copied before the servant sees it, so the servant
        // cannot change the caller's array.
        String ___arg0$$[] = (String[])Util.copyObject(__arg0$, _orb());
        FullValueDescription ret$[] = ((CodeBase)(so$.servant)).metas(___arg0$$);
        return (FullValueDescription[])Util.copyObject(ret$, _orb());
      }
      catch(Throwable ex$)
      {
        throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
      }
      finally {
        _servant_postinvoke(so$);
      }
    }
  }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * These Class fields are filled on first use by the conditional expressions in each method and
   * are never reset. If two threads race, both load the class through the same loader and store
   * the same Class object.
   */
  static Class codeBaseClass;

  static Class stringClass;

  static Class stringArrayClass;

  static Class fullValueDescriptionArrayClass;


  /**
   * A missing class becomes NoClassDefFoundError, an unchecked error, so the inline lookups need
   * no try block.
   */
  static Class classForName(String str) {
    try{
      return Class.forName(str);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public String[] bases(String __arg0$) throws RemoteException {
    try {
    if (!Util.isLocal(this)) {
      try
      {
        InputStream in$ = null;
        try
        {
          OutputStream out$ = (OutputStream)_request("bases", true);

          out$.write_value(__arg0$, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) );

          in$ = (InputStream)_invoke(out$);
          // The reply is decoded as a String[] using the shared stringArrayClass cache, the same
          // one metas uses for its argument.
          String ret$[] = (String[])in$.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
          return ret$;
        }
        catch(ApplicationException _e$) {
          // no exceptions are declared, so the reply only names an unexpected one
          in$ = (InputStream)_e$.getInputStream();
          String id$ = in$.read_string();
          throw new UnexpectedException(id$);
        }
        catch(RemarshalException _e$$) {
          // send the request again
          return bases(__arg0$);
        }
        finally {
          _releaseReply(in$);
        }
      }
      catch(SystemException ex$) {
        throw Util.mapSystemException(ex$);
      }
    }
    else
    {
      ServantObject so$ = _servant_preinvoke("bases",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
      if (so$ == null){
        return bases(__arg0$);
      }

      try
      {
        // The String argument is passed as it is; only the returned array is copied.
        String ret$[] = ((CodeBase)(so$.servant)).bases(__arg0$);
        return (String[])Util.copyObject(ret$, _orb());
      }
      catch(Throwable ex$)
      {
        throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
      }
      finally {
        _servant_postinvoke(so$);
      }
    }
  }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * This performs the same cast that metas writes inline; implementations uses it to make its
   * String[] argument acceptable to write_value.
   */
  private Serializable castArray(Object o) {
    return (Serializable)o;
  }

  /**
   * At each call site T is inferred as RuntimeException, so callers need no throws clause for
   * whatever Throwable is passed in.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
    // Note that because of type erasure the cast is NOT checked
    // So, we can get away with casting a non-checked exception as a checked one and rethrowing
    // That's why we can fake this by saying "throws T" and then pass any exception in
    throw (T)throwable;
  }

  public String[] implementations(String[] __arg0$) throws RemoteException {
    try {
    if (!Util.isLocal(this)) {
      try
      {
        InputStream in$ = null;
        try
        {
          OutputStream out$ = (OutputStream)_request("implementations", true);

          out$.write_value( castArray(__arg0$) , stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));

          in$ = (InputStream)_invoke(out$);
          // The argument and the result both use the same stringArrayClass cache.
          String ret$[] = (String[])in$.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
          return ret$;
        }
        catch(ApplicationException _e$) {
          // no exceptions are declared, so the reply only names an unexpected one
          in$ = (InputStream)_e$.getInputStream();
          String id$ = in$.read_string();
          throw new UnexpectedException(id$);
        }
        catch(RemarshalException _e$$) {
          // send the request again
          return implementations(__arg0$);
        }
        finally {
          _releaseReply(in$);
        }
      }
      catch(SystemException ex$) {
        throw Util.mapSystemException(ex$);
      }
    }
    else
    {
      ServantObject so$ = _servant_preinvoke("implementations",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
      if (so$ == null){
        return implementations(__arg0$);
      }

      try
      {
        // The argument array is copied before the servant sees it, as in metas, so the servant
        // never gets the caller's own array.
        String ___arg0$$[] = (String[])Util.copyObject(__arg0$, _orb());
        String ret$[] = ((CodeBase)(so$.servant)).implementations(___arg0$$);
        return (String[])Util.copyObject(ret$, _orb());
      }
      catch(Throwable ex$)
      {
        throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
      }
      finally {
        _servant_postinvoke(so$);
      }
    }
  }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public String implementation(String __arg0$) throws RemoteException {
    try {
      if (!Util.isLocal(this)) {
        try
        {
          InputStream in$ = null;
          try
          {
            OutputStream out$ = (OutputStream)_request("implementation", true);

            out$.write_value(__arg0$, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));

            in$ = (InputStream)_invoke(out$);
            // The result is read as a String value through the same stringClass cache that encoded
            // the argument.
            String ret$ = (String)in$.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            return ret$;
          }
          catch(ApplicationException _e$) {
            // no exceptions are declared, so the reply only names an unexpected one
            in$ = (InputStream)_e$.getInputStream();
            String id$ = in$.read_string();
            throw new UnexpectedException(id$);
          }
          catch(RemarshalException _e$$) {
            // send the request again
            return implementation(__arg0$);
          }
          finally {
            _releaseReply(in$);
          }
        }
        catch(SystemException ex$) {
          throw Util.mapSystemException(ex$);
        }
      }
      else
      {
        ServantObject so$ = _servant_preinvoke("implementation",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
        if (so$ == null){
          return implementation(__arg0$);
        }

        try
        {
          // The servant's String result is returned directly, without the Util.copyObject step
          // that the other methods apply to their results.
          String ret$ =  ((CodeBase)(so$.servant)).implementation(__arg0$);
          return ret$;
        }
        catch(Throwable ex$)
        {
          throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
        }
        finally {
          _servant_postinvoke(so$);
        }
      }
    }
    catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  public Repository get_ir()
    throws RemoteException
  {   try {
    if(!Util.isLocal(this))
    {
      try
      {
        InputStream in$ = null;
        try
        {
          // The request is sent under the operation name "_get_J_ir" with nothing written to out$,
          // since get_ir takes no arguments; the local branch passes the same name to
          // _servant_preinvoke.
          OutputStream out$ = (OutputStream)_request("_get_J_ir", true);
          in$ = (InputStream)_invoke(out$);

          // As in meta, the reply is read as an abstract interface rather than as a plain value.
          Repository __r = (Repository)in$.read_abstract_interface();
          return __r;
        }
        catch(ApplicationException _e$)
        {
          // no exceptions are declared, so the reply only names an unexpected one
          in$ = (InputStream)_e$.getInputStream();
          String id$ = in$.read_string();
          throw new UnexpectedException(id$);
        }
        catch(RemarshalException _e$$)
        {
          // send the request again
          return get_ir();
        }
        finally
        {
          _releaseReply(in$);
        }
      }
      catch(SystemException ex$)
      {
        throw Util.mapSystemException(ex$);
      }
    }
    else
    {
      ServantObject so$ = _servant_preinvoke("_get_J_ir",codeBaseClass != null ? codeBaseClass : (codeBaseClass = classForName("weblogic.iiop.CodeBase")));
      if (so$ == null){
        return get_ir();
      }

      try
      {
        Repository ret$ = ((CodeBase)(so$.servant)).get_ir();
        // The Repository returned by the servant is copied through the ORB before it reaches the
        // caller.
        return (Repository)Util.copyObject(ret$, _orb());
      }
      catch(Throwable ex$)
      {
        throw Util.wrapException((Throwable)Util.copyObject(ex$, _orb()));
      }
      finally
      {
        _servant_postinvoke(so$);
      }
    }
  }
    catch (Throwable ex) {
    // Any Throwable is passed on unchanged through rethrow, as in the other methods.
    throw rethrow(ex);
  }

  }

}
