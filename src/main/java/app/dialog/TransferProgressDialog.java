/*
 * Non-cancelable dialog that reports the progress of a file transfer and then its success or
 * failure. showProgress shows it and runs pending transactions. updateProgress, showSucceeded and
 * showFailed then update its views, and the last two swap the syncing layout for the completed
 * one. The total file count passed at creation shapes the layout: a count of 1 makes the bar
 * indeterminate and hides the percentage and remaining texts.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.PlayerClickListener;
import app.player.PlaybackActionListener;
import app.tracking.EventTracker;
import app.download2.DownloadedTaskController;
import app.util.StringUtils;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class TransferProgressDialog extends BaseDialogFragment {
    public ProgressBar progressBar;
    public TextView progressValue;
    public TextView remainingText;
    public TextView copiedProgress;
    public TextView syncResultText;
    public ImageView syncResultImage;
    public RelativeLayout syncingLayout;
    public RelativeLayout syncCompletedLayout;
    public Button cancelButton;
    public Button backgroundButton;

    public static void showProgress(ThinkActivity activity, long total) {
        activity.showDialogFragment(newInstance(total), "TransferFilesProgressDialogFragment");
        // The copy's progress and result may be queued already: they find the dialog shown.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public static TransferProgressDialog newInstance(long total) {
        TransferProgressDialog fragment = new TransferProgressDialog();
        Bundle args = new Bundle();
        args.putLong("arguments_key_total_count", total);
        fragment.setArguments(args);
        // Not cancelable, so a back press or an outside touch does not close it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_transfer_files_progress, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and gravity go into the window attributes before super.onStart, giving a
        // full-width, centered dialog.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        progressValue = view.findViewById(R.id.tv_progress_value);
        remainingText = view.findViewById(R.id.tv_remaining);
        copiedProgress = view.findViewById(R.id.tv_copied_progress);
        syncResultText = view.findViewById(R.id.tv_sync_result);
        syncResultImage = view.findViewById(R.id.img_sync_result);
        syncingLayout = view.findViewById(R.id.rl_syncing);
        syncCompletedLayout = view.findViewById(R.id.rl_sync_completed);
        cancelButton = view.findViewById(R.id.btn_cancel);
        backgroundButton = view.findViewById(R.id.btn_background_process);
        view.findViewById(R.id.btn_ok).setOnClickListener(new PlaybackActionListener(this, 3));
        Bundle arguments = getArguments();
        // A missing key reads -1 and missing arguments read 0. Either returns here, leaving the
        // default title and no cancel or background listeners.
        long total = arguments != null ? arguments.getLong("arguments_key_total_count", -1) : 0;
        if (total <= 0) return;
        // For one file the bar spins instead of filling, and the percentage and remaining texts
        // that updateProgress still sets stay hidden.
        if (total == 1) {
            progressBar.setIndeterminate(true);
            remainingText.setVisibility(View.GONE);
            progressValue.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.migrate));
        cancelButton.setOnClickListener(new PlayerClickListener(this, 5));
        backgroundButton.setOnClickListener(new net.pubnative.lite.sdk.views.a_2(this, 4));
    }

    /**
     * Needs only the view fields from onViewCreated, so it works whether or not updateProgress ran
     * first.
     */
    public final void showFailed(int failedCount) {
        syncingLayout.setVisibility(View.GONE);
        syncCompletedLayout.setVisibility(View.VISIBLE);
        // The plural form and the number shown both come from failedCount, and the result image
        // switches to the failure icon.
        syncResultText.setText(requireContext().getResources().getQuantityString(R.plurals.serveral_files_transfer_failed, failedCount, failedCount));
        syncResultImage.setImageResource(R.drawable.th_ic_vector_failed);
    }

    public final void showSucceeded(long total) {
        syncingLayout.setVisibility(View.GONE);
        syncCompletedLayout.setVisibility(View.VISIBLE);
        // total is narrowed to int for both the plural choice and the displayed count; unlike
        // showFailed, the result image is left as laid out.
        syncResultText.setText(requireContext().getResources().getQuantityString(R.plurals.transfer_succeed, (int) total, (int) total));
        DownloadedTaskController.getInstance(requireContext()).getClass();
        // Records a successful download-path migration.
        EventTracker.getInstance().trackEvent("migrate_download_path_success", null);
    }

    public final void updateProgress(long success, long total, long copiedBytes, long totalBytes) {
        // Percentage from bytes: 512 of 2048 copied gives 25.0, shown and set as 25. A zero
        // totalBytes gives NaN or infinity, which the int casts turn into 0 or Integer.MAX_VALUE.
        float progress = (float) copiedBytes / totalBytes * 100f;
        progressValue.setText(getString(R.string.number_end_with_percentage, (int) progress));
        progressBar.setProgress((int) progress);
        // One less than the files not yet done: total 10 with 3 succeeded shows 6, and it reaches
        // 0 when success is total minus 1.
        int remaining = (int) (total - success - 1);
        remainingText.setText(requireContext().getResources().getQuantityString(R.plurals.sync_remaining, remaining, remaining));
        String copied = StringUtils.formatBytes(1, copiedBytes);
        String total_bytes = StringUtils.formatBytes(1, totalBytes);
        copiedProgress.setVisibility(View.VISIBLE);
        copiedProgress.setText(getString(R.string.a_slash_b, copied, total_bytes));
    }
}
