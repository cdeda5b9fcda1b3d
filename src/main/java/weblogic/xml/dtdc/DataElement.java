package weblogic.xml.dtdc;

/** A run of character data inside an element. */
public class DataElement {
  private String value;

  public DataElement(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * XmlElement.addChild appends later text to an existing run through this setter.
   */
  public void setValue(String value) {
    this.value = value;
  }
}
