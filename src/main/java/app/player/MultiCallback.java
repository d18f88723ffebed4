/*
 * One object serves several listener roles, and each method casts the shared target to its own
 * type. The roles are pausing all downloads from a DownloadingListFragment, producing a
 * mode-selected value or message in get, forwarding player state to a media3 listener, and
 * finishing a DetectActivity when a fragment result arrives. Only get reads mode; the other
 * methods ignore it.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.browser.DownloadingListFragment;
import app.tracking.EventTracker;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;
import com.drasavik.main.ui.activity.DetectActivity;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.PriceDescriptions;

import io.bidmachine.BuildInfo;
import io.bidmachine.protobuf.rendering.Rendering;

public final class MultiCallback
        implements BackgroundAudioInAppFloatingRootLayout.Callback, a00.q_2.a_2, t40.b_2,
        androidx.fragment.app.o0_2, TitleBar.ButtonClickListener {

    public final int mode;
    /**
     * Cast per method to DownloadingListFragment, Context, Rendering.CacheType, Ad2, e00.w0_2 or
     * DetectActivity, so each instance must be built for the role it will serve.
     */
    public final Object target;

    public MultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        var fragment = (DownloadingListFragment)target;
        // 全部暂停
        EventTracker tracker = EventTracker.getInstance();
        // The event is tracked before pausing, so it is recorded even when no download is running.
        tracker.trackEvent("pause_all", null);

        // adapter 是 fragment 的一部分
        var adapterRef = fragment.adapter;
        // The ids are taken from the adapter and sent to the presenter in one pauseTasks call.
        long[] downloadingIds = adapterRef.getDownloadIds();
        fragment.presenterHolder.getPresenter().pauseTasks(downloadingIds);
    }

    @Override
    public Object get() {
        // Modes 2 and 3 are explicit; every other value, including 0 and 1, takes the default
        // ad-expiry message.
        return switch (mode) {
            case 2 -> BuildInfo.a((Context)target);
            case 3 -> {
                var cacheType = (Rendering.CacheType)target;
                String typeName = cacheType.name();
                // For a cache type whose name is FOO, this yields "Unsupported CacheType - FOO".
                yield "Unsupported CacheType - " + typeName;
            }
            default -> {
                var ad = (Ad2)target;
                Object description = PriceDescriptions.describeAdUnit(ad.adUnit);
                // The description is joined by string concatenation, so a null result prints as
                // "null".
                yield "onExpired (" + description + ")";
            }
        };
    }

    @Override
    public void invoke(Object instance) {
        var controllerWrapper = (e00.w0_2)target;
        androidx.media3.common.Player.Listener metadataListener = (androidx.media3.common.Player.Listener)instance;
        boolean loaded = controllerWrapper.l;
        int state = controllerWrapper.e;
        // Passes the target's fields l and e, in that order, as the two arguments of
        // onPlayerStateChanged.
        metadataListener.onPlayerStateChanged(loaded, state);
    }

    @Override
    public void e(Bundle result, String requestKey) {
        var activity = (DetectActivity)target;
        boolean finishing = activity.isFinishing();
        // finish is skipped when the activity is already finishing, so repeated results don't call
        // it twice.
        if (!finishing) {
            activity.finish();
        }
    }
}
