package dispatch;

import androidx.media3.exoplayer.c_2;

/** One queued listener call of the player: the player's listener hub it goes through. */
public final class ListenerEntry {
    public final c_2.b_2 listener;

    public ListenerEntry(c_2.b_2 listener) {
        this.listener = listener;
    }
}
