/*
 * Confirmation dialog for opening the URL given in the "url" argument in a new browser tab. The
 * message quotes the URL in the link color, above cancel and confirm buttons; confirm goes to
 * OpenUrlConfirmClickListener with the full URL.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.click.NegativeClickListener;
import common.Logger2;
import dialogs.IntentUtils;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public class OpenUrlInNewTabConfirmDialogFragment extends BaseFragmentPresenter {

    public static final Logger2 logger = new Logger2("OpenUrlInNewTabConfirmDialogFragment");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_open_app_and_url_confirm, container);
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        // With no URL or no context, the dialog dismisses itself at once and returns the view
        // without wiring any buttons.
        if (!TextUtils.isEmpty(url) && getContext() != null) {
            logger.debug("Url: " + url);
            // Only the displayed text is shortened: a URL over 80 characters keeps its first 80
            // plus an ellipsis, so a 120-character URL shows 81 characters, while the listener
            // still gets the whole URL.
            String tipMsg = getString(R.string.open_url_in_new_tab_confirm, url.length() <= 80 ? url : url.substring(0, 80) + "\u2026");
            Spanned tipStrings = IntentUtils.toColoredSpanned(requireContext(), R.color.link_blue, tipMsg);
            View messageTV = view.findViewById(R.id.tv_message);
            // The text is set only when the view is an AppCompatTextView; any other view type
            // leaves the message from the layout.
            if (messageTV instanceof AppCompatTextView) {
                ((AppCompatTextView) messageTV).setText(tipStrings);
            }
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_vector_detect_link);
            Button btnCancel = (Button) view.findViewById(R.id.btn_negative);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_positive);
            btnCancel.setOnClickListener(new NegativeClickListener(this, 2));
            btnConfirm.setOnClickListener(new OpenUrlConfirmClickListener(this, url));
            return view;
        } else {
            this.dismiss();
            return view;
        }
    }
}
