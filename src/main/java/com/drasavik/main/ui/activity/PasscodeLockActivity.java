package com.drasavik.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvelix.common.activity.ThinkActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.loader.FingerprintAuthenticator;
import app.ads.loader.PinStore;
import app.listeners.FingerprintVerifyCallback;
import app.listeners.ClearTextLongClickListener;
import app.lock.LockManager;
import app.settings2.AppPrefs;
import app.ui.tasks.PasscodeTimerTask;
import common.AppContextHolder;
import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The passcode screen. "type" 0 sets a new passcode (entered twice); 1 and 3 ask for the stored
 * one, 1 before the vault opens and 3 as the app lock; 2 ("modify PIN") asks for the stored one and
 * then sets a new one. A wrong passcode counts as a failure, and
 * after MAX_FAILS failures entry is held for LOCK_SECONDS. A forgotten passcode is recovered by
 * the security question or the security email, and then set anew.
 */
public class PasscodeLockActivity extends ThinkActivity {
    public static final Logger2 LOG = new Logger2("PasscodeLockActivity");
    public static final int MAX_FAILS = 5;
    public static final int LOCK_SECONDS = 30;
    /** How long an unlock holds while the delay lock is on. */
    public static final long DELAY_LOCK_MILLIS = 60_000L;

    public enum State {
        Set, ConfirmSet, Verify
    }

    /** Posts one countdown tick a second while entry is held (PasscodeTimerTask shows the seconds left). */
    public static final class TimerTickListener extends TimerTask {
        public final PasscodeLockActivity activity;

        public TimerTickListener(PasscodeLockActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            AppContextHolder.post(new PasscodeTimerTask(this, 1));
        }
    }

    public int mode;
    public State state;
    public EditText passcodeEditText;
    public Button confirmButton;
    public TextView hintTextView;
    public TextView errorTextView;
    public TextView forgotTextView;
    public String firstPasscode;
    public Date lockUntil;
    public Timer lockTimer;
    public ActivityResultLauncher<Intent> recoverLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockManager.getInstance().lockAskedBy = null;
        setContentView(R.layout.activity_passcode_lock);
        mode = getIntent().getIntExtra("type", 0);
        passcodeEditText = findViewById(R.id.passcode_edt);
        confirmButton = findViewById(R.id.confirm_btn);
        hintTextView = findViewById(R.id.hint_tv);
        errorTextView = findViewById(R.id.error_tv);
        forgotTextView = findViewById(R.id.forgot_passcode_tv);
        findViewById(R.id.close_btn).setOnClickListener(v -> onBackPressed());
        passcodeEditText.addTextChangedListener(new PasscodeTextWatcher(this));
        passcodeEditText.setOnLongClickListener(new ClearTextLongClickListener(this));
        confirmButton.setOnClickListener(v -> onConfirmClicked());
        forgotTextView.setOnClickListener(v -> onForgotPasscode());
        recoverLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Recovered: the failed attempts and their hold end, and the old passcode is replaced by a new one.
            if (result.getResultCode() == RESULT_OK) {
                AppPrefs.clearUnlockFailState(this);
                if (lockTimer != null) {
                    lockTimer.cancel();
                }
                lockUntil = null;
                confirmButton.setEnabled(true);
                setState(State.Set);
            }
        });
        setState(mode == 0 ? State.Set : State.Verify);
        confirmButton.setAlpha(0.5f);

        // A hold that began before this screen opened still runs to its end.
        Date lastFail = AppPrefs.getLastUnlockFailDate(this);
        if (state == State.Verify && lastFail != null && AppPrefs.PREFS.getInt(this, 0, "KEY_UNLOCK_FAIL_COUNT") >= MAX_FAILS) {
            Date until = new Date(lastFail.getTime() + LOCK_SECONDS * 1000L);
            if (until.after(new Date())) {
                startLockTimer(until);
            }
        }
    }

    public void setState(State state) {
        this.state = state;
        passcodeEditText.setText(null);
        setErrorMessage(null);
        int hint = state == State.Set ? R.string.lockpassword_choose_your_passcode
                : state == State.ConfirmSet ? R.string.lockpassword_confirm_your_passcode
                : R.string.lockpassword_enter_your_passcode;
        hintTextView.setTextColor(getColor(R.color.th_text_secondary));
        hintTextView.setText(hint);
        hintTextView.setVisibility(View.VISIBLE);
        forgotTextView.setVisibility(state == State.Verify ? View.VISIBLE : View.GONE);
    }

    public void setErrorMessage(String message) {
        errorTextView.setText(message);
        errorTextView.setVisibility(message == null ? View.INVISIBLE : View.VISIBLE);
    }

    public void onConfirmClicked() {
        if (state == State.Verify) {
            String savedPin = AppPrefs.PREFS.getString(this, "LockPin", null);
            String password = passcodeEditText.getText().toString();
            if (savedPin == null || savedPin.equals(PinStore.hashString(password))) {
                AppPrefs.clearUnlockFailState(this);
                onVerifySucceeded();
            } else {
                onVerifyFailed();
            }
        } else {
            onPasscodeEntered();
        }
    }

    /** Takes the entry of a passcode being set: first the new passcode, then the same again. */
    public void onPasscodeEntered() {
        String passcode = passcodeEditText.getText().toString();
        if (state == State.Set) {
            if (passcode.length() < 4) {
                hintTextView.setText(getString(R.string.lockpassword_passcode_too_short, 4));
                return;
            }
            firstPasscode = passcode;
            setState(State.ConfirmSet);
        } else if (state == State.ConfirmSet) {
            if (!passcode.equals(firstPasscode)) {
                setState(State.Set);
                setErrorMessage(getString(R.string.lockpassword_confirm_passcodes_dont_match));
                return;
            }
            new PinStore(this).setPin(passcode);
            AppPrefs.PREFS.setBoolean(this, "is_unlocked", true);
            LOG.info("Passcode set");
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onVerifySucceeded() {
        AppPrefs.PREFS.putInt(this, 0, "KEY_UNLOCK_FAIL_COUNT");
        AppPrefs.PREFS.setBoolean(this, "is_unlocked", true);
        if (AppPrefs.PREFS.getBoolean(this, "delay_lock_switch", false)) {
            AppPrefs.PREFS.setLong(this, "pass_lock_expire_time", System.currentTimeMillis() + DELAY_LOCK_MILLIS);
        }
        if (mode == 2) {
            setState(State.Set);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    public void onVerifyFailed() {
        int fails = AppPrefs.PREFS.getInt(this, 0, "KEY_UNLOCK_FAIL_COUNT") + 1;
        AppPrefs.PREFS.putInt(this, fails, "KEY_UNLOCK_FAIL_COUNT");
        AppPrefs.PREFS.setLong(this, "KEY_LAST_UNLOCK_FAIL_DATE", System.currentTimeMillis());
        passcodeEditText.setText(null);
        setErrorMessage(getString(R.string.lockpassword_passcode_wrong));
        if (fails >= MAX_FAILS) {
            startLockTimer(new Date(System.currentTimeMillis() + LOCK_SECONDS * 1000L));
        }
    }

    public void startLockTimer(Date until) {
        lockUntil = until;
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);
        if (lockTimer != null) {
            lockTimer.cancel();
        }
        lockTimer = new Timer();
        lockTimer.schedule(new TimerTickListener(this), 0L, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With fingerprint unlock turned on, a stored passcode is asked for by finger as well.
        if (state == State.Verify && AppPrefs.PREFS.getBoolean(this, "FingerPrintUnlock", false)) {
            FingerprintAuthenticator.getInstance(this).startFingerprintAuth(new FingerprintVerifyCallback(this));
        }
    }

    @Override
    public void onPause() {
        FingerprintAuthenticator.getInstance(this).cancelFingerprintAuth();
        super.onPause();
    }

    public void onFingerprintUnlocked() {
        AppPrefs.clearUnlockFailState(this);
        onVerifySucceeded();
    }

    public void onFingerprintFailed() {
        LOG.debug("Fingerprint not accepted");
    }

    /** A code is sent to the security email if one is stored, else the security question is asked (the email outranks, as in SecurityWayOption). */
    public void onForgotPasscode() {
        if (!TextUtils.isEmpty(AppPrefs.getSafetyEmail(this))) {
            recoverLauncher.launch(new Intent(this, VerifyEmailActivity.class));
        } else if (!TextUtils.isEmpty(AppPrefs.getSecurityQuestionInfo(this))) {
            recoverLauncher.launch(new Intent().setClassName(this, "com.drasavik.main.ui.activity.VerifySecurityQuestionActivity"));
        } else {
            setErrorMessage(getString(R.string.no_security_way_set));
        }
    }

    @Override
    public void onBackPressed() {
        // The app lock can't be passed by going back: the app goes to the background instead.
        if (mode == 3) {
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
        super.onDestroy();
    }
}
