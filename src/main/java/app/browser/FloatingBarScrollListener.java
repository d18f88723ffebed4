/*
 * Scroll listener for the home list that swaps two header views by scroll position. While the
 * first item is at the top, the search bar is hidden and the app-name image is shown. Once the
 * list scrolls past the first item, the search bar appears and the image is hidden. Either view
 * may be null and is then left alone.
 */
package app.browser;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页滚动监听，控制浮动栏显隐。
 */
public final class FloatingBarScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment tabFragment;

    public FloatingBarScrollListener(HomeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast assumes a LinearLayoutManager; a null manager ends the call.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Both positions are NO_POSITION (-1) when nothing is visible, such as on an empty list.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        HomeFragment fragment = (HomeFragment) tabFragment;

        // Example: first 0 and last 4 take this branch; first 3 takes the next one; first -1 and
        // last -1 fall to the final branch, which also hides the bar.
        if (firstItem <= 0 && lastItem >= 0) {
            if (fragment.searchLayout != null) {
                (fragment.searchLayout).setVisibility(android.view.View.GONE);
                fragment.logger.info("hideFloatingBar");
            }
            if (fragment.appNameImage != null) {
                (fragment.appNameImage).setVisibility(android.view.View.VISIBLE);
            }
        } else if (firstItem > 0) {
            if (fragment.searchLayout != null) {
                (fragment.searchLayout).setVisibility(android.view.View.VISIBLE);
                fragment.logger.info("showFloatingBar");
            }
            if (fragment.appNameImage != null) {
                (fragment.appNameImage).setVisibility(android.view.View.GONE);
            }
        } else {
            if (fragment.searchLayout != null) {
                (fragment.searchLayout).setVisibility(8);
                fragment.logger.info("hideFloatingBar");
            }
            if (fragment.appNameImage != null) {
                (fragment.appNameImage).setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
