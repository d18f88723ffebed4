/*
 * Prompt for the delay lock setting. The cancel and ok buttons get listeners built with this
 * fragment and 4. Creating the view records the "has_show_set_delay_lock_tip" flag as true.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings2.AppPrefs;
import app.ui.BaseFragmentPresenter;
import handlers.SwitchClickListener;
import listeners.MultiActionClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class SetDelayLockDialog extends BaseFragmentPresenter {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_set_delay_lock, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new MultiActionClickListener(this, 4));
        view.findViewById(R.id.ok_btn).setOnClickListener(new SwitchClickListener(this, 4));
        Context context = requireContext();
        // Written on every view creation, including after recreation; this code only ever sets the
        // flag to true.
        AppPrefs.PREFS.setBoolean(context, "has_show_set_delay_lock_tip", true);

    }
}
