package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The rounded card behind the floating audio bar, with an even shadow around it. */
public class UniformShadowCardBackgroundView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public UniformShadowCardBackgroundView(Context context) {
        this(context, null);
    }

    public UniformShadowCardBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFF263238);
        shadowPaint.setColor(0x33000000);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /** No size of its own: it takes the card's, which the layout around it gives it exactly. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float shadow = getResources().getDisplayMetrics().density * 4f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
        bounds.inset(shadow, shadow);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
    }
}
