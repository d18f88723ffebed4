package app.player.ui2;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

/** The back arrow of the subtitle file browser sheet's title bar: the sheet closes. */
public final class FileBrowserBackListener implements BottomSheetTitleBar.OnCloseListener {
    public final SubtitleFileBrowserSheetView sheet;

    public FileBrowserBackListener(SubtitleFileBrowserSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClose() {
        sheet.dismiss();
    }
}
