package com.welvelix.thvideoplayer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import app.player.ui2.RippleAnimatorEndListener;
import app.player.ui2.RippleAnimatorUpdateListener;

/**
 * A button of the player bars holding its icon (or label) as its child: a click draws a ripple
 * growing from its centre, and a highlighted button (a feature that is on, such as the sleep
 * timer) is drawn selected.
 */
public class RippleButtonView extends FrameLayout {
    public float rippleRadius;
    public float rippleAlpha;
    public boolean animating;
    public boolean highlighted;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(0xFFFFFFFF);
        setClickable(true);
        setWillNotDraw(false);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        setSelected(highlighted);
        invalidate();
    }

    @Override
    public boolean performClick() {
        startRipple();
        return super.performClick();
    }

    public void startRipple() {
        if (animating) {
            return;
        }
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300L);
        animator.addUpdateListener(new RippleAnimatorUpdateListener(this, Math.max(getWidth(), getHeight()) / 2f));
        animator.addListener(new RippleAnimatorEndListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rippleAlpha > 0f && rippleRadius > 0f) {
            ripplePaint.setAlpha((int) (rippleAlpha * 80));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, rippleRadius, ripplePaint);
        }
        super.onDraw(canvas);
    }
}
