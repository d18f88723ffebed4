/*
 * Relays the download bottom sheet's detection events to DownloadFromAppFragment, mostly by
 * posting runnables through AppContextHolder. Page and completion events are dropped once the
 * fragment has no activity or is not detecting. A completed detection is shown no sooner than one
 * second after detection started. A redirect loop on an fb.watch link swaps the detecting dialog
 * for a don't-detect dialog and then listens for that dialog's open-in-browser result.
 */
package app.browser;

import android.os.SystemClock;
import android.view.View;

import app.dialog.DoNotDetectDialogFragment;
import com.adjust.sdk.m_2;
import com.applovin.impl.sdk.nativeAd.d_2;
import com.bykv.vk.openvk.preload.geckox.c.j_2;
import com.drasavik.main.ui.view.DownloadBottomSheetView;
import common.AppContextHolder;
import common.Logger2;
import app.detect.MediaInfo;
import net.pubnative.lite.sdk.mraid.f_2;

public final class BottomSheetListener implements DownloadBottomSheetView.DownloadBottomSheetCallback {

    public final DownloadFromAppFragment fragment;

    public BottomSheetListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoUrlFetched() {
        AppContextHolder.post(new f_2(this, 4));
    }

    @Override
    public final void onPageEvent(MediaInfo mediaInfo) {
        DownloadFromAppFragment fragment = this.fragment;
        // A fragment without an activity, or one that is not currently detecting, ignores the page
        // event.
        if (fragment.getActivity() == null || !fragment.detecting) {
            return;
        }
        int appType = j_2.e(mediaInfo.url);
        // A URL for which j_2.e returns 8 gets no result shown; onDetectComplete drops the same
        // value.
        if (appType == 8) {
            return;
        }
        AppContextHolder.post(new ShowMediaResultRunnable(this, mediaInfo, appType));
    }

    @Override
    public final void onDetectError(long tabId, String url) {
        AppContextHolder.post(new ShowLoadedResultRunnable(this, tabId, url));
    }

    @Override
    public final void onRedirectLoop(final String str) {
        if (str.contains("fb.watch")) {
            Logger2 log = DownloadFromAppFragment.LOG;
            DownloadFromAppFragment fragment = this.fragment;
            fragment.dismissDetectingDialog();
            fragment.dismissDetectingDialog();
            new DoNotDetectDialogFragment().showSafely(fragment, "DoNotDetectDialogFragment");
            // Registered with the fragment as lifecycle owner, so the FragmentManager drops this
            // listener when the fragment is destroyed.
            fragment.getChildFragmentManager().setFragmentResultListener("result_open_browser", fragment, new d_2(fragment));
        }
    }

    @Override
    public final void onNewUrl(int tabId, String newUrl) {
        // Only a page that asks for a log-in brings the reminder, which names the link's app.
        if (!video.parse.JsInjector.isLoggedIn(newUrl)) {
            // RemindLoginRunnable later drops this reminder unless the fragment's detectAppType
            // still equals this tabId.
            AppContextHolder.post(new RemindLoginRunnable(this, tabId, j_2.b(tabId, AppContextHolder.context)));
        }
    }

    @Override
    public final void onDetectComplete(int type) {
        DownloadFromAppFragment fragment = this.fragment;
        if (fragment.getActivity() == null || !fragment.detecting || type == 8) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        long delay = 0L;
        // Nothing is posted until a detection start time exists. The delay tops up the elapsed
        // time to one second. For example, 400 ms elapsed posts after 600
        // ms, and 1500 ms posts at once.
        if (fragment.detectStartTime != 0L) {
            long elapsed = now - fragment.detectStartTime;
            if (elapsed < 1000L) delay = 1000L - elapsed;

            // The posted ShowResultRunnable carries the completed type; a delay of 0 posts it for
            // the next turn of the queue.
            AppContextHolder.postDelayed(new ShowResultRunnable(this, type), delay);
        }
    }

    @Override
    public final void onNoNewImage() {
        AppContextHolder.post(new m_2(this, 4));
    }

    @Override
    public final void onDismiss() {
        // The sheet is collapsed, made untouchable and fully transparent but left VISIBLE, so it
        // stays in the layout while unseen.
        this.fragment.downloadBottomSheet.setExpanded(false);
        this.fragment.downloadBottomSheet.setCanTouch(false);
        this.fragment.downloadBottomSheet.setAlpha(0.0F);
        this.fragment.downloadBottomSheet.setVisibility(View.VISIBLE);
    }
}
