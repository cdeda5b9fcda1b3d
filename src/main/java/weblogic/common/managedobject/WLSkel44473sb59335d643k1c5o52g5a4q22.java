/*
 * Handles remote calls on one server object that is treated, depending on the method number, as a
 * ManagedObjectDef, a jdbc Pool or a RemoteHelpInfoDef. invoke switches on numbers 0 to 25 and
 * reads any arguments from the request stream in order. It casts the implementation to the
 * interface that owns the method, calls it, and writes any result to the response stream before
 * returning that stream. The numbering and the argument order must agree with the code that builds
 * these requests. Class objects used to type the stream reads and writes are looked up on first
 * use and cached in static fields.
 */
package weblogic.common.managedobject;

import java.util.Properties;

import weblogic.jdbc.common.Pool;
import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.model.I18nStringDef;

public final class WLSkel44473sb59335d643k1c5o52g5a4q22 extends Skeleton {
   private static final boolean verbose_methods = false;
   static final int WEBLOGIC_TEMPLATE_VERSION = 4;
   protected final int get_weblogic_template_version() {
       return 4;
   }


   /**
    * Locals for all cases are declared up front, and each is assigned only in its own case. The
    * object behind $omi_ref must implement the interface cast in the chosen case, or the cast
    * throws ClassCastException. Exceptions thrown by the called method are not caught here and
    * leave invoke as they are; only stream failures are wrapped.
    */
   public OutgoingResponse invoke(ServerObjectReference $omi_ref, int $omi_methodNumber, IncomingRequest $omi_in, OutgoingResponse $omi_out) throws java.lang.Throwable {
   BaseManagedObjectDef[] _RMI_return_0;
   BaseManagedPropertyDef[] _RMI_return_1;
   InterfaceInfo[] _RMI_return_2;
   Object _RMI_return_3;
   Object _RMI_return_4;
   Object _RMI_return_5;
   Object _RMI_return_6;
   Object _RMI_return_7;
   Object arg2;
   String _RMI_return_8;
   Properties _RMI_return_9;
   Object arg3;
   BaseManagedObjectDef _RMI_return_10;
   Object arg4;
   BaseManagedPropertyDef _RMI_return_11;
   HelpSetDef _RMI_return_12;
   I18nStringDef _RMI_return_13;
   I18nStringDef _RMI_return_14;
   Object arg5;
   Object arg6;
   Object[] arg7;
   Object[] arg8;
   Object[] arg9;
   Object[] arg10;
   GathererDef arg11;
   GathererDef arg12;
           switch ($omi_methodNumber) {
               // Cases 0 to 4 take no arguments and read from the ManagedObjectDef view. The array
               // class names use the descriptor form, for example
               // [Lweblogic.common.managedobject.BaseManagedObjectDef;, which Class.forName
               // accepts for array types.
               case 0:
                   // getManagedSubObjects
                   _RMI_return_0 = ((ManagedObjectDef)$omi_ref.getImplementation()).getManagedSubObjects();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_0, baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass = classForName("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
                       // The break runs only after the write succeeds. On IOException the catch
                       // throws instead, so control never falls into the next case.
                       break;
                   } catch (java.io.IOException _RMI_ex_0) {
                      throw new MarshalException("error marshalling return", _RMI_ex_0);
                   }
               case 1:
                   // getManagedProperties
                   _RMI_return_1 = ((ManagedObjectDef)$omi_ref.getImplementation()).getManagedProperties();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_1, basePropertyDefArrayClass != null ? basePropertyDefArrayClass : (basePropertyDefArrayClass = classForName("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
                       break;
                   } catch (java.io.IOException _RMI_ex_1) {
                      throw new MarshalException("error marshalling return", _RMI_ex_1);
                   }
               // getInterfaceInfo returns an array that is written typed as InterfaceInfo[], using
               // its own cached array class.
               case 2:
                   // getInterfaceInfo
                   _RMI_return_2 = ((ManagedObjectDef)$omi_ref.getImplementation()).getInterfaceInfo();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_2, interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass = classForName("[Lweblogic.common.managedobject.InterfaceInfo;")));
                       break;
                   } catch (java.io.IOException _RMI_ex_2) {
                      throw new MarshalException("error marshalling return", _RMI_ex_2);
                   }
               // getIconRepresentation and getParentRelativeId return plain Object, so both are
               // written with the shared objectClass.
               case 3:
                   // getIconRepresentation
                   _RMI_return_3 = ((ManagedObjectDef)$omi_ref.getImplementation()).getIconRepresentation();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_3, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       break;
                   } catch (java.io.IOException _RMI_ex_3) {
                      throw new MarshalException("error marshalling return", _RMI_ex_3);
                   }
               case 4:
                   // getParentRelativeId
                   _RMI_return_4 = ((ManagedObjectDef)$omi_ref.getImplementation()).getParentRelativeId();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_4, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       break;
                   } catch (java.io.IOException _RMI_ex_4) {
                      throw new MarshalException("error marshalling return", _RMI_ex_4);
                   }
               // Cases 5 to 7 call reservation methods on the Pool view, and each result is
               // written as a plain Object.
               case 5:
                   // reserve
                   _RMI_return_5 = ((Pool)$omi_ref.getImplementation()).reserve();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_5, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       break;
                   } catch (java.io.IOException _RMI_ex_5) {
                      throw new MarshalException("error marshalling return", _RMI_ex_5);
                   }
               case 6:
                   // reserveNoWait
                   _RMI_return_6 = ((Pool)$omi_ref.getImplementation()).reserveNoWait();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_6, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       break;
                   } catch (java.io.IOException _RMI_ex_6) {
                      throw new MarshalException("error marshalling return", _RMI_ex_6);
                   }
               case 7:
                   // reserveWaitSecs
                   int arg1;
                   // unmarshal arguments
                   try {
                       // The wait time arrives as a raw int. A request carrying 30, for example,
                       // becomes reserveWaitSecs(30) on the next call.
                       arg1 = ((WRMIInputStream)$omi_in).readInt();
                   } catch (java.io.IOException _RMI_ex_7) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_7);
                   }
                   _RMI_return_7 = ((Pool)$omi_ref.getImplementation()).reserveWaitSecs(arg1);
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_7, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       break;
                   } catch (java.io.IOException _RMI_ex_8) {
                      throw new MarshalException("error marshalling return", _RMI_ex_8);
                   }
               // The help key arrives as any Object. IOException and ClassNotFoundException on the
               // read both become UnmarshalException.
               case 8:
                   // getHelpId

                   // unmarshal arguments
                   try {
                       arg2 = ((WRMIInputStream)$omi_in).readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                   } catch (java.io.IOException _RMI_ex_9) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_9);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_10) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_10);
                   }
                   // This result is written with writeString rather than writeObject, so the
                   // requesting side must read it back as a string.
                   _RMI_return_8 = ((RemoteHelpInfoDef)$omi_ref.getImplementation()).getHelpId(arg2);
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeString(_RMI_return_8);
                       break;
                   } catch (java.io.IOException _RMI_ex_11) {
                      throw new MarshalException("error marshalling return", _RMI_ex_11);
                   }
               // Of the Pool methods here, getProperties is the one whose result is written typed
               // as java.util.Properties.
               case 9:
                   // getProperties
                   _RMI_return_9 = ((Pool)$omi_ref.getImplementation()).getProperties();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_9, propertiesClass != null ? propertiesClass : (propertiesClass = classForName("java.util.Properties")));
                       break;
                   } catch (java.io.IOException _RMI_ex_12) {
                      throw new MarshalException("error marshalling return", _RMI_ex_12);
                   }
               // Cases 10 and 11 read one key as Object. They pass it to the lookup and write the
               // single BaseManagedObjectDef or BaseManagedPropertyDef it returns.
               case 10:
                   // getManagedSubObject

                   // unmarshal arguments
                   try {
                       arg3 = ((WRMIInputStream)$omi_in).readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                   } catch (java.io.IOException _RMI_ex_13) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_13);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_14) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_14);
                   }
                   _RMI_return_10 = ((ManagedObjectDef)$omi_ref.getImplementation()).getManagedSubObject(arg3);
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_10, baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = classForName("weblogic.common.managedobject.BaseManagedObjectDef")));
                       break;
                   } catch (java.io.IOException _RMI_ex_15) {
                      throw new MarshalException("error marshalling return", _RMI_ex_15);
                   }
               case 11:
                   // getManagedProperty

                   // unmarshal arguments
                   try {
                       arg4 = ((WRMIInputStream)$omi_in).readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                   } catch (java.io.IOException _RMI_ex_16) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_16);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_17) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_17);
                   }
                   _RMI_return_11 = ((ManagedObjectDef)$omi_ref.getImplementation()).getManagedProperty(arg4);
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_11, basePropertyDefClass != null ? basePropertyDefClass : (basePropertyDefClass = classForName("weblogic.common.managedobject.BaseManagedPropertyDef")));
                       break;
                   } catch (java.io.IOException _RMI_ex_18) {
                      throw new MarshalException("error marshalling return", _RMI_ex_18);
                   }
               // Like case 8, this case uses the RemoteHelpInfoDef view of the same
               // implementation.
               case 12:
                   // getHelpSet
                   _RMI_return_12 = ((RemoteHelpInfoDef)$omi_ref.getImplementation()).getHelpSet();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_12, helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass = classForName("weblogic.common.managedobject.HelpSetDef")));
                       break;
                   } catch (java.io.IOException _RMI_ex_19) {
                      throw new MarshalException("error marshalling return", _RMI_ex_19);
                   }
               // Cases 13 and 14 both return I18nStringDef and share the cached
               // i18nStringDefClass.
               case 13:
                   // getClassDisplayName
                   _RMI_return_13 = ((ManagedObjectDef)$omi_ref.getImplementation()).getClassDisplayName();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_13, i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = classForName("weblogic.utils.model.I18nStringDef")));
                       break;
                   } catch (java.io.IOException _RMI_ex_20) {
                      throw new MarshalException("error marshalling return", _RMI_ex_20);
                   }
               case 14:
                   // getInstanceDisplayName
                   _RMI_return_14 = ((ManagedObjectDef)$omi_ref.getImplementation()).getInstanceDisplayName();
                   // marshal return
                   try {
                       ((WRMIOutputStream)$omi_out).writeObject(_RMI_return_14, i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = classForName("weblogic.utils.model.I18nStringDef")));
                       break;
                   } catch (java.io.IOException _RMI_ex_21) {
                      throw new MarshalException("error marshalling return", _RMI_ex_21);
                   }
               // Cases 15 to 18 and 21 to 23 are no-argument Pool operations with no result.
               // Nothing is written, so the response goes back with no payload.
               case 15:
                   // disableDroppingUsers
                   ((Pool)$omi_ref.getImplementation()).disableDroppingUsers();


                   break;

               case 16:
                   // disableFreezingUsers
                   ((Pool)$omi_ref.getImplementation()).disableFreezingUsers();


                   break;

               case 17:
                   // enable
                   ((Pool)$omi_ref.getImplementation()).enable();


                   break;

               case 18:
                   // reset
                   ((Pool)$omi_ref.getImplementation()).reset();


                   break;

               // The two Objects are read in sequence and passed in that order. The first value
               // read becomes the first argument of setManagedPropertyValue, and the second value
               // becomes the second.
               case 19:
                   // setManagedPropertyValue

                   // unmarshal arguments
                   try {
                       arg5 = ((WRMIInputStream)$omi_in).readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                       arg6 = ((WRMIInputStream)$omi_in).readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                   } catch (java.io.IOException _RMI_ex_22) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_22);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_23) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_23);
                   }
                   ((ManagedObjectDef)$omi_ref.getImplementation()).setManagedPropertyValue(arg5, arg6);


                   break;

               case 20:
                   // setManagedPropertyValues

                   // unmarshal arguments
                   try {
                       // Both reads go through the shared objectArrayClass and are cast to
                       // Object[]. They are passed in read order to setManagedPropertyValues.
                       arg7 = (Object[]) ((WRMIInputStream)$omi_in).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
                       arg8 = (Object[]) ((WRMIInputStream)$omi_in).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
                   } catch (java.io.IOException _RMI_ex_24) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_24);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_25) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_25);
                   }
                   ((ManagedObjectDef)$omi_ref.getImplementation()).setManagedPropertyValues(arg7, arg8);


                   break;

               case 21:
                   // shrink
                   ((Pool)$omi_ref.getImplementation()).shrink();


                   break;

               case 22:
                   // shutdownHard
                   ((Pool)$omi_ref.getImplementation()).shutdownHard();


                   break;

               case 23:
                   // shutdownSoft
                   ((Pool)$omi_ref.getImplementation()).shutdownSoft();


                   break;

               // Two Object[] values are read first, then a GathererDef, and all three must come
               // in that order. Case 25 reads only the GathererDef.
               case 24:
                   // startGathering

                   // unmarshal arguments
                   try {
                       arg9 = (Object[]) ((WRMIInputStream)$omi_in).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
                       arg10 = (Object[]) ((WRMIInputStream)$omi_in).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")));
                       // The value read is cast to GathererDef, so a value of another type fails
                       // the cast with ClassCastException.
                       arg11 = (GathererDef) ((WRMIInputStream)$omi_in).readObject(gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")));
                   } catch (java.io.IOException _RMI_ex_26) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_26);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_27) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_27);
                   }
                   ((ManagedObjectDef)$omi_ref.getImplementation()).startGathering(arg9, arg10, arg11);


                   break;

               case 25:
                   // stopGathering

                   // unmarshal arguments
                   try {
                       arg12 = (GathererDef) ((WRMIInputStream)$omi_in).readObject(gathererDefClass != null ? gathererDefClass : (gathererDefClass = classForName("weblogic.common.managedobject.GathererDef")));
                   } catch (java.io.IOException _RMI_ex_28) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_28);
                   } catch (java.lang.ClassNotFoundException _RMI_ex_29) {
                      throw new UnmarshalException("error unmarshalling arguments", _RMI_ex_29);
                   }
                   ((ManagedObjectDef)$omi_ref.getImplementation()).stopGathering(arg12);


                   break;

               default:
                   // Any number outside 0 to 25 ends here, with methodInfo supplying the text of
                   // the message.
                   throw new UnmarshalException("Method identifier [" + methodInfo($omi_methodNumber) + "] out of range");
           }
           // Reached only through a break, carrying whatever the chosen case wrote, or nothing for
           // the void cases.
           return $omi_out;
   }


   /**
    * Each cached Class is shared by every case that reads or writes that type. objectClass and
    * objectArrayClass serve several cases each. A null field means the lookup has not run yet.
    */
   static java.lang.Class baseManagedObjectDefArrayClass;
   static java.lang.Class basePropertyDefArrayClass;
   static java.lang.Class interfaceInfoArrayClass;
   static java.lang.Class objectClass;
   static java.lang.Class propertiesClass;
   static java.lang.Class baseManagedObjectDefClass;
   static java.lang.Class basePropertyDefClass;
   static java.lang.Class helpSetDefClass;
   static java.lang.Class i18nStringDefClass;
   static java.lang.Class objectArrayClass;
   static java.lang.Class gathererDefClass;
   /**
    * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class surfaces as an Error
    * from whichever case first needs it.
    */
   static java.lang.Class classForName(String c) {
       try {
           return java.lang.Class.forName(c);
       } catch (java.lang.ClassNotFoundException e) {
           throw new java.lang.NoClassDefFoundError(e.getMessage());
       }
   }
}
