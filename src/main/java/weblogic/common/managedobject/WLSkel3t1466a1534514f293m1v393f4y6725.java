/*
 * Dispatches an incoming remote call to a server object: invoke switches on a numeric method
 * identifier, reads that method's arguments from the request stream in parameter order, casts the
 * object's implementation to the interface that declares the method and calls it, then writes any
 * return value to the response stream and returns that same response. The target interfaces are
 * RemoteHelpInfoDef, T3FileSystemProxy and ManagedObjectDef, so the implementation must satisfy
 * whichever one the chosen identifier expects, or the cast throws ClassCastException. Class
 * objects needed for typed object reads and writes are resolved by name through loadClass on first
 * use and cached in static fields shared by every call. Identifiers 0 through 37 each have a case;
 * any other value is rejected before anything is read.
 */
package weblogic.common.managedobject;

import weblogic.io.common.internal.T3FileSystemProxy;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;

/**
 * Server-side skeleton that dispatches remote calls by method identifier.
 */
public final class WLSkel3t1466a1534514f293m1v393f4y6725 extends weblogic.rmi.extensions.Skeleton {
    private static final boolean verbose_methods = false;

    /** Template version this skeleton was built against. */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    /**
     * Returns the template version this skeleton was built against.
     */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    // static class objects, loaded lazily
    static Class stringArrayClass;
    /**
     * Used only by identifier 12, to read its filter argument; the String[] results of identifiers
     * 11 and 12 share stringArrayClass above.
     */
    static Class filenameFilterClass;
    /**
     * Used only when writing the array result of identifier 13.
     */
    static Class baseManagedObjectDefArrayClass;
    /**
     * Used only when writing the array result of identifier 14.
     */
    static Class basePropertyDefArrayClass;
    /**
     * Used only when writing the array result of identifier 15.
     */
    static Class interfaceInfoArrayClass;
    /**
     * Shared by the most cases: reads for identifiers 19, 25, 26 and 34, and result writes for 16
     * and 17, so whichever runs first loads it for the rest.
     */
    static Class objectClass;
    /**
     * Used only when writing the single-object result of identifier 25.
     */
    static Class baseManagedObjectDefClass;
    /**
     * Used only when writing the single-object result of identifier 26.
     */
    static Class basePropertyDefClass;
    /**
     * Used only when writing the result of identifier 27.
     */
    static Class helpSetDefClass;
    /**
     * Shared by identifiers 28 and 29, which both return I18nStringDef.
     */
    static Class i18nStringDefClass;
    /**
     * Shared by identifiers 35 and 36, each reading two Object arrays with it.
     */
    static Class objectArrayClass;
    /**
     * Shared by identifiers 36 and 37, which both read a GathererDef argument.
     */
    static Class gathererDefClass;


    /** invoke method. */
    public weblogic.rmi.extensions.OutgoingResponse invoke(weblogic.rmi.extensions.ServerObjectReference ref, int methodID, weblogic.rmi.extensions.IncomingRequest in, weblogic.rmi.extensions.OutgoingResponse out) throws Throwable {
    // Case order does not matter to the switch, and each case declares its own argument locals.
    // Only I/O and class-resolution failures during reading and writing are wrapped; an exception
    // thrown by the implementation method itself propagates out of invoke as thrown, through its
    // throws Throwable clause.
    switch (methodID) {
    //java.lang.String getHelpId(java.lang.Object)
    case 19: {

    //-- deserialize input parameters
        java.lang.Object arg0 = null;
    // The stream is given the declared parameter type for each object read, and resolving the
    // value can fail with ClassNotFoundException; Java only allows that catch because readObject
    // can throw it, which is why string-only cases catch IOException alone.
    try {
         //-- read Object
        arg0 = (java.lang.Object)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        // Both read failures become UnmarshalException with the original as cause, so a caller can
        // tell the implementation method was never called.
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String retVal__ = ((weblogic.common.managedobject.RemoteHelpInfoDef) ref.getImplementation()).getHelpId(
            arg0
        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        // A MarshalException here means getHelpId has already run on the server; only sending its
        // result failed.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        // Each break leads to the single return of out at the end of the switch, which by then
        // holds the written result.
        break;
    }


    //weblogic.common.managedobject.HelpSetDef getHelpSet()
    case 27: {

    //-- invoke method
        weblogic.common.managedobject.HelpSetDef retVal__ = ((weblogic.common.managedobject.RemoteHelpInfoDef) ref.getImplementation()).getHelpSet(
        );

    //-- serialize return value
    try {
         //-- write HelpSetDef
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.helpSetDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.helpSetDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.helpSetDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.common.managedobject.HelpSetDef")));
    } catch (java.io.IOException ex) {
        // The cached helpSetDefClass is loaded only the first time identifier 27 runs; this case
        // reads nothing, so this write is its only wrapped failure point.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean absoluteExists(java.lang.String)
    case 0: {

    //-- deserialize input parameters
        java.lang.String arg1 = null;
    // String arguments need no class lookup, so only IOException can arise and no class field is
    // touched.
    try {
         //-- read String
        arg1 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).absoluteExists(
            arg1
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        // Identifiers 0 through 9 share this exact shape, one path string in and one boolean out,
        // and differ only in which proxy method is called.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean canRead(java.lang.String)
    case 1: {

    //-- deserialize input parameters
        java.lang.String arg2 = null;
    // The path is passed to canRead exactly as read; nothing between the read and the call
    // inspects or changes it.
    try {
         //-- read String
        arg2 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).canRead(
            arg2
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean canWrite(java.lang.String)
    case 2: {

    //-- deserialize input parameters
        java.lang.String arg3 = null;
    try {
         //-- read String
        arg3 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).canWrite(
            arg3
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean delete(java.lang.String)
    case 3: {

    //-- deserialize input parameters
        java.lang.String arg4 = null;
    // The path is read completely before the proxy is touched, so a request that fails to
    // unmarshal never reaches delete.
    try {
         //-- read String
        arg4 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).delete(
            arg4
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        // If this write fails, delete has already run, so the client receives MarshalException
        // even though the server-side call completed.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean exists(java.lang.String)
    case 4: {

    //-- deserialize input parameters
        java.lang.String arg5 = null;
    try {
         //-- read String
        arg5 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).exists(
            arg5
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean isAbsoluteDirectory(java.lang.String)
    case 5: {

    //-- deserialize input parameters
        java.lang.String arg6 = null;
    try {
         //-- read String
        arg6 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).isAbsoluteDirectory(
            arg6
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean isDirectory(java.lang.String)
    case 6: {

    //-- deserialize input parameters
        java.lang.String arg7 = null;
    try {
         //-- read String
        arg7 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).isDirectory(
            arg7
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean isFile(java.lang.String)
    case 7: {

    //-- deserialize input parameters
        java.lang.String arg8 = null;
    try {
         //-- read String
        arg8 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).isFile(
            arg8
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean mkdir(java.lang.String)
    case 8: {

    //-- deserialize input parameters
        java.lang.String arg9 = null;
    try {
         //-- read String
        arg9 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).mkdir(
            arg9
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        // As with delete, a failure here comes after mkdir has already run on the server.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean mkdirs(java.lang.String)
    case 9: {

    //-- deserialize input parameters
        java.lang.String arg10 = null;
    try {
         //-- read String
        arg10 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).mkdirs(
            arg10
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //boolean renameTo(java.lang.String, java.lang.String)
    case 10: {

    //-- deserialize input parameters
        java.lang.String arg11 = null;
        // Both locals are declared before the try so they stay in scope for the call; each holds
        // null until its read succeeds.
        java.lang.String arg12 = null;
    // Reads must follow the client's write order: the first string becomes renameTo's first
    // argument and the second its second, so swapping these reads would swap the two paths.
    try {
         //-- read String
        arg11 = ((WRMIInputStream) in).readString();
         //-- read String
        arg12 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        boolean retVal__ = ((T3FileSystemProxy) ref.getImplementation()).renameTo(
            arg11, arg12
        );

    //-- serialize return value
    try {
         //-- write boolean
        ((WRMIOutputStream) out).writeBoolean(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String[] list(java.lang.String, java.io.FilenameFilter)
    case 12: {

    //-- deserialize input parameters
        java.lang.String arg13 = null;
        // This is the two-argument list overload; identifier 11 is the one-argument form, so the
        // identifier, not the stream contents, selects the overload.
        java.io.FilenameFilter arg14 = null;
    // The filter passed to list is the object deserialized here from the request, read after the
    // path string.
    try {
         //-- read String
        arg13 = ((WRMIInputStream) in).readString();
         //-- read FilenameFilter
        arg14 = (java.io.FilenameFilter)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.filenameFilterClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.filenameFilterClass : (WLSkel3t1466a1534514f293m1v393f4y6725.filenameFilterClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.io.FilenameFilter")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String[] retVal__ = ((T3FileSystemProxy) ref.getImplementation()).list(
            arg13, arg14
        );

    //-- serialize return value
    try {
         //-- write String[]
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.String;")));
    } catch (java.io.IOException ex) {
        // The String[] result is written against the class named by its JVM descriptor,
        // [Ljava.lang.String;, the only form Class.forName accepts for array types.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String[] list(java.lang.String)
    case 11: {

    //-- deserialize input parameters
        java.lang.String arg15 = null;
    try {
         //-- read String
        arg15 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String[] retVal__ = ((T3FileSystemProxy) ref.getImplementation()).list(
            arg15
        );

    //-- serialize return value
    try {
         //-- write String[]
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.stringArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.String;")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //void setManagedPropertyValue(java.lang.Object, java.lang.Object)
    case 34: {

    //-- deserialize input parameters
        java.lang.Object arg16 = null;
        // Both parameters are typed Object, so any value the stream can resolve is accepted;
        // nothing between the reads and the call checks it further.
        java.lang.Object arg17 = null;
    try {
         //-- read Object
        arg16 = (java.lang.Object)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
         //-- read Object
        arg17 = (java.lang.Object)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).setManagedPropertyValue(
            arg16, arg17
        );

        // Void methods write nothing to out; the unchanged response is still returned by the
        // shared return after the switch.
        break;
    }


    //void setManagedPropertyValues(java.lang.Object[], java.lang.Object[])
    case 35: {

    //-- deserialize input parameters
        java.lang.Object[] arg18 = null;
        // The result of readObject is cast to Object[]; a ClassCastException from a non-array
        // value is neither IOException nor ClassNotFoundException, so it leaves invoke unwrapped
        // rather than as UnmarshalException.
        java.lang.Object[] arg19 = null;
    try {
         //-- read Object[]
        arg18 = (java.lang.Object[])((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.Object;")));
         //-- read Object[]
        arg19 = (java.lang.Object[])((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.Object;")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).setManagedPropertyValues(
            arg18, arg19
        );

        break;
    }


    //void startGathering(java.lang.Object[], java.lang.Object[], weblogic.common.managedobject.GathererDef)
    case 36: {

    //-- deserialize input parameters
        java.lang.Object[] arg20 = null;
        java.lang.Object[] arg21 = null;
        weblogic.common.managedobject.GathererDef arg22 = null;
    // Three values are read in declared parameter order: two Object arrays, then the GathererDef.
    try {
         //-- read Object[]
        arg20 = (java.lang.Object[])((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.Object;")));
         //-- read Object[]
        arg21 = (java.lang.Object[])((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Ljava.lang.Object;")));
         //-- read GathererDef
        arg22 = (weblogic.common.managedobject.GathererDef)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.common.managedobject.GathererDef")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).startGathering(
            arg20, arg21, arg22
        );

        break;
    }


    //void stopGathering(weblogic.common.managedobject.GathererDef)
    case 37: {

    //-- deserialize input parameters
        weblogic.common.managedobject.GathererDef arg23 = null;
    // Identifier 37 reads one GathererDef, reusing gathererDefClass if identifier 36 already
    // loaded it, and the other way round.
    try {
         //-- read GathererDef
        arg23 = (weblogic.common.managedobject.GathererDef)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.gathererDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.common.managedobject.GathererDef")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).stopGathering(
            arg23
        );

        break;
    }


    //java.lang.String getCanonicalPath(java.lang.String)
    case 18: {

    //-- deserialize input parameters
        java.lang.String arg24 = null;
    // getCanonicalPath takes and returns plain strings, so both directions use the string read and
    // write calls with no class lookup.
    try {
         //-- read String
        arg24 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).getCanonicalPath(
            arg24
        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String getName(java.lang.String)
    case 20: {

    //-- deserialize input parameters
        java.lang.String arg25 = null;
    // Identifier 20 is getName with a path; identifier 21 is the no-argument getName, so the
    // request carries a string only for 20.
    try {
         //-- read String
        arg25 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).getName(
            arg25
        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String getName()
    case 21: {

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).getName(

        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        // Identifier 21 reads nothing from the request, so this write, after getName has already
        // run, is its only wrapped failure point.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String pathSeparator()
    case 23: {

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).pathSeparator(

        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        // pathSeparator and separator, identifiers 23 and 24, follow the same no-argument,
        // string-result shape as identifier 21.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String separator()
    case 24: {

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).separator(

        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //void createInputStream(java.lang.String, java.lang.String, int, int)
    case 32: {

    //-- deserialize input parameters
        java.lang.String arg26 = null;
        java.lang.String arg27 = null;
        // The -1 and null starting values never reach the call: every read either succeeds and
        // overwrites them or throws first.
        int arg28 = -1;
        int arg29 = -1;
    // The wire order is two strings then two ints; only position tells the values apart, so the
    // client must write them in exactly this order.
    try {
         //-- read String
        arg26 = ((WRMIInputStream) in).readString();
         //-- read String
        arg27 = ((WRMIInputStream) in).readString();
         //-- read int
        arg28 = ((WRMIInputStream) in).readInt();
         //-- read int
        arg29 = ((WRMIInputStream) in).readInt();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((T3FileSystemProxy) ref.getImplementation()).createInputStream(
            arg26, arg27, arg28, arg29
        );

        // createInputStream returns nothing, so no value is written to out for identifier 32.
        break;
    }


    //void createOutputStream(java.lang.String, java.lang.String, int)
    case 33: {

    //-- deserialize input parameters
        java.lang.String arg30 = null;
        java.lang.String arg31 = null;
        int arg32 = -1;
    // Same layout as identifier 32 without the last int: two strings, then one int.
    try {
         //-- read String
        arg30 = ((WRMIInputStream) in).readString();
         //-- read String
        arg31 = ((WRMIInputStream) in).readString();
         //-- read int
        arg32 = ((WRMIInputStream) in).readInt();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        ((T3FileSystemProxy) ref.getImplementation()).createOutputStream(
            arg30, arg31, arg32
        );

        break;
    }


    //long lastModified(java.lang.String)
    case 30: {

    //-- deserialize input parameters
        java.lang.String arg33 = null;
    try {
         //-- read String
        arg33 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        long retVal__ = ((T3FileSystemProxy) ref.getImplementation()).lastModified(
            arg33
        );

    //-- serialize return value
    try {
         //-- write long
        ((WRMIOutputStream) out).writeLong(retVal__);
    } catch (java.io.IOException ex) {
        // writeLong sends the full 64-bit result; identifiers 30 and 31 are the only cases with a
        // long return.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //long length(java.lang.String)
    case 31: {

    //-- deserialize input parameters
        java.lang.String arg34 = null;
    try {
         //-- read String
        arg34 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        long retVal__ = ((T3FileSystemProxy) ref.getImplementation()).length(
            arg34
        );

    //-- serialize return value
    try {
         //-- write long
        ((WRMIOutputStream) out).writeLong(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.String getParent(java.lang.String)
    case 22: {

    //-- deserialize input parameters
        java.lang.String arg35 = null;
    try {
         //-- read String
        arg35 = ((WRMIInputStream) in).readString();
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        java.lang.String retVal__ = ((T3FileSystemProxy) ref.getImplementation()).getParent(
            arg35
        );

    //-- serialize return value
    try {
         //-- write String
        ((WRMIOutputStream) out).writeString(retVal__);
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.Object getParentRelativeId()
    case 17: {

    //-- invoke method
        java.lang.Object retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getParentRelativeId(

        );

    //-- serialize return value
    try {
         //-- write Object
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        // The declared return type is Object, so the result is written against objectClass
        // whatever its runtime type.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.common.managedobject.BaseManagedPropertyDef getManagedProperty(java.lang.Object)
    case 26: {

    //-- deserialize input parameters
        java.lang.Object arg36 = null;
    // The lookup key is read as an Object, the same way as the arguments of identifiers 19, 25 and
    // 34.
    try {
         //-- read Object
        arg36 = (java.lang.Object)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        weblogic.common.managedobject.BaseManagedPropertyDef retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getManagedProperty(
            arg36
        );

    //-- serialize return value
    try {
         //-- write BaseManagedPropertyDef
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.common.managedobject.BaseManagedPropertyDef")));
    } catch (java.io.IOException ex) {
        // The result is written against the single-object BaseManagedPropertyDef class, not the
        // array class used by identifier 14.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //java.lang.Object getIconRepresentation()
    case 16: {

    //-- invoke method
        java.lang.Object retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getIconRepresentation(

        );

    //-- serialize return value
    try {
         //-- write Object
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.common.managedobject.BaseManagedObjectDef getManagedSubObject(java.lang.Object)
    case 25: {

    //-- deserialize input parameters
        java.lang.Object arg37 = null;
    try {
         //-- read Object
        arg37 = (java.lang.Object)((WRMIInputStream) in).readObject(WLSkel3t1466a1534514f293m1v393f4y6725.objectClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.objectClass : (WLSkel3t1466a1534514f293m1v393f4y6725.objectClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("java.lang.Object")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    } catch (java.lang.ClassNotFoundException ex) {
        throw new weblogic.rmi.UnmarshalException("error unmarshalling arguments", ex);
    }

    //-- invoke method
        weblogic.common.managedobject.BaseManagedObjectDef retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getManagedSubObject(
            arg37
        );

    //-- serialize return value
    try {
         //-- write BaseManagedObjectDef
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.common.managedobject.BaseManagedObjectDef")));
    } catch (java.io.IOException ex) {
        // Identifier 25 returns one BaseManagedObjectDef and uses baseManagedObjectDefClass;
        // identifier 13 returns an array and uses the separate array class field.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.utils.model.I18nStringDef getClassDisplayName()
    case 28: {

    //-- invoke method
        weblogic.utils.model.I18nStringDef retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getClassDisplayName(

        );

    //-- serialize return value
    try {
         //-- write I18nStringDef
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.utils.model.I18nStringDef")));
    } catch (java.io.IOException ex) {
        // Identifiers 28 and 29 both return I18nStringDef and share i18nStringDefClass, whichever
        // of them loads it first.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.utils.model.I18nStringDef getInstanceDisplayName()
    case 29: {

    //-- invoke method
        weblogic.utils.model.I18nStringDef retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getInstanceDisplayName(

        );

    //-- serialize return value
    try {
         //-- write I18nStringDef
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass : (WLSkel3t1466a1534514f293m1v393f4y6725.i18nStringDefClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("weblogic.utils.model.I18nStringDef")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.common.managedobject.BaseManagedPropertyDef[] getManagedProperties()
    case 14: {

    //-- invoke method
        weblogic.common.managedobject.BaseManagedPropertyDef[] retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getManagedProperties(

        );

    //-- serialize return value
    try {
         //-- write BaseManagedPropertyDef[]
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.basePropertyDefArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
    } catch (java.io.IOException ex) {
        // Array results are written against a class named in descriptor form [L...;, because
        // Class.forName resolves array types only by that form.
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.common.managedobject.InterfaceInfo[] getInterfaceInfo()
    case 15: {

    //-- invoke method
        weblogic.common.managedobject.InterfaceInfo[] retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getInterfaceInfo(

        );

    //-- serialize return value
    try {
         //-- write InterfaceInfo[]
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.interfaceInfoArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.interfaceInfoArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.interfaceInfoArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Lweblogic.common.managedobject.InterfaceInfo;")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    //weblogic.common.managedobject.BaseManagedObjectDef[] getManagedSubObjects()
    case 13: {

    //-- invoke method
        weblogic.common.managedobject.BaseManagedObjectDef[] retVal__ = ((weblogic.common.managedobject.ManagedObjectDef) ref.getImplementation()).getManagedSubObjects(

        );

    //-- serialize return value
    try {
         //-- write BaseManagedObjectDef[]
        ((WRMIOutputStream) out).writeObject(retVal__, WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefArrayClass != null ? WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefArrayClass : (WLSkel3t1466a1534514f293m1v393f4y6725.baseManagedObjectDefArrayClass = WLSkel3t1466a1534514f293m1v393f4y6725.loadClass("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
    } catch (java.io.IOException ex) {
        throw new weblogic.rmi.MarshalException("error marshalling return", ex);
    }

        break;
    }


    // Reached for any identifier outside 0 through 37, negatives included, before anything is read
    // or called.
    default:
        // methodInfo is inherited and supplies the identifier text for the message; the failure is
        // reported as an UnmarshalException, the same type as a bad argument, and no
        // implementation method runs.
        throw new weblogic.rmi.UnmarshalException("Method identifier [" + methodInfo(methodID) + "] out of range");
    }
    // Every successful case reaches here through its break; void cases return out with nothing
    // written to it.
    return out;
    }

   /**
    * Resolves a class by name for the lazily filled static fields; Class.forName with one argument
    * uses the class loader that defined this class.
    */
   static Class loadClass(String name) {
       try {
           return Class.forName(name);
       } catch (ClassNotFoundException e) {
           // The checked ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error,
           // so loadClass can sit inside the conditional expressions of the cases; the cases'
           // ClassNotFoundException handlers do not catch an Error, so it propagates out of
           // invoke.
           throw new java.lang.NoClassDefFoundError(e.getMessage());
       }
   }

}
