package weblogic.ejb.ui.jarbuilder;

import weblogic.utils.I18nDescriptor;
import weblogic.utils.I18nString;

/** A bean of the same name is already in the jar. The message is the localized text. */
public class DuplicateBeanException extends Exception {
  public DuplicateBeanException(I18nDescriptor text, Object[] args) {
    // The text is resolved once, when the exception is built, and becomes its message.
    super(I18nString.create(text, args).getLocalizedString());
  }
}
