package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniformShadowCardBackgroundView extends FrameLayout {
    public UniformShadowCardBackgroundView(Context context) {
        super(context);
    }

    public UniformShadowCardBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
