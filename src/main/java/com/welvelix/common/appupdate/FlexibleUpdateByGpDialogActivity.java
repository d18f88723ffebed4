/*
 * Hosts one update confirmation dialog. showDialogFragment makes a new fragment and shows it
 * through showSafely under a fixed tag. The fragment inflates its own layout and gives the
 * positive button its click handler. When the dialog is dismissed, for any reason, the host
 * activity is finished.
 */
package com.welvelix.common.appupdate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import dialogs.UpdateClickListener;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Offers an update through the store: the dialog's button starts the in-app update, and closing
 * the dialog closes the screen.
 */
public class FlexibleUpdateByGpDialogActivity extends DialogFragmentActivity {

    @Override
    public void showDialogFragment() {
        new UpdateConfirmDialogFragment().showSafely(this, "UpdateConfirmDialogFragment");
    }

    public static class UpdateConfirmDialogFragment extends BaseDialogFragment.ActivityDialogFragment<FlexibleUpdateByGpDialogActivity> {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_update, container, false);
            // The listener gets this fragment and case 0; what the tap does is chosen inside
            // UpdateClickListener.
            view.findViewById(R.id.btn_positive).setOnClickListener(new UpdateClickListener(this, 0));
            return view;
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity is null once the fragment is detached, and finishing is then skipped.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
