/*
 * Packs several callbacks behind one target and a kind tag: a guarded upload-store reset, ad log
 * messages, and loading or playing notifications to player and ad listeners. execute ignores kind
 * and always resets the upload task's store, while get and invoke pick the target's type from
 * kind.
 */
package app.callbacks;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioView;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkAdapter;

import adlog.MessageSupplier;

import adplayback.AdPlaybackSnapshot;

import adplayer.AdPlayerApi;

import adutil.AdListenerList;

import androidx.media3.common.Player;

import player.PlaybackSnapshot;

import util.ListenerList;

import syncguard.SyncGuard;

import uploader.UploadTask;

import ads.gam.dynamic.AdapterEntry;

public final class ReadyStateCallback implements ListenerList.Notifier,
        BackgroundAudioView.Listener,
        AdListenerList.Notifier,
        MessageSupplier,
        SyncGuard.GuardedWork {
    public final int kind;
    public final Object target;

    public ReadyStateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        ((UploadTask) target).store.reset();
        // The work has no result beyond the reset, so null is returned.
        return null;
    }

    @Override
    public Object get() {
        // Kind 3 reports adapter initialization with the network SDK and adapter versions and kind
        // 5 an interstitial lookup failure; every other kind, handled by the default placed
        // between them, reports a waterfall request success for the target entry's format.
        switch (kind) {
            case 3:
                NetworkAdapter adapter = (NetworkAdapter) target;
                return "Initialization completed: " + adapter.obtainNetworkSdkVersion() + ", " + adapter.getAdapterVersion();
            default:
                return "(" + ((AdapterEntry) target).format + ") onWaterfallRequestSuccess";
            case 5:
                return "Fail to load interstitial (Can't find reserved GAMAd by network ad unit id - " + ((NetworkAdUnit) target).getId() + ")";
        }
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 0:
                    PlaybackSnapshot playbackInfo = (PlaybackSnapshot) target;
                    Player.Listener listener = (Player.Listener) value;
                    int i0 = androidx.media3.exoplayer.c_2.t0;
                    // Both the older onLoadingChanged and the newer onIsLoadingChanged get the
                    // same flag, so a listener overriding either one sees the change.
                    listener.onLoadingChanged(playbackInfo.isLoading);
                    listener.onIsLoadingChanged(playbackInfo.isLoading);
                    return;
            default:
                    // Other kinds need an AdPlaybackSnapshot target and an ad player listener,
                    // which is told whether the snapshot is playing.
                    AdPlaybackSnapshot it = (AdPlaybackSnapshot) target;
                    ((AdPlayerApi.EventListener) value).onIsPlayingChanged(it.isPlaying());
                    return;
        }
    }
}
