package contract;

import java.util.ArrayList;

import obtarex.PresenterView;

/** One album's screen (AlbumActivity) as its presenter, AlbumPresenter, sees it. */
public interface AlbumView extends PresenterView {
    /** The album's name, after loading or renaming. */
    void setTitle(String title);

    /** Files were moved to another album: the list reloads. */
    void onChangeAlbumFinished();

    /** The albums the selected files (ids) can be moved to. */
    void showSelectedTasks(long[] ids, ArrayList albums, int count);
}
