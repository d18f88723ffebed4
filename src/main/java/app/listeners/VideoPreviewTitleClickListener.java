package app.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;

/**
 * Deletes the task shown on the preview screen, identified by the activity's taskId.
 */
public final class VideoPreviewTitleClickListener implements TitleBar.ButtonClickListener {

    public final DownloadTaskVideoPreviewActivity activity;

    public VideoPreviewTitleClickListener(DownloadTaskVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.taskService.getManager().deleteTask(this.activity.taskId);
    }
}
