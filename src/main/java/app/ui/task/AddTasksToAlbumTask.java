/*
 * Locks or unlocks a set of downloaded tasks and moves each one into an album of the same name
 * whose locked state matches flag. setLocked runs once for all ids. Each task is then read, its
 * current album is found, and the task is moved to the matching album, which is created first if
 * it is missing. A LockStateTask carrying the saved lock status is posted at the end.
 */
package app.ui.task;

import app.ads.loader.AlbumController;
import cast.LockStateTask;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import com.drasavik.main.model.Album;
import common.AppContextHolder;
import app.dao.AlbumConverter;
import app.download2.DownloadedTaskController;
import app.dao.DownloadedTaskDao;
import app.download.view.DownloadedTasksView;

public final class AddTasksToAlbumTask implements Runnable {
    public final DownloadedTasksView view;
    public final long[] ids;
    public final boolean flag;

    public AddTasksToAlbumTask(DownloadedListPresenter presenter, DownloadedTasksView view, long[] ids, boolean flag) {
        this.presenter = presenter;
        this.view = view;
        this.ids = ids;
        this.flag = flag;
    }

    @Override
    public void run() {
        DownloadedTaskController downloadedTaskRepository = DownloadedTaskController.getInstance(view.getContext());
        // lockStatus is taken before any album moves, and it is only reported at the end.
        boolean lockStatus = downloadedTaskRepository.setLocked(this.ids, this.flag);

        DownloadedTaskDao task = downloadedTaskRepository.database;

        AlbumController albumController = AlbumController.getInstance(view.getContext());

        for (long taskId : this.ids) {
            DownloadedTaskData taskData = task.getTask(taskId);
            // Tasks that no longer exist or belong to no album (albumId -1) get only the lock
            // change and are skipped here.
            if (taskData == null || taskData.albumId == -1) {
                continue;
            }

            Album album = albumController.getAlbum(taskData.albumId);
            if (album == null) {
                continue;
            }

            // The match is by name and locked state. For example, a task in an unlocked album
            // named Trips with flag true targets a locked Trips album.
            Album existingAlbum = albumController.findAlbum(album.name, this.flag);
            if (existingAlbum != null) {
                long[] taskIdArray = new long[]{taskId};
                long fromAlbumId = album.albumId;
                long toAlbumId = existingAlbum.albumId;
                DownloadedTaskDao taskDao = downloadedTaskRepository.database;
                if ((taskDao.getTask(taskIdArray[0])) != null) {
                    downloadedTaskRepository.moveTasksBetweenAlbums(taskIdArray, fromAlbumId, toAlbumId);
                }
            } else {
                String albumName = album.name;
                String albumDisplayMode = album.displayModeGroup;
                int albumSortType = album.sortType;

                // The copy keeps the source album's name, sort type and display mode but takes its
                // locked value from flag. No id is set here, so the album is read back by name
                // after the insert.
                Album newAlbum = new Album();
                newAlbum.name = albumName;
                newAlbum.locked = this.flag;
                newAlbum.sortType = albumSortType;
                newAlbum.displayModeGroup = albumDisplayMode;

                albumController.albumDb.helper.getWritableDatabase()
                        .insert("album", null, AlbumConverter.toValues(newAlbum));

                // Once this insert succeeds, later tasks from the same source album take the
                // existingAlbum branch. So at most one copy is made per name in a run.
                Album createdAlbum = albumController.findAlbum(album.name, this.flag);
                if (createdAlbum != null) {
                    downloadedTaskRepository.moveTasksBetweenAlbums(
                            new long[]{taskId},
                            album.albumId,
                            createdAlbum.albumId
                    );
                }
            }
        }

        AppContextHolder.post(new LockStateTask(this.presenter, this.flag, lockStatus));
    }

    public final DownloadedListPresenter presenter;
}
