package weblogic.admin;

import static org.junit.Assert.*;

import org.junit.Test;

import weblogic.common.managedobject.BaseManagedObjectDef;

public class ManagedObjectGraphTest {
  /**
   * Anonymous def whose only behaviour is its parent-relative id; that id is what a path segment
   * such as "server/a" names.
   */
  static BaseManagedObjectDef mo(final String id) {
    return new BaseManagedObjectDef() { public Object getParentRelativeId() { return id; } };
  }

  @Test
  public void refreshKeepsTenuousDropsVanishedAndFindsCycles() throws Exception {
    ManagedObjectGraph g = new ManagedObjectGraph(null, 7);
    BaseManagedObjectDef top = mo("server"), a = mo("a"), b = mo("b"), shown = mo("shown");
    ManagedObjectNode t = new ManagedObjectNode(top, null);
    g.addNode(t, null);
    t.mergeChildren(new BaseManagedObjectDef[] { a, b });
    ManagedObjectNode s = new ManagedObjectNode(shown, null);
    t.addNode(s, null);
    // s is added directly and then marked tenuous, so a later merge that does not list it keeps
    // it.
    s.setTenuousChild(true);
    // This merge leaves out a, which is dropped. It lists top under itself, which becomes a cyclic
    // node whose master is t, reachable as server/server.
    t.mergeChildren(new BaseManagedObjectDef[] { b, top });
    assertNull(g.findNode(a));
    assertSame(s, g.findNode(shown));
    ManagedObjectNode back = t.findChild(top);
    assertTrue(back.isCyclicReference());
    assertSame(t, back.getMasterReference());
    assertSame(t, g.findNode(top));
    assertSame(back, g.load(ManagedObjectPath.parse("server/server")));
    assertNull(g.load(ManagedObjectPath.parse("server/a")));
  }
}
