package app.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;

/**
 * The preview's share button: the previewed file (the activity's taskId) goes to the share sheet.
 */
public final class VideoPreviewTitleClickListener implements TitleBar.ButtonClickListener {

    public final DownloadTaskVideoPreviewActivity activity;

    public VideoPreviewTitleClickListener(DownloadTaskVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.presenterHolder.getPresenter().previewTask(this.activity.taskId);
    }
}
