package weblogic.rmi.extensions;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.EventObject;
import java.util.Vector;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;

import junit.framework.TestCase;
import weblogic.common.managedobject.ManagedObjectDef;
import weblogic.common.managedobject.RemoteHelpInfoDef;
import weblogic.jms.server.JMSConnectionConsumerRemote;
import weblogic.jms.server.JMSConnectionConsumerRemote_WLStub;
import weblogic.jms.server.JMSConnectionConsumerRemote_WLSkel;
import weblogic.jms.server.ServerSessionPoolRemote;
import weblogic.jms.server.ServerSessionPoolRemote_WLStub;
import weblogic.rjvm.JVMID;
import weblogic.rjvm.LocalRJVM;
import weblogic.rmi.NoSuchObjectException;
import weblogic.rmi.internal.OIDManager;
import weblogic.rmi.internal.RemoteClassInfo;
import weblogic.rmi.server.RemoteServer;
import weblogic.rmi.server.ServerNotActiveException;

/**
 * Calls through first-commit stubs and skeletons (JMSConnectionConsumerRemote_WLStub/_WLSkel,
 * ServerSessionPoolRemote_WLStub/_WLSkel) to objects in a second JVM over t3, and in this JVM.
 */
public class RemoteCallTest extends TestCase {

  public static class Named implements ServerSession, Serializable {
    final String name;
    Named(String name) { this.name = name; }
    public Session getSession() { return null; }
    public void start() {}
  }

  /** Hands out its sessions one by one, then throws. */
  public static class PoolImpl implements ServerSessionPoolRemote {
    final Vector sessions = new Vector();
    Thread lastCaller;
    public synchronized ServerSession getServerSession() throws JMSException {
      lastCaller = Thread.currentThread();
      if (sessions.isEmpty()) throw new JMSException("pool is empty", "E1");
      return (ServerSession)sessions.remove(0);
    }
  }

  public static class ConsumerImpl implements JMSConnectionConsumerRemote {
    final PoolImpl pool = new PoolImpl();
    public ServerSessionPool getServerSessionPool() { return pool; }
    public void close() {}
  }

  public interface Caller extends weblogic.rmi.Remote {
    String clientHost() throws weblogic.rmi.RemoteException, ServerNotActiveException;
  }

  public static class CallerImpl implements Caller {
    public String clientHost() throws ServerNotActiveException { return RemoteServer.getClientHost(); }
  }

  /** The server JVM: a consumer exported under TEST_INVOKABLE (a Caller under the next id), t3 on a loopback port. */
  public static void main(String[] args) throws Exception {
    ServerSocket ss = ForkedServer.listen();
    ConsumerImpl c = new ConsumerImpl();
    c.pool.sessions.addElement(new Named("s1"));
    OIDManager.getOIDManager().exportObject(c, InitialReferenceConstants.TEST_INVOKABLE);
    OIDManager.getOIDManager().exportObject(new CallerImpl(), InitialReferenceConstants.TEST_INVOKABLE + 1);
    ForkedServer.serve(ss);
  }

  private Process server;
  private int port;

  protected void setUp() throws Exception {
    ForkedServer f = new ForkedServer(RemoteCallTest.class);
    server = f.process;
    port = f.port;
  }

  protected void tearDown() {
    server.destroy();
  }

  public void testCallThroughStubAndSkeletonInAnotherJVM() throws Exception {
    Object consumer = OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE);
    assertTrue(consumer instanceof JMSConnectionConsumerRemote_WLStub);
    ServerSessionPool pool = ((ConnectionConsumer)consumer).getServerSessionPool();
    assertTrue("a remote result comes as its stub", pool instanceof ServerSessionPoolRemote_WLStub);
    assertEquals("s1", ((Named)pool.getServerSession()).name);
    try {
      pool.getServerSession();
      fail("no exception came back");
    } catch (JMSException e) {
      assertEquals("pool is empty", e.getMessage());
      assertEquals("E1", e.getErrorCode());
    }
  }

  public void testHelperOfAStubAndDeathOfPeer() throws Exception {
    Object consumer = OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE);
    RemoteObjectHelper h = RemoteObjectHelperFactory.getRemoteObjectHelper(consumer);
    assertTrue(h.getName(), h.getName().startsWith(InitialReferenceConstants.TEST_INVOKABLE + "@"));
    RemoteVM vm = h.getRemoteVM();
    assertEquals(port, vm.getPort());
    assertEquals("127.0.0.1", vm.getInetAddress().getHostAddress());
    assertTrue(h.residesIn(vm));
    assertFalse(h.residesIn(new RemoteVMImpl(LocalRJVM.getLocalRJVM())));
    final Vector events = new Vector();
    vm.addDeathOfPeerListener(new DeathOfPeerListener() {
      public void handleDeathOfPeer(EventObject e) { events.addElement(e); }
    });
    server.destroy();
    server.waitFor();
    for (int i = 0; i < 100 && events.isEmpty(); i++) Thread.sleep(50);
    assertEquals(1, events.size());
    assertEquals(vm, ((EventObject)events.elementAt(0)).getSource());
    assertTrue(vm.isDead());
    ((RemoteVMImpl)vm).rjvm.addPeerGoneListener(new weblogic.rjvm.PeerGoneListener() {
      public void peerGone(weblogic.rjvm.PeerGoneEvent e) { events.addElement(e); }
    });
    assertEquals("a listener added after the death hears of it at once", 2, events.size());
  }

  public void testClientHostInsideARemoteCallIsTheCallers() throws Exception {
    Caller c = (Caller)OIDManager.getOIDManager().getInitialReference("127.0.0.1", port, InitialReferenceConstants.TEST_INVOKABLE + 1);
    InetAddress me = InetAddress.getByAddress(JVMID.localID().address().getAddress());
    assertEquals(me.getHostName(), c.clientHost());
    try {
      new CallerImpl().clientHost();
      fail("a client host outside any call");
    } catch (ServerNotActiveException expected) {
    }
  }

  public void testCallToAnObjectNotExportedFails() throws Throwable {
    try {
      new BasicRemoteRef(999999, JVMID.localID()).getRequest(null, 0).sendReceive();
      fail("answered");
    } catch (NoSuchObjectException expected) {
    }
  }

  public void testCallInThisJVMTakesTheLocalPath() throws Exception {
    PoolImpl impl = new PoolImpl();
    Named n = new Named("local");
    impl.sessions.addElement(n);
    ServerSessionPool stub = (ServerSessionPool)OIDManager.getOIDManager().replaceObject(impl);
    assertTrue(stub instanceof ServerSessionPoolRemote_WLStub);
    ServerSession s = stub.getServerSession();
    assertNotSame("results are copied, as over the wire", n, s);
    assertEquals("local", ((Named)s).name);
    assertSame("served on the calling thread", Thread.currentThread(), impl.lastCaller);
    assertTrue("by BasicRequestDispatcher's same-VM branch",
      OIDManager.getOIDManager().getServerObjectReference(impl) instanceof BasicRequestDispatcher);
  }

  public void testStubAndSkeletonLookup() throws Exception {
    RemoteClassInfo info = new RemoteClassInfo(ConsumerImpl.class);
    assertEquals(JMSConnectionConsumerRemote_WLStub.class, info.getStubClass());
    assertEquals(JMSConnectionConsumerRemote_WLSkel.class, info.getSkeletonClass());
    String[] names = RemoteClassInfo.mangle(new Class[] {RemoteHelpInfoDef.class, ManagedObjectDef.class});
    assertEquals("weblogic.common.managedobject.WLStub4s2u685o2j2t4n5j5e263h4124q4q4e", names[0]);
    assertEquals("weblogic.common.managedobject.WLSkel4s2u685o2j2t4n5j5e263h4124q4q4e", names[1]);
  }
}
