/*
 * Keeps the photo viewer in step with paging. Each page selection moves the adapter's data cursor
 * to that position and passes the task id found there to the presenter's shareTask. It then
 * refreshes the current-task view and sets the title to the one-based position over the total. If
 * the data has no rows, the activity is finished instead.
 */
package com.drasavik.main.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import logging.LogUtil;

import contract.PhotoViewPresenterBase;

public final class PhotoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DownloadTaskPhotoViewActivity activity;

    public PhotoPageChangeCallback(DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity) {
        this.activity = downloadTaskPhotoViewActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        DownloadTaskPhotoViewActivity source = this.activity;
        // Closes the viewer as soon as the data set is empty, before any cursor move is attempted.
        if (source.adapter.dataSource.getCount() <= 0) {
            source.finish();
            return;
        }
        LogUtil.log("onPageSelected\uFF0Cposition: ", position, DownloadTaskPhotoViewActivity.logger);
        PhotoViewPresenterBase presenter = source.presenterHolder.getPresenter();
        DownloadTaskPhotoViewActivity.PhotoAdapter photoAdapter = source.adapter;
        // The cursor must be moved first, because getTaskId reads the row the cursor sits on.
        photoAdapter.dataSource.moveToPosition(position);
        presenter.shareTask(photoAdapter.dataSource.getTaskId());
        source.refreshCurrentTask();
        // Positions are zero-based, so the third page of 10 shows 3/10.
        source.titleBar.setTitleText((position + 1) + "/" + source.adapter.dataSource.getCount());
    }
}
