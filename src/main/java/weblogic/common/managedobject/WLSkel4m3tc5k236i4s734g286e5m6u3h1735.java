/*
 * Serves remote calls on the server side by extending the WebLogic RMI Skeleton: invoke takes a
 * method number, reads that method's arguments in order from the incoming request, and casts the
 * referenced implementation to ManagedObjectDef, TreeDef or RemoteHelpInfoDef. It then calls the
 * matching method and writes any result to the outgoing response. Class objects that tell the
 * streams which type to read or write are loaded lazily through loadClass and cached in static
 * fields that every call shares. Failures while reading arguments become UnmarshalException, and
 * failures while writing a result become MarshalException.
 */
package weblogic.common.managedobject;

import java.io.IOException;

import weblogic.rmi.MarshalException;
import weblogic.rmi.UnmarshalException;
import weblogic.rmi.extensions.IncomingRequest;
import weblogic.rmi.extensions.OutgoingResponse;
import weblogic.rmi.extensions.ServerObjectReference;
import weblogic.rmi.extensions.Skeleton;
import weblogic.rmi.extensions.WRMIInputStream;
import weblogic.rmi.extensions.WRMIOutputStream;
import weblogic.utils.model.I18nStringDef;

public final class WLSkel4m3tc5k236i4s734g286e5m6u3h1735 extends Skeleton {
	private static final boolean verbose_methods = false;
	/**
	 * Holds the same value, 4, that get_weblogic_template_version returns as a literal, so a
	 * change to one should be matched in the other.
	 */
	static final int WEBLOGIC_TEMPLATE_VERSION = 4;
	/**
	 * Each of these cached Class fields starts null and is filled by loadClass the first time a
	 * case needs it. Two threads arriving at once can both load it and both store it.
	 */
	static Class baseManagedObjectDefArrayClass;
	static Class baseManagedPropertyDefArrayClass;
	static Class interfaceInfoArrayClass;
	static Class treeDefArrayClass;
	static Class objectClass;
	static Class baseManagedObjectDefClass;
	static Class baseManagedPropertyDefClass;
	static Class helpSetDefClass;
	static Class i18nStringDefClass;
	static Class objectArrayClass;
	static Class gathererDefClass;

	protected final int get_weblogic_template_version() {
		return 4;
	}

	// Dispatches the remote call identified by methodId to the server-side implementation.
	public OutgoingResponse invoke(ServerObjectReference reference, int methodId, IncomingRequest request, OutgoingResponse response) throws Throwable {
		// The argument and result holders are declared once outside the switch so that cases can
		// reuse them.
		Object arg1 = null;
		Object arg2 = null;
		Object[] arrayArg2 = null;
		BaseManagedObjectDef[] subObjects;
		BaseManagedPropertyDef[] properties;
		InterfaceInfo[] interfaceInfo;
		TreeDef[] childNodes;
		Object result;
		BaseManagedObjectDef subObject;
		BaseManagedPropertyDef property;
		HelpSetDef helpSet;
		I18nStringDef displayName;
		Object[] arrayArg1;
		GathererDef gatherer;
		// Each number selects one remote method. A case casts the implementation to the interface
		// that declares that method, so a wrong object type ends in ClassCastException instead of
		// a marshalling error.
		switch(methodId) {
		case 0:
			// The result arrives boxed and is unboxed on the write below, so a null return would
			// throw NullPointerException before anything is written.
			result = ((TreeDef)reference.getImplementation()).getDisplayDescending();
			try {
				((WRMIOutputStream)response).writeBoolean(((Boolean)result).booleanValue());
				// A break inside the try leaves the switch only after the write has succeeded, and
				// control then reaches the shared return of response.
				break;
			} catch (IOException e) {
				// Only IOException from the write is wrapped; exceptions thrown by the
				// implementation call itself propagate unwrapped out of invoke.
				throw new MarshalException("error marshalling return", e);
			}
		case 1:
			subObjects = ((ManagedObjectDef)reference.getImplementation()).getManagedSubObjects();
			try {
				((WRMIOutputStream)response).writeObject(subObjects, baseManagedObjectDefArrayClass != null ? baseManagedObjectDefArrayClass : (baseManagedObjectDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedObjectDef;")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 2:
			properties = ((ManagedObjectDef)reference.getImplementation()).getManagedProperties();
			try {
				((WRMIOutputStream)response).writeObject(properties, baseManagedPropertyDefArrayClass != null ? baseManagedPropertyDefArrayClass : (baseManagedPropertyDefArrayClass = loadClass("[Lweblogic.common.managedobject.BaseManagedPropertyDef;")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 3:
			interfaceInfo = ((ManagedObjectDef)reference.getImplementation()).getInterfaceInfo();
			try {
				((WRMIOutputStream)response).writeObject(interfaceInfo, interfaceInfoArrayClass != null ? interfaceInfoArrayClass : (interfaceInfoArrayClass = loadClass("[Lweblogic.common.managedobject.InterfaceInfo;")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 4:
			childNodes = ((TreeDef)reference.getImplementation()).getChildNodes();
			try {
				((WRMIOutputStream)response).writeObject(childNodes, treeDefArrayClass != null ? treeDefArrayClass : (treeDefArrayClass = loadClass("[Lweblogic.common.managedobject.TreeDef;")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 5:
			result = ((ManagedObjectDef)reference.getImplementation()).getIconRepresentation();
			try {
				((WRMIOutputStream)response).writeObject(result, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 6:
			result = ((ManagedObjectDef)reference.getImplementation()).getParentRelativeId();
			try {
				((WRMIOutputStream)response).writeObject(result, objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 7:
			try {
				// The single argument is read with Object as its type hint. Both IOException and
				// ClassNotFoundException become the same UnmarshalException, keeping the cause.
				arg1 = ((WRMIInputStream)request).readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			// The returned value is cast to String for writeString, so getHelpId's result must be
			// a String or null.
			result = ((RemoteHelpInfoDef)reference.getImplementation()).getHelpId(arg1);

			try {
				((WRMIOutputStream)response).writeString((String)result);
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 8:
			try {
				arg1 = ((WRMIInputStream)request).readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			// The argument read above is passed through unchanged as the lookup key for one
			// sub-object.
			subObject = ((ManagedObjectDef)reference.getImplementation()).getManagedSubObject(arg1);

			try {
				((WRMIOutputStream)response).writeObject(subObject, baseManagedObjectDefClass != null ? baseManagedObjectDefClass : (baseManagedObjectDefClass = loadClass("weblogic.common.managedobject.BaseManagedObjectDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 9:
			try {
				arg1 = ((WRMIInputStream)request).readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			// This works like case 8 but fetches a single property definition for the given key.
			property = ((ManagedObjectDef)reference.getImplementation()).getManagedProperty(arg1);

			try {
				((WRMIOutputStream)response).writeObject(property, baseManagedPropertyDefClass != null ? baseManagedPropertyDefClass : (baseManagedPropertyDefClass = loadClass("weblogic.common.managedobject.BaseManagedPropertyDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 10:
			// This call takes no arguments, so nothing is read from the request before it.
			helpSet = ((RemoteHelpInfoDef)reference.getImplementation()).getHelpSet();

			try {
				((WRMIOutputStream)response).writeObject(helpSet, helpSetDefClass != null ? helpSetDefClass : (helpSetDefClass = loadClass("weblogic.common.managedobject.HelpSetDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 11:
			// Cases 11, 12 and 13 share displayName and the cached I18nStringDef class. They
			// differ only in the interface cast and the getter they call.
			displayName = ((ManagedObjectDef)reference.getImplementation()).getClassDisplayName();

			try {
				((WRMIOutputStream)response).writeObject(displayName, i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 12:
			displayName = ((ManagedObjectDef)reference.getImplementation()).getInstanceDisplayName();

			try {
				((WRMIOutputStream)response).writeObject(displayName, i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 13:
			displayName = ((TreeDef)reference.getImplementation()).getNodeDisplayName();

			try {
				((WRMIOutputStream)response).writeObject(displayName, i18nStringDefClass != null ? i18nStringDefClass : (i18nStringDefClass = loadClass("weblogic.utils.model.I18nStringDef")));
				break;
			} catch (IOException e) {
				throw new MarshalException("error marshalling return", e);
			}
		case 14:
			try {
				// The two reads run in order: the first value becomes arg1 and the second arg2.
				// The stream must hold them in that same order.
				arg1 = ((WRMIInputStream)request).readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
				arg2 = ((WRMIInputStream)request).readObject(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((ManagedObjectDef)reference.getImplementation()).setManagedPropertyValue(arg1, arg2);
			// These setters return nothing, so no value is written and the response is returned as
			// it was received.
			break;
		case 15:
			try {
				// Each value is read with Object[] as its hint and then cast. A stream holding
				// some other non-null type would throw ClassCastException here, which the catch
				// blocks do not wrap.
				arrayArg1 = (Object[])((WRMIInputStream)request).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
				// This second array is read straight after the first and passed as the second
				// parameter. Any pairing between the two arrays is left to
				// setManagedPropertyValues.
				arrayArg2 = (Object[])((WRMIInputStream)request).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((ManagedObjectDef)reference.getImplementation()).setManagedPropertyValues(arrayArg1, arrayArg2);
			break;
		case 16:
			try {
				arrayArg1 = (Object[])((WRMIInputStream)request).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
				arrayArg2 = (Object[])((WRMIInputStream)request).readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")));
				// The gatherer is read third, after both arrays, and is cast to GathererDef like
				// the arrays are cast to Object[].
				gatherer = (GathererDef)((WRMIInputStream)request).readObject(gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((ManagedObjectDef)reference.getImplementation()).startGathering(arrayArg1, arrayArg2, gatherer);
			break;
		case 17:
			try {
				// Stopping reads only the gatherer, which is handed to stopGathering.
				gatherer = (GathererDef)((WRMIInputStream)request).readObject(gathererDefClass != null ? gathererDefClass : (gathererDefClass = loadClass("weblogic.common.managedobject.GathererDef")));
			} catch (IOException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			} catch (ClassNotFoundException e) {
				throw new UnmarshalException("error unmarshalling arguments", e);
			}

			((ManagedObjectDef)reference.getImplementation()).stopGathering(gatherer);
			break;
		default:
			// Any number outside 0 to 17 is reported as an UnmarshalException whose message
			// includes the text that methodInfo gives for that number.
			throw new UnmarshalException("Method identifier [" + this.methodInfo(methodId) + "] out of range");
		}

		// The same response object passed in is returned, now holding whatever the selected case
		// wrote.
		return response;
	}

	/**
	 * Resolves a class by name, and for array types by their descriptor, through Class.forName. A
	 * missing class is rethrown as NoClassDefFoundError, an unchecked Error carrying the original
	 * message, so the inline caching expressions that call this method raise no checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
