package app.player;

import callbacks.HostCallbacks;
import model.ActionParams;
import sheet.MoreMenuSheet;

/** The host stored (or refused) the favourite asked from the more menu. */
public final class FavoriteResultCallback implements BooleanCallback<ActionParams> {
    public final FullScreenVideoController host;
    public final boolean favorite;
    public final MoreMenuSheet menuSheet;
    public final HostCallbacks.FavoriteHandler handler;
    public final ActionParams videoInfo;

    public FavoriteResultCallback(FullScreenVideoController host, boolean favorite, MoreMenuSheet menuSheet,
                                  HostCallbacks.FavoriteHandler handler, ActionParams videoInfo) {
        this.host = host;
        this.favorite = favorite;
        this.menuSheet = menuSheet;
        this.handler = handler;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onResult(ActionParams result, boolean success) {
        if (success) {
            host.isFavorite = favorite;
            host.setFavorite(favorite);
            menuSheet.refresh();
        }
    }
}
