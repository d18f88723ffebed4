/*
 * Smoothly scrolls AddToAlbumDialog's album list to a stored position, unless the dialog is
 * detached when the runnable runs.
 */
package app.dialog;

public final class ScrollToPositionTask implements Runnable {
    public final AddToAlbumDialog dialog;
    public final int position;

    public ScrollToPositionTask(AddToAlbumDialog addToAlbumDialog, int i) {
        this.dialog = addToAlbumDialog;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddToAlbumDialog addToAlbumDialog = this.dialog;
        // Only detachment is checked, so albumList must already have been bound in onViewCreated.
        if (addToAlbumDialog.isDetached()) {
            return;
        }
        addToAlbumDialog.albumList.smoothScrollToPosition(this.position);
    }
}
