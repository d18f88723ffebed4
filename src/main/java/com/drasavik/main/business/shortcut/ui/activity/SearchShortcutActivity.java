/*
 * Search screen for adding shortcuts. onCreate wires a DialogEditText, a RecyclerView backed by
 * ShortcutMultiTypeAdapter and an empty-state label, and attaches listeners built from this
 * activity. showEmptyState sends the current query to the bound SearchShortcutPresenter, and
 * results come back through showItems, which switches between the list and the empty label.
 * onDestroy clears the adapter's listener so the adapter no longer refers to the activity.
 */
package com.drasavik.main.business.shortcut.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.NegativeClickListener;
import co.PositiveClickListener;

import com.applovin.impl.sdk.u1_2;
import com.drasavik.main.business.shortcut.domain.presenter.SearchShortcutPresenter;
import com.drasavik.main.business.shortcut.ui.adapter.ShortcutMultiTypeAdapter;
import com.drasavik.main.ui.activity.VDBaseActivity;
import com.drasavik.main.ui.view.DialogEditText;

import common.Logger2;

import items.SettingItem;

import app.presenter.view.DownloadListView;
import app.presenter.view.UrlPresenterView;

import gx.ShortcutListener;
import gx.TextListener;

import java.util.List;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

@PresenterBinding(SearchShortcutPresenter.class)
public class SearchShortcutActivity extends VDBaseActivity<UrlPresenterView> implements DownloadListView {

    public static final Logger2 LOG = Logger2.forClass(SearchShortcutActivity.class);

    public DialogEditText searchEditText;
    public TextView emptyView;
    public RecyclerView resultRecyclerView;
    public ShortcutMultiTypeAdapter resultAdapter;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showEmptyState() {
        // Reads the current query and passes it to the presenter's showUrlMessage, which queues
        // the search task.
        String input = searchEditText.getText().toString();
        this.presenterHolder.getPresenter().showUrlMessage(input);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_shortcut);

        searchEditText = findViewById(R.id.search_edit_text);
        resultRecyclerView = findViewById(R.id.result_recycler_view);
        emptyView = findViewById(R.id.empty_tv);

        resultAdapter = new ShortcutMultiTypeAdapter();
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultRecyclerView.setAdapter(resultAdapter);

        resultAdapter.shortcutListener = new ShortcutListener(this);

        searchEditText.setHint(getString(R.string.enter_url_or_website_name_to_add));
        // Focus is requested at once; a task built from this activity is also posted to run 200 ms
        // later on the edit text's queue.
        searchEditText.getEditText().requestFocus();
        searchEditText.getEditText().postDelayed(new u1_2(this, 3), 200);
        searchEditText.listener = new TextListener(this);

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new NegativeClickListener(this, 1));

        View addBtn = findViewById(R.id.add_new_btn);
        addBtn.setOnClickListener(new PositiveClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        if (resultAdapter != null) {
            // Dropping the listener and the adapter reference stops the adapter from pointing back
            // at a destroyed activity.
            resultAdapter.shortcutListener = null;
            resultAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void showItems(List<SettingItem> items) {
        // An empty list shows only the empty label and leaves the adapter's old items in place. A
        // non-empty list hides the label and replaces the adapter contents; for example, 0 results
        // make emptyView visible and hide the list.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);

            resultAdapter.setItems(items);
        }
    }
}
