package callbacks;

import android.content.Context;
import android.view.ViewGroup;

import model.ActionParams;

/** What the app hosting the player hands it (see host.VideoPlayerHost). */
public final class HostCallbacks {
    private HostCallbacks() {
    }

    /** Stores a video as a favourite (or drops it), then runs done. */
    public interface FavoriteHandler {
        void onFavoriteChanged(ActionParams videoInfo, boolean favorite, Runnable done);

        default void setFavorite(ActionParams videoInfo, boolean favorite, Runnable done) {
            onFavoriteChanged(videoInfo, favorite, done);
        }
    }

    /** Puts an ad into the container shown while the video is paused. */
    public interface PausedAdProvider {
        void showAd(Context context, ViewGroup container);
    }
}
