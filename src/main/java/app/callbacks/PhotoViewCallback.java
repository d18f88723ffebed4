/*
 * Combines a photo-view title-bar click, ad log messages and player or ad listener notifications
 * behind one target and a kind tag. onClick ignores kind and always treats the target as the
 * photo-view activity, while get and invoke branch on kind to pick the target's type and the
 * message or event. A mismatch between kind and target type surfaces as ClassCastException at call
 * time.
 */
package app.callbacks;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import adlog.MessageSupplier;

import adplayback.AdPlaybackSnapshot;

import adplayer.AdPlayerApi;

import adutil.AdListenerList;

import ads.gam.dynamic.WaterfallLoader;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;

import androidx.media3.common.Player;

import util.ListenerList;

public final class PhotoViewCallback implements ListenerList.Notifier,
        AdListenerList.Notifier,
        MessageSupplier,
        TitleBar.ButtonClickListener {
    public final int kind;
    public final Object target;

    public PhotoViewCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) target;
        // With no adapter the click is ignored and no task id is requested.
        if (activity.adapter != null) {
            activity.presenterHolder.getPresenter().playTask(activity.getCurrentTaskId());
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            // Kind 2 reports a banner lookup failure for the target ad unit's id; other kinds
            // describe a waterfall poll.
            case 2:
                return "Fail to load banner (Can't find reserved GAMAd by network ad unit id - " + ((NetworkAdUnit) target).getId() + ")";
            default:
                WaterfallLoader loader = (WaterfallLoader) target;
                AdsFormat format = loader.getAdsFormat();
                // For example, waterfall id w1 with three pending units gives "(<format>) Polling
                // started (waterfallId - w1, ad unit count - 3)".
                return "(" + format + ") Polling started (waterfallId - " + loader.getWaterfallId() + ", ad unit count - " + loader.getPendingUnits().size() + ")";
        }
    }

    @Override
    public void invoke(Object value) {
        // Kind 0 needs a PlaybackState target and reports play-when-ready together with the
        // playback state. Other kinds need an AdPlaybackSnapshot.
        switch (kind) {
            case 0:
                    PlaybackState playbackInfo = (PlaybackState) target;
                    Player.Listener listener = (Player.Listener) value;
                    listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
                    return;
            default:
                    AdPlaybackSnapshot it = (AdPlaybackSnapshot) target;
                    ((AdPlayerApi.EventListener) value).onParametersChanged(it.parameters);
                    return;
        }
    }
}
