/*
 * Dismiss callback that removes one sheet from the manager's stack and brings back the sheet now
 * on top. The stack is searched from the top down, and entries are matched by instance identity.
 * Only the first match is removed.
 */
package ui.subtitle;

import android.widget.FrameLayout;

public final class SheetDismissListener implements SubtitleSheetViewManager.SheetDismissCallback {
    public final SubtitleSheetViewManager manager;
    public final FrameLayout sheetView;

    public SheetDismissListener(SubtitleSheetViewManager manager, SubtitleSheetViewManager.Sheet sheetView) {
        this.manager = manager;
        this.sheetView = (FrameLayout) sheetView;
    }

    @Override
    public final void onDismiss() {
        SubtitleSheetViewManager mngr = this.manager;
        java.util.Stack<SubtitleSheetViewManager.SheetEntry> stack = mngr.sheetStack;
        // For an empty stack, i is -1 and the method returns at once.
        int i = stack.size() - 1;
        if (0 > i) {
            return;
        }
        int index = i;
        // Walks from the top toward index 0. For example, with the stack [A, B, C] and B
        // dismissed, C is checked, then B, which is removed.
        while (true) {
            int currentIndex = index;
            SubtitleSheetViewManager.SheetEntry entry = stack.get(currentIndex);
            if (entry.sheetView == sheetView) {
                stack.size();
                stack.remove(currentIndex);
                // The entry now on top is resumed whether or not the removed sheet was the top. In
                // the [A, B, C] example, C stays on top and is resumed.
                if (!stack.isEmpty()) {
                    SubtitleSheetViewManager.SheetEntry top = stack.peek();
                    FrameLayout topSheet = top.sheetView;
                    ((SubtitleSheetViewManager.Sheet) topSheet).resume();
                    return;
                }
                return;
            }
            // No entry matched this sheet, so the stack is left unchanged.
            if (index == 0) {
                return;
            }
            index--;
        }
    }
}
