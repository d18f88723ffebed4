package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AbLoopSeekBar extends FrameLayout {
    public AbLoopSeekBar(Context context) {
        super(context);
    }

    public AbLoopSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
