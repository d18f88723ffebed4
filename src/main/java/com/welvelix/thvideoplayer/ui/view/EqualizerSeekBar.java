package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EqualizerSeekBar extends FrameLayout {
    public EqualizerSeekBar(Context context) {
        super(context);
    }

    public EqualizerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
