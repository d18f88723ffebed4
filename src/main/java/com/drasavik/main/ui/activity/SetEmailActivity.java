/*
 * Collects a safety email address in two steps and saves it under the "SafetyEmail" preference.
 * The user types an address, presses next, then must type it again; done only saves when the
 * second entry equals the first, which is held in pendingEmail. Choosing a Google account instead
 * sets emailFromGoogle, which skips the repeat step so done saves the field as it stands.
 * updateViewState picks which buttons show from pendingEmail and emailFromGoogle, and
 * updateButtonsState enables next or done when the text matches Patterns.EMAIL_ADDRESS. A
 * successful save returns RESULT_OK.
 */
package com.drasavik.main.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.main.CallbackAdapter;
import app.settings2.AppPrefs;
import app.insets.InsetsPaddingListener;
import common.Logger2;
import app.mvp.BasePresenter;
import app.permission.PermissionHelper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import style.AdSettings;
import androidx.core.view.ViewCompat;

import pdownloader.social.media.saver.video.downloader.R;

import app.listeners.SetEmailCloseClickListener;
import app.listeners.EmailEditorActionListener;
import app.listeners.SetEmailTextWatcher;
import app.listeners.PermissionRequestClickListener;

public class SetEmailActivity extends VDBaseActivity<BasePresenter> implements PermissionHelper.Callbacks {

    public static final Logger2 LOG = Logger2.create(SetEmailActivity.class);


    /**
     * Registered at the end of onCreate, before the activity starts, as the activity result API
     * requires; googleAccountClicked launches the account chooser through it on API 26 and above.
     */
    public ActivityResultLauncher<Intent> accountChooserLauncher;
    /**
     * Address entered in the first step; null means the first step is showing, and non-null means
     * the confirmation step is showing and done compares against it.
     */
    public String pendingEmail;
    /**
     * Confirmation text saved by backClicked and restored when the confirmation step is shown
     * again, so going back and forward keeps what was typed; it is null until back is pressed
     * once.
     */
    public String previousEmail;
    /**
     * Set once a Google account fills the field; it makes updateViewState show done with no
     * confirmation step and makes doneClicked skip the match check.
     */
    public boolean emailFromGoogle = false;

    public TextView tipTextView;
    public EditText emailEdit;
    public Button googleButton;
    public TextView errorText;
    public ImageButton backButton;
    public ImageButton nextButton;
    public ImageButton doneButton;

    /**
     * Confirmation dialog shown below API 26 before account access is requested; its OK button
     * hands this fragment to PermissionRequestClickListener and cancel only closes the dialog.
     */
    public static class AutoFillAccountDialog extends BaseDialogFragment.ActivityDialogFragment<SetEmailActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.fill_google_account);
            builder.setMessage(R.string.msg_grant_permission_to_auto_fill_google_account);
            builder.setPositiveButton(R.string.ok, new PermissionRequestClickListener(this));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view
        setContentView(R.layout.activity_set_email);

        // A stored address decides both the title (change rather than set) and the prefilled text
        // below.
        String existEmail = AppPrefs.PREFS.getString(this, "SafetyEmail", null);

        TitleBar titleBar = findViewById(R.id.toolbar);
        RelativeLayout modeView = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView titleTextView = (TextView) modeView.findViewById(R.id.th_tv_title);
        titleTextView.setTypeface(AdSettings.Fonts.typeface);


        TitleBar.Configure configure = titleBar.getConfigure();
        configure.prepare();
            configure.setTitleRes(existEmail == null ? R.string.set_email : R.string.change_email);


        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new SetEmailCloseClickListener(this));
        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleElevation = 0.0F;
        configure.apply();

        tipTextView = findViewById(R.id.textView);
        emailEdit = findViewById(R.id.editText);

        googleButton = findViewById(R.id.googleButton);

        errorText = findViewById(R.id.errorText);

        backButton = findViewById(R.id.buttonBack);

        nextButton = findViewById(R.id.buttonNext);
        doneButton = findViewById(R.id.buttonDone);
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        emailEdit.addTextChangedListener(new SetEmailTextWatcher(this));
        emailEdit.setOnEditorActionListener(new EmailEditorActionListener(this));

        // Only a non-empty stored address is prefilled. It is fully selected so that typing
        // replaces it; an empty stored string still gives the change title but no prefill.
        if (existEmail != null && !TextUtils.isEmpty(existEmail)) {
            emailEdit.setText(existEmail);
            emailEdit.setSelection(0, existEmail.length());
        }

        // Both updates run once here so the first-step layout and the next button's enabled state
        // match the prefilled text before the user types.
        updateViewState();
        updateButtonsState();

        accountChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        showSoftKeyboard(emailEdit);
    }

    @Override
    public final void onStop() {
        // The keyboard is hidden before super.onStop while the edit's window token is still
        // attached.
        hideSoftKeyboard(emailEdit);
        super.onStop();
    }

    public final void updateButtonsState() {
        String emailText = emailEdit.getText().toString();
        LOG.info(emailText);

        if (pendingEmail == null) {
            if (Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                nextButton.setEnabled(true);
                nextButton.setAlpha(1.0f);
            } else {
                nextButton.setEnabled(false);
                nextButton.setAlpha(0.35f);
            }
        } else {
            // Each call in the confirmation step clears the mismatch error, so it disappears as
            // the user edits again.
            errorText.setVisibility(View.GONE);

            if (Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                doneButton.setEnabled(true);
                doneButton.setAlpha(1.0f);
            } else {
                doneButton.setEnabled(false);
                doneButton.setAlpha(0.35f);
            }
        }
    }

    public final void updateViewState() {
        // A Google-filled address takes priority over pendingEmail and shows done in place of
        // next, so the user can save without confirming.
        if (emailFromGoogle) {
            // Phase1
            tipTextView.setText(getResources().getText(R.string.set_email_tip));
            errorText.setVisibility(View.GONE);
            googleButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            if (pendingEmail == null) {
                // Phase1
               tipTextView.setText(getResources().getText(R.string.set_email_tip));
                errorText.setVisibility(View.GONE);
                googleButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            } else {
                // Phase2
                emailEdit.setText(previousEmail);

               tipTextView.setText(getResources().getText(R.string.enter_email_again));
                googleButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int getTitleBarMode() {
        return 0;
    }

    /**
     * Returns to the first step: the confirmation text is kept in previousEmail and the first
     * entry is put back in the field before pendingEmail is cleared.
     */
    public void backClicked(View view) {
        previousEmail = emailEdit.getText().toString();
        emailEdit.setText(pendingEmail);
        pendingEmail = null;

        updateViewState();
    }

    /**
     * Typed entries must exactly match pendingEmail, case included, or the error is shown and
     * nothing is saved; Google-filled entries are saved as they are.
     */
    public void doneClicked(View view) {
        String emailText = emailEdit.getText().toString();
        if (emailFromGoogle) {
            // OK
        } else {
            if (emailText.equals(pendingEmail)) {
                // OK
            } else {
                errorText.setVisibility(View.VISIBLE);
                return;
            }
        }

        // The stored value is read before it is overwritten so the edit toast only appears when an
        // address already existed.
        String existEmail = AppPrefs.PREFS.getString(this, "SafetyEmail", null);
        if (existEmail != null) {
            // Edit email
            Toast.makeText(SetEmailActivity.this, R.string.toast_success_to_edit_email, Toast.LENGTH_LONG)
                    .show();
        }

        AppPrefs.PREFS.putString(this, "SafetyEmail", emailText);
        setResult(RESULT_OK);
        finish();
    }

    public void googleAccountClicked(View view) {
        // Does nothing without Google Play services, so no chooser or dialog appears.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
            // Google services is not available
            return;
        }

        // API 26 and above use the system account chooser limited to "com.google" accounts; older
        // versions show AutoFillAccountDialog first.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    getString(R.string.permission_explain_request_account), null, null, null);
            accountChooserLauncher.launch(intent, null);
        } else {
            new AutoFillAccountDialog()
                    .showSafely(this, "RequestPermissionToAutoFillAccount");
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode) {
        LOG.info("==> onPermissionsGranted");
        // Only request code 2 fills the field; it takes the first "com.google" account, and with
        // no such account nothing changes.
        if (requestCode == 2) {
            AccountManager am = AccountManager.get(this);
            Account[] accounts = am.getAccountsByType("com.google");
            if (accounts.length > 0) {
                String email = accounts[0].name;
                emailEdit.setText(email);
                // Set after setText so the view state switches to the single-step layout once the
                // Google address is in the field.
                emailFromGoogle = true;
                updateButtonsState();

                updateViewState();
            }
        }
    }

    @Override
    public final void onPermissionsDenied() {
        LOG.error( "==> onPermissionsDenied", null);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If the typed address equals the one returned by AppPrefs.getSafetyEmail, the screen closes
     * without setting a result. Otherwise it moves to the confirmation step with the keyboard
     * raised.
     */
    public void nextClicked(View view) {
        pendingEmail = emailEdit.getText().toString();

        String existEmail = AppPrefs.getSafetyEmail(this);
        if (pendingEmail.equals(existEmail)) {
            finish();
            return;
        }

        updateViewState();

        showSoftKeyboard(emailEdit);
    }

    /**
     * The keyboard is only requested when the view actually takes focus.
     */
    public void showSoftKeyboard(View view) {
        boolean gotFocus = view.requestFocus();
        if (gotFocus) {
            InputMethodManager imm
                    = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        View rootView = findViewById(R.id.root_view);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(527, 15));
    }
}
