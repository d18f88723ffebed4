/*
 * Click handler for a recently downloaded row. It carries the row's download data, fixed when the
 * row was bound, and hands it to the adapter's item click listener. That listener is read at click
 * time, and the click does nothing when none is set.
 */
package app.recent;

import android.view.View;

import com.drasavik.main.business.download.model.DownloadedTaskData;

public final class RecentDownloadClickListener implements View.OnClickListener {
    public final RecentlyAdapter adapter;
    public final DownloadedTaskData data;

    public RecentDownloadClickListener(RecentlyAdapter recentlyAdapter, DownloadedTaskData data) {
        this.adapter = recentlyAdapter;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentlyAdapter.RecentItemClickListener recentItemClickListener = this.adapter.listener;
        if (recentItemClickListener != null) {
            recentItemClickListener.onRecentlyDownloadClick(this.data);
        }
    }
}
