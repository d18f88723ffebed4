/*
 * Holds two objects and reads them differently in each method. invoke treats second as a media3
 * Player and sends each analytics listener its event flags. hideIfAttached treats the pair as a
 * playlist adapter and one of its view holders.
 */
package analytics;

import app.adapter.PlaylistAdapter;

public final class PairedCallback implements androidx.media3.common.util.ListenerSet.IterationFinishedEvent<Object> {

    /**
     * The analytics collector's batch of events: each analytics listener gets them with the
     * player (second). The collector (first) keeps its event times to itself.
     */
    @Override
    public void invoke(Object listener, androidx.media3.common.FlagSet flags) {
        androidx.media3.common.Player player = (androidx.media3.common.Player) this.second;

        androidx.media3.exoplayer.analytics.AnalyticsListener playerListener =
                (androidx.media3.exoplayer.analytics.AnalyticsListener) listener;

        // The Events object gets an empty SparseArray, so no EventTime can be looked up for any
        // flag.
        playerListener.onEvents(player, new androidx.media3.exoplayer.analytics.AnalyticsListener.Events(flags,
                new android.util.SparseArray<>()));
    }

    public void hideIfAttached() {
        PlaylistAdapter adapter = (PlaylistAdapter) this.first;
        PlaylistAdapter.PlaylistViewHolder viewHolder = (PlaylistAdapter.PlaylistViewHolder) this.second;

        adapter.getClass();
        // Only an itemView that has a parent is changed. 8 is View.GONE, which also removes the
        // duration view's space from the layout.
        if (viewHolder.itemView.getParent() != null) {
            viewHolder.duration.setVisibility(8);
        }
    }

    public final Object first;
    public final Object second;

    public PairedCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
