package weblogic.utils;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class TypeConversionUtilsTest {
    @Test
    public void splitsEntriesAtTheirFirstEquals() {
        Hashtable h = new Hashtable();
        // Entries are split at commas and trimmed ("jdbc:x " gives "jdbc:x"). An entry with no '='
        // maps to an empty string.
        TypeConversionUtils.stringToDictionary("url=jdbc:x , props=user=a;password=b,flag", h);
        assertEquals("jdbc:x", h.get("url"));
        assertEquals("user=a;password=b", h.get("props"));
        assertEquals("", h.get("flag"));
    }
}
