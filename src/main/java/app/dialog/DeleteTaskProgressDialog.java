/*
 * Shows the progress and then the outcome of deleting download tasks. showDeleteProgress stores
 * the total count and a result key in the arguments, registers a SheetDismissListener wrapping the
 * caller's callback on the fragment's child manager under that key, and adds the dialog there as
 * non-cancelable. The caller then drives updateProgress and finally showDeleteResult, which swaps
 * the deleting layout for the completed one. On dismissal the dialog posts an "is_dismissed"
 * result under the stored key, which reaches that registered listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.player.ui2.DismissClickListener;
import app.player.ui2.SheetDismissListener;
import obtarex.PresenterFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * 删除下载任务的进度对话框
 */
public class DeleteTaskProgressDialog extends BaseDialogFragment {

    /**
     * These views are bound in onViewCreated, and updateProgress and showDeleteResult read them,
     * so those two must only be called after the view exists.
     */
    public ProgressBar progressBar;
    public TextView progressValue;
    public TextView remainingText;
    public TextView resultText;
    public RelativeLayout deletingLayout;
    public RelativeLayout completedLayout;

    public interface DeleteCallback {
        void onConfirmed();

        void onDismiss();
    }

    /**
     * totalCount drives the layout in onViewCreated. A count of 1 shows an indeterminate bar
     * without numbers. A count of 2 or more shows the percentage and remaining count. A count of 0
     * or less returns before the title is set.
     */
    public static void showDeleteProgress(@NonNull PresenterFragment fragment, int totalCount,
                                          @NonNull DeleteCallback callback) {
        DeleteTaskProgressDialog dialog = new DeleteTaskProgressDialog();
        Bundle args = new Bundle();
        args.putInt("arguments_key_total_count", totalCount);
        args.putString("result_key", "DeleteDownloadedTaskProgressDialogFragment");
        dialog.setArguments(args);
        // The back key and outside taps cannot close the dialog while the delete runs.
        dialog.setCancelable(false);
        // The listener is registered on the same child manager the dialog is added to, and under
        // the same key as the "result_key" argument, so the result onDismiss posts reaches it. The
        // listener is bound to the fragment's lifecycle.
        fragment.getChildFragmentManager().setFragmentResultListener("DeleteDownloadedTaskProgressDialogFragment", fragment, new SheetDismissListener(callback));
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // Added at once: the delete's progress and result may be queued already and look it up.
        fragmentManager.beginTransaction().add(0, dialog, "DeleteDownloadedTaskProgressDialogFragment").commitNowAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_delete_download_task_progress, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without arguments or a result key, the dismissal posts no result.
        if (getArguments() == null || getArguments().getString("result_key") == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putBoolean("is_dismissed", true);
        // The parent manager here is the child manager of the fragment passed to
        // showDeleteProgress, because the dialog was added there.
        getParentFragmentManager().setFragmentResult(getArguments().getString("result_key"), result);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Widens the window to the screen width and centres it before the base start runs.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        progressValue = view.findViewById(R.id.tv_progress_value);
        remainingText = view.findViewById(R.id.tv_remaining);
        resultText = view.findViewById(R.id.tv_delete_result);
        deletingLayout = view.findViewById(R.id.rl_deleting);
        completedLayout = view.findViewById(R.id.rl_delete_completed);


        view.findViewById(R.id.btn_ok).setOnClickListener(new DismissClickListener(this, 1));
        // Missing arguments leave the count at 0, and a missing key gives -1. Both take the early
        // return, so the title keeps the layout's default text.
        int totalCount = 0;
        if (getArguments() != null) {
            totalCount = getArguments().getInt("arguments_key_total_count", -1);
        }
        if (totalCount <= 0) {
            return;
        }

        if (totalCount == 1) {
            // With a single task there are no steps to count, so the bar spins and the percentage
            // and remaining views are hidden.
            progressBar.setIndeterminate(true);
            remainingText.setVisibility(View.GONE);
            progressValue.setVisibility(View.GONE);
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(getString(R.string.deleting));
    }

    public void showDeleteResult(int deleted) {
        deletingLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.VISIBLE);
        resultText.setText(R.string.delete_successfully);
        // The quantity string picks its plural form by the count and fills in the same number,
        // e.g. 3 deleted gives the plural form for 3 with 3 in it. A count of 0 or less shows the
        // plain success text.
        if (deleted > 0) {
            resultText.setText(requireContext().getResources().getQuantityString(R.plurals.delete_success, deleted, deleted));
        } else {
            resultText.setText(R.string.delete_successfully);
        }
    }

    public void updateProgress(int percentage, int remainingCount) {
        // The percentage goes to the bar unchanged, so it must lie in the bar's range (0 to its
        // max, 100 by default).
        progressValue.setText(getString(R.string.number_end_with_percentage, percentage));
        progressBar.setProgress(percentage);
        // The plural form is chosen by remainingCount, and the same number is formatted into it.
        String remaining = requireContext().getResources().getQuantityString(R.plurals.sync_remaining, remainingCount, remainingCount);
        remainingText.setText(remaining);
    }


}
