/*
 * One class answers several callback interfaces, each reading the single target field under its
 * own cast. type chooses which fragment-result branch runs: apply a filter to a downloaded list,
 * delete selected downloads, or schedule a tips check. get builds an error text naming an
 * unsupported anchor. invoke forwards a stored video size to a player listener, and the
 * close-button callback hands target to VastRewardedViewModel.d.
 */
package analytics;

import android.os.Bundle;

import com.drasavik.main.ui.activity.MainActivity;

import io.bidmachine.protobuf.rendering.Rendering;

import net.pubnative.lite.sdk.rewarded.viewModel.VastRewardedViewModel;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import app.downloaded.list.DownloadedListFragment;
import config.ConfigManager;
import app.browser.DownloadedTabFragment;
import lazy.Supplier;
import app.tracking.EventTracker;
import v4.ConsumerRegistry;
import androidx.media3.common.VideoSize;

/**
 * type picks the behaviour of each callback. The VideoSize constructor fixes type 0 and stores
 * the video as target.
 */
public final class FragmentResultHandler implements ConsumerRegistry.Consumer2, Supplier, CloseButtonListener, androidx.fragment.app.o0_2 {
    public final int type;
    public final Object target;

    public FragmentResultHandler(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only the video size is kept; callback is not stored.
     */
    public FragmentResultHandler(Object callback, final VideoSize target) {
        this.type = 0;
        this.target = target;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        // Type 3 serves the downloaded tab, type 4 the downloading list. Every other type treats target as
        // DownloadedListFragment.
        switch (type) {
            default:
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) target;
            // Results under any other request key are ignored in this branch.
            if (requestKey.equals("RESULT_FILTER_DATA")) {
                ConfigManager.getInstance().getClass();
                EventTracker.getInstance().trackEvent("filter_success", null);
                // The bundle is kept in filterBundle and applied, and then the filter banner is
                // refreshed to match.
                downloadedListFragment.filterBundle = result;
                downloadedListFragment.applyFilterFromBundle(result);
                downloadedListFragment.updateFilterBanner();
            }
            break;
            case 4: {
                // The downloading list's delete confirmation (its edit bar's delete button): the
                // selected tasks go, and edit mode ends.
                app.browser.DownloadingListFragment downloadingListFragment = (app.browser.DownloadingListFragment) target;
                // A missing key reads as false, so nothing is deleted.
                if (result.getBoolean("bundle_key_delete_confirmed")) {
                    // selectedItems holds boxed ids, which are unboxed into a primitive array for
                    // removeTasks; for example, a selection of 7 and 12 gives ids [7, 12] in the
                    // collection's iteration order.
                    Long[] selected = downloadingListFragment.adapter.selectedItems.toArray(new Long[0]);
                    long[] ids = new long[selected.length];
                    for (int i = 0; i < selected.length; i++) {
                        ids[i] = selected[i];
                    }
                    downloadingListFragment.presenterHolder.getPresenter().removeTasks(ids);
                    // Edit mode ends only after a confirmed delete; without confirmation it stays
                    // on.
                    downloadingListFragment.setEditMode(false);
                }
                break;
            }
            case 3:
                DownloadedTabFragment downloadedTabFragment = (DownloadedTabFragment) target;
                // The cast assumes the host is a MainActivity; when the fragment has no activity,
                // the tips check is skipped.
                MainActivity activity = (MainActivity) downloadedTabFragment.getActivity();
                if (activity != null)
                    activity.scheduleTipsCheck();
                break;
        }
    }

    @Override
    public Object get() {
        // The anchor's text is appended to the message; any other target type throws
        // ClassCastException.
        return "Unsupported SourceAnchor - " + (Rendering.Phase.ViewComponent.Layout.Constraint.Anchor) target;
    }

    @Override
    public void invoke(Object object) {
        // Reads the field before the local name shadows target with the listener argument.
        VideoSize metadata = (VideoSize) target;

        androidx.media3.common.Player.Listener target = (androidx.media3.common.Player.Listener) object;
            // The listener receives the stored VideoSize unchanged.
            target.onVideoSizeChanged(metadata);
        int sampleWidth = metadata.width;
    }

    @Override
    public void onCloseButtonVisible() {
        VastRewardedViewModel.d((VastRewardedViewModel) target);
    }
}
