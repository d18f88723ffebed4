/*
 * Supplies the two pages of the downloaded screen's pager. Position 0 is the task list and any
 * other position is the album list, and both pages receive the parent's locked flag as arguments.
 */
package app.downloaded.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import logging.LogUtil;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class DownloadedPagerAdapter extends FragmentStateAdapter {

    public final DownloadedParentListFragment parent;

    /**
     * The parent's flags are read in createFragment, not here, so they must be set before pages
     * are created. The second argument binds the pages' lifecycle to that fragment; the call site
     * passes the same instance for both.
     */
    public DownloadedPagerAdapter(DownloadedParentListFragment parent, DownloadedParentListFragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    public final Fragment createFragment(int position) {
        LogUtil.logValue("createFragment, position:", position, DownloadedParentListFragment.LOG);

        Fragment fragment;
        final DownloadedParentListFragment parent = this.parent;
        Bundle args;
        if (position == 0) {
            fragment = new DownloadedListFragment();
            args = new Bundle();
            args.putBoolean("is_locked", parent.isLocked);
            // -1 means there is no task to scale, and in that case the key is left out of the
            // arguments.
            if (parent.needScaleTaskId != -1L) {
                args.putLong("need_scale_task_id", parent.needScaleTaskId);
            }
            fragment.setArguments(args);
            return fragment;
        } else {
            fragment = new DownloadedAlbumListFragment();
            args = new Bundle();
            args.putBoolean("is_locked", parent.isLocked);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public final int getItemCount() {
        // Tab count
        return 2;
    }
}
