package listeners;

import app.player.FullScreenVideoController;
import model.SourceType;
import ui.subtitle.SubtitleSheetViewManager;

/** The more menu closed: another can open, auto-hide runs again and the controls come back. */
public final class MoreMenuDismissListener implements SubtitleSheetViewManager.SheetDismissCallback {
    public final FullScreenVideoController host;

    public MoreMenuDismissListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.moreMenuSheet = null;
        if (host.playManager != null) {
            host.playManager.setAutoHideEnabled(true);
        }
        if (host.playerMode != SourceType.Remote && !host.controlsVisible) {
            host.showControls();
        }
    }
}
