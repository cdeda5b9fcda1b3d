package weblogic.admin;

import weblogic.t3.services.PropertyDef;

/** A console property whose value is a color. */
public interface ColorPropertyDef extends PropertyDef {
  java.awt.Color getValue();

  /**
   * The client implementation returns itself, so calls can be chained.
   */
  PropertyDef setValue(java.awt.Color value);
}
