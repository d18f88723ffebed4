/*
 * Builds a progress dialog in code from a ProgressParam read out of the fragment arguments, and
 * keeps its views in public fields. When the arguments name an ad scene, a native ad presenter is
 * made for it and torn down with the view. On dismissal it posts an empty fragment result so the
 * parent fragment or the activity can react. showSafely guards the show against a finishing
 * activity or saved state.
 */
package com.drasavik.main.ui.fragment.dialogfragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads3.AdsManager;
import app.dialog.AdLoadedCallback;
import app.player.ViewClickListener;

/**
 * A progress dialog of the downloads screens: a title and a spinner while the work runs, then an
 * icon with the result; a native ad under it when the scene has one. Its cancel button and its
 * dismissal are reported as fragment results ("vd_progress_dialog_cancel_button_click",
 * "vd_progress_dialog_on_dismiss").
 */
public class VDProgressDialogFragment extends DialogFragment {

    /** What the dialog starts with. */
    public static class ProgressParam implements Parcelable {
        public String title;
        public String message;
        /**
         * Defaults to true, so a dialog made without arguments can be closed by the back button or
         * an outside tap.
         */
        public boolean cancelable = true;
        public boolean hasProgress;
        public boolean showCancelButton;

        public ProgressParam() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: two strings, then three
         * booleans stored as 1 or 0. Changing one order without the other shifts every later
         * field.
         */
        protected ProgressParam(Parcel in) {
            title = in.readString();
            message = in.readString();
            cancelable = in.readInt() != 0;
            hasProgress = in.readInt() != 0;
            showCancelButton = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeInt(cancelable ? 1 : 0);
            dest.writeInt(hasProgress ? 1 : 0);
            dest.writeInt(showCancelButton ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProgressParam> CREATOR = new Creator<ProgressParam>() {
            @Override
            public ProgressParam createFromParcel(Parcel in) {
                return new ProgressParam(in);
            }

            @Override
            public ProgressParam[] newArray(int size) {
                return new ProgressParam[size];
            }
        };
    }

    public View progressView;
    public View resultView;
    public ImageView iconImageView;
    public TextView titleTextView;
    public TextView messageTextView;
    public Button cancelButton;
    public FrameLayout adContainer;
    public AdsManager.NativeAdPresenter nativeAdPresenter;

    /** Shows text, or hides the view when there is none. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // A null or empty text hides the view with GONE, so it takes no space in the vertical
        // layout.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the dialog unless the activity is going away or has saved its state. */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Showing after the state is saved would throw, so the dialog is quietly not shown then,
        // and callers get no signal.
        if (!manager.isStateSaved()) {
            show(manager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments or a missing param fall back to the defaults: cancelable, with no
        // spinner, no cancel button, no title and no message.
        ProgressParam param = args != null ? args.getParcelable("init_progress_param") : null;
        if (param == null) {
            param = new ProgressParam();
        }
        android.content.Context context = requireContext();
        // 20dp in pixels, for example 40 at a density of 2.0; fractional results are truncated
        // toward zero.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        // Views stack top to bottom in the order they are added: spinner, icon, title, message,
        // cancel button, ad container.
        ProgressBar spinner = new ProgressBar(context);
        progressView = spinner;
        spinner.setVisibility(param.hasProgress ? View.VISIBLE : View.GONE);
        root.addView(spinner);

        iconImageView = new ImageView(context);
        // resultView and iconImageView point at the same ImageView, which starts hidden.
        resultView = iconImageView;
        iconImageView.setVisibility(View.GONE);
        root.addView(iconImageView);

        titleTextView = new TextView(context);
        titleTextView.setTextSize(17f);
        titleTextView.setGravity(Gravity.CENTER);
        setTextOrHide(titleTextView, param.title);
        root.addView(titleTextView);

        messageTextView = new TextView(context);
        messageTextView.setGravity(Gravity.CENTER);
        setTextOrHide(messageTextView, param.message);
        root.addView(messageTextView);

        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setVisibility(param.showCancelButton ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new ViewClickListener(this, 4));
        root.addView(cancelButton);

        adContainer = new FrameLayout(context);
        root.addView(adContainer);
        // The ad presenter is made only for a non-empty "ad_scene" argument; otherwise the
        // container stays empty.
        String adScene = args != null ? args.getString("ad_scene") : null;
        if (!TextUtils.isEmpty(adScene)) {
            nativeAdPresenter = AdsManager.getInstance().createNativePresenter(
                    new AdLoadedCallback(this, false, adScene));
        }

        // Cancelable is set on the fragment, which applies it to the dialog it shows, covering
        // back presses and outside taps.
        setCancelable(param.cancelable);
        return new AlertDialog.Builder(context).setView(root).create();
    }

    @Override
    public void onDestroyView() {
        // The field is cleared before destroy so nothing reaches the presenter after it is torn
        // down; the ad goes away with the view that holds its container.
        AdsManager.NativeAdPresenter presenter = nativeAdPresenter;
        nativeAdPresenter = null;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        // A nested dialog reports to its parent's manager and any other to the activity's; a
        // detached dialog posts nothing. The bundle is empty, so only the key carries meaning.
        if (getParentFragment() != null) {
            getParentFragmentManager().setFragmentResult("vd_progress_dialog_on_dismiss", result);
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().setFragmentResult("vd_progress_dialog_on_dismiss", result);
        }
    }
}
