/*
 * Serves remote calls on a managed-object definition. invoke receives a method number and an
 * incoming request, and reads any arguments from the request stream. It casts the server
 * reference's implementation to ManagedObjectDef or RemoteHelpInfoDef, calls the matching method
 * and writes any result to the response stream. Class objects passed to the streams as declared
 * types are resolved on first use through classForName and cached in static fields shared by every
 * case and every call. Stream IOExceptions become UnmarshalException when reading arguments and
 * MarshalException when writing results, while exceptions thrown by the implementation propagate
 * out of invoke unchanged.
 */
package weblogic.common.managedobject;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.model.I18nStringDef;

public final class WLSkel4s2u685o2j2t4n5j5e263h4124q4q4e extends Skeleton {
    private static final boolean verboseMethods = false;

    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, which is an Error.
     * Callers in the switch therefore need no handler for it, and the catch blocks around
     * readObject do not intercept it, so a missing class surfaces as an error rather than as an
     * UnmarshalException.
     */
    private static Class classForName(String t) {
        try {
            return     Class.forName(t);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Each of these Class caches starts null and is filled the first time a case needs that type.
     * The null check and the assignment are not synchronized, so two threads may both resolve the
     * same name before either stores it. Array types are named in the JVM descriptor form that
     * Class.forName accepts, for example "[Ljava.lang.Object;" for Object[].
     */
    static Class baseManagedObjectDefArrayClass;
    static Class baseManagedPropertyDefArrayClass;
    static Class interfaceInfoArrayClass;
    static Class objectClass;
    static Class baseManagedObjectDefClass;
    static Class baseManagedPropertyDefClass;
    static Class helpSetDefClass;
    static Class i18nStringDefClass;
    static Class objectArrayClass;
    static Class gathererDefClass;

    /**
    * Returns the template version number for this skeleton.
    */
    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
    * Invokes the remote method with the given number on the implementation.
    *
    * @param   _wl_ref Reference to the object that implements the remote methods
    *
    * @param   method  Method number
    *
    * @param   in      Input stream containing the incoming marshalled arguments
    *
    * @param   out     Output stream the return value is written to
    *
    * @return  Output stream containing the return value from the method
    */
    public OutgoingResponse invoke(ServerObjectReference _wl_ref, int method, IncomingRequest in, OutgoingResponse out)
      throws Throwable {
        // The number selects exactly one operation, and any value outside 0 to 14 reaches default.
        // Cases 0 to 4 and 8 to 10 read nothing from the request, and cases 11 to 14 write nothing
        // to the response.
        switch(method) { 
            case 0: {
                  // The cast throws ClassCastException if the implementation is not a
                  // ManagedObjectDef. Cases 5 and 8 cast to RemoteHelpInfoDef instead, so the
                  // implementation must implement whichever interface the called number expects.
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  BaseManagedObjectDef[] _wl_result0 =
                   impl.getManagedSubObjects();
                  // The declared array class is passed with the value so the output stream knows
                  // the static type being written. An IOException here is reported as a
                  // MarshalException carrying the original cause.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result0,
                    baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass=classForName("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 1: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  BaseManagedPropertyDef[] _wl_result1 =
                   impl.getManagedProperties();
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result1,
                    baseManagedPropertyDefArrayClass != null ? baseManagedPropertyDefArrayClass : (baseManagedPropertyDefArrayClass=classForName("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 2: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  InterfaceInfo[] _wl_result2 =
                   impl.getInterfaceInfo();
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result2,
                    interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass=classForName("[Lweblogic.common.managedobject.InterfaceInfo;")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 3: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  Object _wl_result3 =
                   impl.getIconRepresentation();
                  // Object is the declared type, so the stream receives no narrower type
                  // information for the icon value than its runtime class.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result3,
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 4: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  Object _wl_result4 =
                   impl.getParentRelativeId();
                  // Shares the objectClass cache with cases 3, 5, 6 and 7, so whichever of them
                  // runs first performs the lookup.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result4,
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 5: {
                  Object obj0;
                  // The argument is read before the implementation is fetched, so a malformed
                  // request fails with UnmarshalException without touching the implementation. The
                  // IOException and ClassNotFoundException handlers produce the same message.
                  try{ obj0 = ((WRMIInputStream)in).readObject(
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  RemoteHelpInfoDef impl = (RemoteHelpInfoDef)_wl_ref.getImplementation();
                  String _wl_result5 =
                   impl.getHelpId(obj0);
                  // A String result uses writeString rather than writeObject, so no declared class
                  // is needed for it.
                  try{ ((WRMIOutputStream)out).writeString(_wl_result5);
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 6: {
                  Object obj0;
                  // Reads the key that getManagedSubObject uses to pick one sub-object; the key
                  // travels as a plain Object.
                  try{ obj0 = ((WRMIInputStream)in).readObject(
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  BaseManagedObjectDef _wl_result6 =
                   impl.getManagedSubObject(obj0);
                  // The single-object result is written with the element class
                  // BaseManagedObjectDef, not the array class used in case 0.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result6,
                    baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass=classForName("weblogic.common.managedobject.BaseManagedObjectDef")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 7: {
                  Object obj0;
                  try{ obj0 = ((WRMIInputStream)in).readObject(
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  BaseManagedPropertyDef _wl_result7 =
                   impl.getManagedProperty(obj0);
                  // Mirrors case 6 but for properties, writing with the BaseManagedPropertyDef
                  // class cache.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result7,
                    baseManagedPropertyDefClass != null ? baseManagedPropertyDefClass : (baseManagedPropertyDefClass=classForName("weblogic.common.managedobject.BaseManagedPropertyDef")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 8: {
                  // Like case 5, this case needs a RemoteHelpInfoDef, not a ManagedObjectDef.
                  RemoteHelpInfoDef impl = (RemoteHelpInfoDef)_wl_ref.getImplementation();
                  HelpSetDef _wl_result8 =
                   impl.getHelpSet();
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result8,
                    helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass=classForName("weblogic.common.managedobject.HelpSetDef")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 9: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  I18nStringDef _wl_result9 =
                   impl.getClassDisplayName();
                  // Cases 9 and 10 share the i18nStringDefClass cache, since both return an
                  // I18nStringDef.
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result9,
                    i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass=classForName("weblogic.utils.model.I18nStringDef")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 10: {
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  I18nStringDef _wl_result10 =
                   impl.getInstanceDisplayName();
                  try{ ((WRMIOutputStream)out).writeObject(_wl_result10,
                    i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass=classForName("weblogic.utils.model.I18nStringDef")));
                  } catch(java.io.IOException e) { throw new MarshalException("error marshalling return", e); }
                  
                  break;
            }

            case 11: {
                  Object obj0;
                  Object obj1;
                  // Both arguments are read in sequence from the same stream, so obj0 must be the
                  // first value the caller wrote and obj1 the second. One try covers both reads,
                  // so a failure on either gives the same exception.
                  try{ obj0 = ((WRMIInputStream)in).readObject(
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  obj1 = ((WRMIInputStream)in).readObject(
                    objectClass != null ? objectClass : (objectClass=classForName("java.lang.Object")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  // The method returns nothing, so no value is written and the response goes back
                  // with only what the RMI layer adds.
                  impl.setManagedPropertyValue(obj0, obj1);
                  break;
            }

            case 12: {
                  Object[] obj0;
                  Object[] obj1;
                  // The stream is asked for an Object[], and the result is cast. A value of
                  // another runtime type would raise ClassCastException outside the try, not an
                  // UnmarshalException.
                  try{ obj0 = (Object[])((WRMIInputStream)in).readObject(
                    objectArrayClass != null ? objectArrayClass : (objectArrayClass=classForName("[Ljava.lang.Object;")));
                  obj1 = (Object[])((WRMIInputStream)in).readObject(
                    objectArrayClass != null ? objectArrayClass : (objectArrayClass=classForName("[Ljava.lang.Object;")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  // Receives the two arrays in the order they were read. Any agreement between
                  // their lengths is left to setManagedPropertyValues.
                  impl.setManagedPropertyValues(obj0, obj1);
                  break;
            }

            case 13: {
                  Object[] obj0;
                  Object[] obj1;
                  GathererDef obj2;
                  // Three arguments are read in this fixed order: two Object arrays, then a
                  // GathererDef. A sender that writes them in another order breaks the casts or
                  // the read.
                  try{ obj0 = (Object[])((WRMIInputStream)in).readObject(
                    objectArrayClass != null ? objectArrayClass : (objectArrayClass=classForName("[Ljava.lang.Object;")));
                  obj1 = (Object[])((WRMIInputStream)in).readObject(
                    objectArrayClass != null ? objectArrayClass : (objectArrayClass=classForName("[Ljava.lang.Object;")));
                  // The GathererDef cast happens on the value returned by readObject. As with the
                  // array casts, a mismatch throws ClassCastException rather than being wrapped.
                  obj2 = (GathererDef)((WRMIInputStream)in).readObject(
                    gathererDefClass != null ? gathererDefClass : (gathererDefClass=classForName("weblogic.common.managedobject.GathererDef")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  impl.startGathering(obj0, obj1, obj2);
                  break;
            }

            case 14: {
                  GathererDef obj0;
                  // Reads the same kind of GathererDef that case 13 passed to startGathering, so
                  // the implementation can match the stop request to a started gathering.
                  try{ obj0 = (GathererDef)((WRMIInputStream)in).readObject(
                    gathererDefClass != null ? gathererDefClass : (gathererDefClass=classForName("weblogic.common.managedobject.GathererDef")));
                  } catch(java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments",e);
                  } catch(java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments",e); }
                  
                  ManagedObjectDef impl = (ManagedObjectDef)_wl_ref.getImplementation();
                  // Like cases 11 to 13, this is a void call, and any exception it throws
                  // propagates directly from invoke.
                  impl.stopGathering(obj0);
                  break;
            }

            default: {
                // An unknown number is treated as a bad request. The message embeds methodInfo's
                // description of the number rather than the raw int.
                throw new UnmarshalException("Method identifier [" + methodInfo(method) + "] out of range");
            }
        }
        // Returns the same response object that was passed in. All writes went into it through the
        // WRMIOutputStream cast, so out must be a WRMIOutputStream whenever a case writes a
        // result.
        return out;
    }
}
