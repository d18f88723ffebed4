/*
 * Operations for reading, clearing and announcing a selection of items identified by long ids.
 */
package app.vault.select;

public interface SelectionController {
    void clearSelection();

    int getSelectedCount();

    long[] getSelectedIds();

    void notifySelectionChanged();
}
