/*
 * Reads a Parameter from the "parameter" argument, builds a spinner-and-text layout and records
 * the creation time. finishWithMessage swaps the spinner for text and posts a dismiss on a
 * main-looper handler after whatever remains of minShowDuration. Cancel and dismiss forward to the
 * optional listeners, and dismiss also closes cancelConfirmDialog if one is set. Until
 * onCreateDialog has run, finishWithMessage finds no views and a null parameter, so it only
 * schedules an immediate dismiss.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that shows a message with a spinner while a task runs. finishWithMessage shows the
 * result and closes the dialog, but never before it has been shown for minShowDuration ms.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    public interface Callback {
        void onDismissed();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * What the dialog shows; handed in under the argument "parameter".
     */
    public static class Parameter implements Parcelable {
        public String id;
        public String taskId;
        public String title;
        public String message;
        public boolean cancelable = true;
        /**
         * In milliseconds, measured against SystemClock.elapsedRealtime.
         */
        public long minShowDuration;

        public Parameter() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them; changing one order without
         * the other mixes up the values.
         */
        public Parameter(Parcel in) {
            id = in.readString();
            taskId = in.readString();
            title = in.readString();
            message = in.readString();
            // The boolean travels as an int, 1 or 0.
            cancelable = in.readInt() != 0;
            minShowDuration = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(taskId);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeInt(cancelable ? 1 : 0);
            dest.writeLong(minShowDuration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * getParcelable uses this creator to rebuild the Parameter from the arguments bundle.
         */
        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    public @Nullable Callback callback;
    public @Nullable CancelListener cancelListener;
    public @Nullable AlertDialog cancelConfirmDialog;
    public Parameter parameter;
    /**
     * Set when the dialog is created, not when it appears, so the minimum display time counts from
     * creation.
     */
    public long shownAt;
    public TextView messageView;
    public ProgressBar progressBar;
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments or key fall back to defaults: cancelable true, minShowDuration 0, no
        // title or message.
        parameter = args == null ? null : args.getParcelable("parameter");
        if (parameter == null) {
            parameter = new Parameter();
        }
        // Controls whether back or an outside tap cancels the dialog.
        setCancelable(parameter.cancelable);
        LinearLayout layout = new LinearLayout(requireContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(requireContext());
        layout.addView(progressBar);
        messageView = new TextView(requireContext());
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(parameter.message);
        layout.addView(messageView);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(layout);
        if (parameter.title != null) {
            builder.setTitle(parameter.title);
        }
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so the
        // elapsed time stays correct.
        shownAt = SystemClock.elapsedRealtime();
        return builder.create();
    }

    /**
     * Shows the message in place of the spinner, then closes the dialog.
     */
    public void finishWithMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            progressBar.setVisibility(View.GONE);
        }
        long shownFor = SystemClock.elapsedRealtime() - shownAt;
        // For example, a minShowDuration of 1500 with 400 ms shown gives a wait of 1100; with 2000
        // ms shown, max clamps -500 to 0.
        long wait = parameter == null ? 0 : Math.max(0, parameter.minShowDuration - shownFor);
        // getActivity is read when the runnable runs, so a host that has gone or is finishing by
        // then makes the dismiss a no-op.
        handler.postDelayed(() -> dismissSafely(getActivity()), wait);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The dialog is dismissed after a cancel, so onDismiss and the callback follow this
        // listener.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelConfirmDialog != null) {
            cancelConfirmDialog.dismiss();
        }
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
