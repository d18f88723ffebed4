package app.player.ui2;

import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

import java.util.ArrayList;

import model.FileEntry;

/**
 * Takes a subtitle file listing (a folder, the storage roots or the files matching the video's
 * name) back to the file browser sheet on the main thread; null means the listing failed.
 */
public final class ResultCallback2 {
    public final SubtitleFileBrowserSheetView sheetView;

    public ResultCallback2(SubtitleFileBrowserSheetView sheetView) {
        this.sheetView = sheetView;
    }

    @SuppressWarnings("unchecked")
    public void onListLoaded(ArrayList list) {
        ArrayList<FileEntry> entries = list != null ? list : new ArrayList<>();
        if (sheetView.loadingContainer != null) {
            sheetView.loadingContainer.setVisibility(android.view.View.GONE);
        }
        if (sheetView.listContainer != null) {
            sheetView.listContainer.setVisibility(android.view.View.VISIBLE);
        }
        sheetView.markSelectedFile(entries);
        if (sheetView.fileAdapter != null) {
            sheetView.fileAdapter.setItems(entries);
        }
    }
}
