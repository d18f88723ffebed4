package app.player;

import app.player.ui2.SubtitleSheetView;

/**
 * The subtitle menu sheet's callback: it leads the sheet's actions back to the full-screen
 * player controller that opened the sheet.
 */
public final class PlayerCallbackAdapter2 implements SubtitleSheetView.SubtitleSheetCallback {
    public final FullScreenVideoController controller;

    public PlayerCallbackAdapter2(FullScreenVideoController controller) {
        this.controller = controller;
    }
}
