package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment;

/**
 * Result of the tab manager: the fragments of closed tabs go, then the chosen (or new) tab opens;
 * when the tab manager was left without a choice and the shown tab was closed, the current tab is
 * looked up again.
 */
public final class ManageTabResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebBrowserFragment fragment;

    public ManageTabResultCallback(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (data == null || !fragment.isAdded()) {
            return;
        }
        boolean currentClosed = false;
        long[] deletedTabIds = data.getLongArrayExtra("deleted_tab_ids");
        if (deletedTabIds != null) {
            for (long tabId : deletedTabIds) {
                String tag = WebBrowserFragment.getTabFragmentTag(tabId);
                fragment.tabTags.remove(tag);
                Fragment tabFragment = fragment.getChildFragmentManager().findFragmentByTag(tag);
                if (tabFragment != null) {
                    fragment.getChildFragmentManager().beginTransaction().remove(tabFragment).commitAllowingStateLoss();
                }
                if (tabId == fragment.currentTabId) {
                    currentClosed = true;
                }
            }
        }
        if (currentClosed) {
            fragment.currentTabId = -1;
        }
        if (result.getResultCode() == -1) {
            fragment.handleIntentExtras(data);
        } else if (currentClosed) {
            fragment.presenterHolder.getPresenter().onTabSelected();
        }
    }
}
