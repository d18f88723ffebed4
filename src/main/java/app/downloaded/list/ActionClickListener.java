/*
 * Handles one click in one of two ways, chosen by type. With type 0, first is an album bottom
 * sheet and second holds the selected ids; the click tracks an event and passes the ids to the
 * list presenter's restoreDownloadedTasks. With any other type, first is a feedback image adapter
 * and second is an image Uri, and the click opens that image in a viewer app.
 */
package app.downloaded.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import config.ConfigManager;
import app.tracking.EventTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                DownloadedListFragment.BottomBarMoreInAlbumFragment fragment = (DownloadedListFragment.BottomBarMoreInAlbumFragment) this.first;
                long[] ids = (long[]) this.second;


                // A sheet not hosted by DownloadedListFragment has no presenter to call, so it is
                // only closed.
                if (!(fragment.getParentFragment() instanceof DownloadedListFragment)) {
                    fragment.dismissAllowingStateLoss();
                    return;
                }

                // Null ids end the click with the sheet still open. An empty array is not caught
                // here and goes on to the presenter.
                if (ids == null) {
                    return;
                }

                DownloadedListFragment parentFragment = (DownloadedListFragment) fragment.getParentFragment();

                ConfigManager.getInstance();

                EventTracker.getInstance().trackEvent("share_files", null);

                parentFragment.presenterHolder.getOrCreatePresenter().restoreDownloadedTasks(ids);

                parentFragment.setEditModeIfChanged(false);

                fragment.dismissAllowingStateLoss();
                return;
            default:
                AdvancedFeedbackActivity.ImageAdapter adapter = (AdvancedFeedbackActivity.ImageAdapter) this.first;
                Uri uri = (Uri) this.second;
                Context context = adapter.context;

                Intent item = new Intent(Intent.ACTION_VIEW);
                item.addCategory(Intent.CATEGORY_DEFAULT);

                item.setDataAndType(uri, "image/*");
                // The read grant lets the receiving app open a content Uri that it has no
                // permission of its own to read.
                item.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(item);
        }

    }
}
