package handlers;

import android.view.View;

import com.drasavik.main.business.home.view.RecentlyDownloadLayout;

/**
 * R8 merged click listener: a target and a case number. Case 3: the "more" link of the home
 * page's recent-downloads section hands the tap to the section's callback.
 */
public final class RecentlyDownloadMoreListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RecentlyDownloadMoreListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            RecentlyDownloadLayout layout = (RecentlyDownloadLayout) target;
            if (layout.callback != null) {
                layout.callback.onMoreClick();
            }
        }
    }
}
