package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The player's action bar row; keeps clear of the display cut-outs given as left/right insets. */
public class FadeLinearLayout extends LinearLayout {
    public int leftInset;
    public int rightInset;

    public FadeLinearLayout(Context context) {
        this(context, null);
    }

    public FadeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInsets(int left, int right) {
        leftInset = left;
        rightInset = right;
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
    }
}
