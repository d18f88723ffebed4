package app.settings3;

/** A weighted list (app.download2.SortComparator kind 1 sorts its entries, heaviest first). */
public final class ListModel {
    public static final class ListEntry {
        public int weight;
    }
}
