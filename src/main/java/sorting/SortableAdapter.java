package sorting;

/** A list adapter whose rows can be reordered by dragging (see drag.BookmarkDragCallback). */
public interface SortableAdapter {
    /** Moves the row at fromPosition to toPosition (adapter positions). */
    void onItemMove(int fromPosition, int toPosition);
}
