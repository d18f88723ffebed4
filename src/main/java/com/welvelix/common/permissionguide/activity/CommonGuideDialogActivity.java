package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.adjust.sdk.e_2;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * A guide shown over a system settings screen: it tells the user to find the app in the list and
 * switch the permission on. startGuide opens it a moment after the settings screen, so that it
 * comes on top.
 */
public class CommonGuideDialogActivity extends DialogFragmentActivity {
    public static final String EXTRA_GUIDE_TYPE = "guide_type";
    public static int sRequestCode;

    public static void startGuide(Context context, int guideType) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.putExtra(EXTRA_GUIDE_TYPE, guideType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new e_2(3, context, intent), 500);
    }

    @Override
    public void showDialogFragment() {
        GuideDialogFragment dialog = new GuideDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GUIDE_TYPE, getIntent().getIntExtra(EXTRA_GUIDE_TYPE, 0));
        dialog.setArguments(args);
        dialog.showSafely(this, "GuideDialogFragment");
    }

    /** The guide text; closing it closes the screen. */
    public static class GuideDialogFragment extends BaseDialogFragment.ActivityDialogFragment<CommonGuideDialogActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(requireContext());
            builder.message = getString(R.string.th_guide_enable_permission, getString(R.string.app_name));
            builder.setPositiveButton(android.R.string.ok, null);
            return builder.create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
