/*
 * Shared click listener whose tag picks the owner's action: 0 dismisses CastErrorDialogFragment
 * and posts a "retry" fragment result, 1 and 2 finish the bookmarks or tab-management activity,
 * and any other value opens the create-album panel of an AddToAlbumDialog. The owner must match
 * the tag, because each branch casts it.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.dialog.AddToAlbumDialog;

import common.Logger2;

public final class RetryOrExitClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public RetryOrExitClickListener(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                CastErrorDialogFragment castErrorDialogFragment = (CastErrorDialogFragment) this.owner;
                castErrorDialogFragment.dismiss();
                Bundle bundle = new Bundle();
                // The click_event value tells the parent's "cast_error" listener which button was
                // pressed.
                bundle.putString("click_event", "retry");
                castErrorDialogFragment.getParentFragmentManager().setFragmentResult("cast_error", bundle);
                return;
            case 1:
                BookmarksActivity bookmarksActivity = (BookmarksActivity) this.owner;
                Logger2 logger = BookmarksActivity.LOG;
                bookmarksActivity.finish();
                return;
            case 2:
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) this.owner;
                int tabIndex = WebBrowserManageTabActivity.defaultTabIndex;
                activity.finish();
                return;
            default:
                AddToAlbumDialog addToAlbumDialog = (AddToAlbumDialog) this.owner;
                addToAlbumDialog.showCreateAlbumPanel();
                return;
        }
    }
}
