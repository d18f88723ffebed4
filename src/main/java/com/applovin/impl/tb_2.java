package com.applovin.impl;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.drasavik.main.service.ClearWebBrowserCacheService;
import com.drasavik.main.ui.activity.SettingActivity;

import app.ui2.VideoViewFragment;

/**
 * Merged runnable (R8): kind 2 opens the floating player of a VideoViewFragment (the overlay
 * permission was granted); kind 6 clears the browser's cookies, web storage and history of a
 * SettingActivity.
 */
public final class tb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public tb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((VideoViewFragment) target).showFloatingWindow();
                return;
            default: {
                SettingActivity activity = (SettingActivity) target;
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();
                activity.startService(new Intent(activity, ClearWebBrowserCacheService.class).putExtra("clear_all", true));
            }
        }
    }
}
