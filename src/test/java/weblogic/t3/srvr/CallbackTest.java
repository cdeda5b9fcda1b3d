package weblogic.t3.srvr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CallbackTest {
  static class Binder extends Thread implements Actor {
    Callback cb;
    public void setCallback(Callback c) { cb = c; }
    public void run() { cb.done(); cb.done(); } // a rebind reports again
  }

  /** The privilege drop runs once, only after every listener has bound. */
  @Test
  public void runsOnceWhenAllActorsAreDone() throws Exception {
    final int[] runs = new int[1];
    Callback cb = new Callback(new Runnable() { public void run() { runs[0]++; } });
    Binder a = new Binder(), b = new Binder();
    cb.addActor(a);
    cb.addActor(b);
    a.start(); a.join();
    assertEquals(0, runs[0]);
    b.start(); b.join();
    assertEquals(1, runs[0]);
  }

  /** The scavenger closes only the client contexts left unused too long. */
  @Test
  public void scavengeClosesIdleContexts() throws Exception {
    ClientContext idle = new ClientContext("idle");
    Thread.sleep(60);
    ClientContext busy = new ClientContext("busy");
    int before = ClientContext.clientCount();
    assertEquals(1, ClientContext.scavenge(40));
    assertEquals(before - 1, ClientContext.clientCount());
    busy.close();
  }
}
