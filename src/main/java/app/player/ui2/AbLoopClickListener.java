/*
 * Lets another view trigger the loop view's clear action by clicking its clear button on that
 * view's behalf. While the loop view has no clear button, the click does nothing.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.AbLoopView;

/**
 * Forwards the click to the loop view's clear button.
 */
@SuppressWarnings("all")
public final class AbLoopClickListener implements View.OnClickListener {
    public final AbLoopView actionButton;

    public AbLoopClickListener(AbLoopView actionButton) {
        this.actionButton = actionButton;
    }

    @Override
    public final void onClick(View v) {
        View button = actionButton.clearButton;
        if (button != null) {
            button.performClick();
        }
    }
}
