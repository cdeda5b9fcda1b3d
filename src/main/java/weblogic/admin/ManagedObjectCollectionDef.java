package weblogic.admin;

/** A place that shows managed object displays (a tab folder, one of its cards, a frame). */
public interface ManagedObjectCollectionDef {
  /**
   * The box is expected to be a Component, as the implementations add it as one.
   */
  void addManagedObjectBox(ManagedObjectContainerDef box);

  void removeManagedObjectBox(ManagedObjectContainerDef box);

  /** The nodes of all displays held, including those in nested collections. */
  ManagedObjectNodeEnumeration getManagedObjects();

  /** The display of node held here (nested included), or null. */
  ManagedObjectContainerDef getManagedObjectContainer(ManagedObjectNode node);

  /**
   * Stops the periodic updates of every display held.
   */
  void stopGathering();

  /** Brings the display of node to the front. */
  void setUserFocus(ManagedObjectNode node);

  void setPlaceMode(PlaceMode mode);

  /**
   * Calls visitor.visit once per display, with arg; saving writes the paths in this order.
   */
  void traverseManagedObjects(ManagedObjectVisitor visitor, Object arg);
}
