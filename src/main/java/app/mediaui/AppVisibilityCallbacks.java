/*
 * Reacts to the app changing visibility. Coming back to the foreground clears three
 * notification-origin flags. Going to the background stamps the current time and empties the
 * shared set of selected ids.
 */
package app.mediaui;

import android.app.Activity;

import app.ads.loader.SelectedItemsHolder;
import app.core.ActivityTracker;
import app.notification.NotificationHelper;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;

import com.drasavik.application.MainApplication;

import java.util.HashSet;

public final class AppVisibilityCallbacks implements ActivityTracker.AppStateListener {

    public final MainApplication application;

    public AppVisibilityCallbacks(MainApplication application) {
        this.application = application;
    }

    @Override
    public final void onAppForeground(Activity activity) {
        //back to foreground
        NotificationHelper.clearFlag(this.application, "from_download_complete_notification");
        // All three flags are cleared on every return to the foreground, whichever of them was
        // set.
        NotificationHelper.clearFlag(this.application, "from_how_long_not_downloaded_notification");
        NotificationHelper.clearFlag(this.application, "from_website_new_video_have_updated_notification");
    }

    @Override
    public final void onAppBackground(Activity activity) {
        PreferenceStore preferences = AppPrefs.PREFS;
        // The time is stored in epoch milliseconds under app_go_background_time.
        preferences.setLong(this.application, "app_go_background_time", System.currentTimeMillis());
        SelectedItemsHolder selectedItemsHolder = SelectedItemsHolder.getInstance(this.application);

        HashSet selectedIds = selectedItemsHolder.selectedIds;
        // The set may be null or already empty. It is only cleared, never replaced, so every
        // holder of the same set sees it emptied.
        if (selectedIds != null && selectedIds.size() > 0) {
            selectedIds.clear();
        }
    }

}
