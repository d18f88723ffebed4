/*
 * Fetches a chosen subtitle search result. It asks the sheet's openSubtitleController for the
 * download info, resolves a target path from the file name, and downloads the file there. It then
 * posts the outcome through AppContextHolder, which re-enables the download button, shows a toast
 * and, on success, applies the file in the player.
 */
package app.utils;

import android.widget.Toast;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

import common.AppContextHolder;
import pdownloader.social.media.saver.video.downloader.R;
import subtitle.SubtitleDownloadInfo;
import subtitle.SubtitleSearchItem;
import subtitle2.SubtitleFileDownloader;

/**
 * Downloads a subtitle found online (kind 1): asks the subtitle service for the file's link, saves
 * it next to the video (as .srt) and shows it in the player.
 */
public final class SubtitleDownloadTask implements Runnable {
    public final int kind;
    public final SubtitleSearchResultSheetView view;
    public final SubtitleSearchItem item;

    public SubtitleDownloadTask(int kind, SubtitleSearchResultSheetView view, SubtitleSearchItem item) {
        this.kind = kind;
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Stays null on any failure: no target path, a download that returns false, or a thrown
        // exception. The posted code reads null as a failed download.
        String path = null;
        try {
            SubtitleDownloadInfo info = view.openSubtitleController.getDownloadInfo(item.fileId);
            // A name from the download info wins; a null or empty one falls back to the search
            // item's file name.
            String name = info.fileName != null && !info.fileName.isEmpty() ? info.fileName : item.fileName;
            String target = view.resolveSubtitlePath(name);
            if (target != null && SubtitleFileDownloader.download(info.downloadUrl, target)) {
                path = target;
            }
        } catch (Exception e) {
            SubtitleSearchResultSheetView.LOG.error("Subtitle download failed: " + item, e);
        }
        final String subtitlePath = path;
        AppContextHolder.post(() -> {
            view.downloadButton.setEnabled(true);
            if (subtitlePath == null) {
                Toast.makeText(view.getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(view.getContext(), R.string.subtitle_download_success, Toast.LENGTH_SHORT).show();
            // Without a subtitleController the file is still saved and the success toast still
            // shown, but the subtitle is not applied.
            if (view.subtitleController != null) {
                view.subtitleController.applySubtitle(subtitlePath, null, null);
            }
        });
    }
}
