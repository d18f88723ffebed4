/*
 * Routes clicks for several unrelated screens through one listener: the type given at construction
 * selects a branch and target is cast to the class that branch expects, so a mismatched pair
 * throws ClassCastException. Type 0 serves the floating audio pause button, and any type above 3
 * falls to the feedback form.
 */
package app.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.dialog.TransferProgressDialog;
import common.Logger2;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;
import com.welvelix.thvideoplayer.ui.activity.CustomToolbarActivity;
import com.drasavik.main.ui.activity.DetectByShareActivity;
import com.drasavik.main.ui.activity.MainActivity;
import feedback.callbacks.AccountPickerClickListener;
import feedback.callbacks.ActivityDialogClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public final class PlaybackActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PlaybackActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                BackgroundAudioFloatingManager bfMgr = (BackgroundAudioFloatingManager) target;
                VideoPlayerController pc0 = PlayerHolder.getInstance().player;
                // A missing or released player makes the click do nothing.
                if (pc0 != null && !pc0.released) {
                    // Stops the player, then refreshes the notification; the play/pause buttons
                    // are redrawn from whatever PlayerHolder now holds, and only while an activity
                    // is resumed.
                    pc0.stop(true, false);
                    VideoPlayerController.updateNotification();
                    if (bfMgr.resumedActivity != null) {
                        bfMgr.updateButtons(PlayerHolder.getInstance().player);
                    }
                }
                return;
            case 1:
                CustomToolbarActivity toolbarActivity = (CustomToolbarActivity) target;
                int ignoredState = CustomToolbarActivity.sState;
                toolbarActivity.saveAndFinish();
                return;
            case 2:
                DetectByShareActivity detectByShareActivity = (DetectByShareActivity) target;
                Logger2 lg2Log = DetectByShareActivity.logger;
                Intent intent = new Intent(detectByShareActivity, MainActivity.class);
                // Tells MainActivity the share flow succeeded; the share activity finishes after
                // starting it, so it leaves the back stack.
                intent.putExtra("from", "from_share_file_success");
                detectByShareActivity.startActivity(intent);
                detectByShareActivity.finish();
                return;
            case 3:
                TransferProgressDialog transferProgressDialog = (TransferProgressDialog) target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("ok", true);
                // The result is set on the parent's fragment manager before dismissing, under key
                // "whats_app" with "ok" true, so a listener registered for that key on the parent
                // receives it.
                transferProgressDialog.getParentFragmentManager().setFragmentResult("whats_app", bundle);
                transferProgressDialog.dismiss();
                return;
            default:
                AdvancedFeedbackActivity advancedFeedbackActivity = (AdvancedFeedbackActivity) target;
                String trim = advancedFeedbackActivity.contentEdit.getText().toString().trim();
                // Trimmed text under 10 characters, empty included, is rejected first: "  hi  "
                // trims to 2 characters and shows the too-short toast with 10 filled in. Toast
                // duration 1 is Toast.LENGTH_LONG.
                if (TextUtils.isEmpty(trim) || trim.length() < 10) {
                    Toast.makeText(advancedFeedbackActivity, advancedFeedbackActivity.getString(R.string.toast_too_less_feedback_content, 10), 1).show();
                } else if (advancedFeedbackActivity.topicHolder.selectedTopics.isEmpty()) {
                    Toast.makeText(advancedFeedbackActivity, advancedFeedbackActivity.getString(R.string.toast_no_feedback_type_selected), 1).show();
                } else {
                    // With content and at least one topic, an empty contact field brings up a
                    // yes/no dialog asking for a contact mail instead of submitting; a filled
                    // field submits at once.
                    if (TextUtils.isEmpty(advancedFeedbackActivity.contactEdit.getText())) {
                        BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(advancedFeedbackActivity);
                        builder.setMessage(R.string.request_contact_mail);
                        builder.setPositiveButton(com.ironsource.adqualitysdk.sdk.R.string.yes, new AccountPickerClickListener(advancedFeedbackActivity));
                        builder.setNegativeButton(com.ironsource.adqualitysdk.sdk.R.string.no, new ActivityDialogClickListener(advancedFeedbackActivity));
                        builder.create().show();
                    } else {
                        advancedFeedbackActivity.submitFeedback();
                    }
                }
                return;
        }
    }
}
