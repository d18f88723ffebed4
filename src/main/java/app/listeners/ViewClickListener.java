/*
 * A click listener whose behaviour depends on the type given at construction. Type 0 expects a
 * photo view holder and opens the video player for the task currently shown in its activity. Any
 * other type expects the move progress dialog fragment and dismisses it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.PhotoPageListener;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import app.downloaded.list.DownloadedListFragment;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                Object target0 = this.target;
                PhotoPageListener listener =
                        ((DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder) target0).photoAdapter.listener;
                // Without a page listener on the adapter, the click does nothing.
                if (listener != null) {
                    DownloadTaskPhotoViewActivity activity = listener.activity;
                    long currentTaskId = activity.adapter.dataSource.getTaskId();
                    // The unread-only flag is read from the photo activity's own launch intent and
                    // defaults to false, so the player gets the same filter.
                    boolean onlyUnread = activity.getIntent().getBooleanExtra("only_unread", false);
                    Intent intent = new Intent(activity, DownloadTaskVideoPlayerActivity.class);
                    intent.putExtra("task_id", currentTaskId);
                    intent.putExtra("only_unread", onlyUnread);
                    activity.startActivityForResult(intent, 1);
                    activity.overridePendingTransition(0, 0);
                    break;
                }
                break;
            default:
                ((DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) this.target).dismiss();
                break;
        }
    }
}
