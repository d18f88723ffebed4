/*
 * Runnable whose action depends on kind: kind 0 asks a bookmarks presenter's view to reload its
 * bookmarks, and any other kind closes a byte-array input stream quietly. The target's type must
 * match the kind, or the cast in run fails.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.BookmarksPresenter;
import bookmark.BookmarkView;
import stream.StreamUtils;

import java.io.ByteArrayInputStream;

public final class BookmarkRefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public BookmarkRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BookmarkView) ((BookmarksPresenter) target).view).loadBookmarks();
                return;
            default:
                StreamUtils.closeQuietly((ByteArrayInputStream) this.target);
                return;
        }
    }
}
