package com.drasavik.main.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import logging.LogUtil;

import contract.PhotoViewPresenter;

public final class PhotoPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DownloadTaskPhotoViewActivity activity;

    public PhotoPageChangeCallback(DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity) {
        this.activity = downloadTaskPhotoViewActivity;
    }

    /**
     * If no items remain, the viewer is closed. Otherwise the data cursor moves to the new
     * position, the item is reported, and the title shows a 1-based counter; for example, position
     * 0 of 5 shows "1/5".
     */
    @Override
    public final void c(int position) {
        DownloadTaskPhotoViewActivity source = this.activity;
        if (source.adapter.data.getCount() <= 0) {
            source.finish();
            return;
        }
        LogUtil.log("onPageSelected\uFF0Cposition: ", position, DownloadTaskPhotoViewActivity.logger);
        PhotoViewPresenter presenter = source.s.a();
        DownloadTaskPhotoViewActivity.PhotoAdapter photoAdapter = source.adapter;
        photoAdapter.data.moveToPosition(position);
        presenter.onItemSelected(photoAdapter.data.getCurrentItem());
        source.refreshCurrentItem();
        source.titleBar.m((position + 1) + "/" + source.adapter.data.getCount());
    }
}
