package com.drasavik.main.ui.activity;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import contract.VideoPreviewPresenterBase;

/**
 * Overflow entries of the downloaded video's preview (DownloadTaskVideoPreviewActivity), each on
 * the previewed task: kind 0 rename, 1 open the source website, 2 open with another app.
 */
public final class VideoPreviewTitleBarListener implements TitleBar.ButtonClickListener {
    public final DownloadTaskVideoPreviewActivity activity;
    public final int kind;

    public VideoPreviewTitleBarListener(DownloadTaskVideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VideoPreviewPresenterBase presenter = activity.presenterHolder.getPresenter();
        long taskId = activity.taskId;
        switch (kind) {
            case 0:
                presenter.moveTask(taskId);
                return;
            case 1:
                presenter.pauseTask(taskId);
                return;
            default:
                presenter.playTask(taskId);
        }
    }
}
