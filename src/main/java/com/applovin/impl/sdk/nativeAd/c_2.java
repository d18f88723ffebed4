package com.applovin.impl.sdk.nativeAd;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.o0_2;

import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;

import app.browser.DownloadFromAppFragment;
import config.ConfigManager;

/**
 * R8 merged lambda with one captured target (b), one role per target: the download-from-app
 * screen hears the detecting dialog's cancel ("request_cancel"); the website-shortcut screen hears
 * the return of the search screen it started (its list reloads); the album screen's "rename" item
 * opens the rename dialog. Other targets are ignored.
 */
public final class c_2 implements o0_2, ActivityResultCallback<ActivityResult>, View.OnClickListener {
    public final Object b;

    public c_2(Object b) {
        this.b = b;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        if (b instanceof DownloadFromAppFragment) {
            DownloadFromAppFragment fragment = (DownloadFromAppFragment) b;
            fragment.detectCanceled = true;
            if (fragment.detecting) {
                ConfigManager.getInstance();
                ConfigManager.trackDetectCancel(fragment.currentUrl, String.valueOf(0));
            }
            fragment.cancelDetectDelay();
            if (fragment.downloadBottomSheet != null) {
                fragment.downloadBottomSheet.webView.stopLoading();
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (b instanceof WebsiteShortcutActivity) {
            ((WebsiteShortcutActivity) b).presenterHolder.getPresenter().showRetry();
        }
    }

    @Override
    public void onClick(View v) {
        // The album screen's "rename" menu item.
        if (b instanceof com.drasavik.main.ui.activity.AlbumActivity) {
            com.drasavik.main.ui.activity.AlbumActivity activity = (com.drasavik.main.ui.activity.AlbumActivity) b;
            app.dialog.RenameDialog2.newInstance(activity.albumName, new app.listeners.AlbumRenameCallback(activity))
                    .showSafely(activity, "RenameFileDialogFragment");
        }
    }
}
