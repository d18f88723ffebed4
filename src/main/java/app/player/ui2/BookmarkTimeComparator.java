/*
 * Orders Bookmark objects by ascending markPosition; Long.compare avoids the overflow that
 * subtracting two long positions could cause.
 */
package app.player.ui2;

import model.Bookmark;

import java.util.Comparator;

public final class BookmarkTimeComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        return Long.compare(((Bookmark)o).markPosition, ((Bookmark)o2).markPosition);
    }
}
