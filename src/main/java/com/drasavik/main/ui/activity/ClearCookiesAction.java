/*
 * Serves as a setting item's action: when run, it builds the clear-cookies bottom dialog with its
 * heading, tips text and button labels read from the settings screen's resources, then shows it
 * through showSafely under a fixed tag.
 */
package com.drasavik.main.ui.activity;

import pdownloader.social.media.saver.video.downloader.R;

import app.download4.SettingItemBinder;
import app.dialog.BottomTipsDialog;

public final class ClearCookiesAction implements SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public ClearCookiesAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void run() {
        SettingActivity.ClearCookiesDialogFragment dialogFragment = new SettingActivity.ClearCookiesDialogFragment();
        SettingActivity source = this.activity;
        // The four strings are resolved from the activity at click time and passed in this order:
        // the clear-cookies heading, its tips text, then the cancel and clear labels.
        dialogFragment.setArguments(BottomTipsDialog.newArguments(source.getString(R.string.setting_clear_cookies),
                source.getString(R.string.clear_cookies_tips),
                source.getString(R.string.cancel),
                source.getString(R.string.clear)));
        dialogFragment.showSafely(source, "ClearBrowserBottomDialogFragment");
    }
}
