/*
 * Declares album actions driven through a lifecycle-bound presenter: selecting, renaming, deleting
 * and syncing albums by id, toggling edit mode, and refreshing or clearing the list.
 */
package app.download.view;

import com.drasavik.main.model.Album;

import app.mvp.PresenterLifecycle;

public interface AlbumView extends PresenterLifecycle {
    void setAlbumSelected(long id, boolean selected);

    void syncAlbumToSystemAlbum(long id);

    void setEditMode(boolean enabled);

    void renameAlbum(long id, String name);

    void refreshAlbumList();

    void deleteAlbum(Album album);

    void clearAlbums();
}
