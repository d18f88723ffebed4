package app.callbacks;

import androidx.media3.common.Timeline;

import mediasource.BaseSource;
import mediasource.SourceApi;

import mediautil.MessageHandler;

public final class PlayerEventRelay implements SourceApi.Caller {
    public final androidx.media3.exoplayer.h_2 player;

    public PlayerEventRelay(androidx.media3.exoplayer.h_2 player) {
        this.player = player;
    }

    @Override
    public final void onSourceRefreshed(BaseSource source, Timeline timeline) {
        // Any pending message 2 is dropped before message 22 is posted on the same handler.
        MessageHandler handler = player.e.i;
        handler.removeMessages(2);
        handler.sendEmptyMessage(22);
    }
}
