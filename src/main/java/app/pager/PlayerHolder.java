/*
 * Lazily created process-wide singleton that parks a player and its class. takePlayer hands the
 * player over once and clears both fields, so a second call returns null.
 */
package app.pager;

import common.Logger2;

public final class PlayerHolder {

    public static volatile PlayerHolder instance;

    public Class<?> playerClass;
    public VideoPlayerController player;

    // Reading the field makes Logger2 initialize together with this class.
    private static final String TAG = Logger2.TAG;

    public static PlayerHolder getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (PlayerHolder.class) {
                if (instance == null) {
                    instance = new PlayerHolder();
                }
            }
        }
        return instance;
    }

    public VideoPlayerController takePlayer() {
        final VideoPlayerController p = player;
        player = null;
        playerClass = null;
        return p;
    }
}
