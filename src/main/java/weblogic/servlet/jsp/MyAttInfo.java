package weblogic.servlet.jsp;

import java.beans.PropertyDescriptor;
import javax.servlet.jsp.tagext.TagAttributeInfo;

/** A tag attribute with the handler's bean property that takes it. */
class MyAttInfo extends TagAttributeInfo {
  Class type;
  PropertyDescriptor pd;
  boolean isStringConvertible;

  /**
   * type must not be null, because its name becomes the attribute's declared type.
   */
  MyAttInfo(String name, boolean required, boolean rtexpr, Class type, PropertyDescriptor pd, boolean isSC) {
    super(name, required, type.getName(), rtexpr);
    this.type = type;
    this.pd = pd;
    this.isStringConvertible = isSC;
  }
}
