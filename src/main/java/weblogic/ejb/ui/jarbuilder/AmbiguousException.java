package weblogic.ejb.ui.jarbuilder;

import weblogic.utils.I18nDescriptor;
import weblogic.utils.I18nString;

/** More than one interface can be a bean's home and nobody chose one. The message is the localized text. */
public class AmbiguousException extends Exception {
  public AmbiguousException(I18nDescriptor text, Object[] args) {
    // The text is resolved once, when the exception is built, and becomes its message.
    super(I18nString.create(text, args).getLocalizedString());
  }
}
