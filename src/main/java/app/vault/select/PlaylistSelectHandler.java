package app.vault.select;

import app.ads.recycler.SelectableNativeAdAdapter;

import callback.ResultConsumer;

import events.TaskEvent;

import lists.ListUtils;

// Shared listener; the target type depends on which interface is being invoked
public final class PlaylistSelectHandler implements SelectableNativeAdAdapter.SelectionChangeListener, ResultConsumer {
    /**
     * Callback target; each interface method casts it to its own type, so a target lacking the
     * needed type throws ClassCastException when that callback fires.
     */
    public final Object target;

    public PlaylistSelectHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onSelectionChanged() {
        ((BasePlaylistSelectFragment) target).onSelectionUpdated();
    }

    @Override
    public void accept(Object value) {
        ((ListUtils.Callback) target).onItem((TaskEvent) value);
    }
}
