package callbacks;

import android.content.Context;
import android.view.ViewGroup;

import app.player.BooleanCallback;
import model.ActionParams;

/** What the app hosting the player hands it (see host.VideoPlayerHost). */
public final class HostCallbacks {
    private HostCallbacks() {
    }

    /** Stores a video as a favourite (or drops it) and answers whether it did. */
    public interface FavoriteHandler {
        void setFavorite(ActionParams videoInfo, boolean favorite, BooleanCallback<ActionParams> callback);
    }

    /** Puts an ad into the container shown while the video is paused. */
    public interface PausedAdProvider {
        void showAd(Context context, ViewGroup container);
    }
}
