/*
 * Handles the confirm button of the delete-bookmark dialog. It asks the presenter of the hosting
 * WebBrowserFragment2 to delete the bookmark whose id was captured at construction.
 */
package app.browser;

import android.content.DialogInterface;

import contract.WebBrowserActions;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final WebBrowserFragment2.DeleteBookmarkDialogFragment dialogFragment;
    public final long bookmarkId;

    public ConfirmClickListener(WebBrowserFragment2.DeleteBookmarkDialogFragment deleteBookmarkDialogFragment, long j) {
        this.dialogFragment = deleteBookmarkDialogFragment;
        this.bookmarkId = j;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast assumes the dialog was shown as a child of WebBrowserFragment2. When the dialog
        // has no parent fragment, nothing is deleted.
        WebBrowserFragment2 webBrowserFragment = (WebBrowserFragment2) this.dialogFragment.getParentFragment();
        if (webBrowserFragment != null) {
            ((WebBrowserActions) webBrowserFragment.presenterHolder.getPresenter()).deleteBookmark(this.bookmarkId);
        }
    }
}
