package app.player;

import java.util.Comparator;

import model.Bookmark;

/** Orders bookmarks by their position in the video (kind 0), earliest first. */
public final class BookmarkComparator implements Comparator<Object> {
    public final int kind;

    public BookmarkComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((Bookmark) a).markPosition, ((Bookmark) b).markPosition);
    }
}
