/*
 * Builds a view intent from the given text and starts it from the activity. A leading slash marks
 * a local path, which is sent as a file Uri typed text/plain; anything else is parsed as an
 * address. A null activity or a null or empty text does nothing.
 */
package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import common.Logger2;

/** Opens a web address, or a local file path, in another app (the system browser or a viewer). */
public final class ExternalBrowser {
    public static final Logger2 LOG = Logger2.create(ExternalBrowser.class);

    private ExternalBrowser() {
    }

    public static void open(Activity activity, String url) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (url.startsWith("/")) {
            intent.setDataAndType(uri, "text/plain");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | android.os.FileUriExposedException e) {
            // When no app handles the intent, or the file Uri is refused, the failure is only
            // logged and the caller is not told.
            LOG.error("Failed to open " + url, e);
        }
    }
}
