package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetTitleBar extends FrameLayout {
    public BottomSheetTitleBar(Context context) {
        super(context);
    }

    public BottomSheetTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
