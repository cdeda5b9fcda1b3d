package weblogic.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/** A named set of parameter values, kept in the order they were first set (event messages carry one). */
public class ParamSet implements Serializable {
    private final Hashtable values = new Hashtable();
    /**
     * names keeps the first-set order for toString, because values has no order of its own.
     */
    private final Vector names = new Vector();

    public void setParam(String name, Object value) throws ParamSetException {
        if (name == null) throw new ParamSetException("Parameter name is null");
        // Setting a name again replaces its value but keeps its original position.
        if (values.put(name, new ParamValue(name, value)) == null) names.addElement(name);
    }

    public void setParam(String name, int value) throws ParamSetException {
        // The int is stored boxed as an Integer.
        setParam(name, new Integer(value));
    }

    /** The value set under name; a name never set is an error. */
    public ParamValue getParam(String name) throws ParamSetException {
        // A null name is reported as missing, because Hashtable.get(null) would throw.
        ParamValue v = name == null ? null : (ParamValue) values.get(name);
        if (v == null) throw new ParamSetException("No parameter named " + name);
        return v;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(values.get(names.elementAt(i)));
        }
        return sb.append("]").toString();
    }
}
