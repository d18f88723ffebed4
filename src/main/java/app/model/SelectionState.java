/*
 * Holds a selection count and a raw list of selected items, with nothing in this class tying the
 * two together.
 */
package app.model;

import java.util.ArrayList;

public final class SelectionState {
    public int selectedCount;
    public final ArrayList selectedItems = new ArrayList();

}
