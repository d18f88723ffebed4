/*
 * Searches for subtitles on the thread that runs it, then posts the outcome to the UI thread.
 * Results go to the result sheet through ResultDispatchRunnable in mode 0. On an exception the
 * error is logged and ea_2 in mode 1 is posted with the sheet.
 */
package app.player;

import com.applovin.impl.ea_2;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import app.subtitle.opensubtitle.OpenSubtitleController;
import common.AppContextHolder;

import java.util.ArrayList;

public final class SubtitleSearchRunnable implements Runnable{
    public SubtitleSearchRunnable(OpenSubtitleController openSubtitleController, String lang, String title, String query, SubtitleSearchResultSheetView subtitleSearchResultSheetView) {
        this.openSubtitleController = openSubtitleController;
        this.lang = lang;
        this.title = title;
        this.query = query;
        this.subtitleSearchResultSheetView = subtitleSearchResultSheetView;
    }

    public final OpenSubtitleController openSubtitleController;
    public final String lang;
    public final String title;
    public final String query;
    public final SubtitleSearchResultSheetView subtitleSearchResultSheetView;

    @Override
    public final void run() {
        OpenSubtitleController openSubtitleController = this.openSubtitleController;
        String lang = this.lang;
        String title = this.title;
        String query = this.query;
        SubtitleSearchResultSheetView subtitleSearchResultSheetView = this.subtitleSearchResultSheetView;
        try {
            // The search call blocks, so this task is meant to run off the UI thread. Only the
            // sheet update is moved back to the UI thread.
            ArrayList searchItems = openSubtitleController.searchSubtitles(lang, title, query);
            AppContextHolder.runOnUiThread(new ResultDispatchRunnable(0, searchItems, subtitleSearchResultSheetView));
        } catch (Exception e) {
            FullScreenVideoController.logger.error("Error searching subtitles: ", e);
            AppContextHolder.runOnUiThread(new ea_2(subtitleSearchResultSheetView, 1));
        }
    }
}
