package weblogic.utils.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilenameEncoderTest {
    @Test
    public void resolvesDotAndDoubleSlashSegments() {
        assertEquals("a/c", FilenameEncoder.resolveRelativeURIPath("a/b/../c"));
        assertEquals("/x/y/z", FilenameEncoder.resolveRelativeURIPath("/x/./y//z"));
        assertEquals("a/b", FilenameEncoder.resolveRelativeURIPath("a/b/c/.."));
        // Going up past the root stops at "/" instead of failing.
        assertEquals("/", FilenameEncoder.resolveRelativeURIPath("/a/../.."));
    }
}
