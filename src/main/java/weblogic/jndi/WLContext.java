package weblogic.jndi;

import javax.naming.Context;
import javax.naming.NamingException;

/** The server's naming contexts, with the property names they understand. */
public interface WLContext extends Context {
  /**
   * Read with Environment.getBoolean, as a Boolean or a string; defaults are false here and true
   * for REPLICATE_BINDINGS.
   */
  String CREATE_INTERMEDIATE_CONTEXTS = "weblogic.jndi.createIntermediateContexts";
  String REPLICATE_BINDINGS = "weblogic.jndi.replicateBindings";

  /** The full name, from the root of the namespace, of name taken relative to this context. */
  String getNameInNamespace(String name) throws NamingException;
}
