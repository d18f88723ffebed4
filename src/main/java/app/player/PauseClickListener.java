package app.player;

import android.view.View;

import app.pager.VideoPlayerController;

/** The background audio screen's pause button (kind 0): the held player pauses and the buttons follow. */
public final class PauseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PauseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) target;
        VideoPlayerController player = widgets.getPlayer();
        if (player != null) {
            player.pause(true, false);
        }
        widgets.updatePlayPauseButtons();
    }
}
