package com.ironsource;

import android.widget.Toast;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The online subtitle result sheet learns whether the chosen subtitle was applied: it stops
 * loading, says so, and closes once it worked.
 */
public final class zk_2 implements Runnable {
    public final SubtitleSearchResultSheetView sheet;
    public final boolean success;
    public final String subtitlePath;

    public zk_2(SubtitleSearchResultSheetView sheet, boolean success, String subtitlePath) {
        this.sheet = sheet;
        this.success = success;
        this.subtitlePath = subtitlePath;
    }

    @Override
    public final void run() {
        if (sheet == null) {
            return;
        }
        sheet.setLoading(false);
        Toast.makeText(sheet.getContext(), success ? R.string.th_subtitle_applied : R.string.th_subtitle_apply_failed,
                Toast.LENGTH_SHORT).show();
        if (success) {
            sheet.dismiss();
        }
    }
}
