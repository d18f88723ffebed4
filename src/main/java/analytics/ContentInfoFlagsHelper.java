/*
 * Static wrapper that sets the flags int on a ContentInfo.Builder.
 */
package analytics;

import android.view.ContentInfo;

public final class ContentInfoFlagsHelper {

    public static void applyFlags(ContentInfo.Builder builder, int value) {
        builder.setFlags(value);
    }
}
