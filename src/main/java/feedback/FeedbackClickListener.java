package feedback;

import android.content.Intent;
import android.view.View;

import appupdate.AppUpdateInstaller;

import com.drasavik.main.ui.activity.RateStartsActivity;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Merged click listener (R8): kind 1 is the button of the rate sheet (five stars open the app's
 * store page, fewer the feedback screen; it closes the sheet).
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FeedbackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                RateStartsActivity.RateStarsBottomSheetDialogFragment sheet =
                        (RateStartsActivity.RateStarsBottomSheetDialogFragment) target;
                if (sheet.selectedRating == 4) {
                    new AppUpdateInstaller(sheet.requireContext()).startUpdate();
                } else {
                    Intent intent = new Intent(sheet.requireContext(), FeedbackActivity.class);
                    intent.putExtra("param", new FeedbackParam());
                    sheet.startActivity(intent);
                }
                sheet.dismissAllowingStateLoss();
            }
        }
    }
}
