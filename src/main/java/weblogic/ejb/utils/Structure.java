package weblogic.ejb.utils;

import java.util.Hashtable;

/**
 * One parenthesised structure of an EJB 1.0 text descriptor: "(name key value ... (sub ...))".
 * Elements map each key to a String, a Vector of Strings ("[a, b]") or, for a nested
 * structure, its Hashtable of elements.
 */
public class Structure {
  /**
   * The structure's name, e.g. EntityDescriptor at the top level.
   */
  public String name;
  public Hashtable elements;
}
