/*
 * Handles the edit-website-shortcut result in HomeFragment. For the
 * "request_edit_website_shortcut" key it reads the title and URL, adds a shortcut at the stored
 * position through the shortcut provider, and asks the presenter to rebuild the home page.
 */
package app.browser;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.o0_2;

/**
 * 监听编辑网站快捷方式的结果回调。
 */
public final class WebsiteShortcutResultListener implements o0_2 {
    public final HomeFragment fragment;
    public final int position;

    public WebsiteShortcutResultListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void e(Bundle result, String key) {
        HomeFragment homeFragment = (HomeFragment) fragment;
        // This is logged for every result, before the key check.
        homeFragment.logger.info("getChildFragmentManager");

        if (!"request_edit_website_shortcut".equals(key)) {
            return;
        }

        String name = result.getString("title", "");
        String url = result.getString("url", "");

        // Both fields default to "" when missing; if either is empty, nothing is saved or
        // refreshed.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return;
        }

        fragment.shortcutProvider.get().addShortcut(position, name, url);
        // The home list is rebuilt with the edited shortcut, as after a delete.
        fragment.presenterHolder.getPresenter().refreshHome();
    }
}
