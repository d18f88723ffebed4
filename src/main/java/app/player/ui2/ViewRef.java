package app.player.ui2;

import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

// Holds a reference to a subtitle file browser sheet
public final class ViewRef {
    /**
     * Set once in the constructor and never replaced.
     */
    public final SubtitleFileBrowserSheetView view;

    public ViewRef(SubtitleFileBrowserSheetView view) {
        this.view = view;
    }
}
