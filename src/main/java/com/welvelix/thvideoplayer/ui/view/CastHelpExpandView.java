package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CastHelpExpandView extends FrameLayout {
    public CastHelpExpandView(Context context) {
        super(context);
    }

    public CastHelpExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
