package actions;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.WebBrowserFragment;

/**
 * Result of the address screen opened from the web browser tab: the url opens in the tab it
 * names, or in a new tab; a cancel with no tab open goes back to the home tab.
 */
public final class BookmarkItemsAction implements ActivityResultCallback<ActivityResult> {
    public final WebBrowserFragment fragment;

    public BookmarkItemsAction(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            // No tab's page is left: closing all tabs from Home's tab manager leaves the id as it
            // was, so the page is looked for.
            if (fragment.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(fragment.currentTabId)) == null) {
                fragment.selectMainTab();
            }
            return;
        }
        String url = data.getStringExtra("url");
        if (data.getBooleanExtra("new_tab", false)) {
            fragment.openNewTab(0, url);
        } else {
            fragment.navigate(data.getLongExtra("select_tab_id", 0), url);
        }
    }
}
