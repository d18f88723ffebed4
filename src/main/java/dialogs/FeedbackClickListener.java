/*
 * Chooses one of four click actions from the type number given at construction, casting the stored
 * target to suit. The actions finish an update screen, send a back press to the activity hosting a
 * video player, finish an image preview, or open the feedback screen with the Crash topic
 * preselected and close the crash dialog. Any type above 2 takes the feedback branch.
 */
package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.welvelix.common.appupdate.UpdateDialogActivity;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.drasavik.main.ui.activity.PreviewImageActivity;

import app.dialog.CrashFeedbackDialog;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FeedbackClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                UpdateDialogActivity updateDialogActivity = (UpdateDialogActivity) obj;
                updateDialogActivity.finish();
                return;
            case 1:
                PlayerOverlayController playerOverlayController = (PlayerOverlayController) obj;
                ComponentActivity activity = playerOverlayController.player.controller.fragment.getActivity();
                // A player whose fragment is detached has no activity, so the click is dropped.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 2:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) obj;
                previewImageActivity.finish();
                return;
            default:
                CrashFeedbackDialog crashFeedbackDialog = (CrashFeedbackDialog) obj;
                // requireActivity throws IllegalStateException when the dialog is not attached, so
                // the activity is taken here, before dismiss runs at the end.
                Activity requireActivity = crashFeedbackDialog.requireActivity();
                FeedbackParam feedbackParam = new FeedbackParam();
                feedbackParam.selectedTopics = new String[]{"Crash"};
                Intent intent = new Intent(requireActivity, FeedbackActivity.class);
                intent.putExtra("param", feedbackParam);
                requireActivity.startActivity(intent);
                crashFeedbackDialog.dismiss();
                return;
        }
    }
}
