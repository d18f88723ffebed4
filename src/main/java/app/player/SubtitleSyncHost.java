package app.player;

/** What the subtitle sync dialog knows of its opener: the subtitle sheet's callback (adapter). */
public final class SubtitleSyncHost {
    public final PlayerCallbackAdapter2 adapter;

    public SubtitleSyncHost(PlayerCallbackAdapter2 adapter) {
        this.adapter = adapter;
    }
}
