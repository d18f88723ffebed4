/*
 * Dialog with an open-browser button and a close icon, each handled by a listener that is given
 * this fragment. onStart sizes the window, makes the dialog non-cancelable and routes any cancel
 * through CancelListener, which reports "request_cancel" to the parent.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.ui2.DetectClickListener;
import app.ui2.ReDetectClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class DoNotDetectDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_do_not_detect, container);
        view.findViewById(R.id.btn_open_browser).setOnClickListener(new DetectClickListener(this, 3));
        view.findViewById(R.id.img_close).setOnClickListener(new ReDetectClickListener(this, 2));
        return view;
    }

    @Override
    public void onStart() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // The width is 80% of the display width, e.g. 1080 px gives 864 px; the height -2 is
            // WRAP_CONTENT.
            this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            float width = dm.widthPixels * 0.8F;
            dialog.getWindow().setLayout((int) width, -2);
            // Back presses and outside taps no longer cancel the dialog, so it closes through its
            // buttons; an explicit cancel() call still reaches CancelListener.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new CancelListener(this));
            super.onStart();
        }
    }
}
