package weblogic.admin;

import weblogic.t3.services.PropertyDef;

/** A console property whose value is a place mode. */
public interface PlaceModePropertyDef extends PropertyDef {
  PlaceMode getValue();

  /**
   * Returns the property itself, so calls can be chained.
   */
  PropertyDef setValue(PlaceMode value);
}
