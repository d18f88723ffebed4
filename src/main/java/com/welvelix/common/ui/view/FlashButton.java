/*
 * Draws a diagonal stroke over the button's normal drawing and moves it one step per animation
 * frame. flash resets the phase to 0 and starts the frames, and a reset runnable from the effect
 * is posted 1 s later.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.titlebar.FlashEffect;

/**
 * A button that draws a flash of light sweeping across it while its effect runs.
 */
public class FlashButton extends AppCompatButton {
    public final FlashEffect flashEffect = new FlashEffect();

    public FlashButton(Context context) {
        this(context, null);
    }

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashEffect.initialize(this, 20f);
    }

    /** Sweeps the flash across once. */
    public void flash() {
        // When the effect is disabled, flash does nothing.
        if (!flashEffect.enabled) {
            return;
        }
        flashEffect.running = true;
        flashEffect.phase = 0;
        invalidate();
        postDelayed(flashEffect.resetRunnable, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FlashEffect effect = flashEffect;
        if (!effect.running || !effect.visible) {
            return;
        }
        // Phase 0 to 20 moves the stroke from fully off the left edge to the right edge; with a
        // width of 200 and sizePx of 40, phase 0 gives x = -40 and phase 20 gives x = 200.
        float x = effect.phase * (getWidth() + effect.sizePx) / 20f - effect.sizePx;
        effect.path.reset();
        effect.path.moveTo(x, getHeight());
        effect.path.lineTo(x + effect.sizePx, 0);
        effect.paint.setStrokeWidth(effect.sizePx / 2);
        effect.paint.setAlpha(90);
        canvas.drawPath(effect.path, effect.paint);
        // Each frame draws and then advances the phase until it reaches 20, so one flash takes 21
        // frames.
        if (effect.phase < 20) {
            effect.phase++;
            postInvalidateOnAnimation();
        }
    }
}
