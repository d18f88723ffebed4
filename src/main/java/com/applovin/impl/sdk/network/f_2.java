/*
 * Saves a page screenshot for a bookmark, with every kind taking this path. The bitmap is written
 * as a JPEG into the thumbnail directory under a name built from the current time. Only after the
 * write succeeds is the bookmark row with a matching url updated with that file name.
 */
package com.applovin.impl.sdk.network;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import java.io.File;

import app.ads.loader.DownloadDirProvider;
import app.util.AndroidUtil;
import contract.WebBrowserView;
import strings.KeyBuilder;

/**
 * Merged lambda: case 1 saves a page's screenshot for the bookmark of that page
 * (bookmark.screenshot_name).
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public f_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                String url = (String) first;
                Bitmap screenshot = (Bitmap) second;
                WebBrowserView view = (WebBrowserView) presenter.view;
                // A detached view gives no context for the thumbnail directory, and a null url or
                // bitmap leaves nothing to save, so the task stops.
                if (view == null || url == null || screenshot == null) {
                    return;
                }
                Context context = view.getContext();
                // The file name is KeyBuilder's key for the current time and the "bookmark_"
                // prefix, plus ".jpg". Only this name, not the full path, is stored in the
                // database.
                String name = KeyBuilder.build(System.currentTimeMillis(), "bookmark_") + ".jpg";
                File file = new File(DownloadDirProvider.getThumbnailDir(context), name);
                if (AndroidUtil.saveBitmap(screenshot, file, Bitmap.CompressFormat.JPEG)) {
                    ContentValues values = new ContentValues();
                    values.put("screenshot_name", name);
                    // The update changes every bookmark row whose url equals this one. If no row
                    // matches, the saved file is left with no row pointing to it.
                    presenter.tabDatabase.bookmarkDb.openHelper.getWritableDatabase()
                            .update("bookmark", values, "url=?", new String[]{url});
                }
            }
        }
    }
}
