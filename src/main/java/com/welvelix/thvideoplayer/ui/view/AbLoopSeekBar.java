/*
 * Draws the A..B loop range as a translucent band across the track, under the stock seek bar. The
 * bar's max is in whole seconds, but the range is drawn from millisecond fields. setTotalMillis,
 * setRange and setBookmarks each store their input and redraw; bookmarks are copied into the bar's
 * own list.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

import model.Bookmark;

/** The progress bar shown while an A-B loop is set: the range A..B is drawn over the track. */
public class AbLoopSeekBar extends AppCompatSeekBar {
    public long totalMillis;
    public long startMillis = -1L;
    public long endMillis = -1L;
    public final ArrayList<Bookmark> bookmarks = new ArrayList<>();
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbLoopSeekBar(Context context) {
        this(context, null);
    }

    public AbLoopSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangePaint.setColor(0x8840C4FF);
    }

    public void setTotalMillis(long millis) {
        totalMillis = millis;
        // Progress units are seconds: 125,400 ms gives a max of 125.
        setMax((int) (millis / 1000L));
        invalidate();
    }

    public void setRange(long start, long end) {
        startMillis = start;
        endMillis = end;
        invalidate();
    }

    public void setBookmarks(ArrayList<Bookmark> list) {
        bookmarks.clear();
        if (list != null) {
            bookmarks.addAll(list);
        }
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // -1 marks an unset point; the band needs a known total and B after A.
        if (totalMillis > 0 && startMillis >= 0 && endMillis > startMillis) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float a = left + width * startMillis / (float) totalMillis;
            // B is capped at the track's end: with a 1000 px track and a 100,000 ms total, A at
            // 25,000 ms maps to left+250, and B at 120,000 ms maps to left+1000.
            float b = left + width * Math.min(1f, endMillis / (float) totalMillis);
            // A band 6 dp tall, centred on the bar's middle.
            float h = 3f * getResources().getDisplayMetrics().density;
            canvas.drawRect(a, getHeight() / 2f - h, b, getHeight() / 2f + h, rangePaint);
        }
        // Drawn after the band, so the track and thumb paint over it.
        super.onDraw(canvas);
    }

    /** Told when a mark on the bar is tapped; the tapped mark's position (ms, a Long) is the view's tag. */
    public android.view.View.OnClickListener flagClickListener;

    public void setOnBookmarkFlagClickListener(android.view.View.OnClickListener listener) {
        this.flagClickListener = listener;
    }
}
