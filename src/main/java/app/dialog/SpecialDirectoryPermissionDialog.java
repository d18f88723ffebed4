/*
 * Bottom-anchored, full-width dialog that explains a storage permission request. onViewCreated
 * builds the message from a title, a blank line and a grey paragraph in which the
 * R.string.use_this_folder text gets white text on the primary colour. The cancel button gets
 * ActionClickListener2 with code 2, and the authorize button gets BookmarkActionClickListener with
 * code 4. When the dialog is cancelled, it posts is_cancelled=true to the parent under
 * "request_key" before the base cancel runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.player.ui2.ActionClickListener2;
import app.ui.listeners.BookmarkActionClickListener;
import pdownloader.social.media.saver.video.downloader.R;

public class SpecialDirectoryPermissionDialog extends BaseDialogFragment {
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_cancelled", true);
        // Only cancellation, such as a back press or an outside tap, sends this result; calling
        // dismiss() does not trigger onCancel.
        getParentFragmentManager().setFragmentResult("request_key", bundle);
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_special_directory_permission, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        // Full width, anchored to the bottom of the screen
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = -1;
        attrs.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(attrs);

        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.title_storage_permission)).append("\n").append("\n");
        String authorize = getString(R.string.use_this_folder);
        // The label is inserted as a format argument, so it appears inside fullText and indexOf
        // can locate it.
        String fullText = getString(R.string.msg_storage_permission, authorize);
        SpannableString spannableString = new SpannableString(fullText);
        // Finds the first occurrence of the label. The message format must contain it, because a
        // start of -1 would make the setSpan calls below throw.
        int start = fullText.indexOf(authorize);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(requireContext().getColor(com.ironsource.adqualitysdk.sdk.R.color.colorPrimary));
        // Grey covers the whole paragraph, then the label's range gets white text and a
        // primary-colour background on top of it.
        spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.gray)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, start + authorize.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(backgroundColorSpan, start, start + authorize.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView message = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.message_tv);
        // The title lines carry no spans; only the paragraph is styled.
        spannableStringBuilder = spannableStringBuilder.append(spannableString);
        message.setText(spannableStringBuilder);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new ActionClickListener2(this, 2));
        view.findViewById(R.id.authorize_btn).setOnClickListener(new BookmarkActionClickListener(this, 4));
    }
}
