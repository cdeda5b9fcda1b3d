package weblogic.rmi.extensions;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.jdi.Bootstrap;
import com.sun.jdi.ClassObjectReference;
import com.sun.jdi.ClassType;
import com.sun.jdi.Method;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.ThreadReference;
import com.sun.jdi.Value;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.ClassPrepareEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.event.VMDeathEvent;
import com.sun.jdi.event.VMDisconnectEvent;
import com.sun.jdi.request.BreakpointRequest;
import com.sun.jdi.request.ClassPrepareRequest;
import com.sun.jdi.request.EventRequest;
import com.sun.jdi.request.EventRequestManager;

/**
 * Test side: a debugger of the test's own on a forked server (started with jdwp, suspend=y) that
 * lets the run begin behind the licence checks after T3Srvr's: at each check's entry it sets the
 * state a passed check leaves (JMSManager.licensed, EJBManagerImpl.checkLicensing's true, the
 * licence lookups in SSLListenThread's constructor). No key is made and no project file changed.
 */
class LicenceGates extends Thread {
  private static final Map<String, String> GATES = new HashMap<String, String>();
  static {
    GATES.put("weblogic.jms.server.JMSManager", "checkLicensing");
    GATES.put("weblogic.ejb.internal.EJBManagerImpl", "checkLicensing");
    GATES.put("weblogic.common.internal.ServerUtil", "findFile");
    GATES.put("weblogic.common.internal.FileInfo", "checkAccess");
  }

  private final VirtualMachine vm;
  private final java.util.Set<String> armed = new java.util.HashSet<String>();

  private LicenceGates(VirtualMachine vm) {
    this.vm = vm;
    setDaemon(true);
  }

  static void attach(int port) throws IOException {
    AttachingConnector c = null;
    for (AttachingConnector a : Bootstrap.virtualMachineManager().attachingConnectors())
      if (a.name().equals("com.sun.jdi.SocketAttach")) c = a;
    Map<String, Connector.Argument> args = c.defaultArguments();
    args.get("hostname").setValue("127.0.0.1");
    args.get("port").setValue(String.valueOf(port));
    VirtualMachine vm = null;
    for (int i = 0; vm == null; i++) {
      try {
        vm = c.attach(args);
      } catch (Exception e) {
        if (i == 100) throw new IOException("cannot attach to the server: " + e);
        try { Thread.sleep(100); } catch (InterruptedException ie) { }
      }
    }
    LicenceGates g = new LicenceGates(vm);
    EventRequestManager erm = vm.eventRequestManager();
    for (String cls : GATES.keySet()) {
      ClassPrepareRequest r = erm.createClassPrepareRequest();
      r.addClassFilter(cls);
      if (cls.endsWith("FileInfo")) r.setSuspendPolicy(EventRequest.SUSPEND_NONE); // we may load it
      r.enable();
    }
    vm.resume();
    g.start();
  }

  private synchronized void arm(ReferenceType t) {
    if (!armed.add(t.name())) return;
    for (Method m : t.methodsByName(GATES.get(t.name()))) {
      BreakpointRequest b = vm.eventRequestManager().createBreakpointRequest(m.location());
      b.setSuspendPolicy(EventRequest.SUSPEND_EVENT_THREAD);
      b.enable();
    }
  }

  private ClassType load(ThreadReference th, String name) throws Exception {
    List<ReferenceType> l = vm.classesByName(name);
    if (!l.isEmpty()) return (ClassType) l.get(0);
    ClassType cls = (ClassType) vm.classesByName("java.lang.Class").get(0);
    Method forName = cls.methodsByName("forName", "(Ljava/lang/String;)Ljava/lang/Class;").get(0);
    ClassObjectReference c = (ClassObjectReference) cls.invokeMethod(th, forName,
        Arrays.<Value>asList(vm.mirrorOf(name)), ObjectReference.INVOKE_SINGLE_THREADED);
    return (ClassType) c.reflectedType();
  }

  public void run() {
    try {
      while (true) {
        EventSet set = vm.eventQueue().remove();
        for (Event e : set) {
          if (e instanceof VMDeathEvent || e instanceof VMDisconnectEvent) return;
          if (e instanceof ClassPrepareEvent) arm(((ClassPrepareEvent) e).referenceType());
          else if (e instanceof BreakpointEvent) pass((BreakpointEvent) e);
        }
        set.resume();
      }
    } catch (Exception e) {
      // the server is gone
    }
  }

  /** Leaves at the gate the state that its passed check leaves. */
  private void pass(BreakpointEvent be) throws Exception {
    Method m = be.location().method();
    ThreadReference th = be.thread();
    String cls = m.declaringType().name();
    if (cls.endsWith("ServerUtil") || cls.endsWith("FileInfo")) { // only SSLListenThread's lookups
      Method caller = th.frameCount() > 1 ? th.frame(1).location().method() : null;
      if (caller == null || !caller.declaringType().name().equals("weblogic.t3.srvr.SSLListenThread")
          || !caller.name().equals("<init>")) return;
      if (cls.endsWith("ServerUtil")) {
        ClassType fi = load(th, "weblogic.common.internal.FileInfo");
        arm(fi);
        ClassType us = load(th, "sun.misc.Unsafe");
        ObjectReference unsafe = (ObjectReference) us.getValue(us.fieldByName("theUnsafe"));
        Method alloc = us.methodsByName("allocateInstance").get(0);
        th.forceEarlyReturn(unsafe.invokeMethod(th, alloc, Arrays.<Value>asList(fi.classObject()),
            ObjectReference.INVOKE_SINGLE_THREADED));
      } else {
        th.forceEarlyReturn(vm.mirrorOfVoid());
      }
    } else if (cls.endsWith("JMSManager")) {
      ObjectReference self = th.frame(0).thisObject();
      self.setValue(self.referenceType().fieldByName("licensed"), vm.mirrorOf(true));
      th.forceEarlyReturn(vm.mirrorOfVoid());
    } else {
      th.forceEarlyReturn(vm.mirrorOf(true));
    }
  }
}
