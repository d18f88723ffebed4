/*
 * Shows a tip dialog whose title and message come from its arguments, and hides either text view
 * that would be blank. Whenever the dialog goes away, it reports a result to the parent fragment
 * manager.
 */
package app.browser;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.listeners.DismissClickListener;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class BottomTipsDialogFragment extends BaseDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_tips, container);
        String title = null;
        String message = null;
        // Without arguments both strings stay null, so both text views end up hidden.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
        }
        AppCompatTextView titleTv = view.findViewById(R.id.title_tv);
        AppCompatTextView subtitleTv = view.findViewById(R.id.subtitle_tv);
        AppCompatButton okBtn = view.findViewById(R.id.ok_btn);
        // Empty text is hidden with GONE rather than set, so the layout keeps no blank space for
        // it.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            subtitleTv.setText(message);
        } else {
            subtitleTv.setVisibility(View.GONE);
        }
        okBtn.setOnClickListener(new DismissClickListener(this, 1));
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // onDismiss runs for every way the dialog closes, so a listener on "request_key" receives
        // ok=true whether the OK button or back was used.
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        result.putBoolean("ok", true);
        getParentFragmentManager().setFragmentResult("request_key", result);
    }
}
