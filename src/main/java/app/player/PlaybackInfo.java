/*
 * Holds a text view, a media uri and a duration; it is passed to the background duration lookup,
 * which posts its result with it.
 */
package app.player;

import android.net.Uri;
import android.widget.TextView;

public final class PlaybackInfo {
    public final TextView view;
    public final Uri uri;
    public final long duration;

    public PlaybackInfo(TextView view, Uri uri, long duration) {
        this.view = view;
        this.uri = uri;
        this.duration = duration;
    }
}
