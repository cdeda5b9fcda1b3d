/*
 * A JTextArea that can take its text and tooltip from an I18nUIComponentDescriptor localized
 * through I18nString. Its focus traversal follows a flag that starts out true.
 */
package weblogic.ejb.ui.jarbuilder;

import javax.swing.JTextArea;

import weblogic.utils.I18nString;
import weblogic.utils.I18nUIComponentDescriptor;

public class LTextArea extends JTextArea {

  private boolean myFocusable;
  
  public LTextArea(I18nUIComponentDescriptor componentInfo) {
    super(I18nString.create(componentInfo).getLocalizedString());
    init(componentInfo);
  }

  public LTextArea(String text) {
    super(text);
    init(null);
  }
  
  public LTextArea(int rows, int cols) {
    super(rows, cols);
    init(null);
  }
  
  public LTextArea(I18nUIComponentDescriptor componentInfo, int rows, int cols) {
    super(I18nString.create(componentInfo).getLocalizedString(), rows, cols);
    init(componentInfo);
  }

  /**
   * The tooltip comes from the descriptor's hint key and default hint; the plain-text and size
   * constructors pass null and get no tooltip.
   */
  private void init(I18nUIComponentDescriptor componentInfo) {
    myFocusable = true;
    if (componentInfo != null) {
      this.setToolTipText(I18nString.create(componentInfo.getHintKey(),componentInfo.getDefaultHint()).getLocalizedString());
    }
  }

  public void setText(I18nUIComponentDescriptor componentInfo) {
    super.setText(I18nString.create(componentInfo).getLocalizedString());
  }

  public void setToolTipText(I18nUIComponentDescriptor componentInfo) {
    this.setToolTipText(I18nString.create(componentInfo.getHintKey(), componentInfo.getDefaultHint()).getLocalizedString());
  }

  /**
   * Reports the stored flag instead of the inherited answer, so setFocusTraversable can change it
   * at any time.
   */
  public boolean isFocusTraversable() {
    return myFocusable;
  }

  public void setFocusTraversable(boolean focusable) {
    myFocusable = focusable;
  }
    
}
