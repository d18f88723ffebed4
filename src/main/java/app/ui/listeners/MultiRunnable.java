/*
 * Runs one of five posted tasks selected by mode. Mode 0 advances cast playback to the next item.
 * Mode 1 dismisses a subtitle sync dialog in the way its fragment state allows. Mode 2 passes the
 * target to a static method of VastRewardedViewModel. Mode 3 handles an app-open ad wait timeout.
 * Any other mode plays an item animation on a grid holder's view, and the two-argument constructor
 * fixes mode 4 for that case.
 */
package app.ui.listeners;

import app.ads3.AdsManager;
import app.ads6.AvailableBenchPolicy;
import app.ads6.AdProvider;
import app.ads6.BenchAdsManager;
import app.ads6.BenchAdFormat;
import app.ads4.AdType;
import app.album.DownloadListAdapter;
import app.downloaded.list.DownloadedListFragment;
import app.player.ui.SubtitleSyncDialog;
import app.runnables.IndexedRunnable;

import com.adtiny.director.activity.AppOpenWaitCallback;
import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import net.pubnative.lite.sdk.rewarded.viewModel.VastRewardedViewModel;

public final class MultiRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public MultiRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:{
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                activity.playNext();
                break;
            }
            case 1:{
                SubtitleSyncDialog dialog = (SubtitleSyncDialog) target;
                SubtitleSyncDialog.LOG.info("Auto dismissing sync dialog after 8 seconds of inactivity");
                // dismiss() is used only while the fragment is added and resumed. An added but not
                // resumed fragment uses dismissAllowingStateLoss(), so dismissal does not throw
                // after state was saved. A detached fragment is only logged.
                if (dialog.isAdded() && dialog.isResumed()) {
                    dialog.dismiss();
                } else if (dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                } else {
                    SubtitleSyncDialog.LOG.warn("Cannot dismiss dialog: Fragment not added", null);
                }
                break;
            }
            case 2:{
                VastRewardedViewModel.c((VastRewardedViewModel) target);
                break;
            }
            case 3:{
                AppOpenWaitCallback callback = (AppOpenWaitCallback) target;
                BaseAppOpenLandingActivity.LOG.debug("wait timeout");
                BaseAppOpenLandingActivity activity = callback.activity;
                // A finishing activity ends the timeout with no state change and no reporting.
                if (activity.isFinishing()) {
                    break;
                }
                // While the activity is paused, the static appOpenAdState records that a fallback
                // ad was ready but the view was paused, and nothing is shown.
                if (activity.isPaused) {
                    BaseAppOpenLandingActivity.LOG.debug("Current activity is paused, cancel current show.");
                    BaseAppOpenLandingActivity.appOpenAdState = BaseAppOpenLandingActivity.AppOpenAdState.ReadyToShowBenchAdsButViewPaused;
                    break;
                }
                // Looks up an already loaded app-open ad from BenchAdsManager under the given
                // policy; null means none is loaded.
                AdProvider provider = BenchAdsManager.getInstance()
                        .getLoadedAd(BenchAdFormat.AppOpen, AvailableBenchPolicy.POLICY_ADTINY_NO_ADS);
                if (provider != null) {
                    // The loaded provider is passed with the activity to IndexedRunnable index 2,
                    // which runs on the UI thread; the timeout handling ends there.
                    activity.runOnUiThread(new IndexedRunnable(2, activity, provider));
                    break;
                }

                // With no loaded ad, the activity's not-ready handling runs first, and then the
                // event is reported as "not_ready" for the activity's app-open scene.
                activity.handleAdNotReady();

                // 记录开屏广告未就绪
                AdsManager.getInstance().notifyAdShown(AdType.AppOpen, activity.getAppOpenAdScene(), "not_ready");
                break;
            }
            default:{
                DownloadListAdapter.GridViewHolder holder = (DownloadListAdapter.GridViewHolder) target;
                DownloadedListFragment.playItemAnimation(holder.itemView);
            }
        }
    }

    public MultiRunnable(DownloadedListFragment fragment, DownloadListAdapter.GridViewHolder holder) {
        // Mode 4 matches no case in run(), so it falls to the default branch that casts target to
        // GridViewHolder; the fragment argument is not stored.
        this.mode = 4;
        this.target = holder;
    }
}
