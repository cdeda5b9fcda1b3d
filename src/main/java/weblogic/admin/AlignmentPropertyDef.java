package weblogic.admin;

import weblogic.t3.services.PropertyDef;

/** A console property whose value is a label alignment. */
public interface AlignmentPropertyDef extends PropertyDef {
  weblogic.ui.Alignment getValue();

  /**
   * The client implementation returns itself, so calls can be chained.
   */
  PropertyDef setValue(weblogic.ui.Alignment value);
}
