package app.player;

import callbacks.HostCallbacks;
import model.ActionParams;
import sheet.MoreMenuSheet;

/** The host stored the favourite asked from the more menu: the controller and menu follow. */
public final class FavoriteResultCallback implements Runnable {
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
    public void run() {
        host.isFavorite = favorite;
        host.setFavorite(favorite);
        menuSheet.refresh();
    }
}
