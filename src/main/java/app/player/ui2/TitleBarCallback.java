/*
 * Forwards the title bar's primary and secondary actions to the video fragment, reached through
 * the overlay's player and its controller.
 */
package app.player.ui2;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;

import app.ui2.VideoViewFragment;

/**
 * Title bar callback that forwards both actions to the VideoViewFragment, if present.
 */
public final class TitleBarCallback implements TitleBar.Callback {
    public final PlayerOverlayController overlay;

    public TitleBarCallback(PlayerOverlayController overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onPrimaryAction() {
        VideoViewFragment fragment = overlay.player.controller.fragment;
        // If the fragment is null, the action is dropped; the same check guards the secondary
        // action.
        if (fragment != null) {
            fragment.onTitleBarPrimaryAction();
        }
    }

    @Override
    public final void onSecondaryAction() {
        VideoViewFragment fragment = overlay.player.controller.fragment;
        if (fragment != null) {
            fragment.onTitleBarSecondaryAction();
        }
    }
}
