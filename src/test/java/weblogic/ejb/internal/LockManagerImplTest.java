package weblogic.ejb.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.NoSuchObjectException;

import org.junit.Test;

import weblogic.ejb.extensions.LockTimedOutException;

public class LockManagerImplTest {
  @Test
  public void oneOwnerAtATimeOthersTimeOutUntilUnlocked() throws Exception {
    LockManagerImpl lm = new LockManagerImpl();
    // A timeout of 0 works here only because the key is free or already held by the same owner.
    lm.lock("pk", "tx1", 0);
    lm.lock("pk", "tx1", 0);          // the owner gets it again
    try {
      // A different owner waits 50 ms and then gets LockTimedOutException.
      lm.lock("pk", "tx2", 50);
      fail("second client got a held lock");
    } catch (LockTimedOutException expected) {
    }
    lm.unlock("pk", "tx2");           // not the owner: no effect
    assertEquals("tx1", lm.getOwner("pk"));
    lm.unlock("pk", "tx1");
    lm.lock("pk", "tx2", 0);
    assertEquals("tx2", lm.getOwner("pk"));
  }

  @Test
  public void removingAKeyFailsItsWaiters() throws Exception {
    final LockManagerImpl lm = new LockManagerImpl();
    lm.lock("pk", "tx1", 0);
    final Exception[] got = new Exception[1];
    Thread t = new Thread() {
      public void run() {
        try {
          lm.lock("pk", "tx2", 10000);
        } catch (Exception e) {
          got[0] = e;
        }
      }
    };
    t.start();
    while (lm.countWaiters("pk") == 0) Thread.sleep(5);
    lm.remove("pk", "tx1");
    // If the thread is still blocked after 5 s, got[0] stays null and the assertion fails.
    t.join(5000);
    assertTrue(String.valueOf(got[0]), got[0] instanceof NoSuchObjectException);
  }

  @Test
  public void unownedKeysAreDroppedAndThenUnknown() throws Exception {
    LockManagerImpl lm = new LockManagerImpl();
    lm.lock("pk", "tx1", 0);
    lm.removeIfUnOwned("pk");         // still owned: kept
    // lockIfExists succeeds only while the key is still known.
    lm.lockIfExists("pk", "tx1", 0);
    lm.unlock("pk", "tx1");
    lm.removeIfUnOwned("pk");
    assertNull(lm.getOwner("pk"));
    try {
      lm.lockIfExists("pk", "tx1", 0);
      fail();
    } catch (NoSuchObjectException expected) {
    }
  }
}
