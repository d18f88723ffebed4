package app.vault.select;

import app.ads.recycler.SelectableNativeAdAdapter;

import java.util.function.Consumer;

// Shared listener; the target type depends on which interface is being invoked
public final class PlaylistSelectHandler implements SelectableNativeAdAdapter.SelectionChangeListener, Consumer<Object> {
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
        // The other role: each result item goes on to the target's own item callback.
        ((Consumer<Object>) target).accept(value);
    }
}
