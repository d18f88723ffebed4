/*
 * Click listener serving two fragments, chosen by type. For type 0 it opens SettingActivity from a
 * HomeFragment that has an activity. For any other type it dismisses a DownloadedMoreFragment and,
 * when the parent is a DownloadedListFragment, passes the negated favorite value to the parent
 * presenter's setTaskPaused.
 */
package app.browser;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.downloaded.list.DownloadedListFragment;
import app.download.view.TaskSelectionView;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.SettingActivity;
import common.Logger2;
import obtarex.PresenterFragment;

/**
 * type 0 opens settings from HomeFragment. Any other type treats the fragment as
 * DownloadedMoreFragment and toggles the task's favourite flag.
 */
public final class SettingOrDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    /**
     * The fragment's class must match type, HomeFragment for 0 and DownloadedMoreFragment
     * otherwise, or the cast fails.
     */
    public SettingOrDismissClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) fragment;
                FragmentActivity activity = homeFragment.getActivity();
                // Without an attached activity no Intent can be built, so the click is ignored.
                if (activity != null) {
                    homeFragment.startActivity(new Intent(activity, SettingActivity.class));
                }
                break;
            default:
                DownloadedListFragment.DownloadedMoreFragment moreFragment =
                        (DownloadedListFragment.DownloadedMoreFragment) fragment;
                // Dismissing first still leaves data and the parent readable afterward; allowing
                // state loss avoids an exception when state has already been saved.
                moreFragment.dismissAllowingStateLoss();
                Fragment parentFragment = moreFragment.getParentFragment();
                // With a parent of another type, or no parent, only the dismiss happens.
                if (parentFragment instanceof DownloadedListFragment) {
                    TaskSelectionView view = (TaskSelectionView) ((PresenterFragment) parentFragment).
                            presenterHolder.getPresenter();
                    DownloadedTaskData data = moreFragment.data;
                    long taskId = data.taskId;
                    // Inverts the task's favourite flag.
                    boolean paused = !data.favorite;
                    Logger2 logger = DownloadedListFragment.LOG;
                    view.setTaskPaused(taskId, paused);
                }
                break;
        }
    }
}
