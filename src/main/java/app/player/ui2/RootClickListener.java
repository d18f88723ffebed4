package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;

/** A click on the player bar itself (not its buttons): the player screen opens again. */
public final class RootClickListener implements View.OnClickListener {
    public final VideoPlayerBarView bar;

    public RootClickListener(VideoPlayerBarView bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        VideoPlayerBarView.PlayerBarListener listener = bar.actionListener;
        if (listener != null) {
            listener.onOpenPlayer();
        }
    }
}
