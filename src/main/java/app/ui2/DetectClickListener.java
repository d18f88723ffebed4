/*
 * One click handler shared by four screens. actionType selects the branch, and target has to be of
 * the matching type or the cast throws ClassCastException. 0 opens the feedback screen from the
 * cast-detection dialog, and 1 clears and focuses the subtitle search field and raises the
 * keyboard. 2 starts the Google account chooser from SetSecurityActivity. Any other value posts
 * "result_open_browser" and closes the DoNotDetectDialogFragment.
 */
package app.ui2;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ads3.AdsManager;
import app.ads3.BackToFrontAppOpenAdController;
import app.dialog.DoNotDetectDialogFragment;
import app.lock.LockManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import com.drasavik.main.ui.activity.SetSecurityActivity;

import feedbackconfig.FeedbackHelper;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

public final class DetectClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction. It picks the onClick branch: 0, 1 and 2 each have their own case, and
     * every other value takes the default.
     */
    public final int actionType;

    public DetectClickListener(Object dialog, int actionType) {
        this.actionType = actionType;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                DetectCastDialogFragment dialog = (DetectCastDialogFragment) target;
                Logger2 logger = DetectCastDialogFragment.LOG;
                // Feedback opens only when FeedbackHelper has a delegate set; with none, the click
                // does nothing.
                if (FeedbackHelper.getInstance(dialog.requireContext()).delegate != null) {
                    Context context = dialog.requireContext();
                    Intent intent = new Intent(context, FeedbackActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                }
            } break;
            case 1: {
                SubtitleOnlineSearchSheetView sheet = (SubtitleOnlineSearchSheetView) target;
                // With no search input the click does nothing. Otherwise the text is cleared
                // first, then focus and the soft keyboard are requested.
                if (sheet.searchInput != null) {
                    sheet.searchInput.setText("");
                    sheet.searchInput.requestFocus();
                    View searchInputView = sheet.searchInput;
                    // searchInputView is the field already checked above, so only the context
                    // check can fail here. Without an InputMethodManager, the field is focused but
                    // no keyboard is shown.
                    if (searchInputView != null && sheet.getContext() != null) {
                        InputMethodManager imm = (InputMethodManager)sheet.getContext().getSystemService("input_method");
                        if (imm != null) {
                            searchInputView.requestFocus();
                            imm.showSoftInput(searchInputView, 1);
                        }
                    }
                }
            } break;
            case 2: {
                SetSecurityActivity activity = (SetSecurityActivity) target;

                Logger2 logger = SetSecurityActivity.LOG;

                GoogleApiAvailability api = GoogleApiAvailability.getInstance();
                Context context = activity.getApplicationContext();
                int resultCode = api.isGooglePlayServicesAvailable(context);
                // Both conditions are needed. Without Google Play services, or below SDK 26, the
                // click does nothing at all, not even the lock and ad bookkeeping below.
                if (resultCode == ConnectionResult.SUCCESS && Build.VERSION.SDK_INT >= 26) {
                    // Restricts the chooser to these two account types and shows the permission
                    // explanation string as its description.
                    String[] accountTypes = new String[] { "com.google", "com.google.android.legacyimap" };
                    String description = activity.getString(R.string.permission_explain_request_account);
                    Intent intent = AccountManager.newChooseAccountIntent(null, null, accountTypes, description, null, null, null);
                    activity.accountChooserLauncher.launch(intent, null);

                    // Both follow-ups run only after the chooser has been launched. The lock
                    // manager is told of the external launch, and the controller's lastShowTime is
                    // stamped with SystemClock.elapsedRealtime(), a clock counted from boot.
                    LockManager.getInstance();
                    LockManager.markExternalLaunch(activity);

                    AdsManager.getInstance();
                    BackToFrontAppOpenAdController controller = BackToFrontAppOpenAdController.getInstance();
                    controller.lastShowTime = SystemClock.elapsedRealtime();
                }
            } break;
            default: {
                // The result is posted before dismiss(), while the dialog is still attached to its
                // parent fragment manager.
                DoNotDetectDialogFragment dialog = (DoNotDetectDialogFragment) target;
                dialog.getParentFragmentManager().setFragmentResult("result_open_browser", new Bundle());
                dialog.dismiss();
            } break;
        }
    }
}
