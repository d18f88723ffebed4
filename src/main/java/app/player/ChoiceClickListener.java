/*
 * Handles a click in one of three ways chosen by kind, and casts target to the type that branch
 * needs. Kind 0 skips background audio to the next track. Kind 1 opens a delete confirmation for a
 * downloaded item and sends its answer to DeleteTaskCallback. Any other kind, on the feedback
 * screen, may open the system account chooser, then refreshes the submit state and hides the
 * keyboard.
 */
package app.player;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.dialog.DeleteDownloadTaskDialog;
import app.downloaded.list.DownloadedListFragment;
import app.pager.VideoPlayerController;
import tasks.DeleteTaskCallback;

import pdownloader.social.media.saver.video.downloader.R;

public final class ChoiceClickListener implements View.OnClickListener {

    /**
     * If kind and target type do not match, onClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ChoiceClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                BackgroundAudioWidgets bw = (BackgroundAudioWidgets)target;
                VideoPlayerController player = bw.getPlayer();
                if (player != null) {
                    if (bw.playManager != null) {
                        bw.playManager.ensureBackgroundPlayback();
                    }
                    player.playNext();
                    bw.updateSkipButtons();
                }
                break;
            case 1:
                DownloadedListFragment.DownloadedMoreFragment moreFragment = (DownloadedListFragment.DownloadedMoreFragment)target;
                if (moreFragment.getParentFragment() != null) {
                    DownloadedTaskData dat = moreFragment.data;
                    DownloadedListFragment parent = (DownloadedListFragment)moreFragment.getParentFragment();
                    DeleteTaskCallback req = new DeleteTaskCallback(moreFragment, dat, parent);
                    if (parent != null && parent.getContext() != null) {
                        DeleteDownloadTaskDialog dialog = DeleteDownloadTaskDialog.newInstance(parent.getContext());
                        FragmentManager childFragmentManager = parent.getChildFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        // The dialog is added to the parent's child fragment manager under a fixed
                        // tag. Commit is asynchronous, so the result listener below is registered
                        // before the dialog can answer.
                        transaction.add(dialog, "DeleteDownloadingTaskDialogFragment");
                        transaction.commit();
                        // The listener is bound to the parent's lifecycle. Results for
                        // request_key_delete_download_task are delivered only while the parent is
                        // at least started, and the listener is removed when the parent is
                        // destroyed.
                        parent.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", parent, req);
                    }
                    // The menu closes whether or not a dialog was shown, but only when a parent
                    // fragment exists.
                    moreFragment.dismiss();
                }
                break;
            default:
                FeedbackActivity activity = (FeedbackActivity)target;
                // The chooser is offered only when Google Play services report SUCCESS and the
                // device runs Android 8.0 or later; either way the submit state and keyboard
                // updates below still run.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext()) == ConnectionResult.SUCCESS
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Only Google account types are listed, and the string resource is shown as
                    // the chooser's explanation.
                    Intent chooseAccount = AccountManager.newChooseAccountIntent(null, null, new String[] {
                            "com.google", "com.google.android.legacyimap"
                    }, activity.getString(R.string.text_permission_explain_request_account), null, null, null);
                    activity.imagePickerLauncher.launch(chooseAccount, null);
                }
                activity.updateSubmitState();
                activity.hideKeyboard();
                break;
        }
    }
}
