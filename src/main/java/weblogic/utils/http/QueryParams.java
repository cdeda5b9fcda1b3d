package weblogic.utils.http;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.List;

import weblogic.utils.StringUtils;

/**
 * A list of HTTP query parameters.
 * <p>
 * Multi-value parameters are stored as an List of values in a HashMap.
 * <p>
 * @see HttpParsing#parseQueryString(java.lang.String,Map)
 * @see HttpParsing#prependQueryString(java.lang.String,QueryParams)
 */
public class QueryParams extends HashMap {

    /**
     * Prepend a parameter to the beginning of a query parameter value list.
     *
     * @return the previous first parameter if the list held more than one
     * value before, otherwise null
     */
    public Object prepend(Object k, Object v)
    {
	// Each key maps to a List of values, never to a bare value.
	List l = (List) super.get(k);
	if (l == null){
	    l = new ArrayList();
	    super.put(k, l);
	}
	l.add(0,v);
	// The old first value is returned only when at least two values existed before this call.
	if (l.size() > 2){
	    return l.get(1);
	}
	else return null;
    }


    /**
     * Append a parameter to the end of a query parameter value list.
     *
     * @return the first parameter value if one existed before, otherwise null
     * @see HttpParsing#parseQueryString(java.lang.String,Map)
     */
    public Object put(Object k, Object v)
    {
	List l = (List) super.get(k);
	if (l == null){
	    l = new ArrayList();
	    super.put(k, l);
	}
	l.add(v);
	if (l.size() > 1){
	    return l.get(0);
	}
	else return null;
    }
    
    /**
     * Returns the first value associated with a query parameter.
     * @param key
     */
    public String getValue(Object key) {
	String[] l = getValues(key);	
	if (l != null) {
	    return l[0];
	} else {
	    return null;
	}
    }

    /**
     * Returns an array of values associated with a query parameter.
     * @param key
     */
    public String[] getValues(Object key){    
	if (key == null) {
	    return null;
	}

	List l = null;
	if ((l = (List) super.get(key)) == null) {
	    return null;
	}

	// Every stored value must be a String, or toArray throws ArrayStoreException.
	String[] array = (String[]) l.toArray(new String[l.size()]);
	return array;
    }


    /**
     * Returns a comma-separated string of query parameter values.
     * Returns null if no value list is found.
     */
    public Object get(Object key) {
	List l;
	try{ 
	    // A lookup that throws NullPointerException is reported as an absent key.
	    l = (List) super.get(key);
	} catch (NullPointerException exc) {
	    return null;
	}
	if (l == null) {
	    return null;
	}

	// Values are joined with ",", so a value that itself contains a comma cannot be told apart
	// from two values.
	String[] array = (String[]) l.toArray(new String[l.size()]);
	String value = StringUtils.join(array, ",");
	return value;
    }

    
    /**
     * Returns a deep clone of the query parameters.
     */
    public Object clone() {
	    // super.clone shares the value lists; each list is then replaced by its own copy so later
	    // adds don't leak between the two maps. The String values themselves are shared.
	    QueryParams qp = (QueryParams)super.clone();
	    Iterator i = qp.keySet().iterator();
	    while (i.hasNext()) {
			String k = (String)i.next();
			// super.get returns the raw list; this.get would return the joined String instead.
			ArrayList al = (ArrayList)super.get(k);
			qp.putArrayList(k,(ArrayList)al.clone());
	    }
	    return qp;
    }
    
    protected void putArrayList(String s, ArrayList o) {
	super.put(s, o);
    }
    
}
