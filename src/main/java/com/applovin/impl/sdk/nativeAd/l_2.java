package com.applovin.impl.sdk.nativeAd;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

/**
 * Merged lambda. c is the target: case 1 names the WebBrowserPresenter a saved bookmark is
 * reported to (see WebBrowserPresenter.BookmarkSaveTask); case 3 starts dragging a bookmark row
 * with its ItemTouchHelper; case 4 is the tab manager's "add new tab" button.
 */
public final class l_2 implements View.OnClickListener {
    public final Object c;
    public final int kind;

    public l_2(Object target, int kind) {
        this.c = target;
        this.kind = kind;
    }

    public final void onStartDrag(RecyclerView.ViewHolder holder) {
        if (kind == 3) {
            ((ItemTouchHelper) c).startDrag(holder);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) c;
                activity.presenterHolder.getPresenter().addTab(null);
                return;
            }
            default:
        }
    }
}
