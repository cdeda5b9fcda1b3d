package weblogic.t3.services;

import static org.junit.Assert.*;

import org.junit.Test;

public class HashtablePropertyTest {
    /** The server starts connection pools only when the table property is defined: getValue() null until an entry is set. */
    @Test
    public void undefinedUntilAnEntryIsSet() throws Exception {
        Config c = new Config(true);
        HashtableProperty pools = new HashtableProperty("weblogic.jolt.connectionPool", "", null);
        c.addProperty(pools);
        assertNull(pools.getValue());
        assertFalse(pools.keys().hasMoreElements());
        assertNull(pools.getValue("p1"));
        pools.setStringValue("p1=host:7000", 2);
        assertEquals("host:7000", pools.getValue().get("p1"));
        assertEquals("p1", pools.keys().nextElement());
    }
}
