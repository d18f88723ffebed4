/*
 * Shows progress, then a result, for adding media to a folder, changing its folder or moving it
 * out. onViewCreated reads the total count and the album type from the arguments and maps the type
 * to a 1-based changeType. It sets a pluralised progress title, wires the OK button and marks the
 * dialog ready, then posts a DialogRunnable after one second. showResult later swaps the progress
 * area for the completed area and picks a success title from changeType. Dismissing the dialog
 * finishes a host DownloadTaskPhotoViewActivity.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.FinishClickListener;
import app.tasks.DialogRunnable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import pdownloader.social.media.saver.video.downloader.R;

public class ChangeAlbumProgressDialog extends BaseDialogFragment {
    public TextView titleView;
    public ViewGroup movingContainer;
    public ViewGroup completedContainer;
    public boolean canDismiss;
    /**
     * Set to true only at the end of onViewCreated, after every view reference has been bound.
     */
    public boolean isReady;
    /**
     * Written once in onViewCreated and read by showResult; it stays 0 when there are no
     * arguments.
     */
    public int changeType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_change_album_progress, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // 关掉自己，退出详情的ui
        if (getActivity() instanceof DownloadTaskPhotoViewActivity) {
            DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) getActivity();
            // finish is skipped when the activity is already finishing. Host activities of any
            // other type are left open.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        // The window parameters are changed before super.onStart, making the dialog full width and
        // centred.
        WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(param);

        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        movingContainer = view.findViewById(R.id.rl_moving);
        completedContainer = view.findViewById(R.id.rl_move_completed);
        titleView = view.findViewById(R.id.tv_title);
        TextView progressTitle = view.findViewById(R.id.progress_title);
        // Without arguments the progress title keeps its layout text and changeType stays 0.
        if (args != null) {
            int totalCount = args.getInt("arguments_key_total_count");
            int albumType = args.getInt("args_key_change_album_type");
            // change types are kept 1-based: 1 add, 2 change, 3 move out
            int type;
            // Album type 0 maps to 1 and 2 maps to 3. Any other value, such as 1 or 5, maps to 2.
            if (albumType == 0) {
                type = 1;
            } else if (albumType == 2) {
                type = 3;
            } else {
                type = 2;
            }
            changeType = type;
            // The plural string is chosen by the value returned for type. A result outside 0 to 2
            // leaves the title unchanged.
            switch (androidx.datastore.preferences.protobuf.w_2.a(type)) {
                case 0:
                    // totalCount is passed twice: first to pick the plural form, then as the
                    // format argument. For example, 3 can give "Adding 3 ...".
                    progressTitle.setText(requireContext().getResources().getQuantityString(R.plurals.adding_into_folder, totalCount, totalCount));
                    break;
                case 1:
                    progressTitle.setText(requireContext().getResources().getQuantityString(R.plurals.changing_folder, totalCount, totalCount));
                    break;
                case 2:
                    progressTitle.setText(requireContext().getResources().getQuantityString(R.plurals.moving_out_from_folder, totalCount, totalCount));
                    break;
            }
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new FinishClickListener(this, 1));

        isReady = true;
        // The no-argument Handler uses the current thread's looper, so the runnable runs there
        // 1000 ms later.
        new Handler().postDelayed(new DialogRunnable(this, 1), 1000L);
    }

    /**
     * Needs onViewCreated to have run first, because it uses the container and title views bound
     * there.
     */
    public void showResult() {
        movingContainer.setVisibility(View.GONE);
        completedContainer.setVisibility(View.VISIBLE);
        switch (androidx.datastore.preferences.protobuf.w_2.a(changeType)) {
            case 0:
                titleView.setText(R.string.add_successfully);
                break;
            case 1:
                titleView.setText(R.string.chang_successfully);
                break;
            case 2:
                titleView.setText(R.string.move_out_successfully);
                break;
        }
    }
}
