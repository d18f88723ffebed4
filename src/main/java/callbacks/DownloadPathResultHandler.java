/*
 * Combines several callbacks keyed on one stored object and an int mode. As a listener event, mode
 * 0 only dereferences a playback listener, while any other mode hands the stored cue group to a
 * player listener. As an activity-result callback it posts follow-up work for the video fragment
 * once overlay permission is granted. As a fragment-result listener it applies a download path
 * mode chosen in a settings dialog, tracks the change and refreshes the settings screen.
 */
package callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

import com.applovin.impl.tb_2;
import com.drasavik.main.ui.activity.SettingActivity;

import app.ui2.VideoViewFragment;

import java.util.HashMap;

import util.ListenerList;

import common.Logger2;



import prefs.PreferenceStore;

import result.ResultCallback;

import app.settings2.AppPrefs;

import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;

import app.tracking.EventTracker;

public final class DownloadPathResultHandler implements ListenerList.Event, ResultCallback, ListenerSet.Event, o0_2 {
    public final int mode;
    public final Object activity;

    public DownloadPathResultHandler(Object obj, int mode) {
        this.mode = mode;
        this.activity = obj;
    }

    /**
     * This constructor always selects mode 0, the playback-listener branch.
     */
    public DownloadPathResultHandler(PlaybackEventListener.EventContext eventContext, Object obj, long extra) {
        this.mode = 0;
        this.activity = obj;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((PlaybackEventListener) obj).getClass();
                return;
            default:
                ((Player.Listener) obj).onCues((CueGroup) this.activity);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Fragment videoViewFragment = (VideoViewFragment) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Logger2 log = VideoViewFragment.LOG;
        // The result object itself is ignored, so only the current overlay permission decides
        // whether the follow-up runs. The follow-up is posted to a Handler on the current thread's
        // looper rather than run inline.
        if (Settings.canDrawOverlays(videoViewFragment.requireContext())) {
            new Handler().post(new tb_2(videoViewFragment, 2));
        }
    }

    @Override
    public final void e(Bundle bundle, String str) {
        SettingActivity settingActivity = (SettingActivity) this.activity;
        Logger2 log = SettingActivity.LOG;
        if ("key_result".equals(str)) {
            int selectedMode = bundle.getInt("result_download_path_mode");
            PreferenceStore preferenceStore = AppPrefs.PREFS;
            // An unset mode reads as 1, and the label depends only on the stored mode. For
            // example, stored 1 and selected 2 log default_to_download, while stored 2 and
            // selected 1 log download_to_default.
            int currentMode = preferenceStore.getInt(settingActivity, 1, "download_path");
            if (selectedMode != currentMode) {
                EventTracker eventTracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("result", currentMode == 1 ? "default_to_download" : "download_to_default");
                eventTracker.trackEvent("click_save_download_path", params);
                preferenceStore.setInt(settingActivity, selectedMode, "download_path");
                settingActivity.refreshSettingItems();
                // The presenter receives the previous mode, not the one just stored.
                settingActivity.presenterHolder.getPresenter().onDownloadPathModeChanged(currentMode);
            }
        }
    }
}
