package weblogic.rmi.internal;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Vector;

import weblogic.rjvm.JVMID;
import weblogic.rmi.RemoteException;
import weblogic.rmi.StubNotFoundException;
import weblogic.rmi.extensions.BasicRemoteRef;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RuntimeDescriptor;
import weblogic.rmi.extensions.Skeleton;

/**
 * The remote interfaces, stub and skeleton of one remote class, found by the rule the
 * descriptors use: &lt;impl&gt;_WLStub; else &lt;interface&gt;_WLStub for one remote interface or
 * WLStub&lt;hash&gt; for several (hash: MD5 of the sorted interface names, each byte in base 36,
 * in the package of the first interface outside java.* and javax.*); else the stub of the first
 * remote superclass. A class without a generated stub gets a dynamic one (DynamicStub).
 */
public final class RemoteClassInfo implements RuntimeDescriptor {
  private final Class remoteClass;
  private final Class[] interfaces;
  private Class stubClass;
  private Class skeletonClass;
  private Skeleton skeleton;

  public RemoteClassInfo(Class remoteClass) {
    this.remoteClass = remoteClass;
    this.interfaces = remoteInterfaces(remoteClass);
    String n = remoteClass.getName();
    // With no remote interfaces there is no derived name, so only the class's own stub or a
    // superclass's stub can be found.
    String[] m = interfaces.length == 0 ? null : mangle(interfaces);
    if ((stubClass = load(n + "_WLStub")) != null) {
      // The skeleton may be absent even when the stub is found.
      skeletonClass = load(n + "_WLSkel");
    } else if (m != null && (stubClass = load(m[0])) != null) {
      skeletonClass = load(m[1]);
    } else if (!directlyRemote(remoteClass)) {
      // The walk stops at the first superclass that is not remote.
      for (Class s = remoteClass.getSuperclass(); Utilities.isARemote(s); s = s.getSuperclass()) {
        if ((stubClass = load(s.getName() + "_WLStub")) != null) {
          skeletonClass = load(s.getName() + "_WLSkel");
          break;
        }
      }
    }
  }

  private Class load(String name) {
    try {
      return Utilities.classForName(name, remoteClass);
    } catch (ClassNotFoundException e) {
      return null;
    } catch (LinkageError e) {
      return null;
    }
  }

  private static boolean directlyRemote(Class c) {
    Class[] is = c.getInterfaces();
    for (int i = 0; i < is.length; i++) if (Utilities.isARemote(is[i])) return true;
    return false;
  }

  /** The remote interfaces of c (c itself if it is an interface), without the Remote markers. */
  public static Class[] remoteInterfaces(Class c) {
    if (c.isInterface()) return new Class[] {c};
    Vector v = new Vector();
    // Walks up while the class is still remote. An interface met on several classes is listed
    // once, in the order first met.
    for (Class cur = c; Utilities.isARemote(cur); cur = cur.getSuperclass()) {
      Class[] is = cur.getInterfaces();
      for (int i = 0; i < is.length; i++) {
        // The Remote marker interfaces themselves are never listed.
        if (Utilities.isARemote(is[i]) && !Utilities.equalsRemote(is[i])
            && !Utilities.equalsOtherRemote(is[i]) && !v.contains(is[i])) v.addElement(is[i]);
      }
    }
    Class[] r = new Class[v.size()];
    v.copyInto(r);
    return r;
  }

  /** {stub name, skeleton name} derived from the remote interfaces. */
  public static String[] mangle(Class[] interfaces) {
    String[] names = new String[interfaces.length];
    for (int i = 0; i < names.length; i++) names[i] = interfaces[i].getName();
    String prefix, pkg = null;
    boolean single = names.length == 1;
    if (single) {
      int dot = names[0].lastIndexOf('.');
      // For example, a.b.Hello gives a.b.Hello_WLStub and a.b.Hello_WLSkel; a name with no dot
      // gets no package.
      prefix = names[0].substring(dot + 1);
      if (dot >= 0) pkg = names[0].substring(0, dot);
    } else {
      // Sorting makes the hash independent of interface order.
      Arrays.sort(names);
      MessageDigest md;
      try {
        md = MessageDigest.getInstance("MD5");
        // The names are hashed back to back with no separator.
        for (int i = 0; i < names.length; i++) md.update(names[i].getBytes("UTF8"));
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException("No MD5: " + e);
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException("No UTF8: " + e);
      }
      byte[] hash = md.digest();
      StringBuffer sb = new StringBuffer();
      // Each byte is written in base 36 without padding: 0x05 becomes "5" and 0xff becomes "73".
      // The prefix is therefore 16 to 32 characters long.
      for (int i = 0; i < hash.length; i++) sb.append(Integer.toString(hash[i] & 0xff, 36));
      prefix = sb.toString();
      for (int i = 0; i < names.length; i++) {
        int dot = names[i].lastIndexOf('.');
        // If a name without a package is reached before a package is chosen, the result has no
        // package.
        if (dot == -1) { pkg = null; break; }
        // java.* and javax.* names are skipped, except the last name, whose package is used
        // regardless.
        if (i != names.length - 1 && (names[i].startsWith("javax.") || names[i].startsWith("java."))) continue;
        pkg = names[i].substring(0, dot);
        break;
      }
    }
    String stub = single ? prefix + "_WLStub" : "WLStub" + prefix;
    String skel = single ? prefix + "_WLSkel" : "WLSkel" + prefix;
    return pkg == null ? new String[] {stub, skel} : new String[] {pkg + "." + stub, pkg + "." + skel};
  }

  public Class getRemoteClass() { return remoteClass; }

  public Class[] getRemoteInterfaces() { return interfaces; }

  /** The generated stub class, or null when calls go through a dynamic stub. */
  public Class getStubClass() { return stubClass; }

  public Class getSkeletonClass() { return skeletonClass; }

  /** The skeleton, or null when there is none (calls then go the dynamic way). */
  public synchronized Skeleton getSkeleton() throws RemoteException {
    // Made once, on first use, under the lock.
    if (skeleton == null && skeletonClass != null) {
      try {
        skeleton = (Skeleton)skeletonClass.newInstance();
      } catch (Exception e) {
        throw new RemoteException("Could not make skeleton " + skeletonClass.getName(), e);
      }
    }
    return skeleton;
  }

  /** A stub for ror: an instance of the generated stub class, or a dynamic proxy. */
  public Object newStub(RemoteObjectReference ror) throws RemoteException {
    if (stubClass == null) {
      if (interfaces.length == 0) throw new StubNotFoundException(remoteClass.getName() + " has no remote interfaces");
      // The proxy lives in the remote class's loader and implements all of its remote interfaces.
      return Proxy.newProxyInstance(remoteClass.getClassLoader(), interfaces, new DynamicStub(ror));
    }
    try {
      // A generated stub must have a public constructor taking a RemoteObjectReference.
      Constructor c = stubClass.getConstructor(new Class[] {RemoteObjectReference.class});
      return c.newInstance(new Object[] {ror});
    } catch (InvocationTargetException e) {
      // Reports the constructor's own exception rather than the reflection wrapper.
      throw new StubNotFoundException("Could not make stub " + stubClass.getName(), e.getTargetException());
    } catch (Exception e) {
      throw new StubNotFoundException("Could not make stub " + stubClass.getName(), e);
    }
  }

  /** The interface method whose signature (see DynamicStub.signature) is sig, or null. */
  public Method findMethod(String sig) {
    for (int i = 0; i < interfaces.length; i++) {
      Method[] ms = interfaces[i].getMethods();
      // The first match wins, searching the interfaces in order.
      for (int j = 0; j < ms.length; j++) if (DynamicStub.signature(ms[j]).equals(sig)) return ms[j];
    }
    return null;
  }

  // No control descriptors in this runtime: calls run on a request thread and are answered
  // by the runtime, as the system default control descriptor says.
  public boolean getDispatchInOriginalThread(int methodID) { return false; }

  public boolean getImplRespondsToClient(int methodID) { return false; }

  public RemoteObjectReference getRemoteReference(int oid, Object owner) {
    // Always a reference to an object in this JVM.
    return new BasicRemoteRef(oid, JVMID.localID());
  }
}
