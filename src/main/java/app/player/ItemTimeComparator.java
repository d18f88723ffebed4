/*
 * Orders Bookmark objects by ascending markPosition; both mode branches give the same sign, one
 * through Long.compare and one by subtracting.
 */
package app.player;

import model.Bookmark;

import java.util.Comparator;

public final class ItemTimeComparator implements Comparator {

    public final int mode;

    public ItemTimeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any non-zero mode takes this branch, and zero falls through to the subtraction form.
        if (mode != 0) {
            var first = (Bookmark)lhs;
            var second = (Bookmark)rhs;
            return Long.compare(first.markPosition, second.markPosition);
        }
        var first = (Bookmark)lhs;
        var second = (Bookmark)rhs;
        long diff = first.markPosition - second.markPosition;
        // For positions 2000 and 5000 the difference is -3000, so this returns -1 and the earlier
        // bookmark sorts first.
        return diff == 0L ? 0 : diff < 0L ? -1 : 1;
    }
}
