package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A short settings-style list: one row per item of its adapter, stacked vertically.
 */
public class ThinkList extends LinearLayout {

    /** The rows of a ThinkList. */
    public abstract static class Adapter {
        public abstract int getCount();

        public abstract View getView(int position, ViewGroup parent);
    }

    public Adapter adapter;

    public ThinkList(Context context) {
        this(context, null);
    }

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the adapter's rows in place of the current ones. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, this);
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
