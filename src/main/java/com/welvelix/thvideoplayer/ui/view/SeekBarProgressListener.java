/*
 * Turns user drags on a seek bar into a new position for a BookmarkSheetView. Only user-made
 * changes are handled: each one is stored on the owner, shown in its time label and passed to its
 * callback. Touch start and stop do nothing.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.widget.SeekBar;
import android.widget.TextView;

import app.player.ProgressCallbackAdapter;

import app.util.StringUtils;

import app.media.LogHolder;

public final class SeekBarProgressListener
implements SeekBar.OnSeekBarChangeListener
{
    public final BookmarkSheetView owner;

    public SeekBarProgressListener(BookmarkSheetView owner) {
        this.owner=owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean newValue) {
        if (newValue) {
            // The progress is scaled by 1000, so a progress of 75 becomes 75000. The callback must
            // be a ProgressCallbackAdapter, or the cast below throws ClassCastException.
            long newPosition= i * 1000L;
            BookmarkSheetView self=this.owner;
            self.currentPosition = newPosition;
            TextView currentTime = self.currentTimeView;
            if(currentTime!= null){
                currentTime.setText(StringUtils.formatClock(LogHolder.toClockValue(newPosition)));
            }
            BookmarkSheetView.BookmarkSheetCallback callback= self.bookmarkSheetCallback;
            if(callback!= null){
                ((ProgressCallbackAdapter)callback).updateProgress(newPosition);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
