/*
 * A ProgressBar fixed to the platform horizontal style.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress line.
 */
public class HorizontalProgressBar extends ProgressBar {

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute as the default style makes it a bar, not a
        // spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
