package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BackgroundAudioInAppFloatingRootLayout extends FrameLayout {
    public BackgroundAudioInAppFloatingRootLayout(Context context) {
        super(context);
    }

    public BackgroundAudioInAppFloatingRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
