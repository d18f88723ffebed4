/*
 * Moves one album's files between the normal and vault sides, where moveToVault is the locked
 * state wanted. If the album sits on the other side, it either merges into a same-named album
 * already on the target side or flips its own locked flag. Its tasks are then relocked, moved into
 * the namesake when merging, the source album deleted in that case, and AlbumMovedNotifyTask
 * posted with the outcome.
 */
package app.ui.task;

import app.ads.loader.AlbumController;
import common.AppContextHolder;
import app.cursor.DownloadCursor;
import app.download.view.AlbumListView;
import app.download2.DownloadedTaskController;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.drasavik.main.model.Album;

public final class DownloadedAlbumMoveTask implements Runnable {
    public final DownloadedAlbumListPresenter presenter;

    public final AlbumListView view;
    public final long albumId;
    public final boolean moveToVault;

    public DownloadedAlbumMoveTask(DownloadedAlbumListPresenter presenter, AlbumListView view, long albumId, boolean moveToVault) {
        this.presenter = presenter;
        this.view = view;
        this.albumId = albumId;
        this.moveToVault = moveToVault;
    }

    @Override
    public void run() {
        DownloadedTaskController controller = DownloadedTaskController.getInstance(view.getContext());
        AlbumController albumController = AlbumController.getInstance(view.getContext());
        Album album = albumController.getAlbum(albumId);
        // -1 means no merge target; the later checks use > 0, so any non-positive id counts as
        // none.
        long albumTargetId = -1;
        // A missing album, or one already on the requested side, is neither flipped nor merged,
        // yet its tasks are still relocked below.
        if (album != null && album.locked != moveToVault) {
            // 检查对侧有无同名
            Album oppositeSide = albumController.findAlbum(album.name, moveToVault);
            if (oppositeSide != null) {
                // 有同名，记个下，迁移文件后删除该相册即可
                albumTargetId = oppositeSide.albumId;
            } else {
                // 无同名，就把当前相册直接转换到对侧即可
                albumController.updateLocked(albumId, moveToVault);
            }
        }

        try (DownloadCursor cursor = controller.getTask(albumId)) {
            // An empty album has no files to move (one merged into its namesake goes): the list
            // hears that the album's move has ended.
            if (cursor.getCount() == 0) {
                if (albumTargetId > 0) {
                    albumController.deleteAlbum(albumId);
                }
                AppContextHolder.post(new AlbumMovedNotifyTask(presenter, moveToVault, false));
                return;
            }
            int count = cursor.getCount();
            long[] ids = new long[count];
            if (cursor.moveToFirst()) {
                for (int i = 0; i < count; i++) {
                    ids[i] = cursor.getTaskData().taskId;
                    cursor.moveToNext();
                }
            }
            // Without a merge the moved flag reported is setLocked's result; with one it becomes
            // deleteAlbum's result.
            boolean locked = controller.setLocked(ids, moveToVault);
            // 需要切换到对侧同名的相册
            if (albumTargetId > 0) {
                // Tasks are moved to the namesake before the source album is deleted, so they
                // already belong to it when the row is removed.
                controller.moveTasksBetweenAlbums(ids, albumId, albumTargetId);
                locked = albumController.deleteAlbum(albumId);
            }

            AppContextHolder.post(new AlbumMovedNotifyTask(presenter, moveToVault, locked));
        }
    }
}
