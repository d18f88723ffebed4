package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

import java.io.File;

/**
 * Moves the browser up one directory. It does nothing when no directory is open or at the
 * filesystem root.
 */
public final class OpenFolderClickListener implements View.OnClickListener {
    public final SubtitleFileBrowserSheetView player;

    public OpenFolderClickListener(SubtitleFileBrowserSheetView player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        SubtitleFileBrowserSheetView sheet = this.player;
        File cur = sheet.currentDirectory;
        if (cur == null) return;
        File parent = cur.getParentFile();
        // A parent that no longer exists is skipped rather than browsed.
        if (parent != null && parent.exists()) {
            sheet.browseDirectory(parent);
        }
    }
}
