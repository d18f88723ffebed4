package app.player;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

/**
 * The in-app floating bar was docked, undocked or moved (kind 0): its side and place are kept, so
 * the bar comes back the same way on the next screen.
 */
public final class FloatingStateListener implements BackgroundAudioInAppFloatingRootLayout.Callback {
    public final BackgroundAudioFloatingManager manager;
    public final int kind;

    public FloatingStateListener(BackgroundAudioFloatingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onFloatingLayoutStateChanged(int dockSide, int x, int y) {
        manager.savedDock = dockSide;
        manager.savedX = x;
        manager.savedY = y;
        manager.hasSavedPosition = true;
    }
}
