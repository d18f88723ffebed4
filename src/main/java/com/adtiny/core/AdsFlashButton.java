package com.adtiny.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The call-to-action button of the ad layouts; app.ads3.FlashButtonAnimator holds its flash
 * animation state.
 */
public class AdsFlashButton extends AppCompatButton {
    public AdsFlashButton(Context context) {
        super(context);
    }

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
