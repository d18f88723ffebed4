/*
 * Runs one of two jobs picked by type. Type 0 invokes a ComposeAction0 target. Any other type
 * treats the target as MainActivity and deletes the browser download cache path under that
 * activity's cache directory.
 */
package app.task;

import android.content.Context;

import app.ads.loader.DownloadDirProvider;

import app.util.FileUtils;

import com.mbridge.msdk.advanced.manager.e_2;

import com.drasavik.main.ui.activity.MainActivity;

import functions.ComposeAction0;

import java.io.File;

public final class CacheClearRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CacheClearRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ((ComposeAction0) target).invoke();
                return;
            }
            default: {
                // For any type other than 0, the target must be a MainActivity, or the cast throws
                // ClassCastException; it is used only as a Context to find the cache directory.
                Context context = (MainActivity) target;
                String downloadDir = DownloadDirProvider.downloadDir;
                // Deletes the browser download cache under the app cache dir.
                File cacheFile = new File(e_2.d(new StringBuilder().append(context.getCacheDir()), File.separator, "browser_download_cache"));
                FileUtils.delete(cacheFile);
            }
        }
    }
}
