package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class versionTest {
    @Test
    public void printsOneBuildLinePerLabel() {
        // Only the WebLogic label is listed, as one line ending in a newline.
        assertEquals("WebLogic Build: " + version.BUILD_VERSION + "\n", version.getVersions());
        assertEquals(version.BUILD_VERSION, version.getProductVersion("WebLogic"));
        // An unknown product name gives "Not installed", not null.
        assertEquals("Not installed", version.getProductVersion("JMS"));
    }
}
