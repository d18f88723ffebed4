/*
 * Dispatches a View click by the action code given at construction. Code 0 pages the cast image
 * viewer back one item, 1 dismisses the play-video tips dialog, and any other code opens the
 * download-from-app tips screen from the downloaded list.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import app.dialog.PlayVideoTipsDialog;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastImageActivity activity = (CastImageActivity) target;
                // On the first item the index becomes -1 and nothing moves; paging also needs an
                // adapter. Example: currentIndex 3 scrolls to item 2 with animation.
                int index = activity.currentIndex - 1;
                if (index >= 0) {
                    if (activity.adapter != null) {
                        if (index >= 0) {
                            activity.pager.setCurrentItem(index, true);
                        }
                    }
                }
                return;
            }
            case 1: {
                PlayVideoTipsDialog dialog = (PlayVideoTipsDialog) target;
                dialog.dismiss();
                return;
            }
            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                Logger2 logger = DownloadedListFragment.LOG;
                fragment.startActivity(new Intent(fragment.getActivity(), DownloadFromAppTipsActivity.class));
                return;
            }
        }
    }
}
