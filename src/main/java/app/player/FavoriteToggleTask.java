/*
 * Applies a favorite change to the full-screen player: it stores the flag and updates the display.
 * When a callbacks object was given, it also shows a short toast confirming the add or the remove.
 */
package app.player;

import android.content.Context;
import android.widget.Toast;

import app.mediaui.CommonAppDelegate;
import model.ActionParams;

import pdownloader.social.media.saver.video.downloader.R;

public final class FavoriteToggleTask implements Runnable {
    public final PlayerControlCallback owner;
    public final boolean favorite;
    public final CommonAppDelegate.VideoPlayerCallbacks listener;

    public FavoriteToggleTask(PlayerControlCallback owner, boolean favorite, CommonAppDelegate.VideoPlayerCallbacks listener, ActionParams params) {
        this.owner = owner;
        this.favorite = favorite;
        this.listener = listener;
    }

    @Override
    public void run() {
        FullScreenVideoController host = owner.host;
        host.isFavorite = favorite;
        host.setFavorite(favorite);
        if (listener != null) {
            Context context = host.context;
            CommonAppDelegate.VideoPlayerCallbacks callbacks = listener;
            // Uses the host's context when it has one, and otherwise the callbacks' application
            // context.
            Context context1 = context != null ? context : callbacks.appContext;
            // true selects the added message, and false selects the removed one.
            int toastResId = favorite ? R.string.add_to_favorites_success : R.string.remove_from_favorites_success;
            Toast.makeText(context1, toastResId, Toast.LENGTH_SHORT).show();
        }
    }
}
