/*
 * Seek bar counting whole seconds (max is the duration divided by 1000) that draws an amber dot
 * for each bookmark at its millisecond position along the padded track. A tap near a dot goes to a
 * separate click listener instead of moving the thumb. setTotalDuration must give a positive
 * duration before dots are drawn or taps are detected; setBookmarks copies the given entries into
 * its own list. Touch handling holds on to a DOWN near a mark and decides on the next event
 * whether it was a tap or the start of a drag.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;

import model.Bookmark;

/** The progress bar that marks the video's bookmarks along the track. */
public class BookmarkSeekBar extends AppCompatSeekBar {

    /** Told of a bookmark mark being touched. */
    public interface Listener {
    }

    public long totalDuration;
    public final ArrayList<Bookmark> bookmarks = new ArrayList<>();
    public Listener listener;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookmarkSeekBar(Context context) {
        this(context, null);
    }

    public BookmarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(0xFFFFC107);
    }

    public void setTotalDuration(long durationMs) {
        totalDuration = durationMs;
        // Progress is in whole seconds and the remainder is dropped: 95,500 ms gives a max of 95.
        setMax((int) (durationMs / 1000L));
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
        super.onDraw(canvas);
        // With no duration there is nothing to scale the marks against, and the division below
        // would be by zero, so only the plain bar is drawn.
        if (totalDuration <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        for (Bookmark b : bookmarks) {
            // The position is clamped to 0..1 so a mark past the end sits at the right edge;
            // 30,000 of 120,000 ms on a 400 px track with 16 px left padding gives x = 116.
            float x = left + width * Math.min(1f, Math.max(0f, b.markPosition / (float) totalDuration));
            canvas.drawCircle(x, cy, 4f * getResources().getDisplayMetrics().density, markPaint);
        }
    }

    /** Told when a mark on the bar is tapped; the tapped mark's position (ms, a Long) is the view's tag. */
    public android.view.View.OnClickListener flagClickListener;

    private android.view.MotionEvent flagDown;

    public void setOnBookmarkFlagClickListener(android.view.View.OnClickListener listener) {
        this.flagClickListener = listener;
    }

    /** A tap (not a drag) close to a mark goes to the flag listener instead of moving the thumb. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // A DOWN near a mark is pending: moves that stay within the touch slop keep it pending as
        // a possible tap and are swallowed.
        if (flagDown != null) {
            int action = event.getActionMasked();
            if (action == android.view.MotionEvent.ACTION_MOVE
                    && Math.abs(event.getX() - flagDown.getX()) <= android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
            // Any other event ends the pending state, and the copied DOWN is recycled once it has
            // been used.
            android.view.MotionEvent down = flagDown;
            flagDown = null;
            // A move past the slop is a drag: the held DOWN is replayed to the seek bar first so
            // the thumb drag starts where the finger went down, and this MOVE then falls through
            // to normal handling.
            if (action == android.view.MotionEvent.ACTION_MOVE) {
                super.onTouchEvent(down);
            }
            down.recycle();
            // An UP while a mark is pending counts as a tap on it; the tag set on DOWN tells the
            // listener which mark.
            if (action == android.view.MotionEvent.ACTION_UP && flagClickListener != null) {
                flagClickListener.onClick(this);
            }
            // UP, CANCEL and other ends of the gesture are consumed here; MOVE and DOWN carry on
            // to the code below.
            if (action != android.view.MotionEvent.ACTION_MOVE && action != android.view.MotionEvent.ACTION_DOWN) {
                return true;
            }
        }
        // Marks are hit-tested only on DOWN and only when a flag listener is set; the hit radius
        // is 12 dp, wider than the 4 dp dot, and the first matching mark in list order wins.
        if (flagClickListener != null && totalDuration > 0 && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float slop = 12f * getResources().getDisplayMetrics().density;
            for (Bookmark b : bookmarks) {
                float x = left + width * Math.min(1f, Math.max(0f, b.markPosition / (float) totalDuration));
                if (Math.abs(event.getX() - x) <= slop) {
                    setTag(b.markPosition);
                    // The event is copied because the system recycles the original after dispatch,
                    // and it is needed later for the replay.
                    flagDown = android.view.MotionEvent.obtain(event);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
