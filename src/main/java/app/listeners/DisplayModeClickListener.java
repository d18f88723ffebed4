/*
 * Serves two unrelated callbacks through the untyped target field. As a title-bar button listener,
 * it expects a DownloadedParentListFragment and opens the display-mode dialog for that fragment's
 * task list. As a fragment result listener, it expects a DownloadTaskVideoPreviewActivity and
 * deletes that activity's task once deletion is confirmed. Each entry point casts target to its
 * own type, so an instance must be built with the object that matches the callback it is
 * registered for, or the cast throws.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import common.Logger2;
import app.dialog.DisplayModeDialog;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;

public final class DisplayModeClickListener implements androidx.fragment.app.o0_2, TitleBar.ButtonClickListener {

    public final Object target;

    public DisplayModeClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DownloadedParentListFragment fragment = (DownloadedParentListFragment) target;
        final Logger2 logger = DownloadedParentListFragment.LOG;
        FragmentActivity activity = fragment.getActivity();
        // Nothing happens while the fragment has no activity or the child list fragment cannot be
        // found.
        if (activity != null) {
            DownloadedListFragment listFragment = fragment.findTaskListFragment();
            if (listFragment != null) {
                DialogFragment dialog = DisplayModeDialog.newInstance(
                        androidx.datastore.preferences.protobuf.w_2.a(listFragment.displayMode));
                // The tag lookup stops a second tap from stacking another dialog while one is
                // already showing.
                if (fragment.getChildFragmentManager().findFragmentByTag("DisplayModeDialogFragment") == null) {
                    dialog.show(fragment.getChildFragmentManager(), "DisplayModeDialogFragment");
                }
            }
        }
    }

    @Override
    public void e(Bundle result, String s) {
        DownloadTaskVideoPreviewActivity activity = (DownloadTaskVideoPreviewActivity) target;
        final Logger2 logger = DownloadTaskVideoPreviewActivity.LOGGER;
        boolean isConfirmed = result.getBoolean("bundle_key_delete_confirmed", false);
        if (isConfirmed) {
            activity.presenterHolder.getOrCreatePresenter().deleteTask(activity.taskId);
        }
    }
}
