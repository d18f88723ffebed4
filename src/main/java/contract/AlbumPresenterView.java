package contract;

import app.mvp.PresenterLifecycle;

/** What one album's screen (AlbumActivity) asks of its presenter; albums and files by id. */
public interface AlbumPresenterView extends PresenterLifecycle {
    /** Reads the album and shows its current name. */
    void loadAlbum(long albumId);

    void updateSortType(int sortType, long albumId);

    /** Stores the album's display modes (MediaCountSettings as JSON) in its row. */
    void updateDisplayMode(long albumId, String displayMode);

    void renameAlbum(long albumId, String name);

    /** Moves the files from one album (0 or below: from none) to another. */
    void changeAlbum(long[] taskIds, long fromAlbumId, long toAlbumId);
}
