package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.OperationNotSupportedException;

import junit.framework.TestCase;
import weblogic.jndi.toolkit.ReadOnlyMapBasedNamingStore;
import weblogic.jndi.toolkit.TransientNamingStore;

public class NamingStoreTest extends TestCase {

  /**
   * Without CREATE_INTERMEDIATE_CONTEXTS, a bind whose parent contexts are missing fails. With it,
   * the store makes the parents.
   */
  public void testIntermediateContextsOnlyWhenAsked() throws Exception {
    Context root = new TransientNamingStore().getContext(null);
    try {
      root.bind("a.b.c", "x");
      fail("bound under a missing context");
    } catch (NameNotFoundException expected) {
    }
    root.addToEnvironment(WLContext.CREATE_INTERMEDIATE_CONTEXTS, "true");
    root.bind("a.b.c", "x");
    // The name was bound with dots and is read back with slashes, because both separate the same
    // components.
    Context b = (Context) root.lookup("a/b");
    assertEquals("x", b.lookup("c"));
    // The full path from the root, always written with slashes.
    assertEquals("a/b/c", ((WLContext) b).getNameInNamespace("c"));
  }

  public void testBindRebindListUnbind() throws Exception {
    Context root = new TransientNamingStore().getContext(null);
    root.createSubcontext("dir");
    root.bind("dir/one", new Integer(1));
    try {
      // bind refuses a name that is taken. rebind, below, replaces it.
      root.bind("dir/one", new Integer(2));
      fail("bound twice");
    } catch (NameAlreadyBoundException expected) {
    }
    root.rebind("dir/one", new Integer(3));
    NamingEnumeration e = root.list("dir");
    NameClassPair p = (NameClassPair) e.next();
    assertEquals("one", p.getName());
    assertEquals(Integer.class.getName(), p.getClassName());
    // rebind left a single entry, not two.
    assertFalse(e.hasMore());
    // This name uses dots, so it must reach the same entry as "dir/one".
    assertEquals(new Integer(3), root.lookup("dir.one"));
    root.unbind("dir/one");
    try {
      root.lookup("dir/one");
      fail("still bound");
    } catch (NameNotFoundException expected) {
    }
  }

  public void testReadOnlyStoreRefusesChanges() throws Exception {
    Hashtable m = new Hashtable();
    m.put("env/name", "value");
    // The store is built from a map whose keys are slash paths. Every change is refused.
    Context c = new ReadOnlyMapBasedNamingStore(m).getContext(null);
    assertEquals("value", c.lookup("env/name"));
    try {
      c.bind("other", "v");
      fail("read-only store changed");
    } catch (OperationNotSupportedException expected) {
    }
  }
}
