// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/** An SNMP value; wraps the snmp4j variable it is sent as. */
public class SnmpVar {
    private final Variable var;

    protected SnmpVar(Variable var) {
        this.var = var;
    }

    /** Integer for integer types, String for octet strings, else the value's text. */
    public Object getVarObject() {
        if (var instanceof Integer32) return new Integer(var.toInt());
        if (var instanceof OctetString) return new String(((OctetString) var).getValue());
        return var.toString();
    }

    public Variable toVariable() {
        return var;
    }

    /** The value an instrumented getter returned, as sent: Integer, Boolean (1 true, 2 false) or text. */
    public static SnmpVar fromObject(Object o) {
        if (o instanceof SnmpVar) return (SnmpVar) o;
        if (o instanceof Integer) return new SnmpVar(new Integer32(((Integer) o).intValue()));
        if (o instanceof Boolean) return new SnmpVar(new Integer32(((Boolean) o).booleanValue() ? 1 : 2));
        return new SnmpString(String.valueOf(o));
    }

    public static SnmpVar fromVariable(Variable v) {
        return v instanceof OctetString ? new SnmpString(new String(((OctetString) v).getValue())) : new SnmpVar(v);
    }

    public String toString() {
        return var.toString();
    }
}
