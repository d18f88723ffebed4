package app.player;

import android.view.View;

import app.pager.VideoPlayerController;

/** The background audio screen's play button (kind 0): the held player plays and the buttons follow. */
public final class PlayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PlayClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) target;
        VideoPlayerController player = widgets.getPlayer();
        if (player != null) {
            player.play(true, false);
        }
        widgets.updatePlayPauseButtons();
    }
}
