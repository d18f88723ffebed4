/*
 * Vertical pair of text views: a question title read from the layout's android:text and an answer
 * below it that shows only while expanded. A tap on the title flips expanded, and the view starts
 * collapsed. Callers fill the answer through getSubtitle.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One question of the cast help: its title, and the answer under it that a tap on the title
 * shows or hides.
 */
public class CastHelpExpandView extends LinearLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    public boolean expanded;

    public CastHelpExpandView(Context context) {
        this(context, null);
    }

    public CastHelpExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels for the current screen density; it is used above and below the
        // title and under the answer.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setTextSize(16f);
        titleView.setPadding(0, padding, 0, padding);
        // The question reads the layout's android:text.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText gives null when the layout sets no text, which leaves the title empty until
        // setTitle is called.
        titleView.setText(attributes.getText(0));
        attributes.recycle();
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subtitleView = new TextView(context);
        subtitleView.setPadding(0, 0, 0, padding);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setOnClickListener(v -> setExpanded(!expanded));
        // The view starts collapsed, so the answer takes up no space until the first tap.
        setExpanded(false);
    }

    public TextView getSubtitle() {
        return subtitleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // GONE rather than INVISIBLE, so a collapsed answer gives its height back to the layout.
        subtitleView.setVisibility(expanded ? VISIBLE : GONE);
    }
}
