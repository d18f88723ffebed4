/*
 * Adapts one captured target object to three callback interfaces, casting it to whatever type the
 * invoked callback needs: a photo-view activity for title-bar clicks, a widget holder for window
 * insets, and a playback state for listener notifications. Each method assumes the target has the
 * type its cast requires, so an instance only works through the interface matching what it was
 * built with; any other call throws ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.view.View;

import app.player.BackgroundAudioWidgets;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import androidx.core.graphics.Insets;

import androidx.media3.common.Player;

import util.ListenerList;

import playerui.LogHolder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ContentInsetsListener implements ListenerList.Notifier,
        OnApplyWindowInsetsListener,
        TitleBar.ButtonClickListener {
    public final Object target;

    public ContentInsetsListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) target;
        // Without an adapter there is no data source to position, so the click does nothing.
        if (activity.adapter != null) {
            // The data source is moved to the pager's visible page first, so getTaskId then reads
            // the id of the page the user is looking at.
            activity.adapter.dataSource.moveToPosition(activity.viewPager.getCurrentItem());
            long id = activity.adapter.dataSource.getTaskId();
            // The presenter loads the task and the view shows its file details.
            activity.presenterHolder.getPresenter().moveTask(id);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) target;
        Context context = v.getContext();
        Insets systemBars = LogHolder.getSystemBarInsets(insets, context);
        int bottom = systemBars.bottom;
        int right = systemBars.right;
        int left = systemBars.left;

        TitleBar toolbar = widgets.titleBar;
        // Below SDK 30 (before Android 11) the title bar gets the top inset set explicitly; from
        // 30 up it is left untouched here.
        if (toolbar != null && context != null && Build.VERSION.SDK_INT < 30) {
            toolbar.setTopInset(LogHolder.getTopInset(insets, context));
        }

        View bottomBar = widgets.bottomBar;
        if (bottomBar != null) {
            // Top padding stays 0; only the left, right and bottom system bar sizes are padded
            // into the bottom bar.
            bottomBar.setPadding(left, 0, right, bottom);
        }

        // The returned insets are reduced by the same left, right and bottom amounts, so for a
        // 48px bottom bar the insets passed on report 0 at the bottom.
        return insets.inset(left, 0, right, bottom);
    }

    @Override
    public void invoke(Object value) {
        // This always casts target to PlaybackState and reports only the playback state.
        PlaybackState playbackInfo = (PlaybackState) target;
        Player.Listener listener = (Player.Listener) value;
        int i0 = androidx.media3.exoplayer.c_2.t0;
        listener.onPlaybackStateChanged(playbackInfo.playbackState);
    }
}
