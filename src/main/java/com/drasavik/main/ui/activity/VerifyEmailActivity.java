/*
 * Collects a six-digit code that was emailed to the stored "SafetyEmail" address and reports
 * success to the caller with RESULT_OK. onCreate fills in the screen and at once asks the
 * presenter to send a code. The presenter then calls back through the VerificationCodeView
 * methods: a progress dialog while sending, then a resend countdown on success or an error dialog
 * on failure. Keystrokes in a single hidden EditText are spread over six display boxes by
 * refreshCodeDisplay, which submits the code once six characters have been typed. The send and
 * verify progress dialogs share one fragment tag, so each later dismiss call passes that same tag.
 */
package com.drasavik.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.VerifyEmailTextWatcher;
import app.listeners.VerifyEmailTimerTask;
import app.settings2.AppPrefs;
import style.AdSettings;

import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.VerificationCodePresenter;

import handlers.KnowClickListener;
import handlers.RemoveAdsClickListener;

import common.Logger2;

import java.util.Timer;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

import dialogs.IntentUtils;

import contract.VerificationCodeContract;
import contract.VerificationCodeView;

@PresenterBinding(VerificationCodePresenter.class)
public class VerifyEmailActivity extends VDBaseActivity<VerificationCodeContract> implements VerificationCodeView {
    public static final Logger2 LOG = Logger2.forClass(VerifyEmailActivity.class);
    /**
     * Six boxes that each show one character of codeEditText; refreshCodeDisplay expects exactly
     * six entries.
     */
    public TextView[] codeViews;
    public EditText codeEditText;
    public TextView titleText;
    public TextView errorText;
    public TextView resendText;
    /**
     * Created anew by each startResendCountdown call and given a VerifyEmailTimerTask that fires
     * every second.
     */
    public Timer resendTimer;
    public int resendCountdown = 0;

    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public void codesViewOnClick(View view) {
        showSoftKeyboard(codeEditText);
    }

    public void sendCodeOnClick(View view) {
        // The alpha doubles as the enabled flag: setResendEnabled sets 1.0 or 0.5, so a resend
        // goes through only when it was enabled.
        if(resendText.getAlpha() > 0.95) {
        presenterHolder.getPresenter().sendVerificationCode(AppPrefs.PREFS.getString(this,"SafetyEmail",null));}
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is asked for only when the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(view, 1);
        }
    }

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_verify_email);
        TitleBar titleBar = findViewById(R.id.toolbar);
        ((TextView) ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title)).setTypeface(AdSettings.fonts.titleTypeface);
        com.welvelix.common.ui.view.TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.prepare();
        titleBarConfigure.setTitle("");
        titleBarConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new RemoveAdsClickListener(this, 3));
        titleBarConfigure.setTitleColor(R.color.text_common_color_first);
        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleElevation = 0.0F;
        titleBarConfigure.apply();

        this.titleText = findViewById(R.id.titleText);
        TextView emailText = findViewById(R.id.emailText);
        this.codeViews = new TextView[]{
                findViewById(R.id.textView1), findViewById(R.id.textView2), findViewById(R.id.textView3),
                findViewById(R.id.textView4), findViewById(R.id.textView5), findViewById(R.id.textView6)
        };
        this.resendText = findViewById(R.id.tv_send_verification_again);
        this.errorText = findViewById(R.id.errorText);
        this.codeEditText = findViewById(R.id.editText);
        titleText.setText(null);
        PreferenceStore prefs = AppPrefs.PREFS;
        String email = prefs.getString(this, "SafetyEmail", null);
        // Without a stored email there is nowhere to send a code, so the activity is closed.
        if (email != null) {
            emailText.setText(email);
        } else {
            LOG.error("Email is not available", null);
            finish();
        }
        resendText.setText(getString(R.string.send_verification_code));
        errorText.setText(getString(R.string.verify_code_failed));
        errorText.setVisibility(View.GONE);
        codeEditText.setText("");
        // Resend stays dimmed and unclickable until a send fails; onSendCodeFailed turns it back
        // on.
        setResendEnabled(false);
        // The watcher is added after the text has been cleared, so the setText("") above does not
        // reach it.
        this.codeEditText.addTextChangedListener(new VerifyEmailTextWatcher(this));
        // Draws the empty boxes; with no text entered, no verification is submitted.
        this.refreshCodeDisplay();
        // The first code is requested as soon as the screen opens, without waiting for a tap.
        presenterHolder.getPresenter().sendVerificationCode(prefs.getString(this, "SafetyEmail", null));
    }

    @Override
    public final void onStop() {
        // Closes the keyboard that showSoftKeyboard may have opened before the activity leaves the
        // screen.
        hideSoftKeyboard(this.codeEditText);
        super.onStop();
    }

    /**
     * Dialog that shows the "message" string from its arguments; onSendCodeFailed builds it.
     */
    public static class SendCodeErrorDialogFragment extends BaseDialogFragment {
        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(R.layout.fragment_dialog_send_verify_code_error, viewGroup, false);
            return inflate;
        }

        @Override
        public final void onStart() {
            Dialog dialog = this.getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the dialog fills the width and
                // sits centred.
                attributes.width = -1;
                attributes.gravity = 17;
                dialog.getWindow().setAttributes(attributes);
                super.onStart();
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            Bundle arguments = this.getArguments();
            // With no arguments there is no message to show, so the views are left as they are in
            // the layout.
            if (arguments == null) {
                return;
            }
            TextView tvMessage = view.findViewById(R.id.tv_message);
            Button btnOk = view.findViewById(R.id.btn_ok);
            tvMessage.setText(arguments.getString("message"));
            btnOk.setOnClickListener(new KnowClickListener(this, 1));
        }
    }

    @Override
    public final void onSendCodeError(String str, boolean z) {
        // Dismisses whichever progress dialog holds the shared tag, whether it is the sending
        // dialog or the verifying dialog.
        IntentUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        String string = str;
        // When z is true the generic verify-failed text is used; otherwise the presenter's message
        // is used, or the network error text when that message is null.
        if (z) {
            string = this.getString(R.string.verify_code_failed);
        } else if (str == null) {
            string = this.getString(R.string.msg_network_error);
        }
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
        errorText.setVisibility(View.VISIBLE);
        // Clearing the input lets the user type the code again; the refresh that follows draws
        // empty boxes and does not resubmit, because the length is 0.
        codeEditText.setText("");
        this.refreshCodeDisplay();
    }

    @Override
    public final void showSendingCodeDialog(String str) {
        titleText.setText(getString(R.string.did_send_code_to));
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getApplicationContext().getString(R.string.dialog_send_verify_code);
        parameter.id = str;
        ProgressDialogFragment instance = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        instance.setArguments(args);
        instance.cancelListener = null;
        // This tag is the one that the dismiss calls in onSendCodeError, startResendCountdown,
        // onSendCodeFailed and onVerifySuccess pass.
        instance.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }

    @Override
    public final void startResendCountdown() {
        IntentUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        this.titleText.setText(getString(R.string.did_send_code_to));
        this.showSoftKeyboard(this.codeEditText);
        this.resendText.setText(getString(R.string.send_verification_code));
        // Resend remains dimmed after a successful send.
        this.setResendEnabled(false);
        resendTimer = new Timer();
        // The first tick fires one second after scheduling, then one every second, on the Timer's
        // own background thread and not on the UI thread.
        resendTimer.schedule(new VerifyEmailTimerTask(this), 1000, 1000);

    }

    @Override
    public final void onSendCodeFailed(int i, boolean z) {
        IntentUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        String message;
        // z marks a network failure; any other failure shows the server error code. For example, i
        // = 5 gives the send-failed text followed by "(", the error_code string formatted with
        // "5", and ")".
        if (z) {
            message = getString(R.string.msg_network_error);
        } else {
            message = getString(R.string.toast_send_email_failed) + "(" + getString(R.string.error_code, String.valueOf(i)) + ")";
        }
        SendCodeErrorDialogFragment fragment = new SendCodeErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.showSafely(this, "SendVerifyCodeErrorDialogFragment");
        titleText.setText(getString(R.string.toast_send_email_failed));
        resendText.setText(getString(R.string.get_verification_code_again));
        // After a failure the user may ask for a new code by tapping resendText.
        setResendEnabled(true);
    }

    public final void setResendEnabled(boolean enabled) {
        // sendCodeOnClick compares this alpha against 0.95, so these two values also decide
        // whether a tap will resend.
        resendText.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public final void refreshCodeDisplay() {
        String enteredText = codeEditText.getText().toString();
        LOG.debug(enteredText);

        // Fills boxes from the entered text. For example, with "12" entered, boxes 0 and 1 show
        // "1" and "2" and the rest are empty.
        for (int i = 0; i < 6; i++) {
            if (i <= enteredText.length() - 1) {
                String charText = enteredText.substring(i, i + 1);
                this.codeViews[i].setText(charText);
            } else {
                this.codeViews[i].setText("");
            }

            // Boxes up to and including index length get the bordered shape, which also marks the
            // next empty box. With "12" entered, boxes 0 to 2 are bordered and 3 to 5 are plain,
            // and with six characters all are bordered.
            if (i <= enteredText.length()) {
                this.codeViews[i].setBackground(getDrawable(R.drawable.shape_rounded_light_purple_border));
            } else {
                this.codeViews[i].setBackground(getDrawable(R.drawable.shape_rounded_light_purple));
            }
        }

        // Submit once all six digits are entered
        if (enteredText.length() == 6) {
            // Submits as soon as the sixth character arrives, so there is no separate confirm
            // button. Typing more characters would skip verification, since the check is for
            // exactly 6.
            String text = this.codeEditText.getText().toString();
            presenterHolder.getPresenter().verifyCode(AppPrefs.PREFS.getString(this, "SafetyEmail", null), text);
        }
    }

    @Override
    public final void showVerifyingDialog(String str) {
        // 4 is View.INVISIBLE, which hides the old error but still keeps its space in the layout.
        this.errorText.setVisibility(4);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getApplicationContext().getString(R.string.verifying_your_code);
        parameter.id = str;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(args);
        progressDialogFragment.cancelListener = null;
        // This reuses the send dialog's tag, so the dismiss calls in onSendCodeError and
        // onVerifySuccess pass the same tag for this dialog.
        progressDialogFragment.show(getSupportFragmentManager(), "SendVerificationCodeDialog");
    }

    @Override
    public final void onVerifySuccess() {
        IntentUtils.dismissDialogByTag(this, "SendVerificationCodeDialog");
        // The caller gets RESULT_OK with an empty intent, and no data is returned.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
