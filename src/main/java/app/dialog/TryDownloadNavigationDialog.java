/*
 * Dialog inviting the user to try a demo download. It is shown full-width and centered, with
 * HTML-formatted tips, a try-now button and a close icon whose presence a remote config flag
 * controls.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import remoteconfig.RemoteConfig;
import app.player.DispatchClickListener;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class TryDownloadNavigationDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_dialog_try_download_navigation, viewGroup, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Width and gravity go into the window attributes before super.onStart, giving a
        // full-width, centered dialog.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ImageView closeImageView = view.findViewById(R.id.img_close);
        // The listener is attached even when the icon ends up hidden.
        closeImageView.setOnClickListener(new com.facebook.internal.m0_2(this, 4));
        // The app ShowCloseIconOnTryDemoDownloadDialog flag defaults to true, so the icon shows
        // unless remote config turns it off.
        if (RemoteConfig.getInstance().getBoolean("app", "ShowCloseIconOnTryDemoDownloadDialog", true)) {
            // A zero-duration animation sets the icon to 20% opacity at once, leaving it faint but
            // still visible and clickable.
            closeImageView.animate().alpha(0.2f).setDuration(0L);
            closeImageView.setVisibility(View.VISIBLE);
        } else {
            closeImageView.setVisibility(View.GONE);
        }

        TextView tipsText = view.findViewById(R.id.tv_tips);
        // Html.fromHtml renders the markup in the string resource, so the tips can carry
        // formatting.
        tipsText.setText(Html.fromHtml(getString(R.string.try_download_navigation_tips)));

        Button tryNowButton = view.findViewById(R.id.btn_try_now);
        tryNowButton.setOnClickListener(new DispatchClickListener(this, 4));
    }
}
