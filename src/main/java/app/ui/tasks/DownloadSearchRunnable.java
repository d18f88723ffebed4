/*
 * For action 0, it loads the tasks stored under a key and checks each one against the downloading
 * and downloaded tables. It groups neighbouring items by group id, sorts the groups and their
 * items, and posts the groups in a MultiCallbackTask. Any other action registers a connectivity
 * receiver on a context. The four private lookups share one pattern: a null helper or no matching
 * row yields -1, and only the first matching row's id is read.
 */
package app.ui.tasks;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.downloadtask.DownloadTaskInfo;
import common.AppContextHolder;
import app.dao.DownloadedTaskDao;
import database.DatabaseHelper;
import repository.DownloadingTaskRepository;
import util.Lists;
import util.Strings;
import v4.NetworkObserver;

import java.util.ArrayList;
import java.util.Map;

/** Action 0 builds the grouped download selection for a key and posts it to the main thread;
 *  any other action registers a connectivity receiver. */
public final class DownloadSearchRunnable implements Runnable {
    /**
     * Selects the branch in run. obj and arg are cast per branch, so they must match the action.
     */
    public final int action;
    public final Object obj;
    public final Object arg;

    public DownloadSearchRunnable(int action, Object obj, Object arg) {
        this.action = action;
        this.obj = obj;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ImageAndVideoDownloadSelectPresenter p = (ImageAndVideoDownloadSelectPresenter) obj;
                String key = (String) arg;
                Map tasks = p.downloadManager.getTasksByKey(key);
                ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedItem> result = new ArrayList<>();
                // A null or empty map posts ImageVideoSelectClearRunnable and returns early, so no
                // group list is built or posted.
                if (tasks == null || tasks.isEmpty()) {
                    ImageAndVideoDownloadSelectPresenter.LOG.info("No download video results");
                    AppContextHolder.post(new ImageVideoSelectClearRunnable(p));
                    return;
                }
                // Sorting by TaskTimeComparator must happen before grouping, because the grouping
                // loop below only merges neighbours that share a group id.
                ArrayList<DownloadTaskInfo> sorted = new ArrayList<>(tasks.values());
                sorted.sort(new TaskTimeComparator());
                for (DownloadTaskInfo task : sorted) {
                    String url = task.url;
                    String webUrl = task.pageUrl;
                    // Tasks without a url are skipped, because every lookup below starts from the
                    // url.
                    if (url == null) continue;
                    DatabaseHelper downloadingDb = p.videoManager.dbHelper;
                    // The exact url match is tried first. Only when it yields -1 is the looser
                    // name, page url and quality match used. The same two-step lookup is then
                    // repeated against the downloaded table.
                    long downloadingId = queryDownloadingIdByUrl(downloadingDb, url);
                    if (downloadingId < 0) {
                        downloadingId = queryDownloadingId(downloadingDb, task.name, webUrl, task.quality);
                    }
                    DatabaseHelper downloadedDb = p.fileManager.database;
                    long downloadedId = queryDownloadedIdByUrl(downloadedDb, url);
                    if (downloadedId < 0) {
                        downloadedId = queryDownloadedId(downloadedDb, task.name, webUrl, task.quality);
                    }
                    ImageAndVideoDownloadSelectPresenter.SelectedItem item = new ImageAndVideoDownloadSelectPresenter.SelectedItem();
                    // -1 marks an item found in neither table. The downloaded check runs second,
                    // so when both match, lastModified keeps the downloaded id. For example,
                    // downloading id 8 and downloaded id 3 give visible true, selected true and
                    // lastModified 3.
                    item.lastModified = -1;
                    item.info = task;
                    if (downloadingId >= 0) {
                        item.visible = true;
                        item.lastModified = downloadingId;
                    }
                    if (downloadedId >= 0) {
                        item.selected = true;
                        item.lastModified = downloadedId;
                    }
                    result.add(item);
                }
                ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedGroup> groups = new ArrayList<>();
                long lastGroup = 0;
                for (ImageAndVideoDownloadSelectPresenter.SelectedItem child : result) {
                    long currentGroup = child.info.groupId;
                    // lastGroup starts at 0, and a group id of 0 always opens a new group, so
                    // ungrouped items each stand alone. Group ids 5, 5, 0, 0, 7 in that order give
                    // [5,5], [0], [0], [7]. A later 5 after the 7 opens a fresh group instead of
                    // joining the first one. Otherwise the child joins the group that
                    // Lists.fromEnd picks from the end of the list.
                    if (lastGroup != currentGroup || currentGroup == 0) {
                        ImageAndVideoDownloadSelectPresenter.SelectedGroup newGroup = new ImageAndVideoDownloadSelectPresenter.SelectedGroup(currentGroup);
                        newGroup.items.add(child);
                        groups.add(newGroup);
                        lastGroup = child.info.groupId;
                    } else {
                        ((ImageAndVideoDownloadSelectPresenter.SelectedGroup) Lists.fromEnd(1, groups)).items.add(child);
                    }
                }
                // Group membership is already fixed at this point. These two sorts only reorder
                // groups by ImageVideoSizeComparator and items within each group by
                // DownloadStateComparator.
                groups.sort(new ImageVideoSizeComparator());
                for (ImageAndVideoDownloadSelectPresenter.SelectedGroup group : groups) {
                    group.items.sort(new DownloadStateComparator());
                }
                // The finished groups go out as action 0 of MultiCallbackTask, together with the
                // presenter.
                AppContextHolder.post(new MultiCallbackTask(0, p, groups));
                return;
            }
            default: {
                NetworkObserver observer = (NetworkObserver) obj;
                Context context = (Context) arg;
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // Each run registers a new ConnectivityReceiver instance of the observer for
                // connectivity-change broadcasts on the given context.
                context.registerReceiver(observer.new ConnectivityReceiver(), filter);
                return;
            }
        }
    }

    /** Id of a downloading task in one of the watched states with this url, or -1. */
    private static long queryDownloadingIdByUrl(DatabaseHelper databaseHelper, String url) {
        if (databaseHelper == null) return -1L;
        SQLiteDatabase db = databaseHelper.helper.getReadableDatabase();
        int[] states = {4, 3, 12};
        String inClause = DownloadingTaskRepository.buildInClause(states);
        // args holds the url first, then one value per state passed through n_2.c. Its length of 4
        // must follow the length of states.
        String[] args = new String[4];
        args[0] = url;
        for (int i = 0; i < 3; i++) {
            args[i + 1] = String.valueOf(com.facebook.login.n_2.c(states[i]));
        }
        try (Cursor cursor = db.query("downloading_task",
                new String[]{"_id"}, "url = ? AND state IN " + inClause, args, null,
                null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SQLException error) {
            DownloadingTaskRepository.logger.error("queryIfDownloadedByUrl error: " + error.getMessage(), (Throwable) null);
        }
        return -1L;
    }

    /** Id of a downloading task in one of the watched states matching name, page and quality, or -1. */
    private static long queryDownloadingId(DatabaseHelper databaseHelper, String name, String webUrl, int quality) {
        if (databaseHelper == null) return -1L;
        SQLiteDatabase db = databaseHelper.helper.getReadableDatabase();
        int[] states = {4, 3, 12};
        String selection = Strings.concat("name LIKE ? AND web_url = ? AND quality = ? AND state IN ",
                DownloadingTaskRepository.buildInClause(states));
        // The first three slots fill the name, web_url and quality placeholders. The last three
        // hold one value per state, for the IN clause.
        String[] args = new String[6];
        args[0] = com.facebook.login.n_2.d(name, "%");
        args[1] = webUrl;
        args[2] = String.valueOf(quality);
        for (int i = 0; i < 3; i++) {
            args[i + 3] = String.valueOf(com.facebook.login.n_2.c(states[i]));
        }
        Cursor cursor = null;
        long id = -1L;
        try {
            cursor = db.query("downloading_task",
                    new String[]{"_id"}, selection, args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id < 0L ? -1L : id;
    }

    /** Id of a downloaded task with this url, or -1. */
    private static long queryDownloadedIdByUrl(DatabaseHelper databaseHelper, String url) {
        if (databaseHelper == null) return -1L;
        SQLiteDatabase db = databaseHelper.helper.getReadableDatabase();
        try (Cursor cursor = db.query("downloaded_task",
                new String[]{"_id"}, "url = ? ", new String[]{url}, null, null,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SQLException error) {
            DownloadedTaskDao.log.error("queryIfDownloadedByUrl error: " + error.getMessage(), (Throwable) null);
        }
        return -1L;
    }

    /** Id of a downloaded task matching name, page and quality, or -1. */
    private static long queryDownloadedId(DatabaseHelper databaseHelper, String name, String webUrl, int quality) {
        if (databaseHelper == null) return -1L;
        SQLiteDatabase db = databaseHelper.helper.getReadableDatabase();
        String[] args = {com.facebook.login.n_2.d(name, "%"), webUrl, String.valueOf(quality)};
        long id = -1L;
        try (Cursor cursor = db.query("downloaded_task",
                new String[]{"_id"},
                "name LIKE ? AND web_url = ? AND quality = ? ", args,
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } catch (SQLException error) {
            DownloadedTaskDao.log.error("queryIfDownloaded error: " + error.getMessage(), (Throwable) null);
            id = -1L;
        }
        return id < 0L ? -1L : id;
    }
}
