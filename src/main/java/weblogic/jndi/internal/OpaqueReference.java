package weblogic.jndi.internal;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;

/** A binding that is handed out as another object: lookups return getReferent(). */
public interface OpaqueReference {
  Object getReferent(Name name, Context ctx) throws NamingException;
}
