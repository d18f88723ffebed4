/*
 * Centred error dialog built from its arguments: a web URL, an error code, a message and whether
 * to offer opening a browser. Codes 10000 and 10001 replace the message with fixed strings. The
 * close icon and the action button each get a listener. With the open option on, the button
 * carries the URL to a DispatchClickListener; otherwise it is labelled ok and gets an
 * ActionClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import common.OkClickListener;
import app.download4.DispatchClickListener;
import app.player.ui2.ActionClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class ErrorMessageDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_error_message, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // Stretches the window to full width and centres it.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeImage = view.findViewById(R.id.img_close);
        TextView messageText = view.findViewById(R.id.tv_message);
        Button openBrowserButton = view.findViewById(R.id.btn_open_browser);
        // With no arguments, the URL and message stay null, the code stays 0 and the open button
        // is off.
        String webUrl = null, errorMessage = null;
        long errorCode = 0;
        boolean showOpenButton = false;
        if (getArguments() != null) {
            // Missing keys give "" for the URL, 0 for the code and "error" for the message.
            webUrl = getArguments().getString("arg_web_url", "");
            errorCode = getArguments().getLong("arg_error_code", 0);
            errorMessage = getArguments().getString("arg_error_message", "error");
            showOpenButton = getArguments().getBoolean("arg_show_open_button", false);
        }

        // A known code overrides whatever message was passed.
        if (errorCode == 10000L) {
            errorMessage = getString(R.string.text_error_message_10000);
        }else if (errorCode == 10001L) {
            errorMessage = getString(R.string.text_error_message_10001);
        }
        closeImage.setOnClickListener(new OkClickListener(this, 2));
        if (!TextUtils.isEmpty(errorMessage)) {
            messageText.setText(errorMessage);
        } else {
            messageText.setText(getString(R.string.download_from_app_error_tip));
        }
        // The flag decides the button's label and listener, and sets the message text once more in
        // each branch.
        if (showOpenButton) {
            messageText.setText(getString(R.string.download_from_app_error_tip));
            openBrowserButton.setText(getString(R.string.download_in_browser));
            openBrowserButton.setOnClickListener(new DispatchClickListener(1, this, webUrl));
        } else {
            messageText.setText(getString(R.string.detected_failed_in_browser));
            openBrowserButton.setText(getString(R.string.ok));
            openBrowserButton.setOnClickListener(new ActionClickListener(this, 2));
        }
    }
}
