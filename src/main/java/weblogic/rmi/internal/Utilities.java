package weblogic.rmi.internal;

import java.lang.reflect.Method;
import java.util.Arrays;

import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;

/** Class questions the remote runtime and the code generator ask. */
public final class Utilities {
  private static ClassLoader classLoader;

  private Utilities() {}

  /** True for an object whose class implements weblogic.rmi.Remote or java.rmi.Remote. */
  public static boolean isRemote(Object o) {
    // null is not remote.
    return o != null && (isARemote(o.getClass()) || isAOtherRemote(o.getClass()));
  }

  public static boolean isARemote(Class c) {
    return c != null && (Remote.class.isAssignableFrom(c) || java.rmi.Remote.class.isAssignableFrom(c));
  }

  public static boolean isAOtherRemote(Class c) {
    // True only for java.rmi.Remote, not weblogic.rmi.Remote.
    return c != null && java.rmi.Remote.class.isAssignableFrom(c);
  }

  public static boolean equalsRemote(Class c) { return c == Remote.class; }

  public static boolean equalsOtherRemote(Class c) { return c == java.rmi.Remote.class; }

  /** Methods are the same operation: same name and parameter types. */
  public static boolean areEquivalent(Method a, Method b) throws NoSuchMethodException {
    // Return types and declaring classes are not compared, so the same method in two interfaces
    // counts as one.
    return a.getName().equals(b.getName())
      && Arrays.equals(a.getParameterTypes(), b.getParameterTypes());
  }

  public static void setClassLoader(ClassLoader cl) { classLoader = cl; }

  public static ClassLoader getClassLoader() { return classLoader; }

  public static Class classForName(String name) throws ClassNotFoundException {
    return classForName(name, null);
  }

  /** Loads name through near's loader, the set loader, the thread's context loader, then this one. */
  public static Class classForName(String name, Class near) throws ClassNotFoundException {
    ClassLoader[] loaders = {
      near == null ? null : near.getClassLoader(), classLoader,
      Thread.currentThread().getContextClassLoader()
    };
    for (int i = 0; i < loaders.length; i++) {
      // Null loaders are skipped, for example when near is null or no loader has been set.
      if (loaders[i] == null) continue;
      try {
        // false: the class's static initializer does not run at lookup.
        return Class.forName(name, false, loaders[i]);
      } catch (ClassNotFoundException e) {
        // try the next loader
      }
    }
    // The last resort uses the loader of Utilities and initializes the class. Its
    // ClassNotFoundException reaches the caller.
    return Class.forName(name);
  }

  /** weblogic.rmi.RemoteException as the java.rmi one, keeping message and cause. */
  public static java.rmi.RemoteException theOtherException(RemoteException e) {
    java.rmi.RemoteException r = new java.rmi.RemoteException(e.getMessage(), e.detail);
    // The stack trace is copied so the converted exception points where the original was thrown.
    r.setStackTrace(e.getStackTrace());
    return r;
  }

  /** java.rmi.RemoteException as the weblogic.rmi one, keeping message and cause. */
  public static RemoteException theOtherException(java.rmi.RemoteException e) {
    RemoteException r = new RemoteException(e.getMessage(), e.detail);
    r.setStackTrace(e.getStackTrace());
    return r;
  }
}
