package weblogic.t3.services;

public interface StringPropertyDef extends PropertyDef {
  String getValue();

  PropertyDef setValue(String value);
}
