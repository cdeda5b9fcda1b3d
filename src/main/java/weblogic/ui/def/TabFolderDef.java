package weblogic.ui.def;

/** A folder of cards of which one (the selected one) is shown at a time. */
public interface TabFolderDef extends ContainerDef {
    int getCardCount();
    /** Index of the selected card, -1 if none. */
    int getSelectedIndex();
    /**
     * The index is one counted among getCardCount cards.
     */
    Object getCard(int index);
}
