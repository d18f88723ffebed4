package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FloatingCoverView extends FrameLayout {
    public FloatingCoverView(Context context) {
        super(context);
    }

    public FloatingCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
