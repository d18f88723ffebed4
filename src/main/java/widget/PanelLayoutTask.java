/*
 * A Runnable that, when run, sizes the panel view to the anchor's height and marks the panel as
 * laid out.
 */
package widget;

import android.view.View;
import android.view.ViewGroup;

import app.player.ui2.RemotePlaybackPanel;

/** Lays the remote playback panel over its anchor (kind 0) once the anchor has its size. */
public final class PanelLayoutTask implements Runnable {
    public final RemotePlaybackPanel panel;
    public final View anchor;
    public final View panelView;
    public final int kind;

    public PanelLayoutTask(RemotePlaybackPanel panel, View anchor, View panelView, int kind) {
        this.panel = panel;
        this.anchor = anchor;
        this.panelView = panelView;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = panelView.getLayoutParams();
        // A zero height means the anchor is not measured yet, so its height is left unchanged;
        // laidOut is set in either case.
        if (params != null && anchor.getHeight() > 0) {
            params.height = anchor.getHeight();
            panelView.setLayoutParams(params);
        }
        panel.laidOut = true;
    }
}
