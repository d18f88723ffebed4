package app.player;

import app.subtitle.opensubtitle.OpenSubtitleController;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/**
 * The online subtitle search sheet's callback: the subtitle sheet's callback it was opened from,
 * the sheet and the search client it queries.
 */
public final class OnlineSearchCallback implements SubtitleOnlineSearchSheetView.OnlineSearchSheetCallback {
    public final PlayerCallbackAdapter2 host;
    public final SubtitleOnlineSearchSheetView sheetView;
    public final OpenSubtitleController openSubtitleController;

    public OnlineSearchCallback(PlayerCallbackAdapter2 host, SubtitleOnlineSearchSheetView sheetView,
            OpenSubtitleController openSubtitleController) {
        this.host = host;
        this.sheetView = sheetView;
        this.openSubtitleController = openSubtitleController;
    }
}
