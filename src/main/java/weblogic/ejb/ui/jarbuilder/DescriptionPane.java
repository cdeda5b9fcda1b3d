/*
 * A text area for descriptive text: it always reports itself non-editable and not
 * focus-traversable, and every constructor routes through init to apply a shared 14-point serif
 * font. When added to a container, it copies the parent's background so it blends in.
 */
package weblogic.ejb.ui.jarbuilder;

import java.awt.Font;

import weblogic.utils.I18nString;
import weblogic.utils.I18nUIComponentDescriptor;

public class DescriptionPane
    extends LTextArea
{
    private static final Font myFont = new Font("Serif", Font.PLAIN, 14);

    private boolean myFocusable;

    public DescriptionPane (I18nUIComponentDescriptor descriptor) {
	super(descriptor);
	init();
    }

    public DescriptionPane(String text) {
	super(text);
	init();
    }

    public DescriptionPane(int rows, int columns) {
	super(rows, columns);
	init();
    }

    public DescriptionPane(I18nUIComponentDescriptor descriptor,
			   int rows, int columns)
    {
	super(descriptor, rows, columns);
	init();
    }

    private void init() {
	myFocusable = true;
	setFont(myFont);
    }

    public void setText(I18nUIComponentDescriptor descriptor) {
	super.setText(I18nString.create(descriptor).getLocalizedString());
    }

    public void setToolTipText(I18nUIComponentDescriptor descriptor) {
	// The tooltip is built from the descriptor's hint key and default hint, not from the text used
	// by setText.
	setToolTipText(I18nString.create(descriptor.getHintKey(),
					 descriptor.getDefaultHint())
		       .getLocalizedString());
    }

    public boolean isEditable() {
	return false;
    }

    public boolean isFocusTraversable() {
	return false;
    }

    public void addNotify() {
	super.addNotify();

	// The parent is set by the time addNotify runs, so its background can be copied here.
	setBackground(getParent().getBackground());
    }
}
