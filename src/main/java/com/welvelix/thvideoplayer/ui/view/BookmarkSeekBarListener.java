package com.welvelix.thvideoplayer.ui.view;

import android.widget.SeekBar;

import app.player.ProgressCallbackAdapter;

/**
 * The seek bars of the bookmark sheet: dragging shows the time under the thumb, letting go seeks
 * there (the bars count seconds, up to the video's length).
 */
public final class BookmarkSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BookmarkSheetView sheet;

    public BookmarkSeekBarListener(BookmarkSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && sheet.currentTimeView != null) {
            sheet.currentTimeView.setText(VideoBottomBarView.formatTime(progress * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (sheet.bookmarkSheetCallback != null) {
            ((ProgressCallbackAdapter) sheet.bookmarkSheetCallback).updateProgress(seekBar.getProgress() * 1000L);
        }
    }
}
