package host;

import callbacks.HostCallbacks;

/** The hooks the hosting app registers with the player; null when it registered none. */
public final class VideoPlayerHost {
    public static final VideoPlayerHost instance = new VideoPlayerHost();

    public HostCallbacks.FavoriteHandler favoriteHandler;
    public HostCallbacks.PausedAdProvider pausedAdProvider;
}
