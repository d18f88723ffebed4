/*
 * Creates a fresh MediaPlayer tied to the given context on each call.
 */
package app.helpers;

import android.content.Context;
import android.media.MediaPlayer;

public final class MediaPlayerFactory
{

    public static MediaPlayer createPlayer(Context context) {
        return new MediaPlayer(context);
    }

}
