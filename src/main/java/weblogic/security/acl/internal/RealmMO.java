/*
 * Exposes a ListableRealm as a managed object whose sub-objects are one AclMO per ACL, sorted. Its
 * properties are the realm's users and permissions as sorted string lists. When the server config
 * gives weblogic.security.realmClass a value, the CachingRealm cache settings follow them. The
 * constructor builds the static cache definitions once with readWrite false. getManagedProperties
 * lays props out as Users, Permissions, static cache entries, then live cache entries, and stores
 * cacheValues with it. getManagedProperty depends on that layout: it calls getManagedProperties
 * first while props is null, and refreshes a matching cache entry from the realm before returning
 * it.
 */
package weblogic.security.acl.internal;

import java.security.acl.Acl;
import java.util.Enumeration;
import java.util.Vector;

import weblogic.common.internal.QuickSort;
import weblogic.common.internal.Sortable;
import weblogic.common.managedobject.BaseManagedObjectDef;
import weblogic.common.managedobject.BaseManagedPropertyDef;
import weblogic.common.managedobject.DisplayTypeDictionary;
import weblogic.common.managedobject.InfoManagedProperty;
import weblogic.common.managedobject.InterfaceInfo;
import weblogic.common.managedobject.ManagedObject;
import weblogic.common.managedobject.ManagedProperty;
import weblogic.common.managedobject.ManagedPropertyInfo;
import weblogic.common.managedobject.ManagedPropertyInfoDef;
import weblogic.common.managedobject.MetaData;
import weblogic.rmi.RemoteException;
import weblogic.security.acl.CachingRealm;
import weblogic.security.acl.ListableRealm;
import weblogic.security.acl.Realm;
import weblogic.t3.services.BooleanProperty;
import weblogic.t3.services.IntegerProperty;
import weblogic.t3.services.Property;
import weblogic.t3.services.PropertyDef;
import weblogic.t3.srvr.T3Srvr;
import weblogic.utils.I18nString;
import weblogic.utils.ObjectNotFoundException;
import weblogic.utils.model.I18nStringDef;

/**
 *  This managed object comprises all the main pieces of a Realm.
 */
public class RealmMO extends ManagedObject {

    /**
     * Ids of the two info properties; getManagedProperty matches a requested propId against them
     * through knownProps.
     */
    static public final String USERS_PROP_ID = "Users";
    static public final String PERMISSIONS_PROP_ID = "Permissions";

    /**
     * Being a constant true, the dump block at the end of getManagedProperties runs on every call.
     */
    private static final boolean debug = true;

    /**
     * Handed to the shared MetaData below along with the display name and icon path.
     */
    private static InterfaceInfo        notifyTypes[] = {
	new InterfaceInfo("weblogic.common.managedobject.BaseManagedObjectDef", 2),
    };

    /**
     * Order matters: getManagedProperty returns props[i] for the i-th entry here, so props[0] must
     * hold Users and props[1] Permissions, as getManagedProperties sets them.
     */
    private static final ManagedPropertyInfoDef knownProps[] = new ManagedPropertyInfoDef[] {
	new ManagedPropertyInfo(USERS_PROP_ID,
				USERS_PROP_ID,
				"Users known in this realm",
				2,
				0,
				null, null
				),
	new ManagedPropertyInfo(PERMISSIONS_PROP_ID,
				PERMISSIONS_PROP_ID,
				"Permissions used in this realm",
				2,
				0,
				null, null
				),
    };

    private static MetaData moMetaData = new MetaData(I18nString.create("Security Realm", "Realm"),
						      "/weblogic/admin/images/lock.gif",
						      notifyTypes);

    /**
     * Built from CachingRealm.getCacheProps() at construction with readWrite false; stays null
     * when no realm class is configured, and its length fixes where the live cache entries start
     * in props.
     */
    private BaseManagedPropertyDef[] cacheManagedProps;
    /**
     * Live cache values last read from the realm by getManagedProperties; null until then, or when
     * no realm class is configured, which makes getManagedProperty skip the cache search.
     */
    private Property[] cacheValues;

    /**
     * Assigns cacheManagedProps itself as well as returning it. When realmClass is absent or has
     * no string value, it returns the field unchanged, which is null on a fresh object.
     */
    private BaseManagedPropertyDef[] fillStaticPropertyArray()
    {
	PropertyDef realmClassDef =
	    T3Srvr.getT3Srvr().getConfig().findProperty("weblogic.security.realmClass");
	
	if (realmClassDef != null &&
	    realmClassDef.getStringValue() != null) {
	    Property[] cpa = CachingRealm.getCacheProps();
	    cacheManagedProps = fillCacheProps(cpa.length, cpa, false);
	}
	return cacheManagedProps;
    }
    
    /**
     * Every instance returns the same static MetaData.
     */
    protected MetaData getManagedObjectMetaData(){
	return moMetaData;
    }


    ListableRealm	realm;
    String		displayName;

    public RealmMO(String realmName) {
	this(realmName, realmName);
    }

    public RealmMO(String realmName, String displayName) {
	// A realm that is not a ListableRealm fails here with ClassCastException; getAcls, getUsers
	// and getPermissions below need the ListableRealm type.
	realm = (ListableRealm) Realm.getRealm(realmName);
	this.displayName = displayName;

	cacheManagedProps = fillStaticPropertyArray();
	gotFirstTime = false;
    }

    BaseManagedObjectDef acls[];
    Vector aclsShown;	// each Acl acls was built from, and its name, in the realm's order

    /**
     * Rebuilds the AclMO list on every call. When the realm lists the same ACLs under the same
     * names as at the last call, it returns the previously sorted array instead of re-sorting.
     */
    public BaseManagedObjectDef[] getManagedSubObjects()
	throws RemoteException
    {
	Vector v = new Vector();
	Vector shown = new Vector();
	for (Enumeration e = realm.getAcls();
	     e.hasMoreElements();) {
	    Acl acl = (Acl) e.nextElement();
	    shown.addElement(acl);
	    shown.addElement(acl.getName());
	    v.addElement(new AclMO(acl, realm));
	}

	// Vector.equals compares element by element, so on a match the fresh AclMOs in v are dropped
	// and the old sorted array, holding the old AclMO objects, is returned.
	if (acls != null && shown.equals(aclsShown)) {
	    return acls;
	}

	AclMO list[] = new AclMO[v.size()];
	v.copyInto(list);
	// The sorted AclMO array is copied into a new BaseManagedObjectDef array, so acls has the
	// declared element type.
	QuickSort.sort((Sortable[]) list);
	acls = new BaseManagedObjectDef[list.length];
	System.arraycopy(list, 0, acls, 0, list.length);
	// aclsShown keeps the realm's unsorted order, so the next call compares against the
	// enumeration order, not the sorted one.
	aclsShown = shown;
	return acls;
    }


    //
    // Convert an enumeration of strings to a sorted array of strings.
    //
    static String[] getStrings(Enumeration e)
    {
	Vector v = new Vector();
	while (e.hasMoreElements()) {
	    Object thing = e.nextElement();
	    // Each element goes through toString, so a null element throws NullPointerException; an
	    // empty enumeration gives an empty array.
	    v.addElement(thing.toString());
	}
	String sl[] = new String[v.size()];
	v.copyInto(sl);
	QuickSort.sort(sl);
	return sl;
    }

    //
    // Concatenate an array of strings (separating them with a given
    // glyph.

    static String concat(String sl[], String sep)
    {
	StringBuffer x = new StringBuffer();
	// s is empty before the first element and sep afterward, so the separator lands only between
	// items: {"a","b","c"} with ", " gives "a, b, c", and an empty array gives "".
	String s = "";
	for (int i=0; i < sl.length; i++) {
	    x.append(s).append(sl[i]);
	    s = sep;
	}
	return x.toString();
    }

    private boolean     gotFirstTime;
    /**
     * Rebuilt on each getManagedProperties call; getManagedProperty reads entries from it by
     * position.
     */
    private BaseManagedPropertyDef props[];


    public BaseManagedPropertyDef[]  getManagedProperties() throws RemoteException
    {
	System.err.println("RealmMO.getManagedProperties");

	gotFirstTime = true;

	PropertyDef realmClassDef =
	    T3Srvr.getT3Srvr().getConfig().findProperty("weblogic.security.realmClass");
	
	if (realmClassDef != null &&
	    realmClassDef.getStringValue() != null) {
	    // The cast requires the realm to be a CachingRealm whenever realmClass has a value.
	    cacheValues = ((CachingRealm)realm).getCacheValues();
	    BaseManagedPropertyDef[] realmManagedProps =
		fillCacheProps(cacheValues.length, cacheValues, true);

	    // Worked example: 3 static definitions and 3 live values give 3 + 3 + 2 = 8 slots, with
	    // the static entries at 2..4 and the live ones at 5..7.
	    int cacheSize = cacheValues.length;

	    if (cacheManagedProps != null) {
		cacheSize += cacheManagedProps.length;
	    }

	    props = new BaseManagedPropertyDef[cacheSize + 2];
	    System.arraycopy(cacheManagedProps, 0, props, 2, cacheManagedProps.length);

	    System.arraycopy(realmManagedProps, 0, props, 2 + cacheManagedProps.length, realmManagedProps.length);
	} else {
	    props = new BaseManagedPropertyDef[2];
	}

	// Users and permissions are re-read from the realm on every call and sorted by getStrings.
	props[0] = new InfoManagedProperty(knownProps[0], getStrings(realm.getUsers()));
	props[1] = new InfoManagedProperty(knownProps[1], getStrings(realm.getPermissions()));

	//
	// This block is useful if we're trying to understand the icon-state
	// sets and so forth.
	//

	if (debug) {
	    System.err.println("  props:" + props);
	    if (props != null) {
		System.err.println("  props.length=" + props.length);
		for (int i=0; i < props.length; i++) {
		    System.err.println("  props[" + i + "]=" + props[i]);
		    if (props[i] instanceof InfoManagedProperty) {
			((InfoManagedProperty)(props[i])).dump();
		    }
		}
	    }
	}
	return props;
    }

     /**
      * Wraps each of the first cacheSize properties as a ManagedProperty keyed by its name,
      * choosing the display type by the property's class: boolean and integer values are boxed.
      * Any other property shows its string value, or its default when that is null. readWrite
      * picks the flag value 2 instead of 0.
      */
     private BaseManagedPropertyDef[] fillCacheProps(int cacheSize,  Property[] cacheValues,
						 boolean readWrite) {
	 BaseManagedPropertyDef cacheProps[] = new BaseManagedPropertyDef[cacheSize];

	for (int i = 0; i < cacheSize; i++) {
	    Property prop = cacheValues[i];
	    if (prop instanceof BooleanProperty) {
		cacheProps[i] = new ManagedProperty(prop.getName(),
						    new Boolean(((BooleanProperty)prop).getValue()),
						    readWrite ? 2 : 0,
						    0,
						    DisplayTypeDictionary.nonSettableBoolean,
						    null,
						    prop.getDescription());
	    } else if (prop instanceof IntegerProperty) {
		cacheProps[i] = new ManagedProperty(prop.getName(),
						    new Integer(((IntegerProperty)prop).getValue()),
						    readWrite ? 2 : 0,
						    0,
						    DisplayTypeDictionary.nonSettableNumber,
						    null,
						    prop.getDescription());
	    } else {
		String value = prop.getStringValue();
		if (value == null) {
		    // The cast throws ClassCastException if the default is not a String.
		    value = (String)prop.getDefault();
		}
		cacheProps[i] = new ManagedProperty(prop.getName(),
						    value,
						    readWrite ? 2 : 0,
						    0,
						    DisplayTypeDictionary.nonSettableString,
						    null,
						    prop.getDescription());
	    }
	}
	return cacheProps;
    }

    /**
     * Given a property id, return the associated property definition,
     * or null if no property matches.
     * Do not hang on to this data - getManagedProperties() might change
     * the values in the MPDs without warning.
     */
    public BaseManagedPropertyDef
	getManagedProperty(Object propId)
	throws ObjectNotFoundException, RemoteException
    {
	System.err.println("RealmMO.getManagedProperty");
	System.err.println("  propId=" + propId);
	System.err.println("  props=" + props);


	BaseManagedPropertyDef p = null;

	// Called before getManagedProperties, this builds props and cacheValues first.
	if (props == null) {
	    getManagedProperties();
	}

	if (cacheValues != null) {
	    // Live cache entries start after the two info entries and the static ones; with 3 static
	    // definitions the search begins at props[5].
	    int cacheStartIndex = 2 + cacheManagedProps.length;

	    for (int i = 0; i < cacheValues.length; i++) {
		BaseManagedPropertyDef candidate = props[i + cacheStartIndex];
		if (candidate == null) {
		    continue;
		}
		// On a match the value is refreshed from the realm before returning, so the caller sees
		// the current cache value even when props was built earlier.
		if (candidate.getId().equals(propId)) {
		    ((ManagedProperty) candidate).setValue(((CachingRealm)realm).getCacheValue(propId));
		    p = candidate;
		    break;
		}
	    }
	}

	// Users and Permissions resolve by their position in knownProps; an unknown id leaves p null,
	// which is returned as is.
	if (p == null && props != null) {
	    for (int i = 0; i<knownProps.length; i++) {
		if (knownProps[i].getId().equals(propId)) {
		    p = props[i];
		    break;
		}
	    }
	}

	System.err.println("  prop=" + p);

	return p;
    }

    /**
     * Returns the displayName given at construction, which the one-argument constructor sets to
     * the realm name.
     */
    public I18nStringDef getInstanceDisplayName()
	throws RemoteException
    {
	return I18nString.create(displayName);
    }
}
