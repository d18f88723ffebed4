/*
 * Long-click handler that asks RateStartsActivity to show the star rating prompt if needed, using
 * the fragment's context.
 */
package app.browser;

import android.content.Context;
import android.view.View;

import com.drasavik.main.ui.activity.RateStartsActivity;
import common.Logger2;

public final class RateUsLongClickListener implements View.OnLongClickListener {
    public final DownloadFromAppFragment fragment;

    public RateUsLongClickListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger2 logger = DownloadFromAppFragment.LOG;

        Context context = fragment.getContext();
        // A fragment without a context shows nothing, but the long click is still consumed by
        // returning true.
        if (context != null) {
            RateStartsActivity.showRateStarsIfNeeded(context);
        }
        return true;
    }
}
