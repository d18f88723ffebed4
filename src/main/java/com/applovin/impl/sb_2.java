package com.applovin.impl;

import com.drasavik.common.ui.OpenAdsActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: the media session's stop, on the main thread: background audio is switched off (its
 * service stops) and the player pauses.
 * Kind 4 runs a second after OpenAdsActivity's interstitial showed: the screen's next action is
 * done behind the ad, so closing the ad only finishes the screen.
 */
public final class sb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public sb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                app.pager.VideoPlayerController controller = app.pager.PlayerHolder.getInstance().player;
                if (controller != null) {
                    controller.backgroundPlayEnabled = false;
                    controller.pause(false, false);
                    app.pager.VideoPlayerController.updateNotification();
                }
                return;
            }
            case 4:
                ((OpenAdsActivity) this.target).performNextAction();
                return;
            case 3:
                // Posted when VideoViewFragment shows its background playback panel: the hidden
                // full-screen player's controls are hidden too.
                app.player.FullScreenVideoController widgets = ((app.ui2.VideoViewFragment<?>) this.target).widgetController;
                if (widgets != null) {
                    widgets.hideControls(false);
                }
                return;
            default:
        }
    }
}
