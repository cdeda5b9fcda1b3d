package weblogic.t3.services;

/**
 * An int-valued property that reports its bounds through getMin and getMax.
 */
public interface IntegerPropertyDef extends PropertyDef {
  int getValue();

  PropertyDef setValue(int value);

  int getMin();

  int getMax();
}
