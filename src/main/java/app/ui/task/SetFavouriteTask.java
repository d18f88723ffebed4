/*
 * Sets is_favourite to the same value for every given task id with a single UPDATE on the
 * downloaded_task table. It then posts PlayStateTask with code 1 and the favourite value. The
 * repository is created lazily from the presenter view's context when missing.
 */
package app.ui.task;

import android.content.ContentValues;

import cast.ui.tasks.PlayStateTask;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.dao.DownloadedTaskDao;
import app.download2.DownloadedTaskController;
import app.download.view.DownloadedTasksView;

public final class SetFavouriteTask implements Runnable {
    public final long[] ids;
    public final boolean favourite;

    public SetFavouriteTask(DownloadedListPresenter presenter, long[] ids, boolean favourite) {
        this.presenter = presenter;
        this.ids = ids;
        this.favourite = favourite;
    }

    @Override
    public void run() {
        if (this.presenter.repository == null) {
            this.presenter.repository = DownloadedTaskController.getInstance(((DownloadedTasksView) this.presenter.view).getContext());
        }
        DownloadedTaskDao dao = this.presenter.repository.database;
        // With no ids, or with no DAO, nothing is written, but the result is still posted.
        if (dao != null && this.ids.length != 0) {
            ContentValues values = new ContentValues();
            values.put("is_favourite", Boolean.valueOf(this.favourite));
            // One "?" placeholder per id
            StringBuilder where = new StringBuilder("_id IN (");
            String[] args = new String[this.ids.length];
            // For ids {4, 9} this builds "_id IN (?, ?)" with args {"4", "9"}, so the ids are
            // bound as arguments and not spliced into the SQL.
            for (int i = 0; i < this.ids.length; i++) {
                if (i > 0) {
                    where.append(", ");
                }
                where.append("?");
                args[i] = String.valueOf(this.ids[i]);
            }
            where.append(")");
            // The return value of update is not used, so ids with no row are ignored without
            // notice.
            dao.helper.getWritableDatabase().update("downloaded_task", values, where.toString(), args);
        }

        AppContextHolder.post(new PlayStateTask(1, this.presenter, this.favourite));
    }

    public final DownloadedListPresenter presenter;
}
