/*
 * Picks a branch by action and casts obj and arg per branch. Code 0 shows a downloaded task on the
 * photo view. Code 1 forwards a finished page load to the sheet's web view controller, along with
 * the sheet's pending referrer url. Any other code applies a SeekInfo to a LoadingPeriod, reports
 * the duration, seekability and live flag to its listener, and finishes preparing if needed. The
 * caller must pair each action with matching object types.
 */
package app.ui.tasks;

import android.webkit.WebView;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;
import com.drasavik.main.ui.view.DownloadBottomSheetView;

import contract.DownloadTaskPhotoView;
import extractor.SeekInfo;
import source.LoadingPeriod;

/** Runs one of three actions on {@link #obj} and {@link #arg}, chosen by {@link #action}. */
public final class MultiActionRunnable implements Runnable {

    public final int action;
    public final Object obj;
    public final Object arg;

    public MultiActionRunnable(int action, Object obj, Object arg) {
        this.action = action;
        this.obj = obj;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) obj;
                DownloadedTaskData task = (DownloadedTaskData) arg;
                DownloadTaskPhotoView view = (DownloadTaskPhotoView)
                        presenter.view;
                if (view == null) return;
                 view.showTaskInfo(task);
                return;
            }
            case 1: {
                DownloadBottomSheetView sheet = (DownloadBottomSheetView) obj;
                WebView webView = (WebView) arg;
                sheet.webViewController.onPageFinished(webView, sheet.pendingReferrerUrl);
                return;
            }
            default: {
                LoadingPeriod player = (LoadingPeriod) obj;
                SeekInfo source = (SeekInfo) arg;
                // When headers is null, the given source is kept. Otherwise it is replaced by a
                // non-seekable SeekInfo built with -9223372036854775807L. Duration and seekability
                // are still read from the given source either way.
                player.seekInfo = (player.headers == null) ? source : new SeekInfo.NonSeekable(-9223372036854775807L);
                player.durationUs = source.getDurationUs();
                // live is true only when the length is unknown and the source reports exactly
                // -9223372036854775807L as its duration. live selects dataType 7; otherwise
                // dataType is 1.
                player.live = !player.lengthKnown && source.getDurationUs() == -9223372036854775807L;
                player.dataType = player.live ? 7 : 1;
                player.listener.onSourceInfoChanged(player.durationUs, source.isSeekable(), player.live);
                // The listener is notified first. finishPrepare then runs only while prepared is
                // false.
                if (!player.prepared) { player.finishPrepare(); }
                return;
            }
        }
    }
}
