/*
 * Adapts one stored object to several unrelated callback interfaces. Each callback casts that
 * object to its own expected type, so only the callback that matches the object given to the
 * constructor can run; any other throws ClassCastException. The callbacks do different things. One
 * dismisses a bottom sheet. One saves a changed download-path mode from a fragment result and
 * refreshes the shown path. One logs whether the default-browser role was granted and rebuilds a
 * settings list. The others forward data to an ad request, a metadata listener or a topic manager.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import app.dialog.MediaSelectDialogFragment;
import app.ads.loader.DownloadDirProvider;
import events.EventDispatch;
import function.Supplier;
import dialogs.IntentUtils;
import common.Logger2;
import player.ConfigRegistry;
import player.PlaybackSnapshot;
import app.settings2.AppPrefs;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import com.drasavik.main.ui.activity.SettingActivity;

import java.util.List;

import net.pubnative.lite.sdk.TopicManager;
import net.pubnative.lite.sdk.provider.TopicProvider;

public final class d_2 implements Supplier, TopicProvider.Callback, EventDispatch.EventListener, BottomSheetTitleBar.OnCloseListener, ActivityResultCallback, androidx.fragment.app.o0_2 {
    /**
     * The single target of every callback, set once in the constructor and never replaced.
     */
    public final Object b;

    public d_2(Object obj) {
        this.b = obj;
    }

    @Override // com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar.OnCloseListener
    public final void onClose() {
        SubtitleSearchResultSheetView subtitleSearchResultSheetView = (SubtitleSearchResultSheetView) this.b;
        SubtitleSearchResultSheetView.SearchResultSheetCallback searchResultSheetCallback = subtitleSearchResultSheetView.callback;
        subtitleSearchResultSheetView.dismiss();
    }

    @Override // androidx.fragment.app.o0_2
    public final void e(Bundle bundle, String str) {
        Logger2 logger2 = MediaSelectDialogFragment.LOG;
        MediaSelectDialogFragment mediaSelectDialogFragment = (MediaSelectDialogFragment) this.b;
        // Results under any other request key are ignored.
        if ("key_result".equals(str)) {
            int downloadPathMode = bundle.getInt("result_download_path_mode");
            // Writing and refreshing happen only when the mode differs from the stored one. For
            // example, stored 0 and result 1 saves 1 and updates the label, while result 0 does
            // nothing.
            if (downloadPathMode != AppPrefs.getDownloadPath(mediaSelectDialogFragment.requireContext())) {
                Context requireContext = mediaSelectDialogFragment.requireContext();
                AppPrefs.PREFS.setInt(requireContext, downloadPathMode, "download_path");
                TextView textView = mediaSelectDialogFragment.localPathText;
                // The label may not exist yet, for example before the fragment's view is created;
                // the preference is still saved in that case.
                if (textView != null) {
                    textView.setText(DownloadDirProvider.getDisplayPath(mediaSelectDialogFragment.requireContext()));
                }
            }
        }
    }

    @Override // function.Supplier
    public final Object get() {
        return AdRequest.f((AdResponse) this.b);
    }

    @Override // events.EventDispatch.EventListener
    public final void invoke(Object obj) {
        // The listener passed in must be a MediaMetadataListener, and it receives only the
        // snapshot's error field.
        PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) this.b;
        ((ConfigRegistry.MediaMetadataListener) obj).onPlayerErrorChanged(playbackSnapshot.playerError);
    }

    @Override // net.pubnative.lite.sdk.provider.TopicProvider.Callback
    public final void onResult(List list) {
        TopicManager.a((TopicManager) this.b, list);
    }

    @Override // activityresult.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        SettingActivity settingActivity = (SettingActivity) this.b;
        ActivityResult activityResult = (ActivityResult) obj;
        Logger2 logger2 = SettingActivity.LOG;
        Logger2 logger22 = SettingActivity.LOG;
        // The ActivityResult is never inspected; the grant is re-checked directly, and the list is
        // rebuilt on both branches so it reflects the current state.
        if (IntentUtils.isDefaultBrowser(settingActivity)) {
            logger22.info("Default browser granted");
        } else {
            logger22.info("Default browser not granted");
        }
        settingActivity.initRecyclerView();
    }
}
