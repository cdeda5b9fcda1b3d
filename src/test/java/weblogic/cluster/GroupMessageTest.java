package weblogic.cluster;

import static org.junit.Assert.*;

import javax.naming.NameAlreadyBoundException;

import org.junit.Test;

import weblogic.rjvm.JVMID;

public class GroupMessageTest {
    private static byte[] frag(byte[] msg, int off, int len) {
        byte[] f = new byte[len];
        System.arraycopy(msg, off, f, 0, len);
        return f;
    }

    @Test
    public void fragmentsReassembleInAnyOrderOnce() {
        byte[] msg = "0123456789".getBytes();
        FragmentStash s = new FragmentStash();
        // Arguments as used here: message number, whole length 10, fragment number, byte offset,
        // bytes. The result is null until every byte has arrived.
        assertNull(s.processFragment(0, 10, 1, 4, frag(msg, 4, 4)));
        assertNull(s.processFragment(0, 10, 1, 4, frag(msg, 4, 4)));   // duplicate adds nothing
        assertNull(s.processFragment(0, 10, 2, 8, frag(msg, 8, 2)));
        // The missing fragment at offset 0 completes 4 + 4 + 2 = 10 bytes, so the whole message
        // comes back.
        assertArrayEquals(msg, s.processFragment(0, 10, 0, 0, frag(msg, 0, 4)));
        assertNull(s.processFragment(0, 10, 0, 0, frag(msg, 0, 4)));   // message 0 is done
        // a newer message drops the unfinished one
        assertNull(s.processFragment(1, 10, 0, 0, frag(msg, 0, 4)));
        // Message 2 arrives whole, all 10 bytes at offset 0, and completes at once.
        assertArrayEquals(msg, s.processFragment(2, 10, 0, 0, msg));
    }

    @Test
    public void conflictingOfferWaitsUntilNameIsFree() throws Exception {
        TreeManager tree = new TreeManager(new BasicConflictHandler());
        // a carries the local JVM id, b none; both offer under the same name, svc.
        MemberInfo a = new MemberInfo(JVMID.localID(), null), b = new MemberInfo(null, null);
        ServiceOffer oa = new ServiceOffer("svc", "replica-a"), ob = new ServiceOffer("svc", "replica-b");
        a.processOffer(null, oa);
        b.processOffer(null, ob);
        assertEquals(2, tree.lookup("svc").size());   // same class: replicas
        ServiceOffer other = new ServiceOffer("svc", new Integer(3));
        // An offer of another class under a name held by replicas is refused.
        try {
            b.processOffer(null, other);
            fail();
        } catch (NameAlreadyBoundException e) {
        }
        a.retractAll();
        // Once a has retracted everything and b's replica is retracted, the name is free. The
        // refused Integer offer then takes it without being offered again.
        b.processOffer(new ServiceRetract(ob), null);
        assertEquals(1, tree.lookup("svc").size());
        assertEquals(new Integer(3), tree.lookup("svc").elementAt(0));
    }

    @Test
    public void aLateFragmentOfAnOlderMessageKeepsTheNewerOne() {
        byte[] msg = "0123456789".getBytes();
        FragmentStash s = new FragmentStash();
        assertNull(s.processFragment(1, 10, 0, 0, frag(msg, 0, 4)));
        assertNull(s.processFragment(2, 10, 0, 0, frag(msg, 0, 4)));
        assertNull(s.processFragment(1, 10, 1, 4, frag(msg, 4, 6)));   // late fragment of message 1
        // Message 1's late fragment was dropped; message 2's stash survived and now completes.
        assertArrayEquals(msg, s.processFragment(2, 10, 1, 4, frag(msg, 4, 6)));
    }
}
