package sound;

import android.media.AudioManager;

/** The audio service, fetched once off the main thread and shared. */
public final class AudioManagerHolder {
    public static volatile AudioManager audioManager;

    private AudioManagerHolder() {
    }
}
