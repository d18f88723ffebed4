/*
 * Shows a full-width tips dialog anchored to the bottom of the screen. Its title, optional content
 * and two button labels come from an arguments bundle built by newArguments. onCreateView inflates
 * the layout, and onStart resizes the window before the base start runs. onViewCreated fills the
 * views from the bundle and attaches click listeners to both buttons. Subclasses supply the two
 * click callbacks and may override the positive button's background and text colour.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.Bundles;
import app.ui.BaseFragmentPresenter;
import dialogs.DismissClickListener;
import dialogs.UpdateClickListener;
import pdownloader.social.media.saver.video.downloader.R;

public abstract class BottomTipsDialog extends BaseFragmentPresenter {
    /**
     * Builds the arguments that onViewCreated reads back. The key strings here must match those
     * lookups exactly, or the matching views show no text.
     */
    public static Bundle newArguments(String title, String content, String negativeButton, String positiveButton) {
        Bundle bundle = Bundles.of("args_title", title, "args_content", content);
        bundle.putString("args_negative_button_text", negativeButton);
        bundle.putString("args_positive_button_text", positiveButton);
        return bundle;
    }

    public abstract void onNegativeClicked();

    public abstract void onPositiveClicked();

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the dialog machinery adds the returned view itself instead of
        // the inflater adding it to container.
        return inflater.inflate(R.layout.fragment_dialog_bottom_tips, container, false);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // Returning early also skips super.onStart(), so the base start logic does not run when
        // there is no dialog or window.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        // Full width, anchored to the bottom of the screen
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, which makes the dialog span the full
        // screen width.
        attrs.width = -1;
        attrs.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(attrs);

        super.onStart();

    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_title);
        TextView content = view.findViewById(R.id.tv_content);
        Button negative = view.findViewById(R.id.btn_negative);
        Button positive = view.findViewById(R.id.btn_positive);
        // The positive button is styled before the arguments check, so it is styled even when no
        // arguments were set.
        positive.setBackground(getPositiveButtonBackground());
        positive.setTextColor(getPositiveButtonTextColor());
        Bundle bundle = getArguments();
        // With null arguments, the texts stay as defined in the layout and neither button gets a
        // click listener.
        if (bundle != null) {
            title.setText(bundle.getString("args_title"));
            String contentString = bundle.getString("args_content");
            // A missing or empty content string hides the content view with GONE, so it takes no
            // space under the title.
            if (TextUtils.isEmpty(contentString)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(contentString);
            }

            negative.setText(bundle.getString("args_negative_button_text"));
            positive.setText(bundle.getString("args_positive_button_text"));
            negative.setOnClickListener(new UpdateClickListener(this, 5));
            positive.setOnClickListener(new DismissClickListener(this, 3));
        }
    }

    /**
     * Subclasses can override this and the text colour below. Both defaults read fixed resources
     * through requireContext, which throws if the fragment is not attached to a context.
     */
    public Drawable getPositiveButtonBackground() {
        return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_orange);
    }

    public int getPositiveButtonTextColor() {
        return requireContext().getColor(R.color.background_for_table);
    }
}
