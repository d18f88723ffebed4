/*
 * Starts the download of the subtitle picked in a search result sheet. It reads the adapter's
 * selected row and checks that a selection, a subtitle controller and a video uri all exist,
 * showing a toast and stopping at the first one missing. It then closes all stacked subtitle
 * sheets and disables the download button. The work goes to a SubtitleDownloadTask on a new
 * thread, so the click returns at once.
 */
package app.player.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Stack;

import subtitle.SubtitleSearchItem;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import ui.subtitle.SubtitleSheetViewManager;
import app.adapter.SubtitleTrackAdapter;
import pdownloader.social.media.saver.video.downloader.R;
import app.utils.SubtitleDownloadTask;

public final class DownloadSubtitleClickListener implements View.OnClickListener {
    public final SubtitleSearchResultSheetView view;

    public DownloadSubtitleClickListener(final SubtitleSearchResultSheetView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final SubtitleSearchResultSheetView view2 = this.view;
        final SubtitleTrackAdapter resultAdapter = view2.resultAdapter;
        if (resultAdapter == null) {
            return;
        }
        final ArrayList items = resultAdapter.items;
        final int selectedIndex = resultAdapter.selectedPosition;
        SubtitleSearchItem subtitleFile = null;
        // The index is range checked, so a selectedPosition of -1, or one at or past the list
        // size, leaves subtitleFile null and shows the no-subtitles toast.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            subtitleFile = (SubtitleSearchItem) items.get(resultAdapter.selectedPosition);
        }
        if (subtitleFile == null) {
            Toast.makeText(view2.getContext(), view2.getContext().getString(R.string.no_subtitles_found), Toast.LENGTH_SHORT).show();
            return;
        }
        if (view2.openSubtitleController == null) {
            Toast.makeText(view2.getContext(), view2.getContext().getString(R.string.opensubtitle_controller_not_initialized), Toast.LENGTH_SHORT).show();
            return;
        }
        if (view2.videoUri == null) {
            Toast.makeText(view2.getContext(), view2.getContext().getString(R.string.video_path_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(view2.getContext(), view2.getContext().getString(R.string.subtitle_download_start), Toast.LENGTH_SHORT).show();
        // Close every open subtitle sheet before the download starts
        final SubtitleSheetViewManager instance = SubtitleSheetViewManager.getInstance(view2.getContext());
        final Stack sheetStack = instance.sheetStack;
        // Sheets are popped only when the manager has a content layer. Each popped sheet is
        // hidden, its animation is cleared and its view is detached from its parent.
        if (instance.contentTopLayer != null) {
            while (!sheetStack.isEmpty()) {
                final SubtitleSheetViewManager.SheetEntry sheetEntry = (SubtitleSheetViewManager.SheetEntry)sheetStack.pop();
                ((SubtitleSheetViewManager.Sheet)sheetEntry.sheetView).hide();
                final View sheetView = sheetEntry.sheetView;
                sheetView.clearAnimation();
                final ViewGroup viewGroup = (ViewGroup)sheetView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(sheetView);
                }
            }
        }
        // While the button stays disabled, repeat taps cannot start another download thread.
        view2.downloadButton.setEnabled(false);
        // The task gets kind 1, the sheet and the chosen item. The thread is not kept, so it
        // cannot be joined or stopped from here.
        final Thread thread = new Thread(new SubtitleDownloadTask(1, view2, subtitleFile));
        thread.start();
    }
}
