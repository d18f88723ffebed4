/*
 * On click, loads the cover of the task shown in the "more" sheet into the given ImageView through
 * AuthorIconLoader. It passes the task's file path, source, id and thumbnail address, with
 * ic_default_unknown as the default drawable.
 */
package app.downloaded.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads.loader.AuthorIconLoader;

/**
 * 视频封面
 */
public final class ThumbnailLoadClickListener implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment holder;
    public final ImageView thumbnailView;


    public ThumbnailLoadClickListener(DownloadedListFragment.DownloadedMoreFragment holder, ImageView thumbnailView) {
        this.holder = holder;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onClick(View view) {
        DownloadedListFragment.DownloadedMoreFragment it = holder;
        // data is dereferenced without a check, so the sheet must hold a task before this runs.
        DownloadedTaskData data = it.data;

        Context context2 = it.getContext();
        String filePath = data.filePath;
        String sourceUrl = data.sourceUrl;
        long taskId = data.taskId;
        String thumbNailPath = data.thumbnailUrl;
        // The completion time is what is passed as the last-modified value.
        long lastModified = data.completeTime;
        AuthorIconLoader.load(context2, thumbnailView, filePath, sourceUrl, taskId, thumbNailPath, lastModified, R.drawable.ic_default_unknown);
    }
}
