package bea.jolt.pool;

import bea.jolt.JoltDefinition;
import bea.jolt.JoltParam;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  An <code>ServiceInfo</code> contains the metadata information
 *   about the service passed to the Jolt server from the application.
 */

public class ServiceInfo
{
    private String d_name;
    private JoltDefinition d_def;

    /**
     *  Set the service name.
     *
     * @param name the service name
     */
    public void setName(String name)
    {
	d_name = name;
    }

    /**
     *  Retrieve service metadata.
     *
     * @return the dataset which contains service metadata
     */
    public DataSet getDataSet(SessionPool pool)
    {
	JoltParam p;
	DataSet original;
	int n;

	// The definition is fetched once and cached, and null is returned when the pool cannot supply
	// it.
	if (d_def == null && (d_def = pool.getDefinition(d_name)) == null) {
	    return null;
	}

	// Holds an empty Vector per input field. Unbounded fields get a capacity of 10.
	original = pool.newDataSet(d_def.numParams(), false);

	//
	//  Iterate over the definition and retrieve only the
	//    parameters specified in INPUT access mode (bit 2).
	//
	for (Enumeration e = d_def.getParams(); e.hasMoreElements();) {

	    p = (JoltParam)e.nextElement();
	    if ((p.accessType() & 2) == 0) {
		continue;	// skip non-input fields
	    }

	    if ((n = p.getMaxOccurrence()) == 0) {
		n = 10;
	    }

	    original.put(p.getName(), new Vector(n));
	}

	return original;
    }

    /**
     * Returns 0 when the definition is cached or found, and -1 otherwise.
     */
    public int getDefinition(SessionPool pool)
    {
	if (d_def == null && (d_def = pool.getDefinition(d_name)) == null) {
	    return -1;
	}

	return 0;
    }

    /**
     *  Returns a feild name formated for printing.
     *
     * @param name field name return the name in a form
     * @param idx array id
     *
     * @return a field name
     */
    public String getLabel(String name, int idx)
    {
	// Without a definition, every name is indexed, for example "NAME[0]".
	if (d_def == null) {
	    return name + "[" + idx + "]";
	}
	// An unknown name throws NullPointerException here, unlike getMaxCount.
	JoltParam p = d_def.getParam(name);
	if (p.getMaxOccurrence() == 1) { // single occurrence
	    return p.getName();
	} else { // multiple occurrences
	    return p.getName() + "[" + idx + "]";
	}
    }

    /**
     *  Returns a field name formated for use in an HTML page.
     *
     * @param name field name
     * @param i array id
     *
     * @return a field name
     */
    public String getFieldName(String name, int i)
    {
	if (d_def == null) {
	    return name + "_" + i;
	}
	JoltParam p = d_def.getParam(name);
	// Single-occurrence fields get no suffix, so the HTML name matches the field name.
	if (p.getMaxOccurrence() == 1) { // single occurrence
	    return p.getName();
	} else { // multiple occurrences
	    return p.getName() + "_" + i;
        }
    }

    /**
     *  Get the maximum number of the field name.
     *
     * @param name field name
     *
     * @return maximum occurrences
     */
    public int getMaxCount(String name)
    {
	// Returns 0 with no definition and -1 for an unknown name. 0 from the definition means
	// unbounded.
	if (d_def == null) {
	    return 0;
	}
	JoltParam p = d_def.getParam(name);
        if (p == null) {
	    return -1;
	}
	return p.getMaxOccurrence();
    }

    /**
     *  Get the display length of the field name.
     *
     * @param name field name
     *
     * @return display length
     */
    public int getDisplayLength(String name)
    {
	if (d_def == null) {
	    return 0;
	}
	JoltParam p = d_def.getParam(name);

	if (p == null) {
	    return 0;
	}

	// These are display widths in characters. A max length of 0 means unspecified, which falls
	// back to 32 or 80.
	switch (p.getType()) {
	case 2:	// char8
	    return 2;
	case 0:	// short
	    return 6;
	case 1:	// int32
	    return 12;
	case 3:	// float
	    return 16;
	case 4:	// double
	    return 32;
	case 5:	// string
	    return p.getMaxLength() == 0 ? 32 : p.getMaxLength();
	case 6:	// carray
	    return p.getMaxLength() == 0 ? 80 : p.getMaxLength();
	}

	return 0;
    }

    /**
     *  Get the data type of the field name.
     *
     * @param name field name
     *
     * @return data type
     */
    public String getType(String name)
    {
	if (d_def == null) {
	    return null;
	}
	JoltParam p = d_def.getParam(name);

	if (p == null) {
	    return null;
	}

	switch (p.getType()) {
	case 2:
	    return "Char8";
	case 0:
	    return "Short";
	case 1:
	    return "Int32";
	case 3:
	    return "Float";
	case 4:
	    return "Double";
	case 5:
	    return "String";
	case 6:
	    return "Carray";
	}

	return null;
    }
}
