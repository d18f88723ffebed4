/*
 * Handles a tap on a tab in the tab management screen by asking the activity's presenter, reached
 * through the adapter's listener, to select the tab, passing selection.selectedCount.
 */
package app.download4;

import android.view.View;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.model.SelectionState;

public final class TabClickListener implements View.OnClickListener {
    public final WebTabAdapter adapter;
    public final SelectionState selection;

    public TabClickListener(WebTabAdapter adapter, SelectionState selection) {
        this.adapter = adapter;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        WebBrowserManageTabActivity activity = adapter.listener.activity;

        activity.presenterHolder.getPresenter().selectTab(selection.selectedCount);
    }
}
