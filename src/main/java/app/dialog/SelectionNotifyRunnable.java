/*
 * Reads the item's selected flag only when it runs, not when it is built, and passes that flag
 * with the position to startSelection. It does nothing once the fragment is detached or when the
 * fragment has no touch listener.
 */
package app.dialog;

import app.model.MediaItem2;
import dragselect.DragSelectTouchListener;

/**
 * Passes an item's selection state to the fragment's drag-select listener.
 */
public final class SelectionNotifyRunnable implements Runnable {
    public final CheckAllStateUpdater updater;
    public final int position;
    public final MediaItem2 item;

    public SelectionNotifyRunnable(CheckAllStateUpdater updater, int position, MediaItem2 item) {
        this.updater = updater;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        MediaSelectDialogFragment dialog = updater.fragment;
        if (!dialog.isDetached()) {
            DragSelectTouchListener listener = dialog.itemTouchListener;
            if (listener != null) {
                listener.startSelection(position, item.selected);
            }
        }
    }
}
