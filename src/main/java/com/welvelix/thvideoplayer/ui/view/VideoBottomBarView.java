package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoBottomBarView extends FrameLayout {
    public VideoBottomBarView(Context context) {
        super(context);
    }

    public VideoBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
