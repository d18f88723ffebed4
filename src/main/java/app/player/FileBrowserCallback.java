package app.player;

import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

/** The subtitle file browser's callback: the subtitle sheet's callback it was opened from. */
public final class FileBrowserCallback implements SubtitleFileBrowserSheetView.FileBrowserSheetCallback {
    public final PlayerCallbackAdapter2 callbackAdapter;

    public FileBrowserCallback(PlayerCallbackAdapter2 callbackAdapter) {
        this.callbackAdapter = callbackAdapter;
    }
}
