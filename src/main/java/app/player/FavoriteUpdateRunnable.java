/*
 * Applies a completed favorite change to the player UI: it records the new state on the
 * full-screen controller, updates its favorite control, marks the FAVORITE entry of the more-menu
 * sheet and refreshes the sheet. A confirmation toast is shown only when both a favorite handler
 * and media info were supplied.
 */
package app.player;

import android.content.Context;
import android.widget.Toast;

import app.mediaui.CommonAppDelegate;
import callbacks.HostCallbacks;

import model.ActionParams;
import model.PlayerAction;

import pdownloader.social.media.saver.video.downloader.R;

import sheet.MoreMenuSheet;

public final class FavoriteUpdateRunnable implements Runnable {
    public final PlayerUiController.PlaybackCallback host;
    public final boolean favorite;
    public final MoreMenuSheet list;
    public final HostCallbacks.FavoriteHandler callback;
    public final ActionParams videoInfo;

    public FavoriteUpdateRunnable(PlayerUiController.PlaybackCallback moreMenuListener, boolean favorite, MoreMenuSheet moreMenuView, HostCallbacks.FavoriteHandler favoriteService, ActionParams actionParams) {
        this.host = moreMenuListener;
        this.favorite = favorite;
        this.list = moreMenuView;
        this.callback = favoriteService;
        this.videoInfo = actionParams;
    }

    @Override
    public final void run() {
        FullScreenVideoController PlayerUiController = this.host.outer;
        PlayerUiController.isFavorite = this.favorite;
        PlayerUiController.setFavorite(this.favorite);
        PlayerAction subtitleItem = PlayerAction.FAVORITE;
        // Only the first FAVORITE entry is changed; if none is found the sheet is still refreshed.
        for (int i = 0; i < this.list.items.size(); i++) {
            MoreMenuSheet.MenuItem menuItem = (MoreMenuSheet.MenuItem) this.list.items.get(i);
            if (menuItem.type == subtitleItem) {
                menuItem.selected = this.favorite;
                break;
            }
        }
        this.list.refresh();
        if (this.callback != null && this.videoInfo != null) {
            Context context = PlayerUiController.context;
            // Without a controller context the handler's application context is used, which
            // requires the handler to be a CommonAppDelegate.VideoPlayerCallbacks or the cast
            // throws.
            if (context == null) {
                context = ((CommonAppDelegate.VideoPlayerCallbacks) this.callback).appContext;
            }
            // 0 is Toast.LENGTH_SHORT; the message follows the direction of the change.
            Toast.makeText(context, this.favorite ? R.string.add_to_favorites_success : R.string.remove_from_favorites_success, 0).show();
        }
    }
}
