package analytics;

import app.adapter.PlaylistAdapter;

/**
 * Holds two untyped values that each method casts to its own types. Build it with the pair that
 * the called method expects.
 */
public final class PairedCallback implements v4.o_2.b_2 {

    @Override
    public void a(Object listener, s4.n_2 flags) {
        c5.b1_2 player = (c5.b1_2) this.first;
        s4.y_2 listenerV2 = (s4.y_2) this.second;

        c5.b_2 playerListener = (c5.b_2) listener;

        playerListener.a(listenerV2, new c5.b_2.b_3(flags, player.f));
    }

    /**
     * The duration view is set to GONE only while the item view is attached to a parent.
     */
    public void hideIfAttached() {
        PlaylistAdapter adapter = (PlaylistAdapter) this.first;
        PlaylistAdapter.PlaylistViewHolder viewHolder = (PlaylistAdapter.PlaylistViewHolder) this.second;

        adapter.getClass();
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
