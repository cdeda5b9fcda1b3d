/*
 * Forwards each call on the T3FileSystemProxy, ManagedObjectDef and RemoteHelpInfoDef interfaces
 * to a remote object through the inherited reference ror. Each call takes a Request from ror using
 * its reflected Method and an integer id, writes the arguments onto that request as a
 * WRMIOutputStream, and calls sendReceive. Unless the method is void, it then reads a typed result
 * from the WRMIInputStream that comes back. The reflected Methods and the methods array are static
 * state that ensureInitialized fills once; both constructors call it before any request is built.
 * Failures become MarshalException or UnmarshalException, and undeclared checked throwables are
 * wrapped before they leave.
 */
package weblogic.common.managedobject;

import java.io.Externalizable;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Method;

import weblogic.common.T3Exception;
import weblogic.io.common.internal.T3FileSystemProxy;
import weblogic.rmi.MarshalException;
import weblogic.rmi.Remote;
import weblogic.rmi.RemoteException;
import weblogic.rmi.UnexpectedException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.RemoteObjectReference;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.Request;
import weblogic.rmi.extensions.Stub;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 * Implements the four remote interfaces by delegation only: no method here computes a result
 * locally, each one sends a request through ror and returns what the reply stream yields. The
 * public no-arg constructor below is the one Externalizable needs to create an instance before
 * reading it back.
 */
public class WLStub3t1466a1534514f293m1v393f4y6725 extends Stub implements T3FileSystemProxy, ManagedObjectDef, RemoteHelpInfoDef, Remote, Externalizable {

    /**
     * Reflected T3FileSystemProxy.absoluteExists(String). ensureInitialized stores it in
     * methods[0], and absoluteExists passes it to getRequest together with the id 0.
     */
    private static Method absoluteExistsMethod;

    /**
     * Reflected canRead(String) from T3FileSystemProxy; held in slot 1 and sent with request id 1.
     */
    private static Method canReadMethod;

    /**
     * Reflected canWrite(String); slot 1 of nothing else, it sits in slot 2 and goes out with id
     * 2.
     */
    private static Method canWriteMethod;

    /**
     * Reflected delete(String); slot and request id 3.
     */
    private static Method deleteMethod;

    /**
     * Reflected exists(String); slot and request id 4, distinct from absoluteExists in slot 0.
     */
    private static Method existsMethod;

    /**
     * Reflected isAbsoluteDirectory(String); slot and request id 5.
     */
    private static Method isAbsoluteDirectoryMethod;

    /**
     * Reflected isDirectory(String); slot and request id 6.
     */
    private static Method isDirectoryMethod;

    /**
     * Reflected isFile(String); slot and request id 7.
     */
    private static Method isFileMethod;

    /**
     * Reflected mkdir(String); slot and request id 8.
     */
    private static Method mkdirMethod;

    /**
     * Reflected mkdirs(String); slot and request id 9.
     */
    private static Method mkdirsMethod;

    /**
     * Reflected renameTo(String, String); slot and request id 10, and the only file call whose
     * parameters are exactly two Strings.
     */
    private static Method renameToMethod;

    /**
     * The one-argument list(String) overload; slot and request id 11. It is looked up apart from
     * the filtered overload so each keeps its own id.
     */
    private static Method listMethod;

    /**
     * The list(String, FilenameFilter) overload; slot and request id 12.
     */
    private static Method listFilteredMethod;

    /**
     * ManagedObjectDef.getManagedSubObjects() with no parameters; slot and request id 13.
     */
    private static Method getManagedSubObjectsMethod;

    /**
     * ManagedObjectDef.getManagedProperties(); slot and request id 14.
     */
    private static Method getManagedPropertiesMethod;

    /**
     * ManagedObjectDef.getInterfaceInfo(); slot and request id 15.
     */
    private static Method getInterfaceInfoMethod;

    /**
     * ManagedObjectDef.getIconRepresentation(); slot and request id 16.
     */
    private static Method getIconRepresentationMethod;

    /**
     * getParentRelativeId(), looked up on BaseManagedObjectDef rather than ManagedObjectDef; slot
     * and request id 17.
     */
    private static Method getParentRelativeIdMethod;

    /**
     * T3FileSystemProxy.getCanonicalPath(String); slot and request id 18.
     */
    private static Method getCanonicalPathMethod;

    /**
     * RemoteHelpInfoDef.getHelpId(Object); slot and request id 19.
     */
    private static Method getHelpIdMethod;

    /**
     * The getName(String) overload; slot and request id 20. Its parameterless sibling is the next
     * field and uses id 21.
     */
    private static Method getNamePathMethod;

    /**
     * The parameterless getName() overload; slot and request id 21.
     */
    private static Method getNameMethod;

    /**
     * getParent(String); slot and request id 22.
     */
    private static Method getParentMethod;

    /**
     * pathSeparator() with no parameters; slot and request id 23.
     */
    private static Method pathSeparatorMethod;

    /**
     * separator() with no parameters; slot and request id 24.
     */
    private static Method separatorMethod;

    /**
     * ManagedObjectDef.getManagedSubObject(Object); slot and request id 25.
     */
    private static Method getManagedSubObjectMethod;

    /**
     * ManagedObjectDef.getManagedProperty(Object); slot and request id 26.
     */
    private static Method getManagedPropertyMethod;

    /**
     * RemoteHelpInfoDef.getHelpSet(); slot and request id 27.
     */
    private static Method getHelpSetMethod;

    /**
     * getClassDisplayName(), looked up on NamedManagedObjectDef; slot and request id 28.
     */
    private static Method getClassDisplayNameMethod;

    /**
     * getInstanceDisplayName(), also from NamedManagedObjectDef; slot and request id 29.
     */
    private static Method getInstanceDisplayNameMethod;

    /**
     * lastModified(String); slot and request id 30.
     */
    private static Method lastModifiedMethod;

    /**
     * length(String); slot and request id 31.
     */
    private static Method lengthMethod;

    /**
     * createInputStream(String, String, int, int); slot and request id 32.
     */
    private static Method createInputStreamMethod;

    /**
     * createOutputStream(String, String, int); slot and request id 33.
     */
    private static Method createOutputStreamMethod;

    /**
     * setManagedPropertyValue(Object, Object); slot and request id 34.
     */
    private static Method setManagedPropertyValueMethod;

    /**
     * setManagedPropertyValues(Object[], Object[]); slot and request id 35.
     */
    private static Method setManagedPropertyValuesMethod;

    /**
     * startGathering(Object[], Object[], GathererDef); slot and request id 36.
     */
    private static Method startGatheringMethod;

    /**
     * stopGathering(GathererDef); slot and request id 37, the last of the 38 slots.
     */
    private static Method stopGatheringMethod;

    /**
     * This initializer runs during class initialization while every Method field above is still
     * null, so the array starts as 38 null slots. ensureInitialized later writes each slot. The
     * call methods pass the Method fields to getRequest, not these slots; the array is only what
     * get_weblogic_methods hands out.
     */
    private static Method[] methods = new Method[]{absoluteExistsMethod, canReadMethod, canWriteMethod, deleteMethod, existsMethod, isAbsoluteDirectoryMethod, isDirectoryMethod, isFileMethod, mkdirMethod, mkdirsMethod, renameToMethod, listMethod, listFilteredMethod, getManagedSubObjectsMethod, getManagedPropertiesMethod, getInterfaceInfoMethod, getIconRepresentationMethod, getParentRelativeIdMethod, getCanonicalPathMethod, getHelpIdMethod, getNamePathMethod, getNameMethod, getParentMethod, pathSeparatorMethod, separatorMethod, getManagedSubObjectMethod, getManagedPropertyMethod, getHelpSetMethod, getClassDisplayNameMethod, getInstanceDisplayNameMethod, lastModifiedMethod, lengthMethod, createInputStreamMethod, createOutputStreamMethod, setManagedPropertyValueMethod, setManagedPropertyValuesMethod, startGatheringMethod, stopGatheringMethod};

    /**
     * Guards the method lookups and the setting of initialized.
     */
    private static volatile Object lock = new Object();

    /**
     * Read without the lock as a fast path. It is written true only as the last step inside the
     * lock, after all 38 lookups succeeded, so true means every Method field is set.
     */
    private static volatile boolean initialized = false;

    private static final boolean verbose_methods = false;

    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    // Resolves the remote interface methods once; each array index is the request id used below.
    private static void ensureInitialized() {
        // Because initialized is volatile and written after the last slot, a thread that reads
        // true here also sees every Method field and slot filled, and can skip the lock.
        if (initialized) {
            return;
        }
        // The try encloses the whole synchronized block, so a failed getMethod is converted below
        // only after the lock has been released.
        try {
            synchronized (lock) {
                // Second check under the lock: a thread that waited here while another thread
                // finished the lookups returns without repeating them.
                if (initialized) {
                    return;
                }
            // Each lookup first gets its owner interface through a lazily cached Class field and
            // then calls getMethod with exact parameter types. getMethod matches name and
            // parameter types, so a changed interface signature makes it throw
            // NoSuchMethodException.
            Class owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            absoluteExistsMethod = owner.getMethod("absoluteExists", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            // The slot index must equal the id literal used by the matching call method;
            // absoluteExists sends id 0, so its Method goes in methods[0].
            methods[0] = absoluteExistsMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            canReadMethod = owner.getMethod("canRead", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[1] = canReadMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            canWriteMethod = owner.getMethod("canWrite", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[2] = canWriteMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            deleteMethod = owner.getMethod("delete", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[3] = deleteMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            existsMethod = owner.getMethod("exists", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[4] = existsMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            isAbsoluteDirectoryMethod = owner.getMethod("isAbsoluteDirectory", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[5] = isAbsoluteDirectoryMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            isDirectoryMethod = owner.getMethod("isDirectory", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[6] = isDirectoryMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            isFileMethod = owner.getMethod("isFile", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[7] = isFileMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            mkdirMethod = owner.getMethod("mkdir", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[8] = mkdirMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            mkdirsMethod = owner.getMethod("mkdirs", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[9] = mkdirsMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            // Both parameter entries name String. By the second entry the first ternary has
            // already set classString, so Class.forName runs at most once for this array.
            renameToMethod = owner.getMethod("renameTo", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")), classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[10] = renameToMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            listMethod = owner.getMethod("list", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[11] = listMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            // Same name as the lookup above; only the added FilenameFilter parameter selects the
            // second overload, which lands in slot 12 rather than 11.
            listFilteredMethod = owner.getMethod("list", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")), classFilenameFilter != null ? classFilenameFilter : (classFilenameFilter = classForName("java.io.FilenameFilter")) });
            methods[12] = listFilteredMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            // An empty Class array selects the overload with no parameters.
            getManagedSubObjectsMethod = owner.getMethod("getManagedSubObjects", new Class[] {});
            methods[13] = getManagedSubObjectsMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            getManagedPropertiesMethod = owner.getMethod("getManagedProperties", new Class[] {});
            methods[14] = getManagedPropertiesMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            getInterfaceInfoMethod = owner.getMethod("getInterfaceInfo", new Class[] {});
            methods[15] = getInterfaceInfoMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            getIconRepresentationMethod = owner.getMethod("getIconRepresentation", new Class[] {});
            methods[16] = getIconRepresentationMethod;
            // The owner here is BaseManagedObjectDef, so the cached classBaseManagedObjectDef is
            // filled by this step if nothing filled it earlier.
            owner = classBaseManagedObjectDef != null ? classBaseManagedObjectDef : (classBaseManagedObjectDef = classForName("weblogic.common.managedobject.BaseManagedObjectDef"));
            getParentRelativeIdMethod = owner.getMethod("getParentRelativeId", new Class[] {});
            methods[17] = getParentRelativeIdMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            getCanonicalPathMethod = owner.getMethod("getCanonicalPath", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[18] = getCanonicalPathMethod;
            owner = classRemoteHelpInfoDef != null ? classRemoteHelpInfoDef : (classRemoteHelpInfoDef = classForName("weblogic.common.managedobject.RemoteHelpInfoDef"));
            // getHelpId is matched by a single Object parameter, which is also what getHelpId
            // writes with writeObject.
            getHelpIdMethod = owner.getMethod("getHelpId", new Class[] { classObject != null ? classObject : (classObject = classForName("java.lang.Object")) });
            methods[19] = getHelpIdMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            // This lookup and the next both use the name getName; only the parameter array tells
            // them apart, String here and empty next, giving slots 20 and 21.
            getNamePathMethod = owner.getMethod("getName", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[20] = getNamePathMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            getNameMethod = owner.getMethod("getName", new Class[] {});
            methods[21] = getNameMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            getParentMethod = owner.getMethod("getParent", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[22] = getParentMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            pathSeparatorMethod = owner.getMethod("pathSeparator", new Class[] {});
            methods[23] = pathSeparatorMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            separatorMethod = owner.getMethod("separator", new Class[] {});
            methods[24] = separatorMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            getManagedSubObjectMethod = owner.getMethod("getManagedSubObject", new Class[] { classObject != null ? classObject : (classObject = classForName("java.lang.Object")) });
            methods[25] = getManagedSubObjectMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            getManagedPropertyMethod = owner.getMethod("getManagedProperty", new Class[] { classObject != null ? classObject : (classObject = classForName("java.lang.Object")) });
            methods[26] = getManagedPropertyMethod;
            owner = classRemoteHelpInfoDef != null ? classRemoteHelpInfoDef : (classRemoteHelpInfoDef = classForName("weblogic.common.managedobject.RemoteHelpInfoDef"));
            getHelpSetMethod = owner.getMethod("getHelpSet", new Class[] {});
            methods[27] = getHelpSetMethod;
            // getClassDisplayName and getInstanceDisplayName are taken from NamedManagedObjectDef,
            // the only lookups that use classNamedManagedObjectDef.
            owner = classNamedManagedObjectDef != null ? classNamedManagedObjectDef : (classNamedManagedObjectDef = classForName("weblogic.common.managedobject.NamedManagedObjectDef"));
            getClassDisplayNameMethod = owner.getMethod("getClassDisplayName", new Class[] {});
            methods[28] = getClassDisplayNameMethod;
            owner = classNamedManagedObjectDef != null ? classNamedManagedObjectDef : (classNamedManagedObjectDef = classForName("weblogic.common.managedobject.NamedManagedObjectDef"));
            getInstanceDisplayNameMethod = owner.getMethod("getInstanceDisplayName", new Class[] {});
            methods[29] = getInstanceDisplayNameMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            lastModifiedMethod = owner.getMethod("lastModified", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[30] = lastModifiedMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            lengthMethod = owner.getMethod("length", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")) });
            methods[31] = lengthMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            // int.class, not a boxed Integer class, is needed because getMethod compares parameter
            // types exactly and these parameters are primitive ints.
            createInputStreamMethod = owner.getMethod("createInputStream", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")), classString != null ? classString : (classString = classForName("java.lang.String")), int.class, int.class });
            methods[32] = createInputStreamMethod;
            owner = classT3FileSystemProxy != null ? classT3FileSystemProxy : (classT3FileSystemProxy = classForName("weblogic.io.common.internal.T3FileSystemProxy"));
            createOutputStreamMethod = owner.getMethod("createOutputStream", new Class[] { classString != null ? classString : (classString = classForName("java.lang.String")), classString != null ? classString : (classString = classForName("java.lang.String")), int.class });
            methods[33] = createOutputStreamMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            setManagedPropertyValueMethod = owner.getMethod("setManagedPropertyValue", new Class[] { classObject != null ? classObject : (classObject = classForName("java.lang.Object")), classObject != null ? classObject : (classObject = classForName("java.lang.Object")) });
            methods[34] = setManagedPropertyValueMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            // "[Ljava.lang.Object;" is the binary name Class.forName accepts for Object[]; the
            // result is cached in arrayObject and reused by the later array lookups.
            setManagedPropertyValuesMethod = owner.getMethod("setManagedPropertyValues", new Class[] { arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")), arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")) });
            methods[35] = setManagedPropertyValuesMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            // Three parameter types: two Object[] and one GathererDef, in the order startGathering
            // writes its arguments.
            startGatheringMethod = owner.getMethod("startGathering", new Class[] { arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")), arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")), classGathererDef != null ? classGathererDef : (classGathererDef = classForName("weblogic.common.managedobject.GathererDef")) });
            methods[36] = startGatheringMethod;
            owner = classManagedObjectDef != null ? classManagedObjectDef : (classManagedObjectDef = classForName("weblogic.common.managedobject.ManagedObjectDef"));
            stopGatheringMethod = owner.getMethod("stopGathering", new Class[] { classGathererDef != null ? classGathererDef : (classGathererDef = classForName("weblogic.common.managedobject.GathererDef")) });
            methods[37] = stopGatheringMethod;
                // Set last and still inside the lock, so no thread can see true while a slot is
                // unset.
                initialized = true;
            }
        } catch (NoSuchMethodException e) {
            // The checked NoSuchMethodException becomes NoSuchMethodError. initialized stays
            // false, slots already written keep their values, and the next caller of
            // ensureInitialized repeats every lookup. A NoClassDefFoundError from classForName is
            // not caught here and propagates unchanged.
            throw new NoSuchMethodError(e.toString());
        }
    }

    /**
     * Returns the literal 4, which equals WEBLOGIC_TEMPLATE_VERSION; the two are separate, so
     * changing one leaves the other as it was.
     */
    protected final int get_weblogic_template_version() {
        return 4;
    }

    /**
     * Initializes first so the caller never receives null slots, then returns the shared static
     * array itself; every instance returns the same array object.
     */
    public Method[] get_weblogic_methods() {
        ensureInitialized();
        return methods;
    }

    /**
     * Public no-arg constructor, as Externalizable needs for creating an instance before reading
     * it in. It sets no reference itself and only makes sure the Method table is filled.
     */
    public WLStub3t1466a1534514f293m1v393f4y6725() {
        ensureInitialized();
    }

    /**
     * Passes ror to Stub first, so super.ror is in place, then fills the Method table before any
     * call can use it.
     */
    public WLStub3t1466a1534514f293m1v393f4y6725(RemoteObjectReference ror) throws RemoteException {
        super(ror);
        ensureInitialized();
    }

    /**
     * Sends request id 0 with path as a single String and returns the boolean read from the reply.
     * Every method below follows this shape: build the request, marshal the arguments,
     * sendReceive, read the result, then sort any throwable in one catch-all handler.
     */
    public boolean absoluteExists(String path) {
        // Holds only the throwable that is about to be wrapped in the final throw; it is never
        // read elsewhere.
        Throwable unexpectedException = null;
        try {
            // Declared outside the inner try so sendReceive after that try can use it. If
            // getRequest throws, control goes to the catch clauses and sendReceive is never
            // reached with a null request.
            Request request = null;
            try {
                // ror builds the request from the reflected Method and the id. The id must match
                // this method's slot in methods; using another slot's number would send the call
                // under that slot's id.
                request = super.ror.getRequest(absoluteExistsMethod, 0);
                try {
                    // The Request object is also the argument stream; writing through the cast
                    // adds the arguments to this request before it is sent.
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
                } catch (RemoteException e) {
                    // A RemoteException is passed on as is, so the IOException branch below wraps
                    // only other I/O failures into MarshalException.
                    throw e;
                } catch (IOException e) {
                    // Any other I/O failure while writing the path becomes MarshalException
                    // carrying the original as its cause.
                    throw new MarshalException("error marshalling arguments", e);
                }
            } catch (RemoteException e) {
                // This outer pair applies the same split to failures from getRequest itself, which
                // is outside the inner try.
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            // The arguments are complete at this point; sendReceive performs the exchange and its
            // result is cast to WRMIInputStream to read the reply.
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                // The reply for this call is a single boolean, read with readBoolean.
                return inputStream.readBoolean();
            } catch (IOException e) {
                // A failure while reading the result is reported as UnmarshalException, keeping it
                // apart from argument-side MarshalException.
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            // Errors pass through untouched.
            if (t instanceof Error) {
                throw (Error) t;
            }
            // Unchecked exceptions pass through untouched.
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // absoluteExists declares no checked exceptions, so any other throwable is wrapped in
            // the unchecked RemoteRuntimeException with the original kept as cause.
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Same exchange as absoluteExists but with id 1: one String out, one boolean back. The path is
     * handed to writeString without any check in this method.
     */
    public boolean canRead(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                // Id 1 pairs with canReadMethod, which ensureInitialized put in methods[1].
                request = super.ror.getRequest(canReadMethod, 1);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 2 carrying one String; returns the boolean from the reply and wraps undeclared
     * checked throwables in RemoteRuntimeException.
     */
    public boolean canWrite(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(canWriteMethod, 2);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 3. For example delete("tmp/a") writes the single string "tmp/a" after building
     * the request for slot 3 and returns whatever boolean the reply holds.
     */
    public boolean delete(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(deleteMethod, 3);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 4, one String out and a boolean back; a separate remote call from absoluteExists,
     * which uses id 0.
     */
    public boolean exists(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(existsMethod, 4);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 5 with one String argument and a boolean result; error sorting is the same as in
     * absoluteExists.
     */
    public boolean isAbsoluteDirectory(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(isAbsoluteDirectoryMethod, 5);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 6; the boolean result comes straight from readBoolean with no local processing.
     */
    public boolean isDirectory(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(isDirectoryMethod, 6);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 7, one String argument, boolean result.
     */
    public boolean isFile(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(isFileMethod, 7);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 8. The returned boolean is the remote answer; the stub keeps no record of created
     * paths.
     */
    public boolean mkdir(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(mkdirMethod, 8);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 9, same shape as mkdir but under its own id.
     */
    public boolean mkdirs(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(mkdirsMethod, 9);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 10 with two Strings. For renameTo("a", "b") the stream carries "a" then "b";
     * swapping the two writes would swap what is sent as the first and second argument.
     */
    public boolean renameTo(String path, String newPath) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(renameToMethod, 10);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
                    // Written after path, matching the parameter order String, String used in the
                    // lookup for slot 10.
                    out.writeString(newPath);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 11 with one String; the result is an object, so it is read with readObject rather
     * than a primitive reader.
     */
    public String[] list(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(listMethod, 11);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                // readObject gets the Class for String[] ("[Ljava.lang.String;" is its binary
                // name), cached in arrayString, and the result is cast to String[].
                return (String[]) inputStream.readObject(arrayString != null ? arrayString : (arrayString = classForName("[Ljava.lang.String;")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 12: writes path as a String, then the filter as an object, so the FilenameFilter
     * instance itself travels in the request.
     */
    public String[] list(String path, FilenameFilter filter) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(listFilteredMethod, 12);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
                    // writeObject is told the declared type FilenameFilter; the path was written
                    // first, so the order on the stream is String then filter.
                    out.writeObject(filter, classFilenameFilter != null ? classFilenameFilter : (classFilenameFilter = classForName("java.io.FilenameFilter")));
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (String[]) inputStream.readObject(arrayString != null ? arrayString : (arrayString = classForName("[Ljava.lang.String;")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 13 with no arguments, so only getRequest sits in the first try and nothing is
     * cast to WRMIOutputStream. Because this method declares RemoteException, the handler can
     * rethrow it, and other checked throwables become UnexpectedException instead of
     * RemoteRuntimeException.
     */
    public BaseManagedObjectDef[] getManagedSubObjects() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getManagedSubObjectsMethod, 13);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                // With no arguments to write, this IOException can only come from getRequest.
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                // The expected type is BaseManagedObjectDef[], resolved on first use and cached in
                // arrayBaseManagedObjectDef.
                return (BaseManagedObjectDef[]) inputStream.readObject(arrayBaseManagedObjectDef != null ? arrayBaseManagedObjectDef : (arrayBaseManagedObjectDef = classForName("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // Declared by the method, so a RemoteException leaves unchanged instead of being
            // wrapped.
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            // Any remaining checked throwable is wrapped in UnexpectedException with the original
            // as cause.
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 14 with no arguments; reads a BaseManagedPropertyDef[] using the cached
     * arrayBaseManagedPropertyDef and declares RemoteException.
     */
    public BaseManagedPropertyDef[] getManagedProperties() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getManagedPropertiesMethod, 14);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (BaseManagedPropertyDef[]) inputStream.readObject(arrayBaseManagedPropertyDef != null ? arrayBaseManagedPropertyDef : (arrayBaseManagedPropertyDef = classForName("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 15 with no arguments; the reply is read as InterfaceInfo[] through
     * arrayInterfaceInfo.
     */
    public InterfaceInfo[] getInterfaceInfo() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getInterfaceInfoMethod, 15);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (InterfaceInfo[]) inputStream.readObject(arrayInterfaceInfo != null ? arrayInterfaceInfo : (arrayInterfaceInfo = classForName("[Lweblogic.common.managedobject.InterfaceInfo;")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 16 with no arguments; the result is read as a plain Object, so no cast is applied
     * to it.
     */
    public Object getIconRepresentation() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getIconRepresentationMethod, 16);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readObject(classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 17 with no arguments; like getIconRepresentation it reads a plain Object, and its
     * Method came from BaseManagedObjectDef.
     */
    public Object getParentRelativeId() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getParentRelativeIdMethod, 17);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readObject(classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 18 with one String; returns the String read from the reply. This method declares
     * IOException, which changes the last step of its handler.
     */
    public String getCanonicalPath(String path) throws IOException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getCanonicalPathMethod, 18);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                // The result is a String read with readString, not readObject, so no
                // ClassNotFoundException branch is needed.
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // Because IOException is declared, an IOException reaching the handler is rethrown
            // unchanged; only other checked throwables become UnexpectedException.
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 19; the target argument is written with writeObject typed as Object, and the
     * reply is read as a String.
     */
    public String getHelpId(Object target) throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getHelpIdMethod, 19);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    // Typed as Object to match the getHelpId(Object) signature used for slot 19.
                    out.writeObject(target, classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 20 for the getName(String) overload: one String out, one String back, with
     * undeclared checked throwables wrapped in RemoteRuntimeException.
     */
    public String getName(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getNamePathMethod, 20);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 21 for the parameterless getName(); no argument stream is used and the String
     * result is read directly.
     */
    public String getName() {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getNameMethod, 21);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 22, one String out and one String back.
     */
    public String getParent(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getParentMethod, 22);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 23 with no arguments; the separator comes from the remote side on every call, and
     * this stub does not cache it.
     */
    public String pathSeparator() {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(pathSeparatorMethod, 23);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 24 with no arguments; like pathSeparator it asks the remote side each time.
     */
    public String separator() {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(separatorMethod, 24);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readString();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 25; id goes out through writeObject as an Object and the reply is read as a
     * BaseManagedObjectDef. Both declared checked exceptions, RemoteException and
     * ObjectNotFoundException, leave the handler unchanged.
     */
    public BaseManagedObjectDef getManagedSubObject(Object id) throws RemoteException, ObjectNotFoundException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getManagedSubObjectMethod, 25);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeObject(id, classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                // The expected type is the single BaseManagedObjectDef class, not the array type
                // used by getManagedSubObjects.
                return (BaseManagedObjectDef) inputStream.readObject(classBaseManagedObjectDef != null ? classBaseManagedObjectDef : (classBaseManagedObjectDef = classForName("weblogic.common.managedobject.BaseManagedObjectDef")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            // Declared by this method, so an ObjectNotFoundException is rethrown as is rather than
            // wrapped in UnexpectedException.
            if (t instanceof ObjectNotFoundException) {
                throw (ObjectNotFoundException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 26; same shape as getManagedSubObject, but the reply is read as a
     * BaseManagedPropertyDef via classBaseManagedPropertyDef.
     */
    public BaseManagedPropertyDef getManagedProperty(Object id) throws ObjectNotFoundException, RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getManagedPropertyMethod, 26);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeObject(id, classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (BaseManagedPropertyDef) inputStream.readObject(classBaseManagedPropertyDef != null ? classBaseManagedPropertyDef : (classBaseManagedPropertyDef = classForName("weblogic.common.managedobject.BaseManagedPropertyDef")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // ObjectNotFoundException is tested before RemoteException here; each declared type is
            // rethrown unchanged.
            if (t instanceof ObjectNotFoundException) {
                throw (ObjectNotFoundException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 27 with no arguments; the reply is read as a HelpSetDef through the cached
     * classHelpSetDef.
     */
    public HelpSetDef getHelpSet() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getHelpSetMethod, 27);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (HelpSetDef) inputStream.readObject(classHelpSetDef != null ? classHelpSetDef : (classHelpSetDef = classForName("weblogic.common.managedobject.HelpSetDef")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 28 with no arguments; returns an I18nStringDef read with the cached
     * classI18nStringDef.
     */
    public I18nStringDef getClassDisplayName() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getClassDisplayNameMethod, 28);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (I18nStringDef) inputStream.readObject(classI18nStringDef != null ? classI18nStringDef : (classI18nStringDef = classForName("weblogic.utils.model.I18nStringDef")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 29 with no arguments; same result type and error sorting as getClassDisplayName,
     * under its own id.
     */
    public I18nStringDef getInstanceDisplayName() throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(getInstanceDisplayNameMethod, 29);
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return (I18nStringDef) inputStream.readObject(classI18nStringDef != null ? classI18nStringDef : (classI18nStringDef = classForName("weblogic.utils.model.I18nStringDef")));
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 30 with one String; the result is a primitive long read with readLong.
     */
    public long lastModified(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(lastModifiedMethod, 30);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readLong();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 31; one String out and a long back, read the same way as in lastModified.
     */
    public long length(String path) {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(lengthMethod, 31);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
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
            WRMIInputStream inputStream = (WRMIInputStream) request.sendReceive();
            try {
                return inputStream.readLong();
            } catch (IOException e) {
                throw new UnmarshalException("Unmarshalling return", e);
            }
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            unexpectedException = t;
            throw new RemoteRuntimeException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 32 with four values written in parameter order. For example
     * createInputStream("f", "s1", 4096, 2) writes "f", "s1", then the ints 4096 and 2. The method
     * returns nothing.
     */
    public void createInputStream(String path, String streamId, int bufferSize, int option) throws T3Exception {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(createInputStreamMethod, 32);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
                    out.writeString(streamId);
                    // bufferSize and option go out as primitive ints, matching the int.class
                    // entries of the slot 32 lookup.
                    out.writeInt(bufferSize);
                    out.writeInt(option);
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
            // The object sendReceive returns is not read; the call counts as done once sendReceive
            // returns without throwing.
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // T3Exception is the declared checked type, so it is rethrown unchanged; any other
            // checked throwable becomes UnexpectedException.
            if (t instanceof T3Exception) {
                throw (T3Exception) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 33 with three values: path, streamId and bufferSize, with no fourth int unlike
     * createInputStream. Returns nothing, and T3Exception passes through unchanged.
     */
    public void createOutputStream(String path, String streamId, int bufferSize) throws T3Exception {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(createOutputStreamMethod, 33);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeString(path);
                    out.writeString(streamId);
                    out.writeInt(bufferSize);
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
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof T3Exception) {
                throw (T3Exception) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 34 writing id and value as two Objects, id first. No reply is read, and
     * ObjectNotFoundException, PropertyChangeException and RemoteException pass through unchanged.
     */
    public void setManagedPropertyValue(Object id, Object value) throws ObjectNotFoundException, PropertyChangeException, RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(setManagedPropertyValueMethod, 34);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    // id is written before value; the slot 34 lookup lists two Object parameters
                    // in that same order.
                    out.writeObject(id, classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
                    out.writeObject(value, classObject != null ? classObject : (classObject = classForName("java.lang.Object")));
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
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof ObjectNotFoundException) {
                throw (ObjectNotFoundException) t;
            }
            // PropertyChangeException is declared by this method, so it leaves unchanged like the
            // other two declared types.
            if (t instanceof PropertyChangeException) {
                throw (PropertyChangeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 35 writing both arrays whole, each as an Object[]. The stub does not compare
     * their lengths: ids of length 2 and values of length 3 are sent as they are.
     */
    public void setManagedPropertyValues(Object[] ids, Object[] values) throws ObjectNotFoundException, PropertyChangeException, RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(setManagedPropertyValuesMethod, 35);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    // Each array is written as a single object typed Object[], via the cached
                    // arrayObject.
                    out.writeObject(ids, arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")));
                    out.writeObject(values, arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")));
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
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof ObjectNotFoundException) {
                throw (ObjectNotFoundException) t;
            }
            if (t instanceof PropertyChangeException) {
                throw (PropertyChangeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 36 writing objectIds, propertyIds and gatherer in that order; no result is read.
     * CannotGatherException and RemoteException are rethrown unchanged.
     */
    public void startGathering(Object[] objectIds, Object[] propertyIds, GathererDef gatherer) throws CannotGatherException, RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(startGatheringMethod, 36);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    out.writeObject(objectIds, arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")));
                    out.writeObject(propertyIds, arrayObject != null ? arrayObject : (arrayObject = classForName("[Ljava.lang.Object;")));
                    // The gatherer is written as a GathererDef object after the two id arrays.
                    out.writeObject(gatherer, classGathererDef != null ? classGathererDef : (classGathererDef = classForName("weblogic.common.managedobject.GathererDef")));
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
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // CannotGatherException is declared here, so it is not wrapped in UnexpectedException.
            if (t instanceof CannotGatherException) {
                throw (CannotGatherException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Request id 37 writing only the gatherer; nothing is read back, and only RemoteException
     * among checked throwables passes through unchanged.
     */
    public void stopGathering(GathererDef gatherer) throws RemoteException {
        Throwable unexpectedException = null;
        try {
            Request request = null;
            try {
                request = super.ror.getRequest(stopGatheringMethod, 37);
                try {
                    WRMIOutputStream out = (WRMIOutputStream) request;
                    // Written as a GathererDef, the same declared type startGathering uses for its
                    // third argument.
                    out.writeObject(gatherer, classGathererDef != null ? classGathererDef : (classGathererDef = classForName("weblogic.common.managedobject.GathererDef")));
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
            request.sendReceive();
            return;
        } catch (Throwable t) {
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof RemoteException) {
                throw (RemoteException) t;
            }
            unexpectedException = t;
            throw new UnexpectedException("Undeclared checked exception", unexpectedException);
        }
    }

    /**
     * Class cache for T3FileSystemProxy, null until first needed; ensureInitialized reads it for
     * each of the file-system lookups.
     */
    static Class classT3FileSystemProxy;

    /**
     * Looks up a class by binary name and turns a ClassNotFoundException into
     * NoClassDefFoundError, so the ternary caching expressions can call it without a checked
     * exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The error keeps only the message of the original exception, not the exception itself
            // as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache for String's Class, used only by the lookups in ensureInitialized to describe String
     * parameters.
     */
    static Class classString;

    /**
     * Cache for FilenameFilter's Class, used by the slot 12 lookup and when list(String,
     * FilenameFilter) writes its filter.
     */
    static Class classFilenameFilter;

    /**
     * Cache for ManagedObjectDef's Class, used only as the owner of lookups in ensureInitialized.
     */
    static Class classManagedObjectDef;

    /**
     * Cache for BaseManagedObjectDef's Class, used by the slot 17 lookup and as the result type
     * read by getManagedSubObject.
     */
    static Class classBaseManagedObjectDef;

    /**
     * Cache for RemoteHelpInfoDef's Class, owner of the getHelpId and getHelpSet lookups.
     */
    static Class classRemoteHelpInfoDef;

    /**
     * Cache for Object's Class, used both for parameter types in lookups and as the declared type
     * for writeObject and readObject of plain objects.
     */
    static Class classObject;

    /**
     * Cache for NamedManagedObjectDef's Class, owner of the two display-name lookups.
     */
    static Class classNamedManagedObjectDef;

    /**
     * Cache for the Object[] Class, used by the array-parameter lookups and when writing the id
     * and value arrays.
     */
    static Class arrayObject;

    /**
     * Cache for GathererDef's Class, used by the gathering lookups and when writing the gatherer
     * argument.
     */
    static Class classGathererDef;

    /**
     * Cache for the String[] Class, used by both list overloads to read their result.
     */
    static Class arrayString;

    /**
     * Cache for the BaseManagedObjectDef[] Class, used only by getManagedSubObjects to read its
     * result.
     */
    static Class arrayBaseManagedObjectDef;

    /**
     * Cache for the BaseManagedPropertyDef[] Class, used only by getManagedProperties.
     */
    static Class arrayBaseManagedPropertyDef;

    /**
     * Cache for the InterfaceInfo[] Class, used only by getInterfaceInfo.
     */
    static Class arrayInterfaceInfo;

    /**
     * Cache for BaseManagedPropertyDef's Class, used only by getManagedProperty to read its
     * result.
     */
    static Class classBaseManagedPropertyDef;

    /**
     * Cache for HelpSetDef's Class, used only by getHelpSet.
     */
    static Class classHelpSetDef;

    /**
     * Cache for I18nStringDef's Class, shared by getClassDisplayName and getInstanceDisplayName
     * for reading their results.
     */
    static Class classI18nStringDef;
}
