package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AbLoopView extends FrameLayout {
    public AbLoopView(Context context) {
        super(context);
    }

    public AbLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
