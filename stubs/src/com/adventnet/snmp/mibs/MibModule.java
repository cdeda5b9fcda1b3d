// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.mibs;

import java.util.Enumeration;
import java.util.Vector;

public class MibModule {
    private final String name;
    private final Vector traps;

    MibModule(String name, Vector traps) {
        this.name = name;
        this.traps = traps;
    }

    public String getName() { return name; }

    /** The MibTraps in the order the file defines them. */
    public Enumeration getDefinedTraps() {
        return traps.elements();
    }
}
