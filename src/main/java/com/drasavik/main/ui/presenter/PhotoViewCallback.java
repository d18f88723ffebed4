/*
 * Adapts MediaUtils.Callback results for the photo presenter. Success and failure each post an
 * h9_2 runnable holding this callback to AppContextHolder, told apart only by the code 1 or 2. No
 * result is acted on inside the callback methods themselves.
 */
package com.drasavik.main.ui.presenter;

import com.applovin.impl.h9_2;

import common.AppContextHolder;

import app.util2.MediaUtils;

public final class PhotoViewCallback implements MediaUtils.Callback {

    public final DownloadTaskPhotoViewPresenter presenter;

    public PhotoViewCallback(DownloadTaskPhotoViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        AppContextHolder.post(new h9_2(this, 1));
    }

    @Override
    public void onFailure() {
        AppContextHolder.post(new h9_2(this, 2));
    }
}
