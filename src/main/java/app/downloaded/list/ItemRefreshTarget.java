package app.downloaded.list;

/** The downloaded list that an ItemRefreshRunnable refreshes an item of. */
public final class ItemRefreshTarget {
    public final DownloadedListFragment outer;

    public ItemRefreshTarget(DownloadedListFragment outer) {
        this.outer = outer;
    }
}
