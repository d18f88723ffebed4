/*
 * Shows a small dialog with a progress bar, a logo for one app type, and a cancel button.
 * newInstance stores the type through j_2.g, and onCreateView reads it back through j_2.d to pick
 * the logo. onStart sets the window to 80% of the screen width and installs a cancel listener,
 * while the button has a separate click listener. In debug mode a long press on the progress bar
 * is also handled.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.datastore.preferences.protobuf.w_2;
import com.bykv.vk.openvk.preload.geckox.c.j_2;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import app.settings2.AppPrefs;

import pdownloader.social.media.saver.video.downloader.R;

public class DetectingDialogFragment extends BaseDialogFragment.ActivityDialogFragment<BaseActivity> {

    public static DetectingDialogFragment newInstance(int logoType) {

        DetectingDialogFragment fragment = new DetectingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("app_type", j_2.g(logoType));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_detecting, container);
        ProgressBar loadingProgressBar = view.findViewById(R.id.loading_progress_bar);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelRequestClickListener(this));
        ImageView logoImg = view.findViewById(R.id.img_app);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a stored value, the default 6 also passes through j_2.d before the switch.
            int index = j_2.d(bundle.getInt(
                    "app_type", 6));
            // Only cases 0, 1, 2, 4, 5, 6 and 7 set a logo. Case 3 and any other value keep the
            // layout's image.
            switch (w_2.a(index)) {
                case 0:
                    logoImg.setImageResource(R.drawable.ic_icon_facebook);
                    break;
                case 1:
                    logoImg.setImageResource(R.drawable.ic_icon_instagram);
                    break;
                case 2:
                    logoImg.setImageResource(R.drawable.ic_icon_twitter);
                    break;
                case 6:
                    logoImg.setImageResource(R.drawable.ic_icon_telegram);
                    break;
                case 5:
                    logoImg.setImageResource(R.drawable.ic_icon_whatsapp);
                    break;
                case 4:
                    logoImg.setImageResource(R.drawable.ic_icon_tiktok);
                    break;
                case 7:
                    logoImg.setImageResource(R.drawable.pic_icon_others);
                    break;
            }

        }

        // The long-press handler on the progress bar is added only when the debug preference is
        // on.
        if (AppPrefs.isDebugEnabled(getContext())) {
            loadingProgressBar.setOnLongClickListener(new DetectLongClickListener(this));
        }
        return view;
    }

    /**
     * Width is 80% of the display width, cut to whole pixels; for example, 1080 px gives 864.
     * Height wraps the content. Outside taps do not dismiss the dialog, but back still cancels it
     * and reaches the cancel listener. A missing dialog or window skips all of this and
     * super.onStart.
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

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dialogWidth = (int) (metrics.widthPixels * 0.8f);
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(dialogWidth, dialogHeight);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelRequestListener(this));
        super.onStart();
    }

}
