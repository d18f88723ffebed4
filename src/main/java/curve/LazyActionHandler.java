/*
 * One shared target is cast per callback, and only the supplier reads type. The click resumes
 * every download in the list, the curve decodes and clamps, and the event forwards a playback
 * state to a player listener.
 */
package curve;

import android.view.View;

import app.tracking.EventTracker;

import com.welvelix.common.ui.view.TitleBar;

import app.callbacks.PlaybackState;

import io.bidmachine.protobuf.rendering.Rendering;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.PriceDescriptions;

import t40.Supplier;

import app.browser.DownloadingListFragment;

import androidx.media3.common.Player;

public final class LazyActionHandler implements CurveFunction, a00.EventDispatcher.Event, Supplier, TitleBar.ButtonClickListener {
    // Selects which behaviour this shared handler provides.
    public final int type;
    public final Object target;

    public LazyActionHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.welvelix.common.ui.view.TitleBar.ButtonClickListener
    public void onClick(View view) {
        DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
        EventTracker.getInstance().trackEvent("resume_all", null);
        long[] downloadIds = downloadingListFragment.adapter.getDownloadIds();
        // Records the resume_all event first, then hands all ids from the adapter to the presenter
        // in one call.
        downloadingListFragment.presenterHolder.getPresenter().resumeTasks(downloadIds);
    }

    @Override // curve.CurveFunction
    public double evaluate(double x) {
        BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) this.target;
        // Decodes first and then clamps the result, the reverse of FragmentEventHandler's
        // clamp-then-encode: a decoded 1.2 with max 1 returns 1.
        return androidx.core.math.MathUtils.clamp(bottomDialogFragment.decodeFunction.evaluate(x), bottomDialogFragment.min, bottomDialogFragment.max);
    }

    @Override // t40.Supplier
    public Object get() {
        switch (this.type) {
            case 2:
                // Type 2 names the unsupported component type; every other type builds a destroy
                // message for the ad's unit.
                return "Unsupported ViewComponentType - " + ((Rendering.Phase.ViewComponent.ViewComponentType) this.target).name();
            default:
                return android.support.v4.media.a_2.b("destroy (", PriceDescriptions.describeAdUnit(((Ad2) this.target).adUnit), ")");
        }
    }

    @Override // a00.EventDispatcher.Event
    public void invoke(Object obj) {
        PlaybackState playbackSnapshot = (PlaybackState) this.target;
        ((Player.Listener) obj).onPlaybackStateChanged(playbackSnapshot.playbackState);
    }
}
