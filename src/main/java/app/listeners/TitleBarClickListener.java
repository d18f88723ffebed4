package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;

import app.downloaded.list.DownloadedParentListFragment;

/**
 * Title bar button listener.
 * <p>
 * Targets by kind:
 * - 0: {@link DownloadTaskVideoPreviewActivity}, stops the task
 * - else: {@link DownloadedParentListFragment}, opens the passcode lock
 */
public final class TitleBarClickListener implements TitleBar.ButtonClickListener {

    public final int kind;

    public final Object target;

    public TitleBarClickListener(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        // The target's type must match kind, otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                DownloadTaskVideoPreviewActivity vpActivity = ((DownloadTaskVideoPreviewActivity) this.target);
                // The repost button: the file goes to the share sheet.
                vpActivity.presenterHolder.getPresenter().previewTask(vpActivity.taskId);
                break;
            }
            // Every kind other than 0 takes this branch.
            default: {
                Fragment lvPgFragment = ((DownloadedParentListFragment) this.target);
                // requireContext throws IllegalStateException if the fragment is not attached.
                Intent lockScreenIntent = new Intent(lvPgFragment.requireContext(), PasscodeLockActivity.class);
                lockScreenIntent.putExtra("type", 2);
                lvPgFragment.startActivity(lockScreenIntent);
                break;
            }
        }
    }
}
