package app.ui;

/** The image bar's size popup picked a filter: 10 every size, 11 over 1000 px, 12 over 500 px. */
public final class SizeFilterSelectListener {
    /** Holds the image bar (MediaSelectionItemView). */
    public final ValueWrapper spinnerListener;

    public SizeFilterSelectListener(ValueWrapper spinnerListener) {
        this.spinnerListener = spinnerListener;
    }

    public void onSizeSelected(int sizeFilter, String title) {
        MediaSelectionItemView itemView = (MediaSelectionItemView) spinnerListener.value;
        itemView.setSizeFilter(sizeFilter);
        if (itemView.clickCallback != null) {
            itemView.clickCallback.onSizeFilterChanged(sizeFilter);
        }
    }
}
