package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoSlideProgressView extends FrameLayout {
    public AutoSlideProgressView(Context context) {
        super(context);
    }

    public AutoSlideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
