package weblogic.admin;

import weblogic.utils.ObjectNotFoundException;

/** The display of one managed object: its pages (properties, sub-objects, messages). */
public interface ManagedObjectContainerDef {
  /**
   * Must be called before populate, which reads the console for the table size and the refresh
   * timer.
   */
  void setConsole(ConsolePanel console);

  /** Builds the pages for node's object (remote calls: not on the AWT thread). */
  void populate(ManagedObjectNode node);

  /** Rebuilds the pages from the node's (possibly reconnected) object. */
  void rePopulate();

  ManagedObjectNode getManagedObjectNode();

  /** Stops the periodic updates of the pages. */
  void stopGathering();

  /** Shows the page of that name; ObjectNotFoundException if there is none. */
  void setUserFocus(String pageName) throws ObjectNotFoundException;
}
