/*
 * Delivers a background result on the thread that runs it, chosen by mode. Mode 0 fills a subtitle
 * search sheet and logs whether results were found. Every other mode logs a started media path and
 * reports TRUE to a result callback.
 */
package app.player;

import app.cast.ResultCallback2;
import app.tracking.EventTracker;
import analytics.AnalyticsLogger;
import zenvitia.controller.ZenviTiaController;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import logging.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ResultDispatchRunnable implements Runnable{
    public ResultDispatchRunnable(int modeLocal, Serializable objLocal, Object objLocal1) {
        mode = modeLocal;
        obj = objLocal;
        obj1 = objLocal1;
    }

    public final int mode;
    public final Object obj;
    public final Object obj1;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                List results = (List) obj;
                SubtitleSearchResultSheetView resultView = (SubtitleSearchResultSheetView) obj1;
                // A null list and an empty list are treated alike, and both log "no".
                if (results != null && !results.isEmpty()) {
                    resultView.setSearchResults(results);
                    AnalyticsLogger.logEvent("result", "yes", EventTracker.getInstance(),
                            "show_search_online_subtitle_result");
                } else {
                    // A new empty list is passed instead of null, so the sheet always receives a
                    // list.
                    resultView.setSearchResults(new ArrayList<>());
                    AnalyticsLogger.logEvent("result", "no", EventTracker.getInstance(),
                            "show_search_online_subtitle_result");
                }
                break;
            default:
                String mediaPath = (String) obj;
                ResultCallback2 resultCallback = (ResultCallback2) obj1;
                LogUtil.log("Web server started successfully for path: ", mediaPath, ZenviTiaController.log);
                // This mode reports only success, as Boolean.TRUE, and has no path for failure.
                resultCallback.onResult(Boolean.TRUE);
                break;
        }
    }
}
