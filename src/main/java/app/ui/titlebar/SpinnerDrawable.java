/*
 * Draws and animates a circular loading indicator. Ring holds the animated state (trims as
 * fractions of the circle, its rotation and a color index) and draws one arc from it, while the
 * drawable adds its own canvas rotation around the center of its bounds. start() records the
 * ring's current values in the starting fields and runs an endlessly repeating linear animation on
 * the parent view; stop() clears it and zeroes the state. setBounds must come before drawing,
 * since the arc is fitted inside getBounds().
 */
package app.ui.titlebar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * An indeterminate progress ring: an arc that grows, shrinks and turns, changing color each
 * cycle. SpinnerAnimation moves it, SpinnerAnimationListener starts each next cycle.
 */
public class SpinnerDrawable extends Drawable implements Animatable {
    public static final Interpolator START_TRIM_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final Interpolator END_TRIM_INTERPOLATOR = new FastOutSlowInInterpolator();

    /** The arc: its trims (0..1 of the circle), rotation and colors. */
    public static final class Ring {
        public final Drawable.Callback callback;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * startTrim and endTrim are fractions of a full turn; when they are equal the arc is
         * empty, which start() treats as nothing showing.
         */
        public float startTrim;
        public float endTrim;
        public float rotation;
        /**
         * Snapshot taken by start() of the trims and rotation at the beginning of a run.
         */
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float strokeWidth = 6f;
        public float ringRadius = 20f;
        /**
         * colorIndex must stay below colors.length, because draw indexes colors without a check;
         * setColors resets it to 0.
         */
        public int[] colors = {Color.BLACK};
        public int colorIndex;

        public Ring(Drawable.Callback callback) {
            this.callback = callback;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        public void invalidate() {
            callback.invalidateDrawable(null);
        }

        public void draw(Canvas canvas, Rect bounds) {
            RectF arc = new RectF(bounds);
            // Example: with 100x60 bounds and ringRadius 20 the inset is 60/2 - 20 = 10, so the
            // arc box is 80x40. A ringRadius of 0 or less insets by half the stroke width, which
            // keeps the stroke inside the bounds.
            float inset = ringRadius <= 0 ? strokeWidth / 2 : Math.min(bounds.width(), bounds.height()) / 2f - ringRadius;
            arc.inset(inset, inset);
            // Fractions become degrees: startTrim 0.1 with rotation 0.25 starts at 126 degrees,
            // and endTrim 0.6 sweeps (0.6 - 0.1) * 360 = 180 degrees.
            float startAngle = (startTrim + rotation) * 360;
            float sweepAngle = (endTrim - startTrim) * 360;
            paint.setColor(colors[colorIndex]);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(arc, startAngle, sweepAngle, false, paint);
        }
    }

    public final View parentView;
    public final Ring ring;
    public final Animation animation;
    /**
     * Rotation of the whole drawable in degrees, applied in draw() on top of the ring's own
     * rotation; stop() resets it to 0.
     */
    public float rotation;
    public float rotationCount;
    public boolean finishing;

    public SpinnerDrawable(View parentView) {
        this.parentView = parentView;
        ring = new Ring(new DrawableCallbackForwarder(this));
        animation = new SpinnerAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1333L);
        animation.setAnimationListener(new SpinnerAnimationListener(this, ring));
    }

    public void setColors(int... colors) {
        ring.colors = colors;
        ring.colorIndex = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Restoring to this save count undoes the rotation, so whatever is drawn later on the same
        // canvas is not turned.
        int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void start() {
        // Rewinds the animation so it can run again from its beginning.
        animation.reset();
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        // An arc still showing first shrinks away in a short finishing pass.
        if (ring.endTrim != ring.startTrim) {
            finishing = true;
            animation.setDuration(666L);
        } else {
            ring.colorIndex = 0;
            // With an empty arc the run starts from zero, on the first color, with the full 1333
            // ms duration.
            ring.startingStartTrim = ring.startingEndTrim = ring.startingRotation = 0;
            ring.startTrim = ring.endTrim = ring.rotation = 0;
            animation.setDuration(1333L);
        }
        // The animation belongs to parentView, so clearing that view's animation in stop() is what
        // halts it.
        parentView.startAnimation(animation);
    }

    @Override
    public void stop() {
        parentView.clearAnimation();
        rotation = 0;
        ring.startTrim = ring.endTrim = ring.rotation = 0;
        ring.colorIndex = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // Running means started and not yet ended; with an infinite repeat count the animation
        // does not end on its own.
        return !animation.hasEnded() && animation.hasStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because only the anti-aliased stroke is painted and the rest of the bounds
        // is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
