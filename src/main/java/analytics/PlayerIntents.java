/*
 * Gathers small media helpers: an Intent for the download video player, a varint-based size sum,
 * MediaItem decoding from a Bundle, and a listener event keyed by kind.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

public final class PlayerIntents implements androidx.media3.common.util.ListenerSet.Event<Object> {
    /**
     * The Intent names the activity class explicitly and sets only the boolean extra
     * "open_as_background" to true.
     */
    public static Intent createBackgroundIntent(Context context) {
        Intent intent = new Intent(context, DownloadTaskVideoPlayerActivity.class);
        intent.putExtra("open_as_background", true);
        return intent;
    }

    /**
     * Examples: value 0 gives (38 - 32) / 7 = 0, raised to 1; value 300 has 23 leading zeros, so
     * 15 / 7 = 2; a negative value gives 38 / 7 = 5. So 300, 1, 2, 3 returns 8.
     */
    public static int computeSizeSum(int value, int first, int second, int third) {
        // v(value): the protobuf varint size of value (1 to 5 bytes).
        return Math.max(1, (38 - Integer.numberOfLeadingZeros(value)) / 7) + first + second + third;
    }

    public androidx.media3.common.MediaItem fromBundle(Bundle bundle) {
        return androidx.media3.common.MediaItem.fromBundle(bundle);
    }

    public final int kind;

    public PlayerIntents(int i) {
        this.kind = i;
    }

    /**
     * Every kind only checks that the listener is not null.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                o.getClass();
                return;
            default:
                o.getClass();
                return;
        }
    }

    /**
     * Sets kind 0, and the other typed constructor sets kind 2. Both branches of invoke perform
     * the same check.
     */
    public PlayerIntents(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime info, Exception exception) {
        this.kind = 0;
    }

    public PlayerIntents(Object info, boolean z) {
        this.kind = 2;
    }
}
