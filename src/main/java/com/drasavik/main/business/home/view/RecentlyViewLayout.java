/*
 * Inflates a home section with a vertical list and a "more" text. The list uses its own
 * RecentlyAdapter in a LinearLayoutManager. setCallback stores the item-click listener and passes
 * it to the adapter, which is how row clicks leave this view.
 */
package com.drasavik.main.business.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recent.RecentlyAdapter;

import com.vungle.ads.e_2;

import pdownloader.social.media.saver.video.downloader.R;

public class RecentlyViewLayout  extends ConstraintLayout {

    public RecentlyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_home_recently_view, this);
        AppCompatTextView moreText = view.findViewById(R.id.tv_recently_view_more);
        recyclerView = view.findViewById(R.id.rv_recently_view);

        // The final fields declared below the constructor are assigned here, before any caller can
        // reach them.
        adapter = new RecentlyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The click handler is built from this view and the value 1.
        moreText.setOnClickListener(new e_2(this, 1));
    }

    public final RecentlyAdapter adapter;
    public final RecyclerView recyclerView;

    public RecentlyAdapter.RecentItemClickListener callback;

    public void setCallback(RecentlyAdapter.RecentItemClickListener callback) {
        this.callback = callback;
        // The adapter is always assigned in the constructor, so the listener always reaches it.
        if (adapter != null) {
            adapter.listener = callback;
        }
    }
}
