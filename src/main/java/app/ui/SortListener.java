package app.ui;

/** The image bar's sort popup picked a sort: 0 by download time, 1 by size. */
public final class SortListener {
    /** Holds the image bar (MediaSelectionItemView). */
    public final ValueWrapper holder;

    public SortListener(ValueWrapper holder) {
        this.holder = holder;
    }

    public void onSortSelected(int sort, String title) {
        MediaSelectionItemView itemView = (MediaSelectionItemView) holder.value;
        itemView.setSortType(sort);
        if (itemView.clickCallback != null) {
            itemView.clickCallback.onSortChanged(sort);
        }
    }
}
