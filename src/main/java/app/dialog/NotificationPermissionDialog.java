/*
 * Dialog asking the user to turn on notifications. Its button goes to MultiActionClickListener
 * with code 2. On every dismissal, it posts the turnedOn flag under "turn_on" to the parent
 * fragment manager with request key "request_key".
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.ui2.MultiActionClickListener;
import app.ui.BaseFragmentPresenter;
import pdownloader.social.media.saver.video.downloader.R;

public class NotificationPermissionDialog extends BaseFragmentPresenter {
    /**
     * Sent as the result on dismiss. It is false unless set before the dialog closes, so any other
     * close reports false.
     */
    public boolean turnedOn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View notifyView = inflater.inflate(R.layout.dialog_fragment_request_notification, container);
        notifyView.findViewById(R.id.btn_view).setOnClickListener(new MultiActionClickListener(this, 2));
        return notifyView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        result.putBoolean("turn_on", turnedOn);
        // SpecialDirectoryPermissionDialog uses the same request key string, so a parent listening
        // for both must tell them apart by the bundle keys.
        getParentFragmentManager().setFragmentResult("request_key", result);
    }
}
