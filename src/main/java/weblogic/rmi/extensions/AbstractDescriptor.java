package weblogic.rmi.extensions;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import weblogic.common.internal.QuickSort;
import weblogic.rmi.StubNotFoundException;
import weblogic.rmi.internal.DGCPolicyConstants;
import weblogic.rmi.internal.Utilities;
import weblogic.rmi.server.SkeletonNotFoundException;
import weblogic.security.MessageDigest;
import weblogic.security.WLMessageDigest;
import weblogic.utils.AssertionError;

/**
 * Serializable information about a remote object that can be used
 * by handlers.
 *
 */
public abstract class AbstractDescriptor
    implements Descriptor, DGCPolicyConstants, java.io.Serializable {

  private static final boolean debug = false;

  /**
   * Only the class names are serialized. The transient Class fields arrive null on the receiving
   * side, and the getters resolve them again from the names.
   */
  private String remoteClassName;
  private transient Class remoteClass;
  /**
   * The loader is transient, so it is null after deserialization until setClassLoader is called
   * again, and loadClass then falls back to Class.forName.
   */
  protected transient ClassLoader classLoader;
  private String skeletonClassName;
  private transient Class skeletonClass;
  private String stubClassName;
  private transient Class stubClass;

  /**
   * Creates a descriptor for the named class. Interfaces are accepted
   * as they are; other classes must implement a remote interface.
   * <p>
   * @exception NonRemoteClassException The remote class does not
   *   implement any remote interfaces
   */
  protected AbstractDescriptor(String remote)
    throws NonRemoteClassException, ClassNotFoundException {

    remoteClassName = remote;

    remoteClass = Utilities.classForName(remote, null);
    // An interface is taken as is. A concrete class must have a remote interface somewhere along
    // its remote superclass chain.
    if (!remoteClass.isInterface()) {
      checkRemoteInterface(remoteClass);
    }
  }

  /**
   * Creates a descriptor for the given class. Interfaces are accepted
   * as they are; other classes must implement a remote interface.
   * <p>
   * @exception NonRemoteClassException The remote class does not
   *   implement any remote interfaces
   */
  protected AbstractDescriptor(Class remote, boolean ignore)
    throws NonRemoteClassException {

    remoteClassName = remote.getName();
    this.remoteClass = remote;

    if (!this.remoteClass.isInterface()) {
      checkRemoteInterface(remote);
    }
  }

  /**
   * The test reads the remoteClass field rather than the argument, so the field must be assigned
   * before this is called.
   */
  private void checkRemoteInterface(Class remote) throws NonRemoteClassException {
    if (!hasRemoteInterfaces())
      throw new NonRemoteClassException(remote+" doesn't implement any remote interfaces.");

  }

  /**
   * Reflect on the associated class, to get remote interfaces associated with a
   * remote class. Find the stub and skeleton class names.
   */
  public AbstractDescriptor(Class remote)
    throws NonRemoteClassException, StubNotFoundException
  {
    if (remote == null)
      throw new NonRemoteClassException("Can not make a descriptor from null");

    remoteClassName = remote.getName();
    remoteClass = remote;

    // Unlike the other constructors, this one makes no exception for interfaces and reports
    // failure with AssertionError.
    if (!hasRemoteInterfaces())
      throw new AssertionError(remote+" doesn't implement any remote interfaces.");

    // With stubClassName still null, this yields the conventional name, e.g. "a.b.FooImpl_WLStub".
    // skeletonClassName stays null and defaults the same way later.
    stubClassName = getStubClassName();

    try {
      // Look for the stub using the conventional name
      Utilities.classForName(stubClassName, remote);
    } catch (ClassNotFoundException cnf) {

      // Overwrites both stubClassName and skeletonClassName with names derived from the remote
      // interfaces.
      mangle();       // calculate the names from the remote interfaces

      try {
        Utilities.classForName(stubClassName, remote);
      } catch (ClassNotFoundException cnf2) {

        // No stub was found under either name. If the class itself
        // implements a remote interface, the stub is missing.
        Class interfaces[] = remote.getInterfaces();
        // If the class itself declares a remote interface, the superclass fallback is never tried.
        if (interfaces.length > 0) {
          for ( int i=0; i<interfaces.length ; i++ ) {
            if (Utilities.isARemote(interfaces[i])) {
              throw new StubNotFoundException("Failed to find a stub for "
                                              + "["+remote+"] implements at least one interface [" +
                                              interfaces[i] + "] which extends Remote."
                                              );
            }
          }
        }

        // find the first superclass which implements an object which implements remote
        Class srvrSuperClass = remote.getSuperclass();
        // Walk up while superclasses are still remote. The first one with a conventionally named
        // stub supplies both the stub name and the skeleton name.
        while (Utilities.isARemote(srvrSuperClass)) {
          try {
            // try the convention based on the rmic naming standard
            stubClassName = srvrSuperClass.getName() + "_WLStub";
            skeletonClassName = srvrSuperClass.getName() + "_WLSkel";
            Utilities.classForName(stubClassName, srvrSuperClass);
            return;
          } catch (ClassNotFoundException e) {
            // Keep looking for a superClass which implements remote
            srvrSuperClass = srvrSuperClass.getSuperclass();
          }
        }
        // Unable to find a stub for this object!
        throw new StubNotFoundException("Failed to find a remote interface for "
                                        +remoteClassName);

      }
    }
  }

  public AbstractDescriptor() {}

  /**
   * Reflect on the associated class, to get remote interfaces associated with a
   * remote class, and copy the settings of the given descriptor.
   */
  public AbstractDescriptor(
           Class remote,
           Descriptor servedDescriptor
           ) throws NonRemoteClassException, StubNotFoundException
  {
    // The stub names are resolved first, then the settings are copied. setDGCPolicy rejects a
    // served policy outside -1..4.
    this(remote);
    this.setControlDescriptors(servedDescriptor.getControlDescriptors());
    this.setEnableServerSideStubs(servedDescriptor.getEnableServerSideStubs());
    this.setDisableServerSideStubs(servedDescriptor.getDisableServerSideStubs());
    this.setDGCPolicy(servedDescriptor.getDGCPolicy());
  }

  /**
   * True on the first directly declared interface, in remoteClass or a remote superclass, that is
   * remote but is neither Remote itself nor the type matched by equalsOtherRemote.
   */
  private boolean hasRemoteInterfaces() {
    Class curRemote = remoteClass;
    while (Utilities.isARemote(curRemote)) {
      Class[] remoteInterfaces = curRemote.getInterfaces();
      for ( int i=0; i<remoteInterfaces.length ; i++ ) {
        Class interf = remoteInterfaces[i];
        if (Utilities.isARemote(interf) &&
            !Utilities.equalsRemote(interf) &&
            !Utilities.equalsOtherRemote(interf)) return true;
      }
      curRemote = curRemote.getSuperclass();
    }
    return false;
  }
  /**
   * Mangle the class name according to the standard mangling scheme for RMI classes.
   * For classes with a single remote interface, the class names are in the form:
   * &lt;remote interface name&gt;_WLStub<br>
   * &lt;remote interface name&gt;_WLSkel
   *
   * For multiple remote interface names the form is:
   * WLStub&lt;hash&gt;
   * WLSkel&lt;hash&gt;
   * where hash is the MD5 hash of the sorted list of interface names.
   *
   * This method sets the stub and skeleton class names.
   */

  public void mangle() {
    // A null remoteClass gives an empty array here, which ends in AssertionError.
    Class[] interfaces = initRemoteInterfaces();

    // if it implements no interfaces, don't set the name of a stub or skeleton
    if (interfaces.length == 0)
      throw new AssertionError(remoteClassName +
                              " is a remote class but remote interfaces could not be found.");

    String[] names = new String[interfaces.length];
    for (int i=0; i<names.length; i++) names[i] = interfaces[i].getName();

    String prefixName= null;
    String pkgName   = null;
    boolean single = false;

    switch (names.length) {
    case 0:
      throw new AssertionError(remoteClassName+" interface name search failed.");

    case 1:
      // If it implements only one interface, take the easy way out.
      String name = names[0];
      int lastDot = name.lastIndexOf('.');
      // A class in the default package gets no package prefix. For example, "Foo" gives
      // "Foo_WLStub", while "a.b.Foo" gives prefix "Foo" and package "a.b".
      if (lastDot == -1) {
        prefixName = name;
        pkgName = null;
      } else {
        prefixName = name.substring(lastDot+1, name.length());
        pkgName = name.substring(0, lastDot);
      }
      single = true;
      break;

    default:
      // Sorting makes the hash independent of getInterfaces order, so the same interface set
      // always yields the same stub name.
      QuickSort.sort(names);

      MessageDigest md = WLMessageDigest.getInstance("MD5");

      for (int i = 0; i < names.length; i++) {
        try {
          // Names are digested back to back with no separator.
          md.update(names[i].getBytes("UTF8"));

        } catch (UnsupportedEncodingException e) {
          System.out.println("getBytes(UTF8) throws encoding exception");
        }
      }

      byte[] hash = md.digest();

      StringBuffer hashString = new StringBuffer(hash.length);
      for (int i = 0; i < hash.length; i++) {
        // Mask to the unsigned range 0..255, then write each byte in base 36 without padding, e.g.
        // 255 gives "73" and 5 gives "5". The 16 MD5 bytes therefore give 16 to 32 characters.
        int value = (int)hash[i] & 0x000000FF;
        hashString = hashString.append(Integer.toString(value, 36));
      }

      prefixName = hashString.toString();

      // Take the package of the first interface outside java.* and javax.*,
      // or of the last one
      for ( int i=0; i< names.length ; i++ ) {
        name = names[i];
        lastDot = name.lastIndexOf('.');
        // A name without a dot ends the search with no package, even if later names have one.
        if (lastDot == -1) {
          pkgName = null;
          break;
        }
        // The last name is always used, even when it is in java.* or javax.*.
        if ((i != (names.length-1)) && (name.startsWith("javax.") || name.startsWith("java."))) {
          continue;
        }
        pkgName = name.substring(0 , lastDot);
        break;
      }
    }

    // A single interface uses a suffix ("Foo_WLSkel"); several use a prefix ("WLSkel" plus the
    // hash), e.g. "a.b.WLStub" plus the hash once the package is added.
    skeletonClassName = single ? prefixName+"_WLSkel" : "WLSkel"+prefixName;
    stubClassName = single ? prefixName + "_WLStub" : "WLStub" + prefixName;
    if (pkgName != null) {
      skeletonClassName = pkgName +"."+skeletonClassName;
      stubClassName = pkgName +"."+stubClassName;
    }
  }

  /**
   * Find the list of the names of the interfaces that satisfy the definition of
   * a remote interface.
   */
  public Class[] initRemoteInterfaces() {

    // This reads the field, not getRemoteClass, so after deserialization it returns an empty array
    // until getRemoteClass has run.
    if (remoteClass == null) {
      Class[] nullC = new Class[0];
      return nullC;
    }

    // An interface stands for itself alone, whether or not it extends Remote.
    if (remoteClass.isInterface()) {
      Class[] singleC = new Class[1];
      singleC[0] = remoteClass;
      return singleC;
    }

    Vector result = new Vector();
    Class curRemote = remoteClass;
    // Only directly declared interfaces are collected, subclass ones first, then those of each
    // remote superclass.
    while (Utilities.isARemote(curRemote)) {
      Class[] remoteInterfaces = curRemote.getInterfaces();
      for (int i=0; i<remoteInterfaces.length; i++) {
        if (Utilities.isARemote(remoteInterfaces[i]) &&
            !Utilities.equalsRemote(remoteInterfaces[i]) &&
            !Utilities.equalsOtherRemote(remoteInterfaces[i]))
          result.addElement(remoteInterfaces[i]);
      }
      curRemote = curRemote.getSuperclass();
    }

    // first build a new Vector that doesn't have duplicates.
    Vector rmiList = new Vector();
    // Keeps the first occurrence, so an interface declared by both a class and its superclass
    // appears once.
    for (int i=0; i<result.size(); i++) {
      if (!rmiList.contains(result.elementAt(i))) {
        rmiList.addElement(result.elementAt(i));
      }
    }

    // then convert the rmiList to an array of Classes.
    Class[] rmiInterfaces = new Class[rmiList.size()];

    Enumeration elements = rmiList.elements();
    int i = 0;
    while (elements.hasMoreElements()) {
      rmiInterfaces[i] = (Class)elements.nextElement();
      i++;
    }
    return rmiInterfaces;
  }

  // ************************************ setClassLoader **************************************


  /**
   * Set classloader
   */
  protected void setClassLoader(ClassLoader classLoader) {
       this.classLoader = classLoader;
  }

  /**
   * Load class using classLoader.
   */
  public Class loadClass(String name) throws ClassNotFoundException {
      // Class.forName(name) uses the loader that defined this class.
      if (classLoader==null) return Class.forName(name);
      return classLoader.loadClass(name);
  }


  // ************************************ help for Remote class ***************************************

  public String getRemoteClassName() {
    return remoteClassName;
  }

  public Class getRemoteClass() throws ClassNotFoundException {
    if (remoteClass == null) {
      // Reloads lazily after deserialization, using this descriptor's class as the lookup context.
      remoteClass = Utilities.classForName(getRemoteClassName(), this.getClass());
    }
    return remoteClass;
  }

  // ************************************ help for skel on server******************************************

  /**
   * Get the skeleton class name for a remote object.
   */
  public String getSkeletonClassName() {
    // Applies when neither mangle nor the superclass search set a name, e.g. "a.b.FooImpl_WLSkel".
    if (skeletonClassName == null) {
      skeletonClassName = remoteClassName +"_WLSkel";
    }
    return skeletonClassName;
  }

  public Class getSkeletonClass() throws SkeletonNotFoundException {
    // Only success is cached; a failed lookup is retried on every call.
    if (skeletonClass == null) {
      try {
        // Don't know if class is on server or client so use remote class here
        skeletonClass = Utilities.classForName(getSkeletonClassName(), getRemoteClass());
      } catch (ClassNotFoundException e) {
        throw new SkeletonNotFoundException("Skeleton for "+
                                              remoteClassName+" not found", e);
      }
    }
    return skeletonClass;
  }

  /**
   * Get the stub class name for a remote object.
   */
  public String getStubClassName() {
    if (stubClassName == null) {
      stubClassName = remoteClassName +"_WLStub";
    }
    return stubClassName;
  }

  public Class getStubClass() throws StubNotFoundException {
    if (stubClass == null) {
      try {
        // Don't know if class is on server or client so use remote class here
        stubClass = Utilities.classForName(getStubClassName(), getRemoteClass());
      } catch (ClassNotFoundException e) {
        throw new StubNotFoundException("Skeleton for "+
                                              remoteClassName+" not found", e);
      }
    }
    return stubClass;
  }

  /**
   * Create a new stub instance for a rmi object.
   */
  public Stub getStub() throws StubNotFoundException {
    try {
      // The stub class needs an accessible no-arg constructor. A class that is not a Stub fails
      // with an unchecked ClassCastException.
      return (Stub)getStubClass().newInstance();
    } catch (InstantiationException ie) {
      throw new StubNotFoundException("Could not create stub", ie);
    } catch (IllegalAccessException e) {
      throw new StubNotFoundException("Could not access stub", e);
    }

  }

  /**
   * Create a new skeleton instance for a rmi object.
   */
  public Skeleton getSkeleton() throws SkeletonNotFoundException {
    try {
      return (Skeleton)getSkeletonClass().newInstance();
    } catch (InstantiationException ie) {
      throw new SkeletonNotFoundException("Could not create skeleton", ie);
    } catch (IllegalAccessException e) {
      throw new SkeletonNotFoundException("Could not access skeleton", e);
    }

  }

  // ****************************** Remote object reference Stuff ******************

  private int dgcPolicy = -1;

  protected String remoteObjectReferenceClassName;
  private transient Class remoteObjectReferenceClass;

  protected String requestDispatcherClassName;
  private transient Class requestDispatcherClass;

  public int getDGCPolicy() { return dgcPolicy; }

  /**
   * Only -1..4 are accepted; -1 is the unset default.
   */
  public void setDGCPolicy(int dgcPolicy) {
    switch (dgcPolicy) {
    case -1:
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
      this.dgcPolicy = dgcPolicy;
      break;
    default: throw new AssertionError("Unknown DGC Policy specified: "+dgcPolicy);
    }
  }

  protected String getDefaultRemoteObjectReferenceClassName() {
    // -1 and 0 map to LeasedRemoteRef, 1 throws NotImplementedException, and 2 to 4 map to
    // BasicRemoteRef.
    switch (dgcPolicy) {
    case -1:
    case 0:
      return "weblogic.rmi.internal.LeasedRemoteRef";
    case 1:
      throw new NotImplementedException();
    case 2:
      return "weblogic.rmi.extensions.BasicRemoteRef";
    case 3:
      return "weblogic.rmi.extensions.BasicRemoteRef";
    case 4:
      return "weblogic.rmi.extensions.BasicRemoteRef";
    default: throw new AssertionError("Unknown DGC Policy specified: " + this.dgcPolicy);
    }
  }


  abstract public String getRemoteObjectReferenceClassName();

  public void setRemoteObjectReferenceClassName(String remoteObjectReferenceClassName) {
    this.remoteObjectReferenceClassName = remoteObjectReferenceClassName;
  }

  // remote object reference
  public Class getRemoteObjectReferenceClass() {
    if (remoteObjectReferenceClass == null) {
      try {
        // Uses the abstract getter, so the subclass decides the name.
        remoteObjectReferenceClass = (Class)loadClass(getRemoteObjectReferenceClassName());
      } catch (Exception e) {
        // Any failure, including ClassNotFoundException, becomes an AssertionError without the
        // original exception.
        throw new AssertionError("Remtoe reference class "+
                                getRemoteObjectReferenceClassName()+" not found.");
      }
    }
    return remoteObjectReferenceClass;
  }

  // ******************************* request dispatcher stuff *****************

  abstract public String getRequestDispatcherClassName();

  public void setRequestDispatcherClassName(String requestDispatcherClassName) {
    this.requestDispatcherClassName = requestDispatcherClassName;
  }

  // request dispatcher
  public Class getRequestDispatcherClass() {
    if (requestDispatcherClass == null) {
      try {
        requestDispatcherClass = (Class)loadClass(requestDispatcherClassName);
      } catch (Exception e) {
        throw new AssertionError("Remtoe reference class "+
                                requestDispatcherClassName+" not found.");
      }
    }
    return requestDispatcherClass;
  }

  // ************************ other properties *************

  private boolean enableServerSideStubs = false;

  public void setEnableServerSideStubs(boolean enableServerSideStubs) {
    this.enableServerSideStubs = enableServerSideStubs;
  }

  public boolean getEnableServerSideStubs() {
    return enableServerSideStubs;
  }

  /**
   * Enable and disable are independent flags, false and true by default; the copy constructor
   * copies both.
   */
  private boolean disableServerSideStubs = true;

  public void setDisableServerSideStubs(boolean disableServerSideStubs) {
    this.disableServerSideStubs = disableServerSideStubs;
  }

  public boolean getDisableServerSideStubs() {
    return disableServerSideStubs;
  }


  private WLControlDescriptor[] controlDescriptors;

  public void setControlDescriptors(WLControlDescriptor[] controlDescriptors) {
     // The array is stored and returned by reference, not copied.
     this.controlDescriptors = controlDescriptors;
  }

  // ************************************ holders for control descriptors **************************************

  /**
   * Returns the control descriptors for this descriptor. If none were set, null
   * is returned.
   */
  public WLControlDescriptor[] getControlDescriptors() {
      return controlDescriptors;
  }

  }
