package bea.jolt.pool;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  A {@code DataSet} contains a set of parameters that are used to
 *  interact with a Jolt server. Each parameter is associated with
 *  an index and stored in a {@code Hashtable}.
 *
 */

public class DataSet extends Hashtable
{
    /**
     *  Constructs a DataSet with a initial capacity of 10.
     */
    public DataSet()
    {
	super(10);
    }

    /**
     *  Constructs a DataSet with the given initial capacity.
     *
     * @param n initial capacity
     *
     */
    public DataSet(int n)
    {
	super(n);
    }

    /**
     * ctrl sets unrestricted, which defaults to true for the public constructors.
     */
    protected DataSet(int n, boolean ctrl)
    {
	super(n);
	unrestricted = ctrl;
    }

    /**
     * Always true here, so Connection sends every input key as given instead of walking the
     * definition.
     */
    protected boolean expanded()
    {
	return true;
    }

    /**
     *  Returns the object that is stored in this table at the first position.
     *
     * @param name the item name
     * @param def the default value
     *
     * @return the item at the first position
     */
    public Object getValue(String name, Object def)
    {
	return getValue(name, 0, def);
    }

    /**
     *  Returns the object that is stored in this table at the given position.
     *
     * @param name the item name
     * @param idx the item position
     * @param def the default value
     *
     * @return the item at the given position
     */
    public Object getValue(String name, int idx, Object def)
    {
	Vector v = (Vector)super.get(name);

	if (v == null) {
	    return def;
	}

	try {
	    // A position past the end, or a negative one, gives def instead of throwing.
	    return v.elementAt(idx);
	} catch (ArrayIndexOutOfBoundsException aobe) {
	    return def;
	}
    }

    /**
     *  Stores an object in this table at the first position.
     *
     * @param name the item name
     * @param obj the object to be stored
     */
    public void setValue(String name, Object obj)
    {
	setValue(name, 0, obj);
    }

    /**
     *  Stores an object in this table at the given position.
     *
     * @param name the item name
     * @param idx the item position
     * @param obj the object to be stored
     *
     *
     */
    public void setValue(String name, int idx, Object obj)
    {
	Vector v = (Vector)this.get(name);

	if (v == null) {
	    v = new Vector(1,5);
	    this.put(name, v);
	}

	// Grows the Vector so that idx is valid, filling any gap with nulls. A negative idx throws.
	if (idx >= v.size()) {
	    v.setSize(idx + 1);
	}

	v.setElementAt(obj, idx);
    }

    /**
     *  Returns the number of items at the given index name.
     *
     * @param name field name
     *
     * @return the number of items at the given name
     *
     */
    public int getCount(String name)
    {
	Vector v = (Vector)super.get(name);

	if (v == null) {
	    return 0;
	}

	return v.size();
    }

    protected boolean unrestricted = true;
}
