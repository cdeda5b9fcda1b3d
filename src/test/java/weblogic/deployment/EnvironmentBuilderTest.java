package weblogic.deployment;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

import com.sun.java.util.collections.ArrayList;

import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.deployment.descriptors.ResourceReference;
import weblogic.jndi.factories.java.javaURLContextFactory;
import weblogic.jndi.toolkit.TransientNamingStore;

public class EnvironmentBuilderTest {
  /**
   * Static so ServerTree, which JNDI builds through its no-arg constructor, can reach the same
   * store.
   */
  static final TransientNamingStore server = new TransientNamingStore();

  /** The "server's" JNDI tree the resource links resolve in. */
  public static class ServerTree implements InitialContextFactory {
    public Context getInitialContext(Hashtable env) throws javax.naming.NamingException { return server.getContext(null); }
  }

  @Test
  public void componentSeesItsEnvironmentThroughJavaURLs() throws Exception {
    // Keeps the old factory so the finally block restores it, or clears it, for later tests.
    String oldFactory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ServerTree.class.getName());
    try {
      run();
    } finally {
      if (oldFactory == null) System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
      else System.setProperty(Context.INITIAL_CONTEXT_FACTORY, oldFactory);
    }
  }

  private void run() throws Exception {
    server.getContext(null).bind("pools-demo", "the pool");

    // The component's own naming store, separate from the server tree.
    EnvironmentBuilder b = new EnvironmentBuilder(new TransientNamingStore().getContext(null));
    ArrayList entries = new ArrayList();
    // The text "5" becomes an Integer through the declared type.
    entries.add(new EnvironmentEntry("limits/max", "java.lang.Integer", "5"));
    b.addEnvironmentEntries(entries);
    ArrayList refs = new ArrayList();
    // jdbc/demo links to pools-demo, looked up through ServerTree in the server tree.
    ResourceReference r = new ResourceReference(null, "jdbc/demo", "javax.sql.DataSource", "Container");
    r.setJNDIName("pools-demo");
    refs.add(r);
    b.addResourceReferences(refs);

    // java: lookups resolve against the pushed context; the pop in finally keeps later tests from
    // seeing it.
    javaURLContextFactory.pushContext(b.getContext());
    try {
      InitialContext ic = new InitialContext();
      assertEquals(new Integer(5), ic.lookup("java:comp/env/limits/max"));
      assertEquals("the pool", ic.lookup("java:comp/env/jdbc/demo"));
    } finally {
      javaURLContextFactory.popContext();
    }
  }
}
