/*
 * Prompt for fingerprint verification with cancel and ok buttons. Creating the view marks
 * "has_show_set_fingerprint_tip" as true, and every dismissal posts an empty "request_key" result
 * to the parent fragment manager.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings2.AppPrefs;
import app.ui.BaseFragmentPresenter;
import listeners.NavigationClickListener;
import listeners.OptionClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class SetFingerprintDialog extends BaseFragmentPresenter  {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_set_fingerprint_verification, container);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Bundle result = new Bundle();
        // Posted before super.onDismiss and on every dismissal, whatever closed the dialog. The
        // bundle is empty, so the result itself is the only signal.
        getParentFragmentManager().setFragmentResult("request_key", result);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new NavigationClickListener(this, 4));
        view.findViewById(R.id.ok_btn).setOnClickListener(new OptionClickListener(this, 5));
        Context context = requireContext();
        // Written each time the view is created; this code only ever sets the flag to true.
        AppPrefs.PREFS.setBoolean(context, "has_show_set_fingerprint_tip", true);
    }
}
