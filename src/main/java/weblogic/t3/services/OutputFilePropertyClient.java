package weblogic.t3.services;

import java.io.File;

/** A client's output file; a relative name is taken from the current directory. */
public class OutputFilePropertyClient extends PropertyClient implements OutputFilePropertyDef {
  public OutputFilePropertyClient(String name, String description, String defaultValue) {
    super(name, description);
    values[2] = defaultValue;
  }

  public File getValue() {
    String v = getStringValue();
    return v == null || v.length() == 0 ? null : new File(v);
  }

  public PropertyDef setStringValue(String value, int level) {
    values[level] = value;
    return this;
  }
}
