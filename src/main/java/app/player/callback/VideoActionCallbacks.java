package app.player.callback;

import android.content.Context;

import model.ActionParams;

/** What the app does for the player's favourite button. */
public interface VideoActionCallbacks extends callbacks.HostCallbacks.FavoriteHandler {
    /** Stores the video as a favourite (or drops it), then runs callback. */
    void onFavoriteChanged(ActionParams params, boolean favorite, Runnable callback);

    /** Whether the favourite button is offered for this video on this screen. */
    boolean isFavoriteAvailable(Context context, ActionParams params);
}
