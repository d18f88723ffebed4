/*
 * Shows the progress of syncing files to the system album, then a success or failure result.
 * show() adds the dialog to a presenter fragment's child manager and first registers a result
 * listener under the same key. onDismiss fires that key with an is_dismissed flag. updateProgress,
 * showSucceedResult and showFailedResult all write to views found in onViewCreated, so they rely
 * on it having run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import curve.FragmentEventHandler;
import app.ads.loader.DownloadDirProvider;
import common.OkClickListener;
import obtarex.PresenterFragment;
import app.util.StringUtils;

import java.io.File;

import pdownloader.social.media.saver.video.downloader.R;

public class SyncToAlbumProgressDialogFragment extends BaseDialogFragment {

    public ProgressBar progressBar;
    public TextView progressValueText;
    public TextView remainingText;
    public TextView copiedProgressText;
    public TextView syncResultText;
    public TextView exportPathText;
    public ImageView syncResultImage;
    public RelativeLayout syncingLayout;
    public RelativeLayout syncCompletedLayout;

    /**
     * The listener is registered before the transaction is committed, so the result sent on
     * dismiss reaches it. commitAllowingStateLoss lets the add go through even after state is
     * saved, but then the add can be lost if state is restored.
     */
    public static void show(PresenterFragment presenterFragment, int totalCount,
                            SyncResultListener resultListener) {
        SyncToAlbumProgressDialogFragment fragment = new SyncToAlbumProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("arguments_key_total_count", totalCount);
        // Kept in the arguments so onDismiss knows which key to send. It equals the listener key
        // and the tag used below.
        args.putString("result_key", "SyncToSystemAlbumProgressDialogFragment");
        fragment.setArguments(args);
        // Back presses and outside taps cannot dismiss this dialog.
        fragment.setCancelable(false);
        // The registration follows presenterFragment's lifecycle, so the listener is dropped when
        // that fragment is destroyed.
        presenterFragment.getChildFragmentManager().setFragmentResultListener("SyncToSystemAlbumProgressDialogFragment",
                presenterFragment, new FragmentEventHandler(resultListener, 8));
        FragmentManager fm = presenterFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, "SyncToSystemAlbumProgressDialogFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_sync_to_system_album_progress, container, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A result is sent only when a key was stored, so a dialog not built through show()
        // reports nothing.
        if (getArguments() != null && getArguments().getString("result_key") != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_dismissed", true);
            // When shown through show(), the parent manager is the presenter's child manager,
            // which is where the listener was registered.
            getParentFragmentManager().setFragmentResult(getArguments().getString("result_key"), bundle);
        }
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        progressValueText = view.findViewById(R.id.tv_progress_value);
        remainingText = view.findViewById(R.id.tv_remaining);
        copiedProgressText = view.findViewById(R.id.tv_copied_progress);
        syncResultText = view.findViewById(R.id.tv_sync_result);
        syncResultImage = view.findViewById(R.id.img_sync_result);
        exportPathText = view.findViewById(R.id.tv_export_path);
        syncingLayout = view.findViewById(R.id.rl_syncing);
        syncCompletedLayout = view.findViewById(R.id.rl_sync_completed);
        View okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this, 4));

        Bundle bundle = getArguments();
        // A missing count reads as -1, and absent arguments leave it at 0. Either one stops setup
        // early, so the title and bar stay as the layout defines them.
        int totalCount = 0;
        if (bundle != null) {
            totalCount = bundle.getInt("arguments_key_total_count", -1);
        }
        if (totalCount <= 0) {
            return;
        }
        // With a single file there is no percentage or remaining count, and the bar runs
        // indeterminate instead.
        if (totalCount == 1) {
            progressBar.setIndeterminate(true);
            remainingText.setVisibility(View.GONE);
            progressValueText.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_title))
                .setText(getString(R.string.sync_files));
    }

    /**
     * Both result methods swap the syncing layout for the completed one. Failure also sets the
     * failed icon, while success keeps the layout's image and adds the export path.
     */
    public final void showFailedResult(int failedCount) {
        syncingLayout.setVisibility(View.GONE);
        syncCompletedLayout.setVisibility(View.VISIBLE);

        syncResultText.setText(requireContext().getResources().getQuantityString(R.plurals.sync_failed_with_failed_file_count, failedCount, failedCount));
        syncResultImage.setImageResource(R.drawable.th_ic_vector_failed);
    }

    public final void showSucceedResult(int succeedItems) {
        syncingLayout.setVisibility(View.GONE);
        syncCompletedLayout.setVisibility(View.VISIBLE);

        syncResultText.setText(requireContext().getResources().getQuantityString(R.plurals.sync_succeed, succeedItems, succeedItems));
        // The shown path ends with a separator; for example, a download dir /a/b is shown as
        // /a/b/.
        exportPathText.setText(getString(R.string.export_path, DownloadDirProvider.getDownloadDir() + File.separator));

    }

    /**
     * percentage drives both the text and the bar. The sizes are cut to whole bytes before
     * formatting, and remaining only fills its plural text.
     */
    public final void updateProgress(float currentSize, float totalSize, int percentage, int remaining) {
        progressValueText.setText(getString(R.string.number_end_with_percentage, percentage));
        progressBar.setProgress(percentage);
        remainingText.setText(requireContext().getResources().getQuantityString(R.plurals.sync_remaining, remaining, remaining));

        String current = StringUtils.formatBytes(1, (long) currentSize);
        String total = StringUtils.formatBytes(1, (long) totalSize);
        // only show the copied size when the total is larger than 10 KB
        if (totalSize > 10 * 1024) {
            // For example, totalSize 20480 shows current/total, while exactly 10240 hides it,
            // since the test is strictly greater.
            copiedProgressText.setVisibility(View.VISIBLE);
            copiedProgressText.setText(getString(R.string.a_slash_b, current, total));
        } else {
            copiedProgressText.setVisibility(View.GONE);
        }
    }

    /**
     * The caller passes these callbacks to show(). They arrive through FragmentEventHandler, never
     * from this class directly.
     */
    public interface SyncResultListener {
        void onSyncResult();

        void onDismiss();
    }

}
