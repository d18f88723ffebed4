/*
 * Opens a downloaded file once an interstitial ad show completes, then records an "open_file"
 * analytics event with the file's MIME type.
 */
package app.browser;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.io.File;
import java.util.HashMap;

import app.ads5.InterstitialAdManager;
import app.tracking.EventTracker;
import app.util2.FileOpenUtils;

public final class OpenFileCallback implements InterstitialAdManager.ShowCallback {
    public final HomeFragment homeFragment;
    public final File file;
    public final String mimeType;
    public final DownloadedTaskData taskData;

    public OpenFileCallback(HomeFragment homeFragment, File file, String str, DownloadedTaskData downloadedTaskData) {
        this.homeFragment = homeFragment;
        this.file = file;
        this.mimeType = str;
        this.taskData = downloadedTaskData;
    }

    @Override
    public final void onComplete() {
        // Only the eighth argument differs from OpenFileWithoutPreviewCallback, which passes false
        // there. The other constants, including -1L, are the same in both classes.
        FileOpenUtils.openFile(
                this.homeFragment.getActivity(),
                this.file,
                this.mimeType,
                this.taskData.taskId,
                -1L,
                false,
                false,
                true,
                1,
                0
        );

        // A new map is built on each call and holds the single mimeType entry; a null MIME type is
        // stored as it is.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mimeType", this.mimeType);
        EventTracker.getInstance().trackEvent("open_file", params);
    }
}
