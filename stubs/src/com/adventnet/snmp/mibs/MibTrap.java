// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.mibs;

/** A TRAP-TYPE (or NOTIFICATION-TYPE) definition: its name and number. */
public class MibTrap {
    private final String name;
    private final int value;

    public MibTrap(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public int getValue() { return value; }
}
