/*
 * When the detect screen gets its dialog result, reports the download type, the URL and whether
 * detection ran too long, then closes the screen.
 */
package app.listeners;

import android.os.Bundle;

import config.ConfigManager;
import com.drasavik.main.ui.activity.DetectActivity;

public final class DetectResultListener implements androidx.fragment.app.o0_2 {
    public final DetectActivity activity;
    public final int downloadType;
    public final String url;

    public DetectResultListener(DetectActivity activity, int downloadType, String url) {
        this.activity = activity;
        this.downloadType = downloadType;
        this.url = url;
    }

    @Override // androidx.fragment.app.o0_2
    public final void e(Bundle bundle, String str) {
        DetectActivity activity = this.activity;
        // A finishing activity is neither reported nor finished again.
        if (activity.isFinishing()) {
            return;
        }
        // detection counts as timed out after 7 seconds
        boolean isTimeout = System.currentTimeMillis() - activity.startTime > 7000L;
        ConfigManager.getInstance().getClass();
        ConfigManager.reportDetectResult(this.downloadType, this.url, isTimeout);
        activity.finish();
    }
}
