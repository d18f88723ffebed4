/*
 * Adapts MediaUtils.Callback for the video preview presenter. Success posts an h_2 runnable and
 * failure posts a PasscodeTimerTask, each built with this callback and a code, through
 * AppContextHolder.post instead of acting inside the callback.
 */
package com.drasavik.main.ui.presenter;

import com.belrivia.ng.sdk.views.h_2;

import app.ui.tasks.PasscodeTimerTask;

import common.AppContextHolder;

import app.util2.MediaUtils;

public final class PreviewCallback implements MediaUtils.Callback {

    public final DownloadTaskVideoPreviewPresenter presenter;

    public PreviewCallback(DownloadTaskVideoPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        AppContextHolder.post(new h_2(this, 1));
    }

    @Override
    public void onFailure() {
        AppContextHolder.post(new PasscodeTimerTask(this, 0));
    }
}
