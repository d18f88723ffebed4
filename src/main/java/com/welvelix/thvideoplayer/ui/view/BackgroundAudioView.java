package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BackgroundAudioView extends FrameLayout {
    public BackgroundAudioView(Context context) {
        super(context);
    }

    public BackgroundAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
