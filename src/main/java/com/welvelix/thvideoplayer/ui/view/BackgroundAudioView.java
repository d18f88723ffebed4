/*
 * Draws nine green level bars whose heights follow a moving sine wave, with a translucent "Back to
 * video" text button pinned bottom-centre over them. startAnimator builds one repeating animator;
 * each frame stores its value in phase and invalidates, and onDraw turns phase into bar heights.
 * onDetachedFromWindow cancels the animator, so the bars stay still after a reattach until
 * startAnimator is called again. The button's click first goes to a ControlClickListener, which
 * setOnBackToVideoClickListener replaces.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player2.ControlClickListener;

/**
 * What the player shows while a video plays as background audio: moving level bars (running
 * while the audio plays) and a "back to video" button that returns to the picture.
 */
public class BackgroundAudioView extends FrameLayout {

    /** Told when the user wants the video back. */
    public interface Listener {
    }

    public Listener listener;
    public ValueAnimator animator;
    public final TextView backButton;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;

    public BackgroundAudioView(Context context) {
        this(context, null);
    }

    public BackgroundAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the bars would never be painted.
        setWillNotDraw(false);
        barPaint.setColor(0xFF4CAF50);
        backButton = new TextView(context);
        backButton.setText("Back to video");
        backButton.setTextColor(0xFFFFFFFF);
        backButton.setBackgroundColor(0x80000000);
        backButton.setPadding(32, 16, 32, 16);
        // This is the default handler; a view holds a single click listener, so
        // setOnBackToVideoClickListener overwrites it.
        backButton.setOnClickListener(new ControlClickListener(this, 1));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Another handler for the back button (the player screen's own). */
    public void setOnBackToVideoClickListener(View.OnClickListener clickListener) {
        backButton.setOnClickListener(clickListener);
    }

    /** Starts the level bars moving. */
    public void startAnimator() {
        // The animator is built only on the first call; later calls just restart the same one.
        if (animator == null) {
            // Each cycle sweeps phase through a full 2π in 1200 ms at a constant rate and repeats
            // forever, and because sine is periodic the bars don't jump when a cycle wraps.
            animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
            animator.setDuration(1200L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update callbacks that would otherwise keep invalidating a view that
        // is off screen; the animator is kept for reuse.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = 9;
        // The width is split into 19 equal slots, and bars fill the odd ones: at 190 px wide, gap
        // is 10 and bars start at 10, 30, ... 170, each 10 px wide, with a gap at each edge.
        float gap = getWidth() / (bars * 2f + 1);
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars; i++) {
            // level runs from 0.3 to 1.0, and each bar is 0.7 rad ahead of the previous one so
            // they peak in turn; at phase 0 bar 0 has level 0.3, and a full-level bar spans half
            // the view height.
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(phase + i * 0.7));
            float half = mid * 0.5f * level;
            float left = gap * (2 * i + 1);
            canvas.drawRect(left, mid - half, left + gap, mid + half, barPaint);
        }
    }
}
