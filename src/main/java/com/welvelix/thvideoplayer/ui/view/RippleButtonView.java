package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleButtonView extends FrameLayout {
    public RippleButtonView(Context context) {
        super(context);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
