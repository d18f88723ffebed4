package app.callbacks;

import mediacommon.TimelineInfo;

import mediasource.BaseSource;
import mediasource.SourceApi;

import mediautil.MessageHandler;

public final class PlayerEventRelay implements SourceApi.Caller {
    public final androidx.media3.exoplayer.h_2 player;

    public PlayerEventRelay(androidx.media3.exoplayer.h_2 player) {
        this.player = player;
    }

    @Override
    public final void onSourceRefreshed(BaseSource source, TimelineInfo timeline) {
        // Any pending message 2 is dropped before message 22 is posted on the same handler.
        MessageHandler handler = player.e.i;
        handler.removeMessages(2);
        handler.sendEmptyMessage(22);
    }
}
