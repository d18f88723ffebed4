/*
 * Non-cancelable, centered dialog shown after a casting failure, with retry and exit buttons.
 * Retry dismisses it and reports "retry" to the parent fragment manager under the "cast_error"
 * request key through RetryOrExitClickListener, so the host reacts by listening for that key.
 */
package app.player.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.mvp.PresenterLifecycle;

import app.util.DensityUtils;

import obtarex.PresenterDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class CastErrorDialogFragment extends PresenterDialogFragment<PresenterLifecycle> {
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // With a non-null root, inflate attaches the layout to the container and returns the
        // container rather than the layout's own root.
        return layoutInflater.inflate(R.layout.cast_error_page, viewGroup);
    }

    @Override
    public final void onStart() {
        final Dialog dialog;
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            dialog = this.getDialog();
            final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // The window is fixed at 312 dp wide; gravity 17 is Gravity.CENTER.
            final int width = DensityUtils.dpToPx(312.0f);
            attributes.width = width;
            attributes.gravity = 17;
            dialog.getWindow().setAttributes(attributes);
            super.onStart();
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Back presses and outside taps cannot dismiss the dialog, so the user leaves it through
        // one of the two buttons.
        this.setCancelable(false);
        final TextView textView = (TextView) view.findViewById(R.id.tv_retry);
        final TextView textView2 = (TextView) view.findViewById(R.id.tv_exit);
        textView.setOnClickListener(new RetryOrExitClickListener(this, 0));
        textView2.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 1));
    }
}
