/*
 * Shows progress for moving items into or out of the vault, with a result layout that can replace
 * it. newInstance packs the item count and direction into the arguments. onViewCreated builds the
 * plural title from them, wires the OK button, and posts r1_2 to run one second later. onDismiss
 * tells the parent list fragment and the host activity, when their types match, and closes the
 * chooser. viewReady and movingAlbum are fields that showResult reads or resets.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.r1_2;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import common.OkClickListener;
import app.downloaded.list.DownloadedListFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class MoveProgressDialogFragment extends BaseDialogFragment {

    /**
     * The layout shown while moving, and the one that takes its place in showResult.
     */
    public ViewGroup movingLayout;
    public ViewGroup moveCompletedLayout;

    /**
     * Read by showResult to decide whether the two layouts swap. It is a field, not the local
     * variable of the same name in onViewCreated.
     */
    public boolean movingAlbum;
    /**
     * Set true once onViewCreated has wired the view, and set back to false by showResult.
     */
    public boolean viewReady;

    /**
     * The album flag is always stored as true, so a dialog made here always gets the folder
     * messages in onViewCreated.
     */
    public static MoveProgressDialogFragment newInstance(int totalCount, boolean moveIntoVault) {
        MoveProgressDialogFragment fragment = new MoveProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("arguments_key_total_count", totalCount);
        args.putBoolean("arguments_key_moving_into_vault", moveIntoVault);
        args.putBoolean("arguments_key_moving_album", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog holds the view. Lookups happen in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_dialog_move_into_or_out_progress, container, false);
    }

    /**
     * The parent list fragment and the host activity are each notified only when their type
     * matches; the vault's chooser closes. Other hosts get nothing.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DownloadedListFragment) {
            ((DownloadedListFragment) parentFragment).onMoveVaultFinished();
        }
        if (getContext() != null && getContext() instanceof DownloadTaskPhotoViewActivity) {
            ((DownloadTaskPhotoViewActivity) getContext()).onVaultMoveCompleted();
        }
        // Folders moved in from the vault's chooser: it closes, as after a move of files.
        DownloadedListFragment.MoveIntoOrOutProgressDialogFragment.closeChooser(getActivity());
    }

    /**
     * Full width and centered. The attributes are set before super.onStart shows the dialog, and a
     * missing dialog or window skips both.
     */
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

        Bundle arguments = this.getArguments();

        movingLayout = view.findViewById(R.id.rl_moving);
        moveCompletedLayout =  view.findViewById(R.id.rl_move_completed);

        TextView titleTextView = view.findViewById(R.id.tv_title);
        TextView progressTitle = view.findViewById(R.id.progress_title);

        if (arguments != null) {
            // The count defaults to 0 when missing. It both picks the plural form and fills the
            // number; in English, 1 uses the one form and 3 the other form.
            int totalCount = arguments.getInt("arguments_key_total_count");
            progressTitle.setText(requireContext().getResources()
                    .getQuantityString(R.plurals.move_to_vault, totalCount, totalCount));

            // Four title messages cover folder or file moves, each into or out of the vault. Only
            // the into-vault messages take the vault name as a second argument.
            boolean moveIntoVault = arguments.getBoolean("arguments_key_moving_into_vault");
            boolean movingAlbum = arguments.getBoolean("arguments_key_moving_album");
            if (movingAlbum) {
                titleTextView.setText(moveIntoVault ?
                        getResources().getQuantityString(R.plurals.folder_move_into_vault_result_message, totalCount, totalCount, getString(R.string.vault)) :
                        getResources().getQuantityString(R.plurals.folder_move_out_of_vault_result_message, totalCount, totalCount));
            } else {
                titleTextView.setText(moveIntoVault ?
                        getResources().getQuantityString(R.plurals.move_into_vault_result_message, totalCount, totalCount, getString(R.string.vault)) :
                        getResources().getQuantityString(R.plurals.move_out_of_vault_result_message, totalCount, totalCount));
            }
        }

        Button okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this, 2));
        viewReady = true;

        // Handler() binds to the current thread's looper, and r1_2 runs on it after 1000 ms.
        new Handler().postDelayed(new r1_2(this, 4), 1000);
    }

    /** The move has ended: after the progress's first second the result shows at once; before it, r1_2 shows it. */
    public final void showResult() {
        // viewReady is cleared even when the layouts are left as they are.
        viewReady = false;
        if (movingAlbum) {
            movingLayout.setVisibility(View.GONE);
            moveCompletedLayout.setVisibility(View.VISIBLE);
        }
    }

}
