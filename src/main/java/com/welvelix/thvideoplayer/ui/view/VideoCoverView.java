package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoCoverView extends FrameLayout {
    public VideoCoverView(Context context) {
        super(context);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
