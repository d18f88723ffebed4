/*
 * Dispatches on kind: kind 1 measures the free space under the download directory and posts it to
 * the picker's view, and kind 2 forwards a billing timeout.
 */
package com.ironsource;

import android.content.Context;
import android.text.format.Formatter;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.io.File;

import app.ads.loader.DownloadDirProvider;
import app.billing.BillingManager;
import app.contract.DownloadSelectView;
import common.AppContextHolder;

/**
 * R8 merged lambda (target, kind). Kind 1, on an IO thread: the media picker's presenter measures
 * the free space where downloads are saved and shows it. Kind 2: the billing query timed out; the
 * listener is told. Any other kind throws.
 */
public final class ok_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ok_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                final ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) target;
                DownloadSelectView view = presenter.view;
                // Without an attached view and context there is nowhere to show the result and no
                // context to resolve the directory.
                if (view == null || view.getContext() == null) {
                    return;
                }
                Context context = view.getContext();
                File dir = new File(DownloadDirProvider.getDownloadDirPath(context));
                // The download directory may not exist yet, so the loop climbs to the nearest
                // existing ancestor. If a/b/c is missing but a/b exists, a/b's usable space is
                // measured; if no ancestor exists, 0 bytes is shown.
                while (dir != null && !dir.exists()) {
                    dir = dir.getParentFile();
                }
                final String available = Formatter.formatShortFileSize(context, dir == null ? 0 : dir.getUsableSpace());
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is read again on the main thread because it may have detached
                        // while the space was being measured.
                        DownloadSelectView current = presenter.view;
                        if (current != null) {
                            current.showStorageAvailable(available);
                        }
                    }
                });
                return;
            }
            case 2:
                ((BillingManager.BillingListener) target).onTimeout();
                return;
            default:
                // Only kinds 1 and 2 are valid; any other value signals a miswired caller.
                throw new IllegalArgumentException("ok_2 kind " + kind);
        }
    }
}
