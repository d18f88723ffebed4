/*
 * Shows the browsing history in a list, with a clear button in the title bar and a back button.
 * onCreate styles the title bar and creates the HistoryAdapter in a loading state. showHistory
 * later swaps in the cursor of history rows, closing the one it replaces, and onDestroy closes the
 * last one. Clearing history goes from ClearHistoryDialog to the presenter's startClearCache. The
 * presenter then reports back through showClearingProgress and onHistoryCleared, which share the
 * "clear_history" fragment tag.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.download4.HistoryAdapter;

import app.ads3.AdsManager;

import data.CursorHolder;

import app.dialog.BottomTipsDialog;

import fonts.FontManager;

import history.HistoryCursorHolder;

import app.ui.listeners.HistoryClickListener;

import mvp.PresenterBinding;

import app.tracking.EventTracker;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.WebBrowserHistoryPresenter;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

import contract.WebBrowserHistoryActions;
import contract.WebBrowserHistoryView;

/**
 * The presenter bound here is reached through presenterHolder, as the clear dialog does.
 */
@PresenterBinding(WebBrowserHistoryPresenter.class)
public class WebBrowserHistoryActivity extends VDBaseActivity<WebBrowserHistoryActions> implements WebBrowserHistoryView {
    public static final int defaultTabId = 0;
    public HistoryAdapter historyAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate may already have finished the activity, so the layout is set up only when
        // it is still running.
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_webbrowser_history);
        TitleBar titleBar = findViewById(R.id.title_bar);
        RelativeLayout modeView = ((RelativeLayout) titleBar.findViewById(R.id.mode_view));
        TextView thTvTitle = modeView.findViewById(R.id.th_tv_title);
        // The title text gets its typeface from FontManager's shared instance.
        thTvTitle.setTypeface(FontManager.instance.typeface);

        ArrayList<TitleBar.MenuItem> titleBarButtonToolBarList = new ArrayList<>();
        // Clear is the only right-hand title bar action. It is tinted below with the same colour
        // as the title text.
        TitleBar.MenuItem clearButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_delete),
                new TitleBar.Label(R.string.clear), new com.applovin.impl.sdk.nativeAd.i_2(this, 2));
        clearButton.tintColorRes = R.color.text_common_color_first;
        clearButton.tintEnabled = true;
        titleBarButtonToolBarList.add(clearButton);

        TitleBar.Configure titleBarConfig = titleBar.getConfigure();
        titleBarConfig.setTitle(R.string.browsing_history);
        titleBar.titleTextColor = getColor(R.color.text_common_color_first);
        titleBar.rightButtons = titleBarButtonToolBarList;
        titleBar.titleElevation = 0.0F;
        titleBar.iconColor = getColor(R.color.text_common_color_first);
        titleBar.backgroundColor = getColor(R.color.transparent);
        // The back arrow's click handler is set here, and apply then pushes every title bar
        // setting to the view.
        titleBarConfig.setBackButton(R.drawable.th_ic_vector_arrow_back, new HistoryClickListener(this, 1));
        titleBarConfig.apply();

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_history);
        thinkRecyclerView.setHasFixedSize(true);
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // adapterListener is a field initializer, so it is set at construction and is already
        // non-null here.
        historyAdapter = new HistoryAdapter(this, adapterListener);
        // The adapter stays in the loading state until showHistory delivers a cursor. Delete
        // buttons are turned on for each row.
        historyAdapter.dataLoading = true;
        historyAdapter.showDeleteButton = true;
        thinkRecyclerView.setAdapter(historyAdapter);
        View emptyView = findViewById(R.id.empty_view);
        // The list watches this adapter, so the empty view shows only when the adapter has no
        // rows. updateEmptyView applies that state straight away.
        thinkRecyclerView.observedAdapter = historyAdapter;
        thinkRecyclerView.emptyView = emptyView;
        thinkRecyclerView.updateEmptyView();
    }

    /**
     * Overrides no methods, so the adapter gets whatever defaults HistoryCallback defines.
     */
    public final HistoryAdapter.HistoryCallback adapterListener = new HistoryAdapter.HistoryCallback() {
    };

    @Override
    public final void onDestroy() {
        // The adapter owns the history cursor. It is closed and cleared before super.onDestroy,
        // and notifyDataSetChanged stops the list from reading the closed cursor.
        if (historyAdapter != null) {
            CursorHolder historyCursor = historyAdapter.cursor;
            if (historyCursor != null) {
                historyCursor.close();
                historyAdapter.cursor = null;
                historyAdapter.notifyDataSetChanged();
            }
            historyAdapter.clearAds();
        }
        super.onDestroy();
    }

    @Override
    public final boolean shouldSetStatusBarColor() {
        return false;
    }

    /**
     * Bottom sheet that confirms clearing all history, with a red confirm button. Confirming hands
     * the work to the presenter.
     */
    public static class ClearHistoryDialog extends BottomTipsDialog {

        @Override
        public final int getPositiveButtonTextColor() {
            return requireContext().getColor(R.color.tips_color_red);
        }

        @Override
        public final Drawable getPositiveButtonBackground() {
            return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_red);
        }

        @Override
        public final void onPositiveClicked() {
            // getActivity returns null once the fragment is detached. The check skips both the
            // event and the clear in that case.
            PresentableBaseActivity activity = (WebBrowserHistoryActivity) getActivity();
            if (activity != null) {
                EventTracker.getInstance().trackEvent("click_clear_all_history", null);
                ((WebBrowserHistoryActions) activity.presenterHolder.getOrCreatePresenter()).startClearCache();
            }
        }

        @Override
        public final void onNegativeClicked() {
            dismiss();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Finds the progress dialog shown by showClearingProgress through its tag. If no dialog with
     * that tag is found, this does nothing.
     */
    @Override
    public final void onHistoryCleared() {
        ProgressDialogFragment progressDialogFragment
                = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clear_history");
        if (progressDialogFragment != null) {
            progressDialogFragment.finishWithMessage(getString(R.string.history_cleared));
        }
    }

    @Override
    public final void showClearingProgress(String taskId) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.clearing);
        // The dialog stays visible for at least 500 ms, even when clearing finishes sooner.
        parameter.minShowDuration = 500;
        ProgressDialogFragment.Callback callBack = new ProgressDialogFragment.Callback() {
            @Override
            public final void onDismissed() {
                // The interstitial is requested only after the progress dialog closes.
                AdsManager.getInstance().showInterstitial(WebBrowserHistoryActivity.this, "I_ClearHistory", null);
            }
        };
        parameter.taskId = taskId;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.callback = callBack;
        progressDialogFragment.cancelListener = null;
        progressDialogFragment.show(getSupportFragmentManager(), "clear_history");
    }

    /**
     * The adapter takes ownership of the given cursor and leaves the loading state.
     */
    @Override
    public final void showHistory(HistoryCursorHolder cursor) {
        if (historyAdapter == null) {
            return;
        }
        historyAdapter.dataLoading = false;
        CursorHolder oldCursor = historyAdapter.cursor;
        // Passing in the cursor already held does nothing. This keeps the code from closing the
        // cursor it is keeping.
        if (oldCursor != cursor) {
            if (oldCursor != null) {
                oldCursor.close();
            }
            historyAdapter.cursor = cursor;
            historyAdapter.notifyDataSetChanged();
        }
    }
}
