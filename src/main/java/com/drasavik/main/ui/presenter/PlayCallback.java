/*
 * Adapts MediaUtils.Callback for the video play presenter and carries the new name given at
 * construction. Success posts a v_2 runnable holding this callback and that name, and failure
 * posts an n9_2 runnable holding this callback. Both go through AppContextHolder.post rather than
 * being handled inside the callback.
 */
package com.drasavik.main.ui.presenter;

import a00.v_2;

import com.applovin.impl.n9_2;

import common.AppContextHolder;

import app.util2.MediaUtils;

public final class PlayCallback implements MediaUtils.Callback {

    public final DownloadTaskVideoPlayPresenter presenter;

    public final String newName;

    public PlayCallback(DownloadTaskVideoPlayPresenter presenter, String newName) {
        this.presenter = presenter;
        this.newName = newName;
    }

    @Override
    public void onSuccess() {
        AppContextHolder.post(new v_2(1, this, newName));
    }

    @Override
    public void onFailure() {
        AppContextHolder.post(new n9_2(this, 1));
    }
}
