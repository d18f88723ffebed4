package selectbar;

/** What the media picker's select bars (the video and the image bar) report to the picker. */
public interface SelectBarListener {
    /** The bar's list was folded (false) or unfolded (true). */
    void onListVisibilityChanged(boolean show);

    void onSelectAllChanged(boolean selected);

    /** 0 by download time, 1 by size. */
    default void onSortChanged(int sort) {
    }

    /** 10 every size, 11 over 1000 px, 12 over 500 px. */
    default void onSizeFilterChanged(int sizeFilter) {
    }

    /** The video bar's help button: how to play the detected videos. */
    default void onPlayTipsClicked() {
    }
}
