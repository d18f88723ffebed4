/*
 * Adds range selection to the selectable ad adapter, redrawing each affected row with the
 * payloadLock marker so that subclasses refresh only the selection icons. Ranges are data
 * positions, converted with dataToAdapterPosition before notifying.
 */
package app.album;

import app.ads.recycler.SelectableNativeAdAdapter;

public abstract class AlbumListAdapterBase extends SelectableNativeAdAdapter<Long> {

    public AlbumListAdapterBase(int adType) {
        super("N_DownloadListInside", 0, adType);
    }

    public int displayMode;
    /**
     * A shared marker payload that subclasses match by identity rather than equality.
     */
    public final Object payloadLock = new Object();

    /**
     * Selects positions from start to end inclusive and notifies only rows whose selectItem
     * returned true. A value of -1 for either bound does nothing.
     */
    public void notifySelectionRange(int start, int end) {
        if (!(start == -1 || end == -1)) {
            for (; start <= end; ++start) {
                if (this.selectItem(start)) {
                    int adapterPosition = this.dataToAdapterPosition(start);
                    Object payload = this.payloadLock;
                    this.notifyItemChanged(adapterPosition, payload);
                }
            }
        }

    }

    /**
     * Deselects start to end inclusive and redraws every position; -1 for either bound does nothing.
     */
    public void deselectRange(int start, int end) {
        if (!(start == -1 || end == -1)) {
            for (; start <= end; ++start) {
                this.deselectItem(start);
                int adapterPosition = this.dataToAdapterPosition(start);
                Object payload = this.payloadLock;
                this.notifyItemChanged(adapterPosition, payload);
            }
        }

    }
}
