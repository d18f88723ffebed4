/*
 * Defers small UI and player actions as a Runnable, so they can be posted to a handler or view.
 * The constructor pairs an untyped target with a kind, and run() casts the target to the type that
 * kind expects. A mismatched pair fails with ClassCastException only when run() executes, not at
 * construction.
 */
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ironsource.Wd;

import app.player.BackgroundAudioWidgets;
import app.player.PlayerController;

import media.AnimatedView;

import model.PlayerAction;

import sheet.MoreMenuSheet;

import subtitle2.SubtitleRenderer;

/** Runs one of several unrelated actions, chosen by {@code kind}. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); 0 to 5 have their own cases and every other value falls
     * to the menu-sheet branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 1:
                Wd.h((Wd) this.target);
                return;
            case 2:
                SubtitleRenderer renderer = (SubtitleRenderer) this.target;
                // The renderer may have no player attached yet; in that case the step is skipped
                // without error.
                PlayerController player = renderer.videoPlayer;
                if (player != null) {
                    player.observePosition(new com.facebook.login.p_2(renderer));
                }
                return;
            case 3:
                BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) this.target;
                // Applies window insets only once a title bar exists and only while insetsApplied
                // is false, so repeated runs do not set them up again.
                if (widgets.titleBar != null && !widgets.insetsApplied) {
                    widgets.setupWindowInsets();
                }
                return;
            case 4:
                View view = (View) this.target;
                // The input method service is looked up through the view's own context, so the
                // view must still be attached to a valid context when this runs.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a soft request that the system may
                // ignore.
                inputMethodManager.showSoftInput(view, 1);
                return;
            case 5:
                AnimatedView dhAdView = (AnimatedView) this.target;
                dhAdView.animator.start();
                return;
            // Any kind other than 0 to 5 lands here and expects a MoreMenuSheet.
            default:
                // A sheet whose callback is null does nothing, so running this before a listener
                // is set is harmless.
                MoreMenuSheet.Callback listener = ((MoreMenuSheet) this.target).callback;
                if (listener != null) {
                    listener.onMenuItemClick(PlayerAction.SUBTITLES, listener.getVideoInfo());
                }
        }
    }

}
