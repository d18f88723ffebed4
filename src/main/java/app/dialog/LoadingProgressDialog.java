/*
 * Loading dialog whose text comes from the "dialog_message" argument. With no arguments or an
 * empty message, the layout's own text stays. onStart calls through to the base class only when a
 * dialog window exists.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class LoadingProgressDialog extends BaseDialogFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_loading_progress, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            // Without a dialog or its window, for instance when the fragment is not shown as a
            // dialog, the base start handling is skipped.
            return;
        }
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String message =null;
        if (getArguments() != null) {
            message = getArguments().getString("dialog_message");
        }

        TextView textView = view.findViewById(R.id.tv_message);
        if(!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }

    }

}
