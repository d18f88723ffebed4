package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the web page screens. Those screens turn the gesture off, so a refresh never
 * arrives and there is nothing to reload.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
    }
}
