/*
 * Defines classes either plainly or, when java2 is set, under a protection domain built from the
 * class's source URL and the current security policy. All the java.security types are reached
 * through reflection, and the constructors and methods found are cached in fields on first use. A
 * reflective failure prints a trace, clears java2 and falls back to the plain defineClass, so
 * later calls skip reflection. Protection domains are cached per code source in pdcache, which is
 * shared by every call on this loader.
 */
package weblogic.boot;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

/**
 * Special case of Classloader for the Server that handles java2 SecurityManager.
 * This is appropriate for classes that will be used as part of the server.
 */
public abstract class ServerSecureClassLoader extends ClassLoader {

  /**
   * Selects the reflective, policy-aware path; package code may set it, and secureDefineClass
   * clears it after a reflective failure.
   */
  boolean java2 = false;
  private Method defineClassMethod, getPermissionsMethod, getPolicyMethod;
  private Constructor protDomainConstructor, codeSourceConstructor;

  public ServerSecureClassLoader() {
    super();
  }

  /**
   * The source supplies only the URL for the code source; the class bytes come from buffer,
   * starting at from and running for len bytes, as in ClassLoader.defineClass.
   */
  public Class
  secureDefineClass(String name, byte[] buffer, int from, int len, Source source) throws ClassFormatError {
    if (java2) {
      try {
        // Finds the public CodeSource(URL, Certificate[]) constructor once; the second parameter
        // is matched by its array type name.
        if (codeSourceConstructor == null) {
          Class clazz = Class.forName("java.security.CodeSource");
          Constructor[] all = clazz.getConstructors();
          for (int i=0; i<all.length; i++) {
            Class[] params = all[i].getParameterTypes();
            if (params.length==2 && params[0].getName().equals("java.net.URL") &&
                params[1].getName().equals("[Ljava.security.cert.Certificate;")) {
              codeSourceConstructor = all[i];
            }
          }
        }
        // If no such constructor exists, null is returned and no class is defined.
        if (codeSourceConstructor == null) {
          return null;
        }
        URL url = source.getURL();
        // Certificates are passed as null, so the code source is identified by its URL alone.
        Object cs = codeSourceConstructor.newInstance(url, null);
        Object pd = getProtectionDomain(cs);

        if (defineClassMethod == null) {
          Class clazz2= Class.forName("java.security.ProtectionDomain");
          // Scans the declared methods of the class two levels above the runtime class, which for
          // a direct subclass of this class is ClassLoader, for the protected five-argument
          // defineClass whose last parameter is a ProtectionDomain.
          Method[] all = this.getClass().getSuperclass().getSuperclass().getDeclaredMethods();
          for (int i=0; i<all.length; i++) {
            if (all[i].toString().indexOf("defineClass") != -1) {
              if (all[i].toString().indexOf("protected") != -1) {
                Class[] params = all[i].getParameterTypes();
                if (params.length==5 && params[4].getName().equalsIgnoreCase("java.security.ProtectionDomain")) {
                  defineClassMethod = all[i];
                }
              }
            }
          }
        }
        // The offset and length are boxed because Method.invoke takes its arguments as objects.
        Object args[] = new Object[5];
        args[0] = name;
        args[1] = buffer;
        args[2] = new Integer(from);
        args[3] = new Integer(len);
        args[4] = pd;
        Class result = (Class) defineClassMethod.invoke(this, args);
        if (result==null) {
          throw new ClassFormatError(name);
        }
        return result;
      } catch (NoSuchMethodException nse) {
        nse.printStackTrace();
        java2 = false;
        return defineClass(name, buffer, from, len);
      } catch (IllegalAccessException iae) {
        iae.printStackTrace();
        java2 = false;
        return defineClass(name, buffer, from, len);
      } catch (InstantiationException ine) {
        ine.printStackTrace();
        java2 = false;
        return defineClass(name, buffer, from, len);
      } catch (InvocationTargetException ite) {
        // An Error thrown by defineClass itself, such as ClassFormatError, is passed through
        // unchanged instead of triggering the fallback.
        Throwable target = ite.getTargetException();
        if (target instanceof Error) {
          throw (Error) target;
        }
        ite.printStackTrace();
        java2 = false;
        return defineClass(name, buffer, from, len);
      } catch (ClassNotFoundException cns) {
        cns.printStackTrace();
        java2 = false;
        return defineClass(name, buffer, from, len);
      }
    } else {
      return defineClass(name, buffer, from, len);
    }
  } // end of secureDefineClass

  /**
   * Maps code sources to protection domains; CodeSource equality decides reuse, so classes from
   * the same URL share one domain.
   */
  private Hashtable pdcache = new Hashtable();

  /**
   * Returns null for a null code source. The lookup is double-checked: an unlocked get first, then
   * a second get under the pdcache lock, so only one thread builds the domain for a given code
   * source.
   */
  private Object
  getProtectionDomain(Object cs) throws ClassNotFoundException,
                                                   IllegalAccessException,
                                                   NoSuchMethodException,
                                                   InstantiationException,
                                                   InvocationTargetException {
    if (cs==null) return null;
    Object pd = pdcache.get(cs);

    if (pd==null) {
      synchronized (pdcache) {
        pd = pdcache.get(cs);

        if (pd==null) {
          // now get the permissions for the specific code source
          if (getPermissionsMethod==null || getPolicyMethod==null) {
            Class clazz = Class.forName("java.security.Policy");
            getPermissionsMethod = clazz.getMethod("getPermissions", new Class[] {cs.getClass()});
            getPolicyMethod = clazz.getMethod("getPolicy", new Class[] {});
          }
          // Policy.getPolicy is static, so it is invoked with a null target; the permissions the
          // current policy grants to cs then seed the new domain.
          Object policy = getPolicyMethod.invoke(null, new Object[] {});
          Object perm = getPermissionsMethod.invoke(policy, new Object[] {cs});
          Class clazz2 = Class.forName("java.security.ProtectionDomain");
          // now get the corresponding protection domain
          if (protDomainConstructor==null) {
            Class[] paramsp = new Class[] {cs.getClass(),
                                                         Class.forName("java.security.PermissionCollection")};
            protDomainConstructor = clazz2.getConstructor(paramsp);
          }
          pd = protDomainConstructor.newInstance(new Object[] {cs, perm});
          if (pd != null) {
            pdcache.put(cs, pd);
          }
        }
      }
    }
    return pd;
  }

} // end of ServerSecureClassLoader
