/*
 * Applies a chosen sort position to the downloaded list. It shows or hides the sort banner with
 * its label, then reloads the data while the fragment is active.
 */
package app.downloaded.list;

import android.content.Context;
import android.view.View;

import dialogs.IntentUtils;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * 排序标签更新器
 */
public final class SortLabelUpdater implements Runnable {
    public final DownloadedListFragment fragment;
    public final int position;


    public SortLabelUpdater(DownloadedListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        DownloadedListFragment fragment = this.fragment;
        // A fragment that is not added has no usable views or resources, so nothing runs, not even
        // the reload.
        if (!fragment.isAdded()) {
            return;
        }
        View sortAlertLayout = fragment.sortAlertLayout;
        if (sortAlertLayout != null) {
            // Position 0 hides the banner. Any other position, for example 2, shows it with
            // R.string.sorting_by filled with the label that IntentUtils.getSortLabel returns for
            // 2.
            if (position != 0) {
                sortAlertLayout.setVisibility(View.VISIBLE);
                Context context = fragment.getContext();
                if (context != null) {
                    String sort = IntentUtils.getSortLabel(position, context);
                    fragment.sortAlertText.setText(fragment.getString(R.string.sorting_by, sort));
                }
            } else {
                sortAlertLayout.setVisibility(View.GONE);
            }
        }
        // The reload still happens when the banner view is missing.
        if (!fragment.isLifecycleInactive()) {
            fragment.loadData();
        }
    }
}
