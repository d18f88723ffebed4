/*
 * Builds a new web view and points it at a back/forward record folder under the download root. It
 * then restores the history for one id on the IO executor, using a callback that holds the
 * presenter, the web view, the context and the id.
 */
package app.ui.tasks;

import android.content.Context;

import com.mbridge.msdk.advanced.manager.e_2;
import com.drasavik.main.ui.presenter.HomePresenter;
import com.drasavik.main.ui.view.VDWebView;
import common.ExecutorHolder;
import common.Logger2;
import app.ads.loader.DownloadDirProvider;
import history.HistoryRestoreTask;

import java.io.File;

public final class WebViewHistoryTask implements Runnable {
    public final HomePresenter presenter;
    public final Context context;
    public final long id;

    public WebViewHistoryTask(HomePresenter presenter, Context context, long id) {
        this.presenter = presenter;
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        final Logger2 logger = HomePresenter.LOG;

        // A new VDWebView is created on every run, so the restore works on this instance and not
        // on any web view already on screen.
        VDWebView vdWebView = new VDWebView(context);
        String rootFolder = DownloadDirProvider.ROOT_FOLDER;
        String backForwardHistoryRecordBaseFolderPath = e_2.d(new StringBuilder().append(DownloadDirProvider.getRootDir(context)), File.separator, "webview_back_forward_record");
        File backForwardHistoryRecordBaseFolder = new File(backForwardHistoryRecordBaseFolderPath);
        // The record folder must be set before the restore task is created and started, because
        // the restore uses this web view.
        vdWebView.setBackForwardHistoryRecordBaseFolder(backForwardHistoryRecordBaseFolder);

        Runnable r = new HistoryRestoreTask(vdWebView, id, new WebHistoryCallback(presenter, vdWebView, context, id));
        // The restore runs on the IO executor, and its result comes back through
        // WebHistoryCallback.
        ExecutorHolder.IO.execute(r);
    }
}
