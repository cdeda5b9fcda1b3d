package weblogic.servlet.internal.session;

import java.util.Dictionary;
import java.util.Hashtable;

/** Shared constants of the session stores. */
public class Sessions {
  /** The attributes of a session that never had any; replaced by its own table on the first set. */
  public static final Dictionary EMPTY_ATTRS = new Hashtable(1);
}
