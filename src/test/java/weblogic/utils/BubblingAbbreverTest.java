package weblogic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BubblingAbbreverTest {
    /** A receiver mirroring the sender's calls resolves every abbreviation to the sender's value. */
    @Test
    public void receiverTableFollowsSender() {
        BubblingAbbrever out = new BubblingAbbrever(3);
        BubblingAbbrever in = new BubblingAbbrever(3);
        String[] sent = {"a", "b", "a", "c", "d", "a", "d", "b", "a", "e", "e", "c"};
        for (int k = 0; k < sent.length; k++) {
            int abbrev = out.getAbbrev(sent[k]);
            // An abbreviation above the capacity marks a value the sender has just added. The
            // receiver makes the same call so both tables stay equal.
            if (abbrev > in.getCapacity()) {
                in.getAbbrev(sent[k]);
            } else {
                assertEquals(sent[k], in.getValue(abbrev));
            }
        }
        // "a" is sent four times out of twelve.
        assertTrue(out.getAbbrev("a") < 3); // used often, so it stayed in the table
    }
}
