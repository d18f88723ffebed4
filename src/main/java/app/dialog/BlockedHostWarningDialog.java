/*
 * Builds a warning dialog for a blocked host. The host comes from the "host" argument and is put
 * into a formatted message. Where that host text appears in the message, it is drawn bold and 1.2
 * times larger. The OK button gets a DialogActionListener with code 1.
 */
package app.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.actions.DialogActionListener;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * 被限制的host的提示界面
 * Blocked host warning dialog
 */
public class BlockedHostWarningDialog extends BaseFragmentPresenter {
    @Override
    public @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_blocked_host_warning, container);

        // The host is null when the fragment has no arguments or the "host" key is absent.
        final String host;
        if (getArguments() != null) {
            host = getArguments().getString("host");
        } else {
            host = null;
        }

        TextView tvMessage = view.findViewById(R.id.tv_message);
        AppCompatButton btnOk = view.findViewById(R.id.btn_ok);

        // A null or empty host is formatted as "", so the message still builds without a host
        // name.
        String message = getString(R.string.blocked_host_download_not_supported, TextUtils.isEmpty(host) ? "" : host);
        CharSequence ms = message;
        if (!TextUtils.isEmpty(host)) {
            // indexOf finds the first occurrence only. If the formatted text does not contain the
            // host (pos is -1), the message stays plain text.
            final int pos = message.indexOf(host);
            if (pos >= 0) {
                // For example, host "abc" found at pos 10 gives end 13, so the spans cover
                // characters 10 to 12.
                final int end = pos + host.length();
                android.text.SpannableString spannableString = new android.text.SpannableString(message);
                spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), pos, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), pos, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ms = spannableString;
            }
        }

        tvMessage.setText(ms);

        btnOk.setOnClickListener(new DialogActionListener(this, 1));

        return view;
    }
}
