/*
 * Click handler for a recently viewed row. It passes the row's view data, fixed when the row was
 * bound, to the adapter's current item click listener, or ignores the click when the adapter has
 * none.
 */
package app.recent;

import android.view.View;

public final class RecentViewClickListener implements View.OnClickListener {
    public final RecentlyAdapter adapter;
    public final RecentlyAdapter.RecentViewData viewData;

    public RecentViewClickListener(RecentlyAdapter recentlyAdapter, RecentlyAdapter.RecentViewData recentViewData) {
        this.adapter = recentlyAdapter;
        this.viewData = recentViewData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentlyAdapter.RecentItemClickListener recentItemClickListener = this.adapter.listener;
        if (recentItemClickListener != null) {
            recentItemClickListener.onRecentlyViewClick(this.viewData);
        }
    }
}
