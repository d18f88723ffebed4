/*
 * Shows a download how-to dialog whose title and picture depend on the URL passed under key_url,
 * and closes itself when that URL matches neither known kind.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.download4.ActionClickListener;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class AppDownloadTipsDialog extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dialog_app_download_tips, viewGroup);
        Bundle arguments = getArguments();
        // With no arguments the bare layout is returned and the OK button gets no listener.
        if (arguments == null) {
            return view;
        }
        int type = com.bykv.vk.openvk.preload.geckox.c.j_2.e(arguments.getString("key_url", null));
        AppCompatImageView imgView = view.findViewById(R.id.img_view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        int index = androidx.datastore.preferences.protobuf.w_2.a(type);
        // Index 0 picks the Facebook title and picture and 1 the Instagram ones; any other value
        // dismisses, though the OK listener below is still set.
        if (index != 0) {
            if (index != 1) {
                dismiss();
            } else {
                tvTitle.setText(getString(R.string.download_instagram_tips_step_title));
                imgView.setImageResource(R.drawable.pic_how_to_ins);
            }
        } else {
            tvTitle.setText(getString(R.string.download_facebook_tips_step_title));
            imgView.setImageResource(R.drawable.pic_how_to_facebook);
        }
        // This ActionClickListener is the one imported from app.download4, not this package's
        // class.
        view.findViewById(R.id.btn_ok).setOnClickListener(new ActionClickListener(this, 2));
        return view;
    }
}
