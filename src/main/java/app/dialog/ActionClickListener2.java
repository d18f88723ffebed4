/*
 * Handles a click on MediaSelectDialogFragment's action: it hides the tips layout, shows the
 * loading dialog and, when the host activity is a ThinkActivity, asks the fragment's presenter to
 * check storage permission with that activity's launchHelper.
 */
package app.dialog;

import android.view.View;

import common.Logger2;

public final class ActionClickListener2 implements View.OnClickListener {
    public final MediaSelectDialogFragment fragment;

    public ActionClickListener2(MediaSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger = MediaSelectDialogFragment.LOG;
        MediaSelectDialogFragment mediaSelectDialogFragment = this.fragment;
        // A detached fragment has no activity, so the click returns before any view or dialog is
        // touched.
        if (mediaSelectDialogFragment.getActivity() == null) {
            return;
        }
        // 8 is View.GONE, so the tips layout also gives up its space.
        mediaSelectDialogFragment.tipsLayout.setVisibility(8);
        mediaSelectDialogFragment.loadingDialog.show();
        // The download starts once storage may be written (the presenter then calls
        // startDownloadOrDisclaim).
        if (mediaSelectDialogFragment.getActivity() instanceof com.welvelix.common.activity.ThinkActivity) {
            // The permission check needs the activity's launchHelper, which only ThinkActivity is
            // shown to carry.
            mediaSelectDialogFragment.presenterHolder.getPresenter().checkStoragePermission(
                    ((com.welvelix.common.activity.ThinkActivity) mediaSelectDialogFragment.getActivity()).launchHelper);
        }
    }
}
