package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoActionBarView extends FrameLayout {
    public VideoActionBarView(Context context) {
        super(context);
    }

    public VideoActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
