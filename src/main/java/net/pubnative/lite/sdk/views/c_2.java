/*
 * One click listener type serves several screens, with the action chosen by the mode given at
 * construction. Depending on the mode, it forwards the click to a content-info view helper,
 * advances a video player, opens a delete-download confirmation, or notifies a feedback activity.
 * Each branch casts the captured target, so the target must match the type its mode expects.
 */
package net.pubnative.lite.sdk.views;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;

import task.ShowTaskTask;

import app.browser.DownloadingListFragment;

import app.dialog.DeleteDownloadTaskDialog;

import app.tracking.EventTracker;

/**
 * Click listener that performs one of several actions on the captured object; {@link #b} selects the action.
 */
public final class c_2 implements View.OnClickListener {
    public final int b;
    public final Object c;

    public c_2(Object target, int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override
    public final void onClick(View viewx) {
        switch (this.b) {
            case 0: {
                PNAPIContentInfoView view = (PNAPIContentInfoView) c;

                // The static helper receives both the owning content-info view and the view that
                // was actually clicked.
                PNAPIContentInfoView.c(view, viewx);
                return;
            }
            case 1: {
                VideoPlayerBarView playerBar = (VideoPlayerBarView) c;
                // Next is forwarded only while the next button is enabled and a listener is set.
                // Otherwise the click is ignored.
                if (playerBar.nextButton.isEnabled()) {
                    if (playerBar.actionListener != null)
                        playerBar.actionListener.onNext();
                }
                return;
            }
            case 2: {
                DownloadingListFragment.MoreActionsDialogFragment dialog = (DownloadingListFragment.MoreActionsDialogFragment) c;
                // The parent must be a DownloadingListFragment; another parent type throws
                // ClassCastException, and a null parent fails at the getChildFragmentManager call
                // below.
                DownloadingListFragment downloadingListFragment = (DownloadingListFragment) dialog.getParentFragment();

                // The click is tracked before any dialog work, so it is recorded even if a later
                // step throws.
                EventTracker.getInstance().trackEvent("click_downloading_to_delete", null);

                DeleteDownloadTaskDialog deleteDownloadTaskDialog = DeleteDownloadTaskDialog.newInstance(dialog.requireContext());

                // The result listener is registered before the dialog is shown, so a result posted
                // under this request key reaches ShowTaskTask; passing the dialog as lifecycle
                // owner ties the listener to the dialog's lifecycle.
                downloadingListFragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", dialog, new ShowTaskTask(dialog, downloadingListFragment));
                downloadingListFragment.showDialogFragment(deleteDownloadTaskDialog, "DeleteDownloadingTaskDialogFragment");

                return;
            }
            // Every mode above 2 lands here.
            default: {
                AdvancedFeedbackActivity.ActionCallback outer = (AdvancedFeedbackActivity.ActionCallback) c;
                outer.outer.onActionClicked();
            }
        }
    }
}
