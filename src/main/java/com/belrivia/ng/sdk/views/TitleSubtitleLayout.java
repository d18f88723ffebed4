/*
 * A RelativeLayout that holds two TextView fields for a title and a subtitle; the constructor only
 * calls the superclass, so both fields stay null until something assigns them.
 */
package com.belrivia.ng.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleSubtitleLayout extends RelativeLayout {
    public TextView titleView;
    public TextView subtitleView;

    public TitleSubtitleLayout(
        final Context context,
        final AttributeSet attrs,
        final int defStyle
    ) {
        super(context, attrs, defStyle);
    }
}
