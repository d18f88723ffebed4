package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Asks whether to turn on notifications. The answer goes to the host as the fragment result
 * "request_key" with the boolean "turn_on"; closing or cancelling the dialog answers false, so the
 * host always goes on.
 */
public class RequestNotificationDialogFragment extends DialogFragment {
    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_notification, container, false);
        view.findViewById(R.id.btn_turn_on).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.btn_not_now).setOnClickListener(v -> answer(false));
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(false);
    }

    private void answer(boolean turnOn) {
        sendResult(turnOn);
        dismissAllowingStateLoss();
    }

    private void sendResult(boolean turnOn) {
        if (answered) {
            return;
        }
        answered = true;
        Bundle result = new Bundle();
        result.putBoolean("turn_on", turnOn);
        getParentFragmentManager().setFragmentResult("request_key", result);
    }
}
