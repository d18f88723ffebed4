/*
 * Dispatches a toolbar View click by the action code set at construction, casting the stored
 * target to the type that code expects. Codes 0 and 1 close their activity. Code 2 opens tab
 * management from the URL editor for a result, without a transition animation. Code 3 finishes the
 * activity hosting the download-from-app fragment. Any other code records an export_files event,
 * then opens the dialog that syncs the downloaded list's selected files to the system album.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.thvideoplayer.ui.activity.CastSolutionActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.browser.DownloadFromAppFragment;
import config.ConfigManager;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;
import app.tracking.EventTracker;
import app.util2.MediaUtils;

import java.util.HashMap;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToolbarClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastSolutionActivity activity = (CastSolutionActivity) target;
                int defaultValue = CastSolutionActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 1: {
                PermissionRequestAutoCloseActivity activity = (PermissionRequestAutoCloseActivity) target;
                HashMap handlers = PermissionRequestAutoCloseActivity.handlers;
                activity.finish();
                return;
            }
            case 2: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                Logger2 logger = WebBrowserEditUrlActivity.LOG;
                Intent intent = new Intent(activity, WebBrowserManageTabActivity.class);
                // Started through the result launcher so the tab screen's result returns to this
                // activity; zero for both transition ids removes the enter and exit animations.
                activity.urlResultLauncher.launch(intent, null);
                activity.overridePendingTransition(0, 0);
                return;
            }
            case 3: {
                DownloadFromAppFragment fragment = (DownloadFromAppFragment) target;
                Logger2 logger = DownloadFromAppFragment.LOG;
                // getActivity is null once the fragment is detached, so this path expects clicks
                // only while it is attached.
                fragment.getActivity().finish();
                return;
            }
            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                Logger2 logger = DownloadedListFragment.LOG;
                ConfigManager.getInstance().getClass();
                // The event is recorded with no parameters before the dialog opens, and it is
                // recorded even when no files are selected.
                EventTracker.getInstance().trackEvent("export_files", null);
                MediaUtils.showSyncToSystemAlbumDialog(fragment.getChildFragmentManager(), fragment.adapter.getSelectedIds());
                return;
            }
        }
    }
}
