/*
 * Builds a platform MediaSession for the given context and tag, passing null as the third
 * constructor argument.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public final class MediaSessionFactory {
    public static MediaSession createSession(Context context, String tag) {
        return new MediaSession(context, tag, null);
    }
}
