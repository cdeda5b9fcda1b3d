package weblogic.common.internal;

import static org.junit.Assert.*;

import org.junit.Test;

import weblogic.common.LicenseCorruptException;
import weblogic.common.LicenseKeyInvalidException;
import weblogic.common.LicenseNotFoundException;

public class LicenseCheckTest {
    @Test(expected = LicenseNotFoundException.class)
    public void noLicenceRefusesEveryProduct() {
        // With no licence present, the lookup for the product throws.
        ServerUtil.findFile("WebLogic");
    }

    @Test(expected = LicenseKeyInvalidException.class)
    public void entryWithAWrongKeyIsRefused() {
        // A complete ;-separated entry whose last field does not match is refused only when used.
        new FileInfo("WebLogic;any;never;-1;0123456789abcdef0123456789abcdef").checkAccess(0, "t3.log");
    }

    @Test(expected = LicenseCorruptException.class)
    public void malformedEntryIsCorrupt() {
        // Three fields instead of five is refused already by the constructor.
        new FileInfo("WebLogic;any;never");
    }

    @Test
    public void ipPatternsMatchByPart() {
        // A * matches any value in that byte position; the other parts must match exactly.
        FileInfo f = new FileInfo("X;10.0.*.7;never;5;k");
        assertTrue(f.inetEquals(new byte[] { 10, 0, (byte) 200, 7 }));
        assertFalse(f.inetEquals(new byte[] { 10, 0, 1, 8 }));
    }
}
