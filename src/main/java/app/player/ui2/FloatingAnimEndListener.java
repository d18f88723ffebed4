/*
 * Finishes a docking animation of the floating audio window. It sets the window's layout params to
 * their final gravity, x and y, pushes them to the window manager and refreshes the docked view.
 * It then saves the position and announces it.
 */
package app.player.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingAnimEndListener extends AnimatorListenerAdapter {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final int actionType;
    public final WindowManager.LayoutParams params;
    public final int rightX;
    public final int leftX;
    public final int y;

    public FloatingAnimEndListener(BackgroundAudioInAppFloatingRootLayout layout, int actionType,
            WindowManager.LayoutParams params, int rightX, int leftX, int y) {
        super();
        this.layout = layout;
        this.actionType = actionType;
        this.params = params;
        this.rightX = rightX;
        this.leftX = leftX;
        this.y = y;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // actionType 2 uses rightX with one gravity constant; any other value uses leftX with
        // another.
        if (this.actionType == 2) {
            this.params.gravity = 8388661;
            this.params.x = this.rightX;
        } else {
            this.params.gravity = 8388659;
            this.params.x = this.leftX;
        }
        this.params.y = this.y;
        // Params are adjusted before updateViewLayout so the window manager and saveState receive
        // the corrected values. saveState gets true here, unlike the false passed by the listeners
        // that restore the normal position.
        this.layout.adjustDockedParams(this.params);
        BackgroundAudioInAppFloatingRootLayout backgroundAudioInAppFloatingRootLayout = this.layout;
        backgroundAudioInAppFloatingRootLayout.windowManager.updateViewLayout(backgroundAudioInAppFloatingRootLayout, this.params);
        backgroundAudioInAppFloatingRootLayout.refreshDockedView();
        BackgroundAudioInAppFloatingRootLayout backgroundAudioInAppFloatingRootLayout2 = this.layout;
        backgroundAudioInAppFloatingRootLayout2.saveState(this.params, true);
        this.layout.notifyPositionChanged(this.params);
    }
}
