/*
 * One object implements three unrelated callbacks, and the constructor's target is cast to the
 * type each one needs: the native-component provider callback, a file-chooser activity result for
 * WebBrowserFragment2, and the playlist title-bar button of FullScreenVideoController. Invoking a
 * callback that does not match the target's type throws ClassCastException.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;

import app.browser.WebBrowserFragment2;
import app.cursor.DataCursor;
import common.Logger2;
import app.pager.VideoPlayerController;
import model.RepeatMode;
import app.tracking.EventTracker;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

public final class TitleBarClickHandler implements TitleBar.ButtonClickListener, pl.a_2.a_3, f.a_2 {
    public final Object target;

    public TitleBarClickHandler(Object target) {
        this.target = target;
    }

    @Override
    public void a(pl.b_2 provider) {
        sk.c_2 nativeHolder = (sk.c_2) this.target;
        // 3 is Log.DEBUG; the message is logged only when that tag is loggable at debug level, and
        // the provider's value is stored on the target either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeHolder.b.set((sk.a_2) provider.get());
    }

    @Override
    public void onActivityResult(Object obj) {
        WebBrowserFragment2 webBrowserFragment2 = (WebBrowserFragment2) (this.target);
        ActivityResult activityResult = (ActivityResult) obj;
        Logger2 log = WebBrowserFragment2.logger;
        // -1 equals Activity.RESULT_OK. The chosen Uri is delivered as a one-element array, and
        // the callback is cleared so it is never invoked twice. Any other outcome answers a
        // pending filePathCallback with null and clears it.
        int b = activityResult.getResultCode();
        if (b == -1) {
            Intent c10 = activityResult.getData();
            if (c10 != null) {
                Uri data = c10.getData();
                if (data != null) {
                    ValueCallback<Uri[]> cb = webBrowserFragment2.filePathCallback;
                    if (cb != null) {
                        Uri[] tempValue = new Uri[]{data};
                        cb.onReceiveValue(tempValue);
                        webBrowserFragment2.filePathCallback = null;
                        return;
                    }
                }
            }
        }
        ValueCallback<Uri[]> pending = webBrowserFragment2.filePathCallback;
        if (pending != null) {
            pending.onReceiveValue(null);
            webBrowserFragment2.filePathCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        FullScreenVideoController pc0 = (FullScreenVideoController) this.target;
        EventTracker.getInstance().trackEvent("click_playlist", null);
        // An open playlist popup makes the click a no-op, so repeated taps do not stack popups.
        if (pc0.playlistView != null) {
            return;
        }
        // Controls are hidden before the popup is built and shown.
        pc0.hideControls(true);
        pc0.playlistView = new PlaylistPopupView(pc0.context);
        pc0.playlistView.setPlaylistCallback(new PlaylistPanelListener(pc0));
        PlaylistPopupView pv = pc0.playlistView;
        // Cursor, current index and controller all come from playbackListener, which must be
        // non-null here.
        DataCursor cursor = pc0.playbackListener.getPlayList();
        int idx = pc0.playbackListener.getCurrentIndex();
        VideoPlayerController controller = pc0.playbackListener.manager.playbackController;
        // Without a playback controller the popup shows RepeatList as the mode.
        RepeatMode mode = controller != null ? controller.repeatMode : RepeatMode.RepeatList;
        pv.showPlaylist(cursor, idx, mode);
    }
}
