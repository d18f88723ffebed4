package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadeLinearLayout extends FrameLayout {
    public FadeLinearLayout(Context context) {
        super(context);
    }

    public FadeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
