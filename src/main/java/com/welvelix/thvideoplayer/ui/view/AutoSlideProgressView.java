/*
 * A custom View draws a ring and a centred icon. Callers set the icon, turn the ring on or off,
 * and move it with setProgress. setProgress slides from the current progress to the new value with
 * a ValueAnimator, and onDraw turns progress into the ring's sweep.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.player.ui2.ProgressAnimatorListener;

/**
 * The play/pause button of the photo slideshow on a TV: an icon in the centre and, while the
 * slideshow runs, a ring that fills as the time to the next photo passes (progress 0..100).
 */
public class AutoSlideProgressView extends View {
    public float progress;
    public boolean showProgressRing;
    public Drawable centerIcon;
    private ValueAnimator animator;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    public AutoSlideProgressView(Context context) {
        this(context, null);
    }

    public AutoSlideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6f);
        ringPaint.setColor(0xFFFFFFFF);
    }

    public void setCenterIcon(int resId) {
        centerIcon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setShowProgressRing(boolean show) {
        showProgressRing = show;
        invalidate();
    }

    /** Moves the ring to the given percent, sliding from where it is. */
    public void setProgress(int percent) {
        // Cancelling the old animation keeps two animators from driving the ring at once.
        if (animator != null) {
            animator.cancel();
        }
        // The target is clamped to 0..100, so setProgress(150) slides to 100. The start is the
        // current progress, so a slide interrupted midway continues from where it stopped.
        animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, percent)));
        animator.setDuration(200L);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width, so the stroke stays inside the view's bounds.
        float inset = ringPaint.getStrokeWidth();
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (showProgressRing) {
            // Starts at the top (-90°) and sweeps clockwise; progress 25 gives 90°.
            canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, ringPaint);
        }
        if (centerIcon != null) {
            // The icon is a square half the smaller side: in a 200×160 view it is 80 px, at left
            // 60 and top 40.
            int size = Math.min(getWidth(), getHeight()) / 2;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            centerIcon.setBounds(left, top, left + size, top + size);
            centerIcon.draw(canvas);
        }
    }
}
