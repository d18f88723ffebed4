/*
 * Shows an upgrade prompt whose button gets an ActivityClickListener with code 2. Any dismissal
 * that reaches onDismiss also finishes the host activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BaseFragmentPresenter;
import app.ui.listeners.ActivityClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class RemoveAdsDialog extends BaseFragmentPresenter {
    @Override
    public @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_remove_ads, container);
        LinearLayout btnUpgrade = view.findViewById(R.id.btn_upgrade);

        btnUpgrade.setOnClickListener(new ActivityClickListener(this, 2));
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The activity is null when the fragment is detached, and then only the superclass
        // dismissal runs.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

        super.onDismiss(dialog);
    }
}
