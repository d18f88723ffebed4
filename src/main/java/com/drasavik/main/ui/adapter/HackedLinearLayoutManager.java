package com.drasavik.main.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives RecyclerView's "inconsistency detected" crash when
 * a list changes under a running layout (the layout is skipped for that pass).
 */
public class HackedLinearLayoutManager extends LinearLayoutManager {
    public HackedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The next notify lays the list out again with consistent data.
        }
    }
}
