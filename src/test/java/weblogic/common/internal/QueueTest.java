package weblogic.common.internal;

import static org.junit.Assert.*;

import org.junit.Test;

public class QueueTest {
    @Test
    public void keepsOrderAndRefusesWhenFull() throws Exception {
        // Capacity 2. get on an empty queue returns null instead of waiting.
        Queue q = new Queue("t", 2);
        assertNull(q.get());
        q.put("a");
        q.put("b");
        try {
            q.put("c");
            fail("a full queue took a third element");
        } catch (QueueFullException expected) {
        }
        assertEquals("a", q.get());
        q.put("c"); // wraps around the ring
        assertEquals("b", q.get());
        assertEquals("c", q.get());
        assertEquals(0, q.count());
    }

    @Test(timeout = 5000)
    public void getWWaitsForAPut() throws Exception {
        final Queue q = new Queue("t", 1);
        Thread t = new Thread() {
            public void run() {
                try {
                    Thread.sleep(100);
                    q.put("x");
                } catch (Exception e) {
                }
            }
        };
        t.start();
        // getW blocks until the put about 100 ms later; the 5 s timeout fails the test if it is
        // never woken.
        assertEquals("x", q.getW());
    }
}
